/*
 * Shows the results of a topic poll. The fragment inflates its layout, sets the title and works
 * out each poll option's percentage, label and most-voted flag in place on the option objects. It
 * then hands those options to a two-column grid adapter. It also reports the topic as viewed to
 * MainActivity and logs the screen to analytics. `topic` is lateinit and is read straight away in
 * onCreateView, so the fragment has to be built through newInstance.
 */
package com.solralix.carersgarden.fragment.main.common.topicVoteResult

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.solralix.carersgarden.activity.MainActivity
import com.solralix.carersgarden.base.BaseFragment
import com.solralix.carersgarden.databinding.FragmentTopicVoteResultBinding
import com.solralix.carersgarden.fragment.main.common.topicVoteResult.adapter.TopicPollOptionResultRecyclerViewAdapter
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.model.TopicPollOption
import com.solralix.carersgarden.utils.AnalyticsUtils
import com.solralix.carersgarden.utils.ScreenName
import java.math.BigDecimal
import java.math.RoundingMode

class TopicVoteResultFragment : BaseFragment() {
    private lateinit var binding: FragmentTopicVoteResultBinding
    private lateinit var adapter: TopicPollOptionResultRecyclerViewAdapter

    private lateinit var topic: Topic

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTopicVoteResultBinding.inflate(inflater, container, false)

        setupView()

        // The safe call means the view report is skipped when there is no current MainActivity.
        MainActivity.current?.apiViewTopic(topic)

        //Analytics
        AnalyticsUtils.logScreenName(ScreenName.PollResult, topic)
        ///Analytics

        return binding.root
    }

    private fun setupView() {
        binding.tvTitle.text = topic.title

        setupTopicBackgroundRecyclerView()
    }

    private fun setupTopicBackgroundRecyclerView() {
        //Init data
        val pollOptions: List<TopicPollOption> = topic.pollOptions ?: emptyList()
        // The total is used as the divisor for every non-last option's percentage.
        val totalVote: Int = pollOptions.sumBy { it.voteCount }
        // Folding from 0 gives the highest count. With ties, every tied option is marked
        // most-voted, and when all counts are zero every option is.
        val mostVotedInt: Int = pollOptions.fold(0) { acc, option -> maxOf(acc, option.voteCount) }
        var remainingPercent = 100.0

        // The last option takes whatever is left so the percentages always add up to 100
        pollOptions.forEachIndexed { index, topicPollOptions ->
            if (index == pollOptions.size - 1) {
                topicPollOptions.votePercentage = remainingPercent
            } else {
                // This truncates rather than rounds to one decimal: 1 vote of 3 gives 333.33, then
                // 333, then 33.3. With three one-vote options, the first two get 33.3 and the last
                // gets 100 - 66.6 = 33.4. If totalVote is 0, the division yields NaN, whose
                // toInt() is 0, so non-last options get 0.0 and the last gets 100.
                topicPollOptions.votePercentage =
                    ((topicPollOptions.voteCount.toDouble() / totalVote * 100 * 10).toInt()).toFloat() / 10.0
                remainingPercent -= topicPollOptions.votePercentage
            }

            // Rounding the double half-up to one place hides floating drift, so 33.40000000000001
            // shows as "33.4%".
            topicPollOptions.votePercentageLabel =
                BigDecimal(topicPollOptions.votePercentage).setScale(1, RoundingMode.HALF_UP)
                    .toPlainString() + "%"

            topicPollOptions.mostVoted = topicPollOptions.voteCount == mostVotedInt
        }


        // When pollOptions is non-null, this is the same list whose elements were just updated, so
        // the adapter sees the computed fields.
        adapter = TopicPollOptionResultRecyclerViewAdapter(topic.pollOptions ?: emptyList())
        binding.recyclerView.adapter = adapter
        // Two options per row.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
    }///setupTopicBackgroundRecyclerView

    companion object {
        fun newInstance(topic: Topic): TopicVoteResultFragment {
            val fragment = TopicVoteResultFragment()
            fragment.topic = topic

            return fragment
        }

    }
}

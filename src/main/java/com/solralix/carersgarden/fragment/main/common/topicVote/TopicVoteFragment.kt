/*
 * Shows a topic's poll options and sends the user's vote for one of them. On creation it fills the
 * title and a list of options, records a topic view and logs the screen. Tapping an option row
 * stores it in selectedPollOption, and tapping the vote button sends that option to the API. A
 * successful vote updates the local counts, swaps this screen for the results screen and tells
 * other listeners through EventBus.
 */
package com.solralix.carersgarden.fragment.main.common.topicVote

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.solralix.carersgarden.activity.MainActivity
import com.solralix.carersgarden.base.BaseActivity
import com.solralix.carersgarden.base.BaseFragment
import com.solralix.carersgarden.databinding.FragmentTopicVoteBinding
import com.solralix.carersgarden.event.TopicPollVotedEvent
import com.solralix.carersgarden.fragment.main.common.topicVote.adapter.TopicPollOptionRecyclerViewAdapter
import com.solralix.carersgarden.fragment.main.common.topicVoteResult.TopicVoteResultFragment
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.model.TopicPollOption
import com.solralix.carersgarden.service.BaseCallback
import com.solralix.carersgarden.service.CarersGardenApiClient
import com.solralix.carersgarden.service.enqueue
import com.solralix.carersgarden.utils.AnalyticsUtils
import com.solralix.carersgarden.utils.FragmentUtils
import com.solralix.carersgarden.utils.ScreenName
import com.kaopiz.kprogresshud.KProgressHUD
import org.greenrobot.eventbus.EventBus

class TopicVoteFragment : BaseFragment() {

    private lateinit var binding: FragmentTopicVoteBinding
    private lateinit var adapter: TopicPollOptionRecyclerViewAdapter
    /**
     * Stays null until an option row is tapped; each later tap replaces it.
     */
    private var selectedPollOption: TopicPollOption? = null

    /**
     * Must be assigned before onCreateView runs, because setupView and the API calls read it.
     * newInstance assigns it.
     */
    internal lateinit var topic: Topic

    companion object {

        fun newInstance(topic: Topic): TopicVoteFragment {
            val fragment = TopicVoteFragment()
            fragment.topic = topic
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTopicVoteBinding.inflate(inflater, container, false)
        setupView()
        MainActivity.current?.apiViewTopic(topic)
        AnalyticsUtils.logScreenName(ScreenName.PollOptions, topic)
        return binding.root
    }

    private fun apiVoteTopicPollOption() {
        // Does nothing when no option is selected. The shadowing name keeps the non-null option
        // that was captured for the success callback.
        selectedPollOption?.let { selectedPollOption ->
            CarersGardenApiClient.services.voteTopicPollOption(topic.id, selectedPollOption.id)
                .enqueue(object : BaseCallback<Any?>() {
                    override fun onAPISuccess(response: Any?) {
                        response as Boolean

                        // Adds one to the chosen option's count locally, so the results screen
                        // receives an updated topic without fetching it again. For example, a
                        // count of 4 becomes 5.
                        selectedPollOption.voteCount = selectedPollOption.voteCount.plus(1)
                        topic.pollVoted = true

                        (activity as MainActivity).onBackPressed()
                        FragmentUtils.addFragment(
                            mainActivity.currentContainerFragment,
                            TopicVoteResultFragment.newInstance(topic)
                        )
                        // Posts the same topic object that was just marked as voted, so
                        // subscribers see pollVoted as true.
                        EventBus.getDefault().post(TopicPollVotedEvent(topic))

                        AnalyticsUtils.logPollVote(topic, selectedPollOption.optionLabel)
                    }
                })

            // Show a shared loading indicator unless one is already displayed
            if (CarersGardenApiClient.hud == null) {
                CarersGardenApiClient.hud = KProgressHUD.create(BaseActivity.currentActivity)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setAnimationSpeed(1)
                    .show()
            }
        }
    }

    private fun setupView() = with(binding) {
        tvTitle.text = topic.title
        tvVote.setOnClickListener { onClickVote() }

        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        // A null option list becomes an empty list, which shows no rows, so the vote button can
        // never act.
        adapter = TopicPollOptionRecyclerViewAdapter(topic.pollOptions ?: listOf(),
            object : TopicPollOptionRecyclerViewAdapter.Callback {
                override fun itemOnClick(item: TopicPollOption) {
                    selectedPollOption = item

                    // Brings the vote button to full opacity once any option has been picked.
                    binding.tvVote.alpha = 1f
                }
            })
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
    }

    private fun onClickVote() {
        // A tap on the vote button is ignored until an option has been selected.
        selectedPollOption ?: return

        apiVoteTopicPollOption()
    }
}

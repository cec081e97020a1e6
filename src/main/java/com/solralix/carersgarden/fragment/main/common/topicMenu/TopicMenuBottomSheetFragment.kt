/*
 * Bottom sheet menu for one topic with rows for details, share, like or unlike, comment and
 * dismiss. setupView wires every row when onCreateView inflates the binding; like and unlike go
 * through MainActivity.current and then refresh the row from TopicStore. A delayed step fixes the
 * peek height, disables dragging and keeps the sheet expanded.
 */
package com.solralix.carersgarden.fragment.main.common.topicMenu

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solralix.carersgarden.R
import com.solralix.carersgarden.activity.MainActivity
import com.solralix.carersgarden.common.TopicStore
import com.solralix.carersgarden.databinding.FragmentBottomSheetTopicMenuBinding
import com.solralix.carersgarden.extension.px
import com.solralix.carersgarden.extension.toColorInt
import com.solralix.carersgarden.fragment.main.common.comment.CommentFragment
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.utils.AnalyticsUtils
import com.solralix.carersgarden.utils.FragmentUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class TopicMenuBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * The topic is assigned straight to the field, so it must be set here before onCreateView,
         * which reads it in setupView.
         */
        fun newInstance(topic: Topic): TopicMenuBottomSheetFragment {
            val fragment = TopicMenuBottomSheetFragment()
            fragment.topic = topic
            return fragment
        }
    }

    private lateinit var binding: FragmentBottomSheetTopicMenuBinding
    private lateinit var topic: Topic

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBottomSheetTopicMenuBinding.inflate(inflater, container, false)

        setupView()

        return binding.root
    }

    /**
     * Starts the like request, then reloads the topic from TopicStore so the row shows the stored
     * liked flag; with no current activity only the refresh happens.
     */
    private fun likeTopic() {
        MainActivity.current?.apiTopicLike(topic)

        topic = TopicStore.get(topic)
        setupLikeUnlike()
    }

    private fun unlikeTopic() {
        MainActivity.current?.apiTopicUnlike(topic)

        topic = TopicStore.get(topic)
        setupLikeUnlike()
    }

    private fun setupView() {
        // Only the COURSE type gets the course label; every other type uses the post label.
        if (topic.type == Topic.Type.COURSE) {
            binding.tvViewTopic.text = getString(R.string.topic_menu_topic_course)
        } else {
            binding.tvViewTopic.text = getString(R.string.topic_menu_topic_post)
        }

        binding.llTopicDetails.setOnClickListener {
            dismiss()

            MainActivity.current?.navigateToTopicDetails(topic)

            AnalyticsUtils.logMorePopupDetailsClick(topic)
        }

        binding.llShare.setOnClickListener {
            dismiss()

            MainActivity.current?.shareTopic(topic)
        }

        // The like row leaves the sheet open and toggles on the topic's current liked flag.
        binding.llLikeUnlike.setOnClickListener {
            if (!topic.liked) {
                likeTopic()
            } else {
                unlikeTopic()
            }
        }

        binding.llComment.setOnClickListener {
            dismiss()

            // Runs 500 ms after dismiss() on the looper of the click thread; if
            // MainActivity.current is null by then, nothing is added.
            Handler().postDelayed(Runnable {
                MainActivity.current?.let {
                    FragmentUtils.addFragment(it.getCurrentContainerFragment(), CommentFragment.newInstance(topic))
                }
            }, 500)

            AnalyticsUtils.logMorePopupCommentClick(topic)
        }

        binding.llDismiss.setOnClickListener {
            dismiss()
        }

        setupLikeUnlike()

        // The view is not attached yet during onCreateView, so the parent is read 100 ms later;
        // with no parent View the sheet is left unchanged.
        Handler().postDelayed(Runnable {
            val parent = view?.parent as? View ?: return@Runnable
            val behavior = BottomSheetBehavior.from(parent)
            behavior.peekHeight = 380.px
            behavior.isDraggable = false
            // With dragging off, this callback resets any new state to STATE_EXPANDED.
            behavior.addBottomSheetCallback(ExpandOnStateChangeCallback(behavior))
        }, 100)
    }

    /**
     * Picks icon, label and text colour from topic.liked; called at setup and after each like or
     * unlike.
     */
    private fun setupLikeUnlike() {
        if (topic.liked) {
            binding.ivLikeUnlike.setImageResource(R.drawable.icon_player_more_like_active)
            binding.tvLikeUnlike.text = getString(R.string.topic_menu_liked)
            binding.tvLikeUnlike.setTextColor(R.color.colorRed.toColorInt(requireContext()))
        } else {
            binding.ivLikeUnlike.setImageResource(R.drawable.icon_player_more_like)
            binding.tvLikeUnlike.text = getString(R.string.topic_menu_like)
            binding.tvLikeUnlike.setTextColor(R.color.colorTopicMenuText.toColorInt(requireContext()))
        }
    }
}

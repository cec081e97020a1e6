/*
 * Shows a bottom sheet where the user reports a topic, a topic's text comment or an event's
 * comment by ticking reason categories and optionally typing a custom reason. newInstance stores
 * the report targets in fields. onCreateView then runs setupView, which fills a flexbox with one
 * chip per option and a custom-reason view, and every change to these recolours the submit button.
 * On submit, getCheckedCategories gathers the selected keys, the form is swapped for a success
 * panel, and one of three report calls is chosen from which targets are set.
 */
package com.solralix.carersgarden.fragment.main.common.topicReport

import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.RelativeLayout

import com.solralix.carersgarden.R
import com.solralix.carersgarden.databinding.FragmentBottomSheetUserReportBinding
import com.solralix.carersgarden.event.TopicReportedEvent
import com.solralix.carersgarden.extension.px
import com.solralix.carersgarden.extension.setFlexboxLayoutMargin
import com.solralix.carersgarden.extension.toColorInt
import com.solralix.carersgarden.model.Comment
import com.solralix.carersgarden.model.Event
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.model.request.TopicReportRequest
import com.solralix.carersgarden.service.BaseCallback
import com.solralix.carersgarden.service.CarersGardenApiClient
import com.solralix.carersgarden.service.enqueue
import com.solralix.carersgarden.view.ReportCategoryItemView
import com.solralix.carersgarden.view.ReportCustomCategoryView
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import org.greenrobot.eventbus.EventBus

class TopicReportBottomSheetFragment : BottomSheetDialogFragment() {

    private lateinit var binding: FragmentBottomSheetUserReportBinding

    /**
     * Holds the latest text from the custom-reason view. Any non-null value makes
     * getCheckedCategories add "others", and the same text goes into every report request as the
     * free-text reason.
     */
    var otherReason: String? = null

    /**
     * Filled by setupView in the same order as options and read by getCheckedCategories, so
     * selection checks only work after setupView has run.
     */
    private lateinit var listCategoryItems: List<ReportCategoryItemView>
    private lateinit var vReportCustomCategory: ReportCustomCategoryView

    /**
     * Which of these are non-null decides the description text and which report call the submit
     * handler makes.
     */
    private var topic: Topic? = null
    private var event: Event? = null
    private var comment: Comment? = null

    /**
     * Each pair maps the key sent to the server to its label resource. The getter builds a fresh
     * list on every read, and setupView reads it once.
     */
    private val options: List<Pair<String, Int>>
        get() {
            return listOf(Pair("nudity", R.string.user_report_nudity),
                    Pair("violence", R.string.user_report_violence),
                    Pair("bullying", R.string.user_report_bullying),
                    Pair("suicide_or_self_injury", R.string.user_report_suicide_or_self_injury),
                    Pair("false_information", R.string.user_report_false_information),
                    Pair("advertisement", R.string.user_report_advertisement),
                    Pair("hate_speech", R.string.user_report_hate_speech),
                    Pair("racism", R.string.user_report_racism),
                    Pair("infringement", R.string.user_report_infringement),
                    Pair("harassment", R.string.user_report_harassment))
        }

    companion object {
        /**
         * Every parameter defaults to null. The submit branches expect a topic alone, a topic plus
         * a comment, or an event plus a comment.
         */
        fun newInstance(topic: Topic? = null, event: Event? = null, comment: Comment? = null): TopicReportBottomSheetFragment {
            val fragment = TopicReportBottomSheetFragment()
            fragment.topic = topic
            fragment.event = event
            fragment.comment = comment
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBottomSheetUserReportBinding.inflate(inflater, container, false)
        // setupView runs before the root is returned and before the dialog attaches it, which is
        // why its sheet sizing is posted for later.
        setupView()
        return binding.root
    }

    /**
     * Does nothing without a topic. TopicReportedEvent is posted right after the request is
     * enqueued, not from the success callback, so subscribers are told before any server reply.
     */
    private fun apiReportTopic(reasons: List<String>) {
        if (topic != null) {
            CarersGardenApiClient.services.reportTopic(topic!!.id, TopicReportRequest(reasons, this.otherReason)).enqueue(object : BaseCallback<Any?>() {
                override fun onAPISuccess(response: Any?) {
                    (response as Boolean)
                }
            })
            CarersGardenApiClient.hud
            EventBus.getDefault().post(TopicReportedEvent(topic!!))
        }
    }

    /**
     * Needs both topic and comment and sends both ids. Unlike apiReportTopic, it posts no event.
     */
    private fun apiReportTopicTextComment(reasons: List<String>) {
        if (topic != null && comment != null) {
            CarersGardenApiClient.services.reportTopicTextComment(topic!!.id, comment!!.id, TopicReportRequest(reasons, this.otherReason)).enqueue(object : BaseCallback<Any?>() {
                override fun onAPISuccess(response: Any?) {
                    (response as Boolean)
                }
            })
            CarersGardenApiClient.hud
        }
    }

    /**
     * Uses the event id with the comment id, but sends the same TopicReportRequest body as the
     * topic calls.
     */
    private fun apiReportEventComment(reasons: List<String>) {
        if (event != null && comment != null) {
            CarersGardenApiClient.services.reportEventComment(event!!.id, comment!!.id, TopicReportRequest(reasons, this.otherReason)).enqueue(object : BaseCallback<Any?>() {
                override fun onAPISuccess(response: Any?) {
                    (response as Boolean)
                }
            })
            CarersGardenApiClient.hud
        }
    }

    private fun setupView() {
        // Any comment target, whether on a topic or an event, gets the comment wording.
        if (comment != null) {
            binding.tvDescription.text = getString(R.string.comment_report_description)
        } else {
            binding.tvDescription.text = getString(R.string.topic_report_description)
        }

        // One listener is shared by every chip. It ignores its key and checked arguments and
        // recomputes the whole selection, so the button turns red when at least one category or a
        // custom reason is chosen and gray when none is.
        val listener = { _: String, _: Boolean ->
            val list = getCheckedCategories()
            if (list.size > 0) {
                binding.tvSubmit.setBackgroundResource(R.drawable.selector_button_red_gradient)
            } else {
                binding.tvSubmit.setBackgroundResource(R.drawable.selector_button_gray_gradient)
            }
        }

        // The map also adds each chip to flCategory as it goes, so chips appear in option order
        // ahead of the custom-reason view.
        listCategoryItems = options.map {
            val view = ReportCategoryItemView(requireContext()).apply {
                layoutParams = FlexboxLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            }
            view.setFlexboxLayoutMargin(5.px, 5.px, 5.px, 5.px)

            if (it.first == "other") {
                val builder = SpannableStringBuilder().append(getString(R.string.user_report_others))
                val span = ForegroundColorSpan(R.color.colorWhite.toColorInt(requireContext()))
                val start = builder.length
                builder.append(getString(R.string.user_report_others_please_input))
                builder.setSpan(span, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                view.setupView(builder, it.first, listener)
            } else {
                view.setupView(getString(it.second), it.first, listener)
            }
            binding.flCategory.addView(view)
            return@map view
        }

        // The custom-reason view is added after every chip, so it always sits last in the flexbox.
        vReportCustomCategory = ReportCustomCategoryView(requireContext()).apply {
            layoutParams = FlexboxLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        }
        vReportCustomCategory.setFlexboxLayoutMargin(5.px, 5.px, 5.px, 5.px)
        // The text is stored in otherReason before the selection is recomputed, because
        // getCheckedCategories reads that field.
        vReportCustomCategory.setupView {
            this.otherReason = it
            val list = getCheckedCategories()
            if (list.size > 0) {
                binding.tvSubmit.setBackgroundResource(R.drawable.selector_button_red_gradient)
            } else {
                binding.tvSubmit.setBackgroundResource(R.drawable.selector_button_gray_gradient)
            }
        }

        binding.flCategory.addView(vReportCustomCategory)

        // INVISIBLE keeps the form occupying layout space while the helpline panel is shown over
        // it.
        binding.tvHelpline.setOnClickListener {
            binding.llReportForm.visibility = View.INVISIBLE
            binding.llHelpline.visibility = View.VISIBLE
        }

        binding.tvCancel.setOnClickListener {
            dismiss()
        }

        // With nothing selected, a tap does nothing; the gray background is the only feedback.
        binding.tvSubmit.setOnClickListener {
            val list = getCheckedCategories()
            if (list.size > 0) {
                binding.llReportForm.visibility = View.INVISIBLE
                binding.llReportSuccess.visibility = View.VISIBLE

                val categories = getCheckedCategories()
                // Branch order matters: an event with a comment wins over a topic with a comment,
                // which wins over a topic alone. If no branch matches, the success panel still
                // shows but no request is sent.
                if (event != null && comment != null) {
                    // report event comment
                    apiReportEventComment(categories)
                } else if (topic != null && comment != null) {
                    // report topic text comment
                    apiReportTopicTextComment(categories)
                } else if (topic != null) {
                    // report topic
                    apiReportTopic(categories)
                }
            }
        }

        binding.tvDone.setOnClickListener {
            dismiss()
        }

        binding.tvHelplineBack.setOnClickListener {
            binding.llReportForm.visibility = View.VISIBLE
            binding.llHelpline.visibility = View.INVISIBLE
        }

        // Once laid out, keep the sheet expanded and non-draggable at the content's height
        Handler().postDelayed({
            // The 100 ms delay lets the dialog place the view in its bottom-sheet container and
            // lay it out. If the view is gone or its parent is not a View, the task just returns.
            val bottomSheet = view?.parent as? View ?: return@postDelayed
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.isDraggable = false

            // Every state change is answered by forcing STATE_EXPANDED. Together with isDraggable
            // being false, this keeps the sheet from collapsing or hiding.
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })

            // Peek height is set to the measured height of the root layout, which is only known
            // after layout, hence the delay.
            behavior.peekHeight = view!!.findViewById<RelativeLayout>(com.solralix.carerschat.R.id.rlRoot).height
        }, 100)
    }

    /**
     * Collects the value of every checked chip in option order, then adds "others" for a custom
     * reason. For example, ticked nudity and racism with otherReason "spam" gives ["nudity",
     * "racism", "others"]; with nothing ticked and no reason, it gives an empty list.
     */
    private fun getCheckedCategories(): List<String> {
        val list = mutableListOf<String>()
        list += listCategoryItems.filter {
            it.checked
        }.map {
            it.value
        }
        // Any non-null text counts here, including an empty string left after typing.
        if (otherReason != null) {
            list += "others"
        }
        return list.toList()
    }
}

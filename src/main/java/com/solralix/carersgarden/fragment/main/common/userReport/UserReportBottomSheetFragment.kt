/*
 * Shows a bottom sheet for reporting a user about a topic, where the reporter picks one or more
 * fixed categories. newInstance must set the user and topic before the view is created, because
 * setupView reads both. onCreateView inflates the binding, then setupView builds the description
 * text, one checkable chip per category and the button handlers. Every chip change re-scans all
 * chips to colour the submit button, and submit only swaps the form for a success panel. A delayed
 * post then locks the sheet expanded.
 */
package com.solralix.carersgarden.fragment.main.common.userReport

import android.os.Bundle
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solralix.carersgarden.R
import com.solralix.carersgarden.databinding.FragmentBottomSheetUserReportBinding
import com.solralix.carersgarden.extension.px
import com.solralix.carersgarden.extension.setFlexboxLayoutMargin
import com.solralix.carersgarden.extension.toColorInt
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.model.User
import com.solralix.carersgarden.view.ReportCategoryItemView
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class UserReportBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * Each pair holds the value a chip reports when checked and its label resource. List order
     * sets both the chip order and the order of getCheckedCategories.
     */
    private val options = listOf(
        "nudity" to R.string.user_report_nudity,
        "violence" to R.string.user_report_violence,
        "bullying" to R.string.user_report_bullying,
        "suicide_or_self_injury" to R.string.user_report_suicide_or_self_injury,
        "false_information" to R.string.user_report_false_information,
        "advertisement" to R.string.user_report_advertisement,
        "hate_speech" to R.string.user_report_hate_speech,
        "racism" to R.string.user_report_racism,
        "infringement" to R.string.user_report_infringement,
        "harassment" to R.string.user_report_harassment,
    )
    /**
     * Assigned only in setupView, so getCheckedCategories throws until setupView has run.
     */
    private lateinit var listCategoryItems: List<ReportCategoryItemView>

    private lateinit var user: User
    private lateinit var topic: Topic
    private lateinit var binding: FragmentBottomSheetUserReportBinding

    companion object {
        /**
         * The fields are set directly on the new instance rather than through a Bundle.
         */
        fun newInstance(user: User, topic: Topic) = UserReportBottomSheetFragment().apply {
            this.user = user
            this.topic = topic
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding must be assigned before setupView, which reads it throughout.
        binding = FragmentBottomSheetUserReportBinding.inflate(inflater, container, false)
        setupView()
        return binding.root
    }

    private fun setupView() {
        val tvDescription = binding.tvDescription
        tvDescription.text = SpannableStringBuilder().apply {
            // start records the length before each append, so each span covers only the appended
            // text. For example, a three-character nickname gets a gray span over indices 0 to 3.
            var start = length
            append(user.nickname)
            setSpan(ForegroundColorSpan(R.color.colorGray.toColorInt(requireContext())), start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            append(getString(R.string.user_profile_report_description_1))
            start = length
            append(topic.title)
            setSpan(ForegroundColorSpan(R.color.colorGray.toColorInt(requireContext())), start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            append(getString(R.string.user_profile_report_description_2))
        }

        // The map adds each chip to the flexbox and also returns it into listCategoryItems.
        listCategoryItems = options.map { option ->
            val onCheckChangeListener: (String, Boolean) -> Unit = { value, checked ->
                if (getCheckedCategories().isNotEmpty()) {
                    // The listener ignores its value and checked arguments and reads every chip's
                    // state. Red means at least one category is checked, and gray means none.
                    binding.tvSubmit.setBackgroundResource(R.drawable.selector_button_red_gradient);
                } else {
                    binding.tvSubmit.setBackgroundResource(R.drawable.selector_button_gray_gradient);
                }
            }
            val reportCategoryItemView = ReportCategoryItemView(requireContext()).apply {
                layoutParams = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // A 5px margin on each side leaves 10px between neighbouring chips.
                setFlexboxLayoutMargin(5.px, 5.px, 5.px, 5.px)
                if (option.first != "others") {
                    setupView(getString(option.second), option.first, onCheckChangeListener)
                } else {
                    setupView(
                        SpannableStringBuilder().apply {
                            append(getString(R.string.user_report_others))
                            val start = length
                            append(getString(R.string.user_report_others_please_input))
                            setSpan(ForegroundColorSpan(R.color.colorWhite.toColorInt(requireContext())), start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                        },
                        option.first,
                        onCheckChangeListener
                    )
                }
            }
            binding.flCategory.addView(reportCategoryItemView)
            reportCategoryItemView
        }

        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        binding.tvSubmit.setOnClickListener {
            // With no category checked, tapping submit does nothing. INVISIBLE keeps the form's
            // space, so the sheet height stays the same when the success panel shows.
            if (getCheckedCategories().isNotEmpty()) {
                binding.llReportForm.visibility = View.INVISIBLE
                binding.llReportSuccess.visibility = View.VISIBLE
            }
        }
        binding.tvDone.setOnClickListener {
            dismiss()
        }

        // Keep the sheet expanded and prevent it from being dragged away
        Handler().postDelayed({
            // The 100 ms delay lets the view attach to the sheet's container first. If the view is
            // gone by then, nothing is changed.
            val parent = view?.parent as? View ?: return@postDelayed
            val behavior = BottomSheetBehavior.from(parent)
            behavior.isDraggable = false
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Any state change, such as a collapse or hide, is pushed straight back to
                    // expanded.
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
        }, 100L)
    }

    private fun getCheckedCategories(): List<String> {
        // Returns the values of checked chips in options order, or an empty list when none are
        // checked.
        return listCategoryItems.filter { it.checked }.map { it.value }
    }
}

/*
 * newInstance stores the mode and the submit lambda in fields before the sheet is shown.
 * onCreateView inflates and runs setupView, which sets the texts, asks AppData.getAppConfig for
 * the reasons and wires the buttons. setupCategories then adds one checkable view per reason plus
 * a free-text view, and both recolour Submit. The chosen state lives in listCategoryItems and
 * otherReason, which getCheckedReasonIds and the submit check read.
 */
package com.solralix.carersgarden.fragment.main.common.userAccountDelete

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.solralix.carersgarden.R
import com.solralix.carersgarden.common.AppData
import com.solralix.carersgarden.databinding.FragmentBottomSheetUserAccountDeleteBinding
import com.solralix.carersgarden.extension.px
import com.solralix.carersgarden.extension.setFlexboxLayoutMargin
import com.solralix.carersgarden.model.AppConfig
import com.solralix.carersgarden.model.request.UserDeleteAccountRequest
import com.solralix.carersgarden.view.ReportCategoryItemView
import com.solralix.carersgarden.view.ReportCustomCategoryView
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Asks why the user deletes the account, or, with declineRating, why the user does not like the
 * app. The reasons come from the app config; a typed reason counts too. Submit closes the sheet
 * and hands the request to onSubmit, which sends it.
 */
class UserAccountDeleteBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView before setupView uses it; reading it any earlier throws.
     */
    private lateinit var binding: FragmentBottomSheetUserAccountDeleteBinding

    private var declineRating = false
    /**
     * A no-op until newInstance replaces it.
     */
    private var onSubmit: (UserDeleteAccountRequest) -> Unit = {}

    /**
     * Null while no reason has been typed; only the free-text view sets it.
     */
    private var otherReason: String? = null
    /**
     * Empty until the config arrives, so before then Submit works only with typed text.
     */
    private var listCategoryItems = listOf<ReportCategoryItemView>()

    companion object {
        fun newInstance(
            declineRating: Boolean = false,
            onSubmit: (UserDeleteAccountRequest) -> Unit
        ): UserAccountDeleteBottomSheetFragment {
            val fragment = UserAccountDeleteBottomSheetFragment()
            fragment.declineRating = declineRating
            fragment.onSubmit = onSubmit
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBottomSheetUserAccountDeleteBinding.inflate(inflater, container, false)
        setupView()
        return binding.root
    }

    private fun setupView() {
        if (declineRating) {
            binding.tvTitle.text = getString(R.string.user_account_delete_decline_rating_title)
            binding.tvDescription.text = getString(R.string.user_account_delete_decline_rating_description)
        } else {
            binding.tvTitle.text = getString(R.string.delete_account)
            binding.tvDescription.text = getString(R.string.user_account_delete_description)
        }
        binding.tvCancel.text = getString(R.string.cancel)
        binding.tvSubmit.text = getString(R.string.user_account_delete_submit)
        // Starts gray; the refresh in setupCategories switches it to red and back.
        binding.tvSubmit.setBackgroundResource(R.drawable.selector_button_gray_gradient)

        AppData.getAppConfig { appConfig ->
            // A cached config arrives at once; a fetched one may come after the sheet is closed.
            if (!isAdded) return@getAppConfig
            setupCategories(if (declineRating) appConfig.declineRatingReasons else appConfig.deleteAccountReasons)
        }

        binding.tvCancel.setOnClickListener {
            dismiss()
        }

        binding.tvSubmit.setOnClickListener {
            val reasonIds = getCheckedReasonIds()
            // With nothing checked and no typed text, the tap does nothing and no message is
            // shown.
            if (reasonIds.isNotEmpty() || otherReason != null) {
                // The sheet is dismissed first. Then onSubmit gets the checked ids, which may be
                // empty, and the typed text, which may be null.
                dismiss()
                onSubmit(UserDeleteAccountRequest(reasonIds, otherReason))
            }
        }

        // Once laid out, keep the sheet expanded and non-draggable at the content's height
        Handler().postDelayed({
            // view is null if it was destroyed during the delay. Its parent is the sheet
            // container, and BottomSheetBehavior.from throws if that container has no bottom sheet
            // behaviour.
            val bottomSheet = view?.parent as? View ?: return@postDelayed
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.isDraggable = false
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Every state change is answered by setting expanded, so the sheet returns to
                    // full height whatever state it reached.
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
            // The height is measured after the 100 ms delay, because before layout it would be 0.
            // Content 420 px tall gives a peek of 420 px.
            behavior.peekHeight = binding.rlRoot.height
        }, 100)
    }

    /**
     * Appends to flCategory without removing its existing children, and replaces listCategoryItems
     * with the new views.
     */
    private fun setupCategories(reasons: List<AppConfig.DeleteAccountReason>) {
        // Submit turns red once a reason is picked or typed.
        val refreshSubmit = {
            binding.tvSubmit.setBackgroundResource(
                if (getCheckedReasonIds().isNotEmpty() || otherReason != null) R.drawable.selector_button_red_gradient
                else R.drawable.selector_button_gray_gradient
            )
        }

        // Keeps the config's order. Each view's value is its reason id, which getCheckedReasonIds
        // returns.
        listCategoryItems = reasons.map { reason ->
            val view = ReportCategoryItemView(requireContext()).apply {
                layoutParams = FlexboxLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            }
            view.setFlexboxLayoutMargin(5.px, 5.px, 5.px, 5.px)
            // The change listener ignores its two arguments and recomputes the colour from all
            // items and otherReason.
            view.setupView(reason.reason, reason.id) { _, _ -> refreshSubmit() }
            binding.flCategory.addView(view)
            view
        }

        // Added after the reason views, so the free-text entry always comes last.
        val vReportCustomCategory = ReportCustomCategoryView(requireContext()).apply {
            layoutParams = FlexboxLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        }
        vReportCustomCategory.setFlexboxLayoutMargin(5.px, 5.px, 5.px, 5.px)
        vReportCustomCategory.setupView {
            // Stored exactly as the view passes it; the submit check only tests it for null.
            otherReason = it
            refreshSubmit()
        }
        binding.flCategory.addView(vReportCustomCategory)
    }

    /**
     * The values of checked items in display order, which is empty before the config loads.
     */
    private fun getCheckedReasonIds(): List<String> =
        listCategoryItems.filter { it.checked }.map { it.value }
}

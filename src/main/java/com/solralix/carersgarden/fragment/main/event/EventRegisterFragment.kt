/*
 * Builds and submits the registration form for one event, either as a new sign-up or, when review
 * is true, as an edit of the user's existing registration with an unregister button. onCreateView
 * shows fields according to event.formRequires, builds the join-method, identity and promotion
 * button groups and the custom question views, then fetches either the current or the last
 * registration and prefills the form from that map. Choices live in the selected* fields and the
 * *OptionList lists, which the prefill step, checkFormValid and apiRegisterEvent all read. A
 * successful register or unregister refetches the event, stores it with EventStore.put and pops
 * the fragment, while a successful edit pops straight away.
 */
package com.solralix.carersgarden.fragment.main.event

import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.get
import com.solralix.carersgarden.R
import com.solralix.carersgarden.adapter.PowerSpinnerAdapter
import com.solralix.carersgarden.base.BaseActivity
import com.solralix.carersgarden.base.BaseFragment
import com.solralix.carersgarden.common.AppData
import com.solralix.carersgarden.common.EventStore
import com.solralix.carersgarden.databinding.FragmentEventRegisterBinding
import com.solralix.carersgarden.extension.px
import com.solralix.carersgarden.extension.setFlexboxLayoutMargin
import com.solralix.carersgarden.extension.toColorInt
import com.solralix.carersgarden.model.Event
import com.solralix.carersgarden.service.BaseCallback
import com.solralix.carersgarden.service.CarersGardenApiClient
import com.solralix.carersgarden.service.enqueue
import com.solralix.carersgarden.utils.AnalyticsUtils
import com.solralix.carersgarden.utils.CommonUtils
import com.solralix.carersgarden.utils.ScreenName
import com.solralix.carersgarden.view.AppTextView
import com.solralix.carersgarden.view.EventRegisterCustomQuestionView
import com.solralix.carersgarden.view.dialog.AlertBottomSheetFragment
import com.solralix.carersgarden.view.dialog.DeleteBottomSheetFragment
import com.google.android.flexbox.FlexboxLayout
import com.kaopiz.kprogresshud.KProgressHUD
import com.skydoves.powerspinner.IconSpinnerItem
import java.util.Date

class EventRegisterFragment : BaseFragment() {

    companion object {
        /**
         * Resolves the event through EventStore.get instead of keeping the argument as given.
         * Register and unregister later write the refetched event back with EventStore.put.
         */
        fun newInstance(event: Event, review: Boolean = false): EventRegisterFragment {
            val fragment = EventRegisterFragment()
            fragment.event = EventStore.get(event)
            fragment.review = review
            return fragment
        }
    }

    lateinit var binding: FragmentEventRegisterBinding
    private lateinit var event: Event
    /**
     * Registration map from the last fetch, null until getEventRegistration or
     * getEventLastRegistration answers. setupParticipantDropdown reads its "participant" entry so
     * that an edit can keep the user's own reserved seats.
     */
    var eventRegistrationBody: Map<String, String>? = null
    private var review = false
    var customQuestionViews: MutableList<EventRegisterCustomQuestionView> = mutableListOf()

    /**
     * Each holds the label text of the chosen button in its group and is sent unchanged in the
     * request body. Each stays empty until the matching setup method picks its first option.
     */
    var selectedJoinMethod: String = ""
    var selectedIdentity: String = ""
    var selectedReceivePromotion: String = ""
    /**
     * Option lists are kept in the same order as their buttons or spinner items, so an index into
     * a list is also the index of the child view; prefill, validation and apiRegisterEvent rely on
     * this.
     */
    var participantOptionList = listOf<String>()

    var joinMethodOptionList = listOf<String>()
    var identityOptionList = listOf<String>()
    var promotionOptionList = listOf<String>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentEventRegisterBinding.inflate(inflater, container, false)

        binding.tvName.text = event.name
        // A zero fee shows the free label; otherwise Double.toString is appended, so a fee of 50.0
        // shows as "HK$50.0".
        binding.tvFee.text = if (event.fee == 0.0) {
            getString(R.string.event_free)
        } else {
            "HK\$" + event.fee
        }

        binding.rlName.visibility = if (event.formRequires.contains("Name")) View.VISIBLE else View.GONE
        binding.rlMobileNumber.visibility = if (event.formRequires.contains("MobileNumber")) View.VISIBLE else View.GONE
        binding.rlEmail.visibility = if (event.formRequires.contains("EmailAddress")) View.VISIBLE else View.GONE

        binding.tvRemarks.visibility = if (event.remarks.isNotEmpty()) View.VISIBLE else View.GONE
        if (event.remarks.isNotEmpty()) {
            binding.tvRemarks.text = event.remarks
        }

        // These three rows start hidden and are shown below only when formRequires names them.
        binding.llParticipant.visibility = View.GONE
        binding.llIdentity.visibility = View.GONE
        binding.llReceivePromotion.visibility = View.GONE

        // setupJoinMethod must run before setupParticipantDropdown, because it sets
        // selectedJoinMethod to the first option, and the dropdown filters seats only when that
        // value is "現場".
        setupJoinMethod()
        setupCustomQuestion()

        if (event.formRequires.contains("Participant")) {
            binding.llParticipant.visibility = View.VISIBLE
            setupParticipantDropdown()
        }
        if (event.formRequires.contains("Identity")) {
            binding.llIdentity.visibility = View.VISIBLE
            setupIdentity()
        }
        if (event.formRequires.contains("Promotion")) {
            binding.llReceivePromotion.visibility = View.VISIBLE
            setupReceivePromotion()
        }

        binding.tvRegister.setOnClickListener {
            if (checkFormValid()) {
                apiRegisterEvent()
            }
        }

        // The signed-in user's name and number are filled in first; the asynchronous prefill
        // overwrites them later if the fetched map has those keys.
        val user = AppData.user
        if (user != null) {
            binding.etName.setText(user.name)
            binding.etMobileNumber.setText(user.mobileNumber)
        }

        binding.tvUnregister.visibility = if (!review) View.GONE else View.VISIBLE
        // In edit mode the current registration is loaded; otherwise the last registration is
        // loaded only to prefill a new sign-up.
        if (review) {
            binding.vAppBar.setTitle(getString(R.string.event_manage_registration))
            binding.tvRegister.text = getString(R.string.event_register_edit)
            binding.tvRegister.setBackgroundResource(R.drawable.selector_button_teal_gradient)
            apiGetEventRegistration()
            binding.tvUnregister.setOnClickListener {
                DeleteBottomSheetFragment.show(childFragmentManager, getString(R.string.event_unregister_title), getString(R.string.event_unregister_confirm)) { apiUnregisterEvent() }
            }
        } else {
            apiGetEventLastRegistration()
        }

        AnalyticsUtils.logScreenName(ScreenName.EventForm, event = event)
        return binding.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (!hidden) {
            AnalyticsUtils.logScreenName(ScreenName.EventForm, event = event)
        }
    }

    /**
     * Stores the returned map in eventRegistrationBody before prefilling, so the participant
     * filter in setupParticipantDropdown can see the user's reserved count. A HUD is created only
     * when CarersGardenApiClient.hud is null, so overlapping requests share one spinner.
     */
    private fun apiGetEventRegistration() {
        CarersGardenApiClient.services.getEventRegistration(event.id).enqueue(
            object : BaseCallback<Any?>() {
                override fun onAPISuccess(response: Any?) {
                    (response as Map<String, String>).let {
                        eventRegistrationBody = it
                        prefillWithEventRegistrationBody(it)
                    }
                }
            }
        )
        if (CarersGardenApiClient.hud == null) {
            CarersGardenApiClient.hud = KProgressHUD.create(BaseActivity.currentActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setAnimationSpeed(1).show()
        }
    }

    /**
     * Works like apiGetEventRegistration, but a null response leaves the form and
     * eventRegistrationBody untouched.
     */
    private fun apiGetEventLastRegistration() {
        CarersGardenApiClient.services.getEventLastRegistration(event.id).enqueue(
            object : BaseCallback<Any?>() {
                override fun onAPISuccess(response: Any?) {
                    (response as Map<String, String>?)?.let {
                        eventRegistrationBody = it
                        prefillWithEventRegistrationBody(it)
                    }
                }
            }
        )
        if (CarersGardenApiClient.hud == null) {
            CarersGardenApiClient.hud = KProgressHUD.create(BaseActivity.currentActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setAnimationSpeed(1).show()
        }
    }

    /**
     * Builds the request body only from the fields that formRequires lists. joinMethod is always
     * sent, even when it is empty because no join option exists.
     */
    private fun apiRegisterEvent() {
        val body = mutableMapOf<String, String>()
        if (event.formRequires.contains("Name")) {
            body["name"] = binding.etName.text.toString()
        }
        if (event.formRequires.contains("MobileNumber")) {
            // Spaces and hyphens are stripped, so "9123-4567 " is sent as "91234567".
            body["mobileNumber"] = binding.etMobileNumber.text.toString().replace(" ", "").replace("-", "")
        }
        if (event.formRequires.contains("EmailAddress")) {
            body["email"] = binding.etEmail.text.toString()
        }
        // A participant count is sent only for the "現場" join method, matching the check in
        // checkFormValid.
        if (selectedJoinMethod == "現場") {
            if (event.formRequires.contains("Participant")) {
                body["participant"] = participantOptionList[binding.vSpinner.selectedIndex]
            }
        }
        if (event.formRequires.contains("Identity")) {
            body["identity"] = selectedIdentity
        }
        if (event.formRequires.contains("Promotion")) {
            body["receivePromotion"] = selectedReceivePromotion
        }
        body["joinMethod"] = selectedJoinMethod

        // Custom answers are keyed by question id. The view at position i was built from
        // event.questions[i] in setupCustomQuestion, so the indexes line up.
        customQuestionViews.forEachIndexed { index, eventRegisterCustomQuestionView ->
            body[event.questions[index].id] = eventRegisterCustomQuestionView.getAnswer()
        }

        // A new registration uses registerEvent and then refetches the event so EventStore holds
        // its updated counts before popping. An edit only calls updateEventRegistration.
        if (!review) {
            CarersGardenApiClient.services.registerEvent(event.id, body).enqueue(
                object : BaseCallback<Any?>() {
                    override fun onAPISuccess(response: Any?) {
                        response as Boolean
                        // A second HUD is requested here because the refetch is a separate
                        // request; it is skipped if one is still stored.
                        CarersGardenApiClient.services.getEvent(event.id).enqueue(
                            object : BaseCallback<Any?>() {
                                override fun onAPISuccess(response: Any?) {
                                    EventStore.put(response as Event)
                                    pop()
                                }
                            }
                        )
                        if (CarersGardenApiClient.hud == null) {
                            CarersGardenApiClient.hud = KProgressHUD.create(BaseActivity.currentActivity)
                                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setAnimationSpeed(1).show()
                        }

                        AnalyticsUtils.logEventRegister(event)
                    }
                }
            )
            if (CarersGardenApiClient.hud == null) {
                CarersGardenApiClient.hud = KProgressHUD.create(BaseActivity.currentActivity)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setAnimationSpeed(1).show()
            }
        } else {
            CarersGardenApiClient.services.updateEventRegistration(event.id, body).enqueue(
                object : BaseCallback<Any?>() {
                    override fun onAPISuccess(response: Any?) {
                        response as Boolean
                        pop()

                        AnalyticsUtils.logEventRegisterUpdate(event)
                    }
                }
            )
            if (CarersGardenApiClient.hud == null) {
                CarersGardenApiClient.hud = KProgressHUD.create(BaseActivity.currentActivity)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setAnimationSpeed(1).show()
            }
        }
    }

    /**
     * On success, refetches the event into EventStore and pops, as a new registration does.
     */
    fun apiUnregisterEvent() {
        CarersGardenApiClient.services.unregisterEvent(event.id).enqueue(
            object : BaseCallback<Any?>() {
                override fun onAPISuccess(response: Any?) {
                    response as Boolean
                    CarersGardenApiClient.services.getEvent(event.id).enqueue(
                        object : BaseCallback<Any?>() {
                            override fun onAPISuccess(response: Any?) {
                                EventStore.put(response as Event)
                                pop()
                            }
                        }
                    )
                    if (CarersGardenApiClient.hud == null) {
                        CarersGardenApiClient.hud = KProgressHUD.create(BaseActivity.currentActivity)
                            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setAnimationSpeed(1).show()
                    }

                    AnalyticsUtils.logEventRegisterCancel(event)
                }
            }
        )
        if (CarersGardenApiClient.hud == null) {
            CarersGardenApiClient.hud = KProgressHUD.create(BaseActivity.currentActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setAnimationSpeed(1).show()
        }
    }

    private fun setupParticipantDropdown() {
        // Options come from a comma-separated string with the entries trimmed, so "1, 2,4" becomes
        // ["1","2","4"]; each entry is later parsed with toInt.
        participantOptionList = event.participantOptions.split(",").map { it.trim() }
        // Seats left for on-site joining. For example, participant 20 and offlineParticipantCount
        // 15 leave 5, so the options "1,2,4,6" are cut to 1, 2 and 4 for a new registration.
        val realParticipantMinusOfflineCount = event.participant - event.offlineParticipantCount
        if (selectedJoinMethod == "現場") {
            val currentReservedOfflineParticipant = eventRegistrationBody?.get("participant")
            // When editing, the user's own reserved count is already part of offlineParticipantCount.
            val ownReservedOfflineParticipant = if (review) currentReservedOfflineParticipant?.toIntOrNull() ?: 0 else 0
            participantOptionList = participantOptionList.filter { it.toInt() <= realParticipantMinusOfflineCount + ownReservedOfflineParticipant }
            // An edit can never raise the reserved count. With 5 seats left and 2 reserved, the
            // first filter allows up to 7 and keeps 1, 2, 4 and 6, then this filter keeps only 1
            // and 2.
            if (review) {
                if (!currentReservedOfflineParticipant.isNullOrEmpty()) {
                    participantOptionList = participantOptionList.filter { it.toInt() <= currentReservedOfflineParticipant.toInt() }
                }
            }
        }

        // Each rebuild clears the selection to index -1, which checkFormValid reads as no
        // participant chosen. Prefill sets it again afterwards.
        binding.vSpinner.text = ""
        binding.vSpinner.selectItemByIndex(-1)
        binding.vSpinner.setTextColor(R.color.colorText.toColorInt(requireContext()))
        // An empty list shows "現場滿座" in red instead of an empty spinner.
        if (participantOptionList.isEmpty()) {
            binding.vSpinner.setTextColor(R.color.colorRed.toColorInt(requireContext()))
            binding.vSpinner.text = "現場滿座"
        }
        binding.vSpinner.typeface = Typeface.DEFAULT_BOLD
        binding.vSpinner.setSpinnerAdapter(
            PowerSpinnerAdapter(
                binding.vSpinner
            )
        )
        binding.vSpinner.setItems(participantOptionList.map { IconSpinnerItem(it) })
        // Skip reopening the dropdown when the click comes right after an outside-touch dismiss
        var dismissTime: Date? = null
        binding.vSpinner.setOnSpinnerOutsideTouchListener { _, _ ->
            dismissTime = Date()
            binding.vSpinner.dismiss()
        }
        binding.vSpinner.setOnClickListener {
            // With no recent dismiss, dismissTime is null and dTime is the full epoch time, so the
            // spinner opens. A click 150 ms after an outside-touch dismiss gives 150, which is not
            // above 200, so it stays closed.
            val dTime = Date().time - (dismissTime?.time ?: 0L)
            if (dTime > 200) binding.vSpinner.showOrDismiss()
            dismissTime = null
        }
    }

    private fun setupJoinMethod() {
        // "現場" is offered only when event.nature contains "Offline" and registration is still
        // open; "線上" is offered when it contains "Online". If neither applies, the list is empty
        // and selectedJoinMethod stays "".
        joinMethodOptionList = listOfNotNull(if (event.nature.contains("Offline")) if (!event.isRegistrationClosed) "現場" else null else null, if (event.nature.contains("Online")) "線上" else null)

        val options = mutableListOf<AppTextView>()
        joinMethodOptionList.forEachIndexed { index, name ->
            options += AppTextView(requireContext()).apply {
                // Two buttons per row: the screen width minus 20.px + 20.px + 16.px,
                // halved.
                val buttonWidth = ((CommonUtils.screenWidth - 20.px - 20.px - 16.px) / 2)
                val buttonHeight = 40.px
                layoutParams = FlexboxLayout.LayoutParams(buttonWidth, buttonHeight)
                setFlexboxLayoutMargin(8.px, 8.px, 8.px, 8.px)
                typeface = Typeface.DEFAULT_BOLD
                text = name
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
                setTextColor(R.color.colorWhite.toColorInt(context))
                // The first button starts selected in teal and sets the group's value, so a group
                // is never left unchosen once it has options.
                if (index == 0) {
                    setBackgroundResource(R.drawable.selector_button_teal_gradient)
                    selectedJoinMethod = name
                } else {
                    setBackgroundResource(R.drawable.selector_button_gray_gradient)
                }

                binding.flJoinMethods.addView(this)
            }
        }

        // Single choice: a click turns every button gray, then turns the clicked one teal and
        // stores its text.
        options.forEach { option ->
            option.setOnClickListener {
                options.forEach { it.setBackgroundResource(R.drawable.selector_button_gray_gradient) }
                option.setBackgroundResource(R.drawable.selector_button_teal_gradient)
                selectedJoinMethod = option.text.toString()
                // Changing the join method rebuilds the dropdown so the seat filter and the
                // cleared selection follow the new method. The row is visible only for "現場".
                if (event.formRequires.contains("Participant")) {
                    setupParticipantDropdown()
                    binding.llParticipant.visibility = if (selectedJoinMethod == "現場") View.VISIBLE else View.GONE
                }
            }
        }
    }

    private fun setupIdentity() {
        // Split and trimmed like the participant options; the labels are sent back verbatim as
        // identity.
        identityOptionList = event.identityOptions.split(",").map { it.trim() }
        val options = mutableListOf<AppTextView>()
        identityOptionList.forEachIndexed { index, name ->
            options += AppTextView(requireContext()).apply {
                typeface = Typeface.DEFAULT_BOLD
                text = name
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
                setTextColor(R.color.colorWhite.toColorInt(context))
                if (index == 0) {
                    setBackgroundResource(R.drawable.selector_button_teal_gradient)
                    selectedIdentity = name
                } else {
                    setBackgroundResource(R.drawable.selector_button_gray_gradient)
                }
                var buttonWidth = ((CommonUtils.screenWidth - 20.px - 20.px - 16.px) / 2)
                val bounds = Rect()
                paint.getTextBounds(name, 0, name.length, bounds)
                // Labels wider than half a row, including the 20-px padding on each side from
                // 20.px, fall back to WRAP_CONTENT instead of being clipped.
                if (bounds.width() + 40.px > buttonWidth) buttonWidth = FlexboxLayout.LayoutParams.WRAP_CONTENT

                val buttonHeight = 40.px
                layoutParams = FlexboxLayout.LayoutParams(buttonWidth, buttonHeight)
                setPadding(20.px, 0, 20.px, 0)
                setFlexboxLayoutMargin(8.px, 8.px, 8.px, 8.px)

                binding.flIdentities.addView(this)
            }
        }
        options.forEach { option ->
            option.setOnClickListener {
                options.forEach { it.setBackgroundResource(R.drawable.selector_button_gray_gradient) }
                option.setBackgroundResource(R.drawable.selector_button_teal_gradient)
                selectedIdentity = option.text.toString()
            }
        }
    }

    private fun setupReceivePromotion() {
        // A null question text falls back to the default string resource.
        binding.tvReceivePromotionQuestion.text = event.receivePromotionQuestion ?: getString(R.string.event_register_receive_promotion)

        // The two options are fixed, and the chosen label itself is sent as receivePromotion.
        promotionOptionList = listOf("願意", "不願意")
        val options = mutableListOf<AppTextView>()
        promotionOptionList.forEachIndexed { index, name ->
            options += AppTextView(requireContext()).apply {
                val buttonWidth = ((CommonUtils.screenWidth - 20.px - 20.px - 16.px) / 2)
                val buttonHeight = 40.px
                layoutParams = FlexboxLayout.LayoutParams(buttonWidth, buttonHeight)
                setFlexboxLayoutMargin(8.px, 8.px, 8.px, 8.px)
                typeface = Typeface.DEFAULT_BOLD
                text = name
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
                setTextColor(R.color.colorWhite.toColorInt(context))
                if (index == 0) {
                    setBackgroundResource(R.drawable.selector_button_teal_gradient)
                    selectedReceivePromotion = name
                } else {
                    setBackgroundResource(R.drawable.selector_button_gray_gradient)
                }

                binding.flReceivePromotion.addView(this)
            }
        }

        options.forEach { option ->
            option.setOnClickListener {
                options.forEach { it.setBackgroundResource(R.drawable.selector_button_gray_gradient) }
                option.setBackgroundResource(R.drawable.selector_button_teal_gradient)
                selectedReceivePromotion = option.text.toString()
            }
        }
    }

    private fun setupCustomQuestion() {
        event.questions.forEach {
            val view = EventRegisterCustomQuestionView(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            }
            // A null mandatory flag counts as mandatory.
            view.setupView(it.type, it.question, it.description, it.options, it.mandatory == null || it.mandatory!!)

            customQuestionViews.add(view)
            binding.llCustomQuestions.addView(view)
        }
    }

    /**
     * Restores a fetched registration into the form. Clicking a button with performClick runs its
     * listener, so the stored value and the colors stay in step with a real tap. A value not in
     * the current option list is skipped, which leaves the default choice in place.
     */
    private fun prefillWithEventRegistrationBody(eventRegistrationBody: Map<String, String>) {
        // 填入个人资料表格
        if (event.formRequires.contains("Name") && eventRegistrationBody.containsKey("name")) {
            binding.etName.setText(eventRegistrationBody["name"])
        }
        if (event.formRequires.contains("MobileNumber") && eventRegistrationBody.containsKey("mobileNumber")) {
            binding.etMobileNumber.setText(eventRegistrationBody["mobileNumber"])
        }
        if (event.formRequires.contains("EmailAddress") && eventRegistrationBody.containsKey("email")) {
            binding.etEmail.setText(eventRegistrationBody["email"])
        }

        // 填入参与方式
        if (eventRegistrationBody.containsKey("joinMethod")) {
            val index = joinMethodOptionList.indexOf(eventRegistrationBody["joinMethod"]!!)
            if (index >= 0) {
                selectedJoinMethod = eventRegistrationBody["joinMethod"]!!
                // Children of flJoinMethods were added in the order of joinMethodOptionList, so
                // the list index finds the matching button.
                binding.flJoinMethods[index].performClick()
            }
        }

        // 填入身份
        if (event.formRequires.contains("Identity") && eventRegistrationBody.containsKey("identity")) {
            val index = identityOptionList.indexOf(eventRegistrationBody["identity"]!!)
            if (index >= 0) {
                selectedIdentity = eventRegistrationBody["identity"]!!
                binding.flIdentities[index].performClick()
            }
        }

        // 填入提示选项
        if (event.formRequires.contains("Promotion") && eventRegistrationBody.containsKey("receivePromotion")) {
            val index = promotionOptionList.indexOf(eventRegistrationBody["receivePromotion"]!!)
            if (index >= 0) {
                selectedReceivePromotion = eventRegistrationBody["receivePromotion"]!!
                binding.flReceivePromotion[index].performClick()
            }
        }

        // 填入现场人数
        if (event.formRequires.contains("Participant")) {
            // The dropdown is rebuilt here, after the join-method click above, so it filters with
            // the restored join method and the now-set eventRegistrationBody.
            binding.llParticipant.visibility = View.VISIBLE
            setupParticipantDropdown()
            if (eventRegistrationBody.containsKey("participant")) {
                val participant = eventRegistrationBody["participant"]
                // In edit mode the saved count is shown even when the filter removed it. In that
                // case indexOf gives -1 and the selection stays empty, so validation still asks
                // for a choice.
                if (participant != null && (review || participantOptionList.contains(participant))) {
                    binding.vSpinner.text = participant
                    binding.vSpinner.selectItemByIndex(participantOptionList.indexOf(participant))
                }
            }
        }

        // 填入问题
        event.questions.forEachIndexed { index, it ->
            if (eventRegistrationBody.containsKey(it.id)) {
                // Uses the same index alignment between event.questions and customQuestionViews
                // that apiRegisterEvent relies on.
                customQuestionViews[index].setAnswer(eventRegistrationBody[it.id]!!)
            }
        }
    }

    /**
     * Returns false and shows the incomplete-form sheet if any required field is empty. Fields
     * that formRequires does not list pass without a check.
     */
    private fun checkFormValid(): Boolean {
        val name = binding.etName.text.toString()
        val mobileNumber = binding.etMobileNumber.text.toString()
        val email = binding.etEmail.text.toString()

        // A selectedIndex of -1, set on every dropdown rebuild, maps to null instead of indexing
        // the list.
        val participant =
            if (binding.vSpinner.selectedIndex >= 0) participantOptionList[binding.vSpinner.selectedIndex]
            else null

        val isCustomQuestionsValid = customQuestionViews.none {
            it.mandatory && it.getAnswer().isEmpty()
        }

        // A participant is needed only when formRequires has "Participant" and the join method is
        // "現場". A mandatory custom question with an empty answer fails the whole form.
        val isValid =
            (!event.formRequires.contains("Name") || name.isNotEmpty()) &&
            (!event.formRequires.contains("MobileNumber") || mobileNumber.isNotEmpty()) &&
            (!event.formRequires.contains("EmailAddress") || email.isNotEmpty()) &&
            (!event.formRequires.contains("Participant") || selectedJoinMethod != "現場" || participant.isNullOrEmpty().not()) &&
            isCustomQuestionsValid

        if (!isValid) {
            AlertBottomSheetFragment.show(childFragmentManager, getString(R.string.dialog_form_incomplete), R.drawable.graphic_form_incomplete_fields, getString(R.string.ok))
        }
        return isValid
    }
}

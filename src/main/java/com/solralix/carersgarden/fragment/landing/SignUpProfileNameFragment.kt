/*
 * Runs the sign-up step where the user enters a nickname and a name and is shown a randomly chosen
 * avatar. The step checks the nickname with the server before it moves on to the gender step.
 * setupView loads avatars, either from the host activity or from the API, picks one through
 * setupAvatar, and wires text watchers that keep the Next button in step with the form. When the
 * server reports the nickname is already taken, the step shows an alert and asks for suggestions.
 * The suggestions appear as two tappable names that fill the nickname field.
 * selectedAvatarColorEmoticon is the state shared between avatar setup and the request that
 * advances to the next step.
 */
package com.solralix.carersgarden.fragment.landing

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solralix.carersgarden.R
import com.solralix.carersgarden.activity.LandingActivity
import com.solralix.carersgarden.base.BaseActivity
import com.solralix.carersgarden.base.BaseFragment
import com.solralix.carersgarden.databinding.FragmentSignUpProfileNameBinding
import com.solralix.carersgarden.extension.afterTextChanged
import com.solralix.carersgarden.extension.toColorInt
import com.solralix.carersgarden.model.Avatar
import com.solralix.carersgarden.model.request.NicknameRequest
import com.solralix.carersgarden.service.BaseCallback
import com.solralix.carersgarden.service.CarersGardenApiClient
import com.solralix.carersgarden.service.enqueue
import com.solralix.carersgarden.view.dialog.AlertBottomSheetFragment
import com.kaopiz.kprogresshud.KProgressHUD

class SignUpProfileNameFragment : BaseFragment() {

    private lateinit var binding: FragmentSignUpProfileNameBinding

    /**
     * Set by setupAvatar, possibly after an asynchronous avatar fetch. Reading it before then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var selectedAvatarColorEmoticon: Avatar.AvatarColor.AvatarColorEmoticon

    companion object {
        fun newInstance(): SignUpProfileNameFragment {
            return SignUpProfileNameFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // setupView reads the binding, so the binding must be inflated before setupView is called.
        binding = FragmentSignUpProfileNameBinding.inflate(inflater, container, false)

        setupView()

        return binding.root
    }

    private fun apiSignUpProfileNicknameCheck() {
        // The text is read before enqueueing, so the values passed to the next step are the ones
        // that were checked, even if the user edits the fields while the request runs.
        val nickname = binding.etNickname.text.toString()
        val name = binding.etName.text.toString()

        CarersGardenApiClient.services.signUpProfileNicknameCheck(NicknameRequest(nickname)).enqueue(object : BaseCallback<Any?>() {
            override fun onAPISuccess(response: Any?) {
                // If the fragment is no longer attached to a LandingActivity, the success is
                // dropped silently.
                val activity = activity as? LandingActivity ?: return

                activity.addFragment(SignUpProfileGenderFragment.newInstance(selectedAvatarColorEmoticon, nickname, name))
            }

            override fun onAPIFailure(message: String, errorClass: String?) {
                // A null errorClass becomes "", so it falls through to the default failure
                // handling.
                when (errorClass ?: "") {
                    "UserNicknameAlreadyUsedException" -> {
                        AlertBottomSheetFragment.show(childFragmentManager, getString(R.string.dialog_nickname_used), R.drawable.graphic_alert_nickname_used, getString(R.string.ok))

                        // The alert and the suggestion request start together, so suggestions can
                        // appear behind the alert.
                        apiSignUpProfileNicknameRecommend(nickname)
                    }
                    else -> super.onAPIFailure(message, errorClass)
                }
            }
        })

        // A single shared progress HUD is used, and a new one is created only when none is stored
        // yet.
        if (CarersGardenApiClient.hud == null) {
            CarersGardenApiClient.hud = KProgressHUD.create(BaseActivity.currentActivity)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setAnimationSpeed(1)
                    .show()
        }
    }

    private fun apiSignUpProfileNicknameRecommend(nickname: String) {
        CarersGardenApiClient.services.signUpProfileNicknameRecommend(nickname).enqueue(object : BaseCallback<Any?>() {
            override fun onAPISuccess(response: Any?) {
                (response as List<String>?)?.let { recommendedNicknames ->
                    binding.tvRecommendedNickname.visibility = View.VISIBLE

                    val clickableSpanFirst = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            binding.etNickname.setText(recommendedNicknames.first())
                            binding.tvRecommendedNickname.visibility = View.GONE
                        }
                    }

                    val clickableSpanLast = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            binding.etNickname.setText(recommendedNicknames.last())
                            binding.tvRecommendedNickname.visibility = View.GONE
                        }
                    }

                    // The prefix text comes first, so the first nickname's offsets start at
                    // text.length.
                    val text = getString(R.string.sign_up_name_recommended_nicknames)
                    val ssb = SpannableStringBuilder().append(text)

                    // Both recommended nicknames are shown in teal, separated by a comma
                    var start = ssb.length
                    ssb.append(recommendedNicknames.first())
                    // INCLUSIVE_EXCLUSIVE means text inserted at the span's start would take the
                    // teal colour.
                    ssb.setSpan(ForegroundColorSpan(R.color.colorTeal.toColorInt(context!!)), start, ssb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    // A full-width comma is used here. Its length of 1 is the value the click-span
                    // offsets below depend on.
                    ssb.append("，")
                    start = ssb.length
                    ssb.append(recommendedNicknames.last())
                    ssb.setSpan(ForegroundColorSpan(R.color.colorTeal.toColorInt(context!!)), start, ssb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    // The click ranges are worked out from lengths rather than from start.
                    // Example: with a 10-character prefix, "ab" and "cde", the first range is 10
                    // to 12, the comma sits at 12, and the last range is 13 to 16. If the list
                    // holds one name, first() and last() return the same name, and it is shown
                    // twice.
                    ssb.setSpan(clickableSpanFirst, text.length, text.length + recommendedNicknames.first().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    ssb.setSpan(clickableSpanLast, text.length + recommendedNicknames.first().length + "，".length, text.length + recommendedNicknames.first().length + "，".length + recommendedNicknames.last().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                    binding.tvRecommendedNickname.text = ssb
                    // Without LinkMovementMethod the TextView would not send taps to the
                    // ClickableSpans.
                    binding.tvRecommendedNickname.movementMethod = LinkMovementMethod.getInstance()
                }
            }
        })

        CarersGardenApiClient.hud
    }

    private fun setupView() {
        // avatars is a var so the API callback can replace the activity's list, which is empty
        // when nothing has been loaded yet.
        var avatars = (activity as LandingActivity).avatars
        if (avatars.count() == 0) {
            CarersGardenApiClient.services.getAvatars().enqueue(object : BaseCallback<Any?>() {
                override fun onAPISuccess(response: Any?) {
                    avatars = (response as List<Avatar>)

                    setupAvatar(avatars)
                }
            })

            if (CarersGardenApiClient.hud == null) {
                CarersGardenApiClient.hud = KProgressHUD.create(BaseActivity.currentActivity)
                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setAnimationSpeed(1)
                        .show()
            }
        } else {
            setupAvatar(avatars)
        }

        // Next starts disabled and half transparent until both fields are non-empty.
        binding.tvNext.isEnabled = false
        binding.tvNext.alpha = 0.5f

        binding.etNickname.afterTextChanged {
            checkFormValid()
        }
        binding.etName.afterTextChanged {
            checkFormValid()
        }

        binding.tvNext.setOnClickListener { onClickNext() }

        // Suggestions stay hidden until a nickname check fails with the already-used error.
        binding.tvRecommendedNickname.visibility = View.GONE
    }

    private fun setupAvatar(avatars: List<Avatar>) {
        // Avatars with no colours are dropped. For each remaining avatar, a random colour that has
        // emoticons is chosen, and then a random emoticon from it. mapNotNull discards avatars
        // where no colour has any emoticons. Example: for three avatars where one has no colours
        // and another has only empty colours, one candidate remains.
        val array = avatars.filter {
            it.avatarColors.count() > 0
        }.mapNotNull { avatar ->
            avatar.avatarColors.shuffled().firstOrNull {
                it.avatarColorEmoticons.count() > 0
            }?.let {
                it.avatarColorEmoticons.shuffled().first()
            }
        }

        // Render avatar randomly
        selectedAvatarColorEmoticon = array.shuffled().first()
        // The view is redrawn with whichever emoticon was picked, so each visit can show a
        // different avatar.
        binding.vAvatar.setupView(selectedAvatarColorEmoticon)
    }

    private fun onEditAvatar() {
        val activity = activity as LandingActivity

        activity.addFragment(SignUpProfileAvatarFragment.newInstance(selectedAvatarColorEmoticon) {
            pop()

            selectedAvatarColorEmoticon = it

            binding.vAvatar.setupView(selectedAvatarColorEmoticon)
        })
    }

    private fun onClickNext() {
        // The form is checked again here, so a tap is ignored unless both fields are currently
        // non-empty.
        if (checkFormValid()) {
            apiSignUpProfileNicknameCheck()
        }
    }

    private fun checkFormValid(): Boolean {
        val nickname = binding.etNickname.text.toString()
        val name = binding.etName.text.toString()

        val isValid = nickname.isNotEmpty() && name.isNotEmpty()

        // Any edit to either field hides the suggestions. Picking a suggestion sets etNickname,
        // which also passes through here.
        binding.tvRecommendedNickname.visibility = View.GONE

        binding.tvNext.isEnabled = isValid
        binding.tvNext.alpha = if (isValid) 1f else 0.5f

        return isValid
    }
}

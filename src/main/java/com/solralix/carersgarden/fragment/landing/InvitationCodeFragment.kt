/*
 * Collects a six-character invitation code, ignoring spaces, and verifies it with the server
 * before moving on to mobile number sign-up. Every text change re-runs the validity check, which
 * dims or brightens the submit button. Submitting rechecks, hides the keyboard and calls the API.
 * A rejected code is reported in the title text, other failures go to the base callback, and
 * success pushes the next screen with the space-free code.
 */
package com.solralix.carersgarden.fragment.landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.solralix.carersgarden.R
import com.solralix.carersgarden.activity.LandingActivity
import com.solralix.carersgarden.base.BaseActivity
import com.solralix.carersgarden.base.BaseFragment
import com.solralix.carersgarden.databinding.FragmentInvitationCodeBinding
import com.solralix.carersgarden.extension.afterTextChanged
import com.solralix.carersgarden.extension.focusShowKeyboard
import com.solralix.carersgarden.model.request.InvitationCodeRequest
import com.solralix.carersgarden.service.BaseCallback
import com.solralix.carersgarden.service.CarersGardenApiClient
import com.solralix.carersgarden.service.enqueue
import com.kaopiz.kprogresshud.KProgressHUD

class InvitationCodeFragment : BaseFragment() {
	private lateinit var binding: FragmentInvitationCodeBinding

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		binding = FragmentInvitationCodeBinding.inflate(inflater, container, false)
		setupView()
		return binding.root
	}

	companion object {
		fun newInstance() : InvitationCodeFragment {
			return InvitationCodeFragment()
		}
	}

	private fun apiVerifyInvitationCode() {
		// Spaces are stripped so the value sent and passed on matches the one checkFormValid
		// measured.
		val invitationCode = binding.etInvitationCode.text.toString().replace(" ", "")
		CarersGardenApiClient.services.signUpVerifyInvitationCode(InvitationCodeRequest(invitationCode))
			.enqueue(object : BaseCallback<Any?>() {

				override fun onAPISuccess(response: Any?) {
					response as Boolean
					(activity as? LandingActivity)?.addFragment(SignUpMobileNumberFragment.newInstance(invitationCode))
				}

				override fun onAPIFailure(message: String, errorClass: String?) {
					// Only this error class is shown inline; any other failure, including a null
					// class, goes to the default handling.
					if (errorClass ?: "" == "UserInvitationCodeInvalidException") {
						binding.tvTitle.text = getString(R.string.sign_up_input_invitation_code_invalid)
					}
					else {
						super.onAPIFailure(message, errorClass)
					}
				}
			})

		// The progress HUD is held in a shared field on the API client and is created only when
		// that field is null, so repeated submits do not stack spinners.
		if (CarersGardenApiClient.hud == null) {
			CarersGardenApiClient.hud = KProgressHUD.create(BaseActivity.currentActivity)
				.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
				.setAnimationSpeed(1)
				.show()
		}
	}

	private fun setupView() {
		// Starts dimmed because the field begins empty; the button stays clickable, and
		// onClickSubmit rechecks the form.
		binding.tvSubmit.alpha = 0.5f
		binding.etInvitationCode.afterTextChanged {
			checkFormValid()
		}
		binding.tvBack.setOnClickListener {
			onClickBack()
		}
		binding.tvSubmit.setOnClickListener {
			onClickSubmit()
		}

		showKeyboard()
		binding.etInvitationCode.focusShowKeyboard(requireContext())
	}

	private fun onClickBack() {
		activity!!.supportFragmentManager.popBackStack()
	}

	private fun onClickSubmit() {
		if (checkFormValid()) {
			hideKeyboard()
			apiVerifyInvitationCode()
		}
	}

	private fun checkFormValid(): Boolean {
		// Length is counted after removing spaces, e.g. "12 34 56" becomes "123456", length 6, so
		// the form is valid.
		val isFormValid = binding.etInvitationCode.text.toString().replace(" ", "").length == 6

		binding.tvSubmit.alpha = if (isFormValid) 1F else 0.5F

		if (isFormValid) {
			// Hides the keyboard on each text change while the code is valid, including when the
			// sixth character is typed.
			hideKeyboard()
		}

		return isFormValid
	}
}

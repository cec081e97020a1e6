/*
 * Collects the one-time code sent to the mobile number entered earlier in sign-up and sends it,
 * with the invitation code and number, to the sign-up verify endpoint. Build it through
 * newInstance, because the requests read lateinit fields that only that factory sets. Each input
 * change stores the code and updates the Verify button's opacity, and a tap or an auto-filled code
 * passes the same length check before the request is sent. On success the user and session token
 * go into AppData, the landing stack is popped to its root and the success screen is pushed on
 * top.
 */
package com.solralix.carersgarden.fragment.landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solralix.carersgarden.activity.LandingActivity
import com.solralix.carersgarden.base.BaseActivity
import com.solralix.carersgarden.base.BaseFragment
import com.solralix.carersgarden.common.AppData
import com.solralix.carersgarden.databinding.FragmentSignUpMobileNumberVerifyBinding
import com.solralix.carersgarden.model.request.MobileNumberRequest
import com.solralix.carersgarden.model.request.MobileNumberVerifyRequest
import com.solralix.carersgarden.model.response.LoginResponse
import com.solralix.carersgarden.service.BaseCallback
import com.solralix.carersgarden.service.CarersGardenApiClient
import com.solralix.carersgarden.utils.AnalyticsUtils
import com.kaopiz.kprogresshud.KProgressHUD

class SignUpMobileNumberVerifyFragment : BaseFragment() {

    private lateinit var binding: FragmentSignUpMobileNumberVerifyBinding

    private lateinit var invitationCode: String
    private lateinit var countryCode: String
    private lateinit var mobileNumber: String
    /**
     * Starts empty, so the form is invalid until six characters arrive.
     */
    private var otp: String = ""

    companion object {
        /**
         * Sets the fields directly instead of through a Bundle; all three must be set before any
         * request runs.
         */
        fun newInstance(invitationCode: String, countryCode: String, mobileNumber: String): SignUpMobileNumberVerifyFragment {
            val fragment = SignUpMobileNumberVerifyFragment()
            fragment.invitationCode = invitationCode
            fragment.countryCode = countryCode
            fragment.mobileNumber = mobileNumber
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSignUpMobileNumberVerifyBinding.inflate(inflater, container, false)
        setupView()
        return binding.root
    }

    /**
     * Resending repeats the original sign-up request with the same three values; its empty success
     * handler leaves the screen unchanged.
     */
    private fun apiResendOtp() {
        CarersGardenApiClient.services.signUp(
            MobileNumberRequest(invitationCode, countryCode, mobileNumber)
        ).enqueue(object : BaseCallback<Unit>() {

            override fun onAPISuccess(response: Unit) {

            }
        })
        // Show the shared progress HUD unless one is already visible
        if (CarersGardenApiClient.hud == null) {
            CarersGardenApiClient.hud = KProgressHUD.create(BaseActivity.currentActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setAnimationSpeed(1)
                .show()
        }
    }

    private fun apiVerifyOtp() {
        CarersGardenApiClient.services.signUpVerify(
            MobileNumberVerifyRequest(invitationCode, countryCode, mobileNumber, otp)
        ).enqueue(object : BaseCallback<LoginResponse>() {

            // The session is stored before navigating, so the screens that follow already see the
            // logged-in user.
            override fun onAPISuccess(response: LoginResponse) {
                AppData.user = response.user
                AppData.sessionToken = response.sessionToken
                (activity as? LandingActivity)?.popToRoot {
                    it.addFragment(SignUpMobileNumberVerifySuccessFragment.newInstance())
                }
                AnalyticsUtils.logSignUp()
            }
        })
        // Show the shared progress HUD unless one is already visible
        if (CarersGardenApiClient.hud == null) {
            CarersGardenApiClient.hud = KProgressHUD.create(BaseActivity.currentActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setAnimationSpeed(1)
                .show()
        }
    }

    private fun setupView() {
        // The button starts dimmed because the code is empty.
        binding.tvVerify.alpha = 0.5f

        binding.vInputOtp.setOnChangeListener {
            otp = it
            checkFormValid()
        }
        // An auto-filled code is submitted at once, but it still passes through the length check
        // in onClickVerifyOtp.
        binding.vInputOtp.setOnOtpAutoFilledListener {
            otp = it
            onClickVerifyOtp()
        }
        binding.tvVerify.setOnClickListener { onClickVerifyOtp() }
        binding.vResendCounter.setupView { apiResendOtp() }
    }

    private fun onClickVerifyOtp() {
        if (checkFormValid()) {
            apiVerifyOtp()
        }
    }

    private fun checkFormValid(): Boolean {
        // Only exactly six characters count: for example, five or seven characters leave the
        // button at 0.5 opacity and send nothing.
        val isValid = otp.length == 6
        binding.tvVerify.alpha = if (isValid) 1f else .5f
        return isValid
    }
}

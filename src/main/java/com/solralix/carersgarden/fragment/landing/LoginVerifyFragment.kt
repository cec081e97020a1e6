/*
 * Takes the one-time code the user types or that is auto-filled, sends it with the identifiers
 * from the previous step, and routes the user on by account status. Instances must come from
 * newInstance, since the three identifier fields are lateinit and set only there; reading one
 * before it is set throws. Input listeners keep otp current and run checkFormValid, which sets the
 * verify button's alpha and gates apiVerifyOtp. The resend counter's callback calls apiResendOtp,
 * which repeats the login request with the same fields.
 */
package com.solralix.carersgarden.fragment.landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solralix.carersgarden.activity.LandingActivity
import com.solralix.carersgarden.activity.MainActivity
import com.solralix.carersgarden.base.BaseActivity
import com.solralix.carersgarden.base.BaseFragment
import com.solralix.carersgarden.common.AppData
import com.solralix.carersgarden.databinding.FragmentLoginVerifyBinding
import com.solralix.carersgarden.model.request.MobileNumberOrNicknameRequest
import com.solralix.carersgarden.model.request.MobileNumberOrNicknameVerifyRequest
import com.solralix.carersgarden.model.response.LoginResponse
import com.solralix.carersgarden.service.BaseCallback
import com.solralix.carersgarden.service.CarersGardenApiClient
import com.solralix.carersgarden.utils.AnalyticsUtils
import com.kaopiz.kprogresshud.KProgressHUD

class LoginVerifyFragment : BaseFragment() {

    private lateinit var binding: FragmentLoginVerifyBinding
    //--
    private lateinit var countryCode: String
    private lateinit var mobileNumber: String
    private lateinit var nickname: String
    /**
     * Latest code from the input view; it stays empty until the first change or auto-fill.
     */
    private var otp = ""

    //--

    companion object {
        fun newInstance(
            countryCode: String,
            mobileNumber: String,
            nickname: String
        ): LoginVerifyFragment {
            val fragment = LoginVerifyFragment()
            fragment.countryCode = countryCode
            fragment.mobileNumber = mobileNumber
            fragment.nickname = nickname
            return fragment
        }
    }

    //--

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLoginVerifyBinding.inflate(
            inflater,
            container,
            false
        )
        setupView()
        return binding.root
    }

    //--------------------------------------------------
    // Api
    //--------------------------------------------------

    private fun apiResendOtp() {
        // Resending repeats the same login request that started this step, with the same country
        // code, number and nickname. The success result is ignored, so the screen stays as it is.
        CarersGardenApiClient.services.login(
            MobileNumberOrNicknameRequest(countryCode, mobileNumber, nickname)
        ).enqueue(object : BaseCallback<Unit>() {
            override fun onAPISuccess(result: Unit) {
                // Do nothing
            }
        })

        // Same rule as for verification below: a HUD is created only if none is already stored in
        // the shared client.
        if (CarersGardenApiClient.hud == null) {
            CarersGardenApiClient.hud = KProgressHUD.create(BaseActivity.currentActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setAnimationSpeed(1)
                .show()
        }
    }

    //--

    private fun apiVerifyOtp() {
        CarersGardenApiClient.services.loginVerify(
            MobileNumberOrNicknameVerifyRequest(countryCode, mobileNumber, nickname, otp)
        ).enqueue(object : BaseCallback<LoginResponse>() {
            override fun onAPISuccess(result: LoginResponse) {
                // The user and session token are saved before the host is checked, so they are
                // stored even if the fragment is no longer attached to a LandingActivity.
                AppData.user = result.user
                AppData.sessionToken = result.sessionToken

                // Without a LandingActivity host, neither navigation nor the analytics login event
                // happens.
                val activity = activity as? LandingActivity ?: return

                // Only the exact status string "Active" opens MainActivity. Any other status
                // clears the landing stack back to its root and continues with profile-name
                // sign-up.
                if (result.user.status == "Active") {
                    startActivity(
                        activity.getChangeActivityIntent(MainActivity::class.java, false)
                    )

                } else {
                    activity.popToRoot { it.addFragment(SignUpProfileNameFragment.newInstance()) }
                }

                AnalyticsUtils.logLogin()
            }
        })

        if (CarersGardenApiClient.hud == null) {
            CarersGardenApiClient.hud = KProgressHUD.create(BaseActivity.currentActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setAnimationSpeed(1)
                .show()
        }
    }

    //--------------------------------------------------
    // View
    //--------------------------------------------------

    private fun setupView() {
        binding.tvVerify.alpha = 0.5f
        // Each edit refreshes otp and the button state, but it never submits by itself.
        binding.vInputOtp.setOnChangeListener {
            otp = it
            checkFormValid()
        }
        // An auto-filled code is submitted straight away, still through the length check in
        // onClickVerifyOtp.
        binding.vInputOtp.setOnOtpAutoFilledListener {
            otp = it
            onClickVerifyOtp()
        }
        binding.tvVerify.setOnClickListener { onClickVerifyOtp() }

        //--

        binding.vResendCounter.setupView {
            apiResendOtp()
        }
    }

    //--

    private fun onClickVerifyOtp() {
        if (checkFormValid()) {
            apiVerifyOtp()
        }
    }

    //--

    private fun checkFormValid(): Boolean {
        // Counts characters, not digits: "12345" leaves the button at half alpha and returns
        // false, while any six-character value passes.
        val valid = otp.length == 6
        binding.tvVerify.alpha = if (valid) 1f else 0.5f
        return valid
    }
}

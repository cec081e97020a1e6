/*
 * Collects the mobile number for sign-up, paired with a region code, and requests a one-time
 * password for it. The region starts at the first configured entry and can change through a picker
 * sheet or the stored country code. Each edit and region change reruns the length check, which
 * only changes the button's opacity. A valid tap strips spaces and dashes, sends the invitation
 * code, region and number to the sign-up service, and on success opens the verification step with
 * the same values.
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
import com.solralix.carersgarden.common.AppData
import com.solralix.carersgarden.common.Config
import com.solralix.carersgarden.databinding.FragmentSignUpMobileNumberBinding
import com.solralix.carersgarden.extension.afterTextChanged
import com.solralix.carersgarden.extension.focusShowKeyboard
import com.solralix.carersgarden.model.request.MobileNumberRequest
import com.solralix.carersgarden.service.BaseCallback
import com.solralix.carersgarden.service.CarersGardenApiClient
import com.solralix.carersgarden.view.dialog.AlertBottomSheetFragment
import com.solralix.carersgarden.view.dialog.RegionCodeSelectBottomSheetFragment
import com.kaopiz.kprogresshud.KProgressHUD

class SignUpMobileNumberFragment : BaseFragment() {

    companion object {
        fun newInstance(invitationCode: String): SignUpMobileNumberFragment {
            return SignUpMobileNumberFragment().also {
                it.invitationCode = invitationCode
            }
        }
    }

    private lateinit var binding: FragmentSignUpMobileNumberBinding
    private lateinit var invitationCode: String
    /**
     * Holds the code and label pairs; the first element is shown as the dialling prefix and is
     * what validation and the request use.
     */
    var selectedRegionCode: Pair<String, String> = Config.regionCodes[0]

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSignUpMobileNumberBinding.inflate(inflater, container, false)
        setupView()
        return binding.root
    }

    private fun setupView() {
        // Dimming only signals an invalid form; the button stays clickable, so onClickGetOtp
        // repeats the check before sending anything.
        binding.tvGetOtp.alpha = 0.5f
        binding.etMobileNumber.afterTextChanged { checkFormValid() }
        binding.tvRegion.text = "+${selectedRegionCode.first} ${selectedRegionCode.second}"
        binding.tvRegion.setOnClickListener {
            RegionCodeSelectBottomSheetFragment.newInstance{ setRegionCode(it) }.show(
                    childFragmentManager, "RegionCodeSelectBottomSheetFragment")
        }
        binding.tvGetOtp.setOnClickListener { onClickGetOtp() }
        showKeyboard()
        binding.etMobileNumber.focusShowKeyboard(requireContext())
        // A stored code of "852" keeps the current selection, and a code with no match in
        // Config.regionCodes falls back to its first entry.
        AppData.getCountryCode { countryCode ->
            if (countryCode != "852") {
                val code = Config.regionCodes.find{
                    it.first == countryCode
                } ?: Config.regionCodes[0]
                setRegionCode(code)
            }
        }
    }

    /**
     * Rechecks validity because the length rule depends on the region, so a number valid under one
     * code may not be valid under another.
     */
    internal fun setRegionCode(regionCode: Pair<String, String>) {
        selectedRegionCode = regionCode
        binding.tvRegion.text = "+${regionCode.first} ${regionCode.second}"
        checkFormValid()
    }

    private fun onClickGetOtp() {
        if (!checkFormValid()) {
            return
        }
        hideKeyboard()
        apiGetOtp()
    }

    private fun checkFormValid(): Boolean {
        val countryCode = selectedRegionCode.first
        // Spaces and dashes are removed first, so "9123-4567" counts as 8 digits: that is exactly
        // 8 and valid for "852", and also valid elsewhere, where 8 or more is accepted with no
        // upper limit.
        val mobileNumber = binding.etMobileNumber.text.toString().replace(" ", "").replace("-", "")
        val valid: Boolean = if (countryCode == "852") {
            mobileNumber.length == 8
        } else {
            mobileNumber.length >= 8
        }
        binding.tvGetOtp.alpha = if (valid) 1.0f else 0.5f
        return valid
    }

    private fun apiGetOtp() {
        val countryCode = selectedRegionCode.first
        val mobileNumber = binding.etMobileNumber.text.toString().replace(" ", "").replace("-", "")
        // The region and cleaned number captured here are the same values passed on to the
        // verification fragment, so both steps agree.
        CarersGardenApiClient.services.signUp(MobileNumberRequest(invitationCode, countryCode, mobileNumber)).enqueue(object : BaseCallback<Unit>() {
            override fun onAPISuccess(response: Unit) {
                (activity as? LandingActivity)?.addFragment(SignUpMobileNumberVerifyFragment.newInstance(invitationCode, countryCode, mobileNumber))
            }

            override fun onAPIFailure(message: String, errorClass: String?) {
                // A null error class becomes an empty string, matches neither known case, and goes
                // to the base handler.
                if (errorClass ?: "" == "UserAlreadySignedUpException") {
                    AlertBottomSheetFragment.show(childFragmentManager, getString(R.string.dialog_mobile_number_signed_up_already), R.drawable.graphic_alert_mobile_number_signed_up_already, getString(R.string.ok))
                    return
                }
                if (errorClass ?: "" == "MobileNumberInvalidException") {
                    AlertBottomSheetFragment.show(childFragmentManager, getString(R.string.dialog_mobile_number_invalid), R.drawable.graphic_alert_mobile_number_invalid, getString(R.string.ok))
                    return
                }
                super.onAPIFailure(message, errorClass)
            }
        })
        // The shared progress indicator is created after the request is queued, and only when none
        // is already showing, so back-to-back requests never stack a second indicator.
        if (CarersGardenApiClient.hud == null) {
            CarersGardenApiClient.hud = KProgressHUD.create(BaseActivity.currentActivity)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setAnimationSpeed(1)
                    .show()
        }
    }

}

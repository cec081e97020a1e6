/*
 * Collects a mobile number and region code, checks them locally, and asks the server to start a
 * login before showing the verify screen. setupView wires the number field, region picker and
 * login button, then may replace the default region with the one AppData reports. Each edit and
 * region change runs checkFormValid, which sets the login button's alpha and also gates apiLogin.
 * On success, apiLogin pushes LoginVerifyFragment with the same country code and normalised number
 * it sent.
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
import com.solralix.carersgarden.common.Config
import com.solralix.carersgarden.databinding.FragmentLoginBinding
import com.solralix.carersgarden.extension.afterTextChanged
import com.solralix.carersgarden.extension.focusShowKeyboard
import com.solralix.carersgarden.model.request.MobileNumberOrNicknameRequest
import com.solralix.carersgarden.service.BaseCallback
import com.solralix.carersgarden.service.CarersGardenApiClient
import com.solralix.carersgarden.view.dialog.RegionCodeSelectBottomSheetFragment
import com.kaopiz.kprogresshud.KProgressHUD

class LoginFragment : BaseFragment() {

    private lateinit var binding: FragmentLoginBinding
    //--
    var selectedRegionCode = Config.regionCodes[0]

    //--

    companion object {
        fun newInstance() = LoginFragment()
    }

    //--

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLoginBinding.inflate(
            inflater,
            container,
            false
        )
        setupView()
        return binding.root
    }

    //--

    private fun apiLogin() {
        // Both values are read once here, so the success callback passes on what was sent, even if
        // the user edits the field or picks another region before the reply.
        val countryCode = selectedRegionCode.first
        val mobileNumber = binding.etMobileNumber.text.toString().replace(" ", "")
            .replace("-", "")

        CarersGardenApiClient.services.login(
            MobileNumberOrNicknameRequest(countryCode, mobileNumber, "")
        ).enqueue(object : BaseCallback<Unit>() {
            // Nothing is added if the fragment is detached or not hosted by LandingActivity. The
            // same normalised number is passed on for the verify step.
            override fun onAPISuccess(result: Unit) {
                (activity as? LandingActivity)?.addFragment(
                    LoginVerifyFragment.newInstance(countryCode, mobileNumber, "")
                )
            }
        })

        // A HUD is created only when none is stored in the shared client, so an overlapping
        // request does not stack a second spinner. It is built after the call is enqueued, on
        // whatever activity BaseActivity currently holds.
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
        // Starts dimmed because the field is empty and checkFormValid has not run yet.
        binding.tvLogin.alpha = 0.5f
        binding.etMobileNumber.afterTextChanged { checkFormValid() }
        binding.tvRegion.text =
            "+" + selectedRegionCode.first + " " + selectedRegionCode.second
        binding.tvRegion.setOnClickListener {
            RegionCodeSelectBottomSheetFragment.newInstance {
                setRegionCode(it)
            }.show(childFragmentManager, "RegionCodeSelectBottomSheetFragment")
        }
        binding.tvLogin.setOnClickListener { onClickLogin() }

        //--

        showKeyboard()
        binding.etMobileNumber.focusShowKeyboard(requireContext())

        //--

        AppData.getCountryCode {
            // When the reported code is "852", the default region is kept. Any other code is
            // looked up in Config.regionCodes, and an unmatched code falls back to the first
            // entry.
            if (it != "852") {
                val regionCode =
                    Config.regionCodes.filter { e -> e.first == it }
                        .getOrNull(0)
                setRegionCode(regionCode ?: Config.regionCodes[0])
            }
        }
    }

    //--

    fun setRegionCode(regionCode: Pair<String, String>) {
        selectedRegionCode = regionCode
        binding.tvRegion.text =
            "+" + selectedRegionCode.first + " " + selectedRegionCode.second
        checkFormValid()
    }

    //--

    private fun onClickLogin() {
        if (checkFormValid()) {
            hideKeyboard()
            apiLogin()
        }
    }

    //--

    private fun checkFormValid(): Boolean {
        val countryCode = selectedRegionCode.first
        val mobileNumber =
            binding.etMobileNumber.text.toString().replace(" ", "").replace(
                "-",
                ""
            )
        // Spaces and dashes are stripped first, so "1234 5678" counts as 8 characters. With "852"
        // only exactly 8 is valid, while any other code accepts 8 or more: an 11-character number
        // passes there but fails for "852".
        val valid =
            if (countryCode == "852") mobileNumber.length == 8 else mobileNumber.length >= 8
        binding.tvLogin.alpha = if (valid) 1f else 0.5f
        return valid
    }
}

/*
 * Shows the confirmation that follows a successful mobile number check. Tapping confirm clears the
 * landing stack and opens the profile name step. The cast in onClickConfirm is not a safe cast, so
 * the fragment must be hosted by LandingActivity or the tap throws.
 */
package com.solralix.carersgarden.fragment.landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solralix.carersgarden.activity.LandingActivity
import com.solralix.carersgarden.base.BaseFragment
import com.solralix.carersgarden.databinding.FragmentSignUpMobileNumberVerifySuccessBinding

class SignUpMobileNumberVerifySuccessFragment : BaseFragment() {

    private lateinit var binding: FragmentSignUpMobileNumberVerifySuccessBinding

    companion object {
        fun newInstance() = SignUpMobileNumberVerifySuccessFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSignUpMobileNumberVerifySuccessBinding.inflate(inflater, container, false)
        setupView()
        return binding.root
    }

    private fun setupView() {
        binding.tvConfirm.setOnClickListener { onClickConfirm() }
    }

    private fun onClickConfirm() {
        (activity as LandingActivity).popToRoot {
            it.addFragment(SignUpProfileNameFragment.newInstance())
        }
    }
}

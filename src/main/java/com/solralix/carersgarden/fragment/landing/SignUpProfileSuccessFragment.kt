/*
 * Shows the confirmation screen for a finished sign-up profile. Tapping OK asks the host
 * LandingActivity for an intent to MainActivity and starts that intent.
 */
package com.solralix.carersgarden.fragment.landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.solralix.carersgarden.activity.LandingActivity
import com.solralix.carersgarden.activity.MainActivity
import com.solralix.carersgarden.base.BaseFragment
import com.solralix.carersgarden.databinding.FragmentSignUpProfileSuccessBinding

class SignUpProfileSuccessFragment : BaseFragment() {

    private lateinit var binding: FragmentSignUpProfileSuccessBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated with attachToParent set to false because the returned root is
        // attached by the fragment manager; setupView reads binding, so it must run after this
        // assignment.
        binding = FragmentSignUpProfileSuccessBinding.inflate(inflater, container, false)
        setupView()

        return binding.root
    }

    private fun setupView() {
        binding.tvOk.setOnClickListener { onClickConfirm() }
    }

    private fun onClickConfirm() {
        // If the host is null or is not a LandingActivity, this cast throws.
        val intent = (activity as LandingActivity).getChangeActivityIntent(MainActivity::class.java, false)
        startActivity(intent)
    }

    companion object {
        fun newInstance() = SignUpProfileSuccessFragment()
    }
}

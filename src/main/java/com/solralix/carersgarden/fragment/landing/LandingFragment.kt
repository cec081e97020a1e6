/*
 * Shows the landing screen with a morning, afternoon or evening background and greeting chosen
 * from the device's current time. It also wires the sign-up and login buttons to push their
 * fragments through the landing activity.
 */
package com.solralix.carersgarden.fragment.landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.solralix.carersgarden.R
import com.solralix.carersgarden.activity.LandingActivity
import com.solralix.carersgarden.base.BaseFragment
import com.solralix.carersgarden.databinding.FragmentLandingBinding
import com.solralix.carersgarden.extension.toString

import java.util.Date

class LandingFragment : BaseFragment() {
	private lateinit var binding: FragmentLandingBinding

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		binding = FragmentLandingBinding.inflate(inflater, container, false)
		setupView()
		return binding.root
	}

	private fun setupView() {
		// Time of day as a number, e.g. 9:30 -> 930
		val hour = Date().toString("Hmm").toInt()

		// The unpadded hour keeps values comparable, e.g. 9:05 gives 905 (morning) and 14:30 gives
		// 1430 (afternoon); 0:00 to 5:59 (0 to 559) and 18:00 onward fall to evening.
		if (hour in 600..1199) {
			binding.ivBackground.setImageResource(R.drawable.background_morning)
			binding.tvGreeting.text = getString(R.string.morning)
		}
		else if (hour in 1200..1799) {
			binding.ivBackground.setImageResource(R.drawable.background_afternoon)
			binding.tvGreeting.text = getString(R.string.afternoon)
		}
		else {
			binding.ivBackground.setImageResource(R.drawable.background_evening)
			binding.tvGreeting.text = getString(R.string.evening)
		}

		// The cast throws if the host activity is not LandingActivity, and each tap adds a new
		// fragment instance.
		binding.tvSignUp.setOnClickListener {
			(activity as LandingActivity)
				.addFragment(InvitationCodeFragment.newInstance())
		}
		binding.tvLogin.setOnClickListener {
			(activity as LandingActivity)
				.addFragment(LoginFragment.newInstance())
		}
	}
}

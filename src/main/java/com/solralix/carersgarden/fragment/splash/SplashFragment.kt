/*
 * Sets the splash screen's background image and greeting from the current time of day.
 * onCreateView inflates the binding and then calls setupView, which reads the clock once and picks
 * the morning, afternoon or evening resources.
 */
package com.solralix.carersgarden.fragment.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solralix.carersgarden.R
import com.solralix.carersgarden.base.BaseFragment
import com.solralix.carersgarden.databinding.FragmentSplashBinding
import com.solralix.carersgarden.extension.toString
import java.util.Date

class SplashFragment : BaseFragment() {

    private lateinit var binding: FragmentSplashBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = FragmentSplashBinding.inflate(inflater, container, false)
        // Must follow the binding assignment, because setupView writes to the binding's views and
        // an unassigned lateinit throws.
        setupView()
        return binding.root
    }

    fun setupView() {
        // Current time as an hour/minute number, e.g. 9:05 -> 905
        val time = Integer.parseInt(Date().toString("Hmm"))
        // For example, 11:59 gives 1159, which is morning, and 12:00 gives 1200, which is
        // afternoon; 18:00 (1800) and 0:30 (30) both fall through to evening.
        when (time) {
            in 600..1159 -> {
                binding.ivBackground.setImageResource(R.drawable.background_morning)
                binding.tvGreeting.text = getString(R.string.morning)
            }
            in 1200..1759 -> {
                binding.ivBackground.setImageResource(R.drawable.background_afternoon)
                binding.tvGreeting.text = getString(R.string.afternoon)
            }
            else -> {
                binding.ivBackground.setImageResource(R.drawable.background_evening)
                binding.tvGreeting.text = getString(R.string.evening)
            }
        }
    }

}

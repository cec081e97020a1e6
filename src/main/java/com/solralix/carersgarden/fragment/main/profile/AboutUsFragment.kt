/*
 * Shows a fixed about page in a web view inflated through view binding, and logs the screen to
 * analytics each time the view is created.
 */
package com.solralix.carersgarden.fragment.main.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solralix.carersgarden.base.BaseFragment
import com.solralix.carersgarden.databinding.FragmentAboutUsBinding
import com.solralix.carersgarden.utils.AnalyticsUtils
import com.solralix.carersgarden.utils.ScreenName

class AboutUsFragment : BaseFragment() {

    /**
     * Assigned in onCreateView before any use; reading it earlier throws because it is lateinit.
     */
    private lateinit var binding: FragmentAboutUsBinding

    override fun showMenuBar(): Boolean = true

    companion object {
        fun newInstance(): AboutUsFragment {
            return AboutUsFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAboutUsBinding.inflate(inflater, container, false)
        // Loading starts at view creation, so a recreated view reloads the page.
        binding.webView.loadUrl("https://static.app.example/about-us/index.html")
        AnalyticsUtils.logScreenName(ScreenName.AboutUs)
        return binding.root
    }

}

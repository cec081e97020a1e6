/*
 * Fetches the terms of use as HTML from the API and shows them in a web view, in the same steps as
 * the privacy policy screen. setupView is called from onCreateView right after inflation, so the
 * binding exists before the asynchronous response arrives. Only success is handled here, and other
 * outcomes go to BaseCallback. Analytics logs the screen on every view creation.
 */
package com.solralix.carersgarden.fragment.main.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solralix.carersgarden.base.BaseFragment
import com.solralix.carersgarden.databinding.FragmentTermsOfUseBinding
import com.solralix.carersgarden.service.BaseCallback
import com.solralix.carersgarden.service.CarersGardenApiClient
import com.solralix.carersgarden.utils.AnalyticsUtils
import com.solralix.carersgarden.utils.CommonUtils
import com.solralix.carersgarden.utils.ScreenName

class TermsOfUseFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; the callback in setupView reads it, so inflation must come first.
     */
    private lateinit var binding: FragmentTermsOfUseBinding

    override fun showMenuBar(): Boolean = true

    companion object {
        fun newInstance(): TermsOfUseFragment {
            return TermsOfUseFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTermsOfUseBinding.inflate(inflater, container, false)
        setupView()
        return binding.root
    }

    private fun setupView() {
        val requestAppTermsOfUse = CarersGardenApiClient.services.getAppTermsOfUse()
        requestAppTermsOfUse.enqueue(object : BaseCallback<String>() {
            // Runs after the request completes; the formatted body loads with the asset folder as
            // base so relative resources resolve locally.
            override fun onAPISuccess(response: String) {
                // Render the returned HTML body with local assets as the base
                binding.wvBody.loadDataWithBaseURL(
                    "file:///android_asset/",
                    CommonUtils.getFormattedHtmlString(response),
                    "text/html; charset=utf-8",
                    "UTF-8",
                    null
                )
            }
        })
        CarersGardenApiClient.hud
        AnalyticsUtils.logScreenName(ScreenName.TermsOfUse)
    }

}

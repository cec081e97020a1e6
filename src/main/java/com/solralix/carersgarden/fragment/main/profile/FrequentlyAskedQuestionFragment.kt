/*
 * Shows a fixed web page inside the shared web view layout, with the app bar titled from
 * profile_faq and showMenuBar answering true.
 */
package com.solralix.carersgarden.fragment.main.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solralix.carersgarden.R
import com.solralix.carersgarden.base.BaseFragment
import com.solralix.carersgarden.databinding.FragmentWebViewBinding
import com.solralix.carersgarden.utils.AnalyticsUtils
import com.solralix.carersgarden.utils.ScreenName

class FrequentlyAskedQuestionFragment : BaseFragment() {

    private lateinit var binding: FragmentWebViewBinding

    override fun showMenuBar(): Boolean = true

    companion object {
        fun newInstance(): FrequentlyAskedQuestionFragment {
            return FrequentlyAskedQuestionFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWebViewBinding.inflate(inflater, container, false)
        binding.vAppBar.setTitle(getString(R.string.profile_faq))
        // A static page beside the about-us page.
        binding.webView.loadUrl("https://static.app.example/faq/index.html")
        // Logged from onCreateView, so it fires each time the view is recreated, such as on return
        // from the back stack, not once per fragment.
        AnalyticsUtils.logScreenName(ScreenName.Faq)
        return binding.root
    }

}

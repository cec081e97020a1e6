/*
 * Sets up the inflated layout of a show-case overlay. It positions the root against a vertical
 * centre and makes both buttons hide the overlay. The search button then also opens friend search.
 * The overlay is read from a shared Ref on each click, so it must be set before any click.
 */
package com.solralix.carersgarden.fragment.main.home

import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.solralix.carerschat.R
import com.solralix.carersgarden.extension.px
import com.solralix.carersgarden.fragment.main.search.SearchFriendsFragment
import com.solralix.carersgarden.utils.FragmentUtils
import com.solralix.carersgarden.view.AppTextView

import kotlin.jvm.internal.Ref

import me.toptas.fancyshowcase.FancyShowCaseView
import me.toptas.fancyshowcase.listener.OnViewInflateListener

class ShowCaseChatWithFriendsInflateListener(
    private val centerY: Int,
    private val vShowCase: Ref.ObjectRef<FancyShowCaseView?>,
    private val homeFragment: HomeFragment,
) : OnViewInflateListener {
    override fun onViewInflated(viewInflated: View) {
        val root = viewInflated.findViewById<LinearLayout>(R.id.llRoot)
        val tvOk = viewInflated.findViewById<AppTextView>(com.solralix.carersgarden.R.id.tvOk)
        val tvSearchFriends = viewInflated.findViewById<AppTextView>(com.solralix.carersgarden.R.id.tvSearchFriends)

        (root.layoutParams as RelativeLayout.LayoutParams).apply {
            // The top margin is centerY minus 320.px, so a centerY smaller than that gives a
            // negative margin.
            setMargins(32.px, centerY - 320.px, 32.px, 0)
            root.layoutParams = this
        }

        tvOk.setOnClickListener {vShowCase.element!!.hide()}

        tvSearchFriends.setOnClickListener {
            vShowCase.element!!.hide()
            // Friend search is added one second after hiding starts, on the current container
            // fragment.
            Handler().postDelayed({ FragmentUtils.addFragment(homeFragment.mainActivity.currentContainerFragment, SearchFriendsFragment.newInstance()) }, 1000)
        }
    }
}

/*
 * Runs when a home tab is tapped, carrying a content type and an analytics label. A new type
 * either opens the event list or activates this tab and reloads topics, and then logs the click.
 * The tab strip is then scrolled toward the tab.
 */
package com.solralix.carersgarden.fragment.main.home

import android.os.Handler

import com.solralix.carersgarden.extension.px
import com.solralix.carersgarden.fragment.main.event.EventListFragment
import com.solralix.carersgarden.utils.AnalyticsUtils
import com.solralix.carersgarden.utils.CommonUtils
import com.solralix.carersgarden.utils.FragmentUtils
import com.solralix.carersgarden.view.HomeTabView

import kotlin.Pair

internal class HomeTabClickLambda(private val pair: Pair<HomeFragment.HomeContentType, String>, private val homeFragment: HomeFragment, private val tabView: HomeTabView) : () -> Unit {

    override fun invoke() {

        // Re-tapping the current type skips switching and logging, but the strip still scrolls.
        if (pair.first != homeFragment.type) {
            // This branch leaves homeFragment.type unchanged, so the previously active tab stays
            // highlighted.
            if (pair.first == HomeFragment.HomeContentType.Event) {
                FragmentUtils.addFragment(homeFragment.mainActivity.currentContainerFragment, EventListFragment.newInstance())
            } else {

                for (view in homeFragment.vTabs) {
                    if (tabView == view) {
                        view.setStateActive()
                    } else {
                        view.setStateNormal()
                    }
                }


                homeFragment.binding.swipeRefreshLayout.isRefreshing = true
                homeFragment.type = pair.first
                homeFragment.clearTopics()
                // The reload runs 500 ms later, after the spinner is shown and the topics are
                // cleared.
                Handler().postDelayed({ homeFragment.loadTopicList(false) }, 500)
            }

            AnalyticsUtils.logHomeTabClick(pair.second)
        }

        val tabX = tabView.x
        val tabEndX = tabView.x + tabView.width

        // Scroll the tab strip so the tapped tab is fully visible
        if (homeFragment.binding.hsvTabContent.scrollX + CommonUtils.screenWidth - 32.px < tabEndX) {
            // Example with 32.px as 96 and a 1080 px screen: at scrollX 0, a tab ending at 1100
            // exceeds 984, so the strip scrolls to 212.
            homeFragment.binding.hsvTabContent.smoothScrollTo(((tabEndX - CommonUtils.screenWidth + 32.px) + 32.px).toInt(), 0)

        } else if (homeFragment.binding.hsvTabContent.scrollX + 32.px > tabX) {
            homeFragment.binding.hsvTabContent.smoothScrollTo(tabX.toInt() - 32.px, 0)
        }
    }
}

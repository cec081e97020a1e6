/*
 * Supplies the five pages of the main screen's pager, each a BaseContainerFragment wrapping one
 * screen class, and keeps a record of the fragments currently instantiated, keyed by position.
 * instantiateItem adds an entry and destroyItem removes it, so getRegisteredFragment finds only
 * pages the pager currently holds.
 */
package com.solralix.carersgarden.activity.adapter

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.solralix.carersgarden.base.BaseContainerFragment
import com.solralix.carersgarden.base.BaseFragment
import com.solralix.carersgarden.fragment.main.chat.ChatChannelListFragment
import com.solralix.carersgarden.fragment.main.event.EventListFragment
import com.solralix.carersgarden.fragment.main.home.HomeFragment
import com.solralix.carersgarden.fragment.main.profile.ProfileFragment
import com.solralix.carersgarden.fragment.main.search.SearchFragment

class MainActivityPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    /**
     * Holds the fragment instance the pager actually attached, which FragmentPagerAdapter may have
     * reused from the FragmentManager rather than built through getItem.
     */
    private val registeredFragments = SparseArray<Fragment>()

    override fun getItem(position: Int): Fragment {
        // Page order is fixed: home, search, chat channels, events, profile. A getCount of 5 keeps
        // the pager from asking for positions past 4, which would get a plain BaseFragment.
        return when (position) {
            0 -> BaseContainerFragment.newInstance(HomeFragment::class.java)
            1 -> BaseContainerFragment.newInstance(SearchFragment::class.java)
            2 -> BaseContainerFragment.newInstance(ChatChannelListFragment::class.java)
            3 -> BaseContainerFragment.newInstance(EventListFragment::class.java)
            4 -> BaseContainerFragment.newInstance(ProfileFragment::class.java)
            else -> BaseFragment()
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        registeredFragments.put(position, fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The entry is removed before super tears the fragment down, so lookups stop finding this
        // page once it is destroyed.
        registeredFragments.remove(position)
        super.destroyItem(container, position, obj)
    }

    fun getRegisteredFragment(position: Int): Fragment {
        return registeredFragments[position]
    }

    override fun getCount(): Int {
        return 5
    }

    interface MainActivityPagerFragment {
        fun onVisible()
    }
}

/*
 * Supplies the fragments for the user profile tabs. With showAll there are five tabs; otherwise
 * there are two, posts and followers. Each tab fragment is wrapped in a BaseContainerFragment.
 * registeredFragments keeps the fragment that is live at each position, filled in instantiateItem
 * and emptied in destroyItem, so callers can reach a tab's fragment through getRegisteredFragment.
 */
package com.solralix.carersgarden.fragment.main.common.userProfileData.adapter

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.solralix.carersgarden.base.BaseContainerFragment
import com.solralix.carersgarden.base.BaseFragment
import com.solralix.carersgarden.fragment.main.common.userProfileData.UserProfileDataBookmarkFragment
import com.solralix.carersgarden.fragment.main.common.userProfileData.UserProfileDataFollowersFragment
import com.solralix.carersgarden.fragment.main.common.userProfileData.UserProfileDataFollowingFragment
import com.solralix.carersgarden.fragment.main.common.userProfileData.UserProfileDataFriendFragment
import com.solralix.carersgarden.fragment.main.common.userProfileData.UserProfileDataPostsFragment
import com.solralix.carersgarden.model.User

/**
 * As a data class, equality and hashCode depend only on fm and showAll, not on the registered
 * fragments.
 */
data class UserProfilePagerAdapter(
    val fm: FragmentManager,
    val showAll: Boolean = true
) : FragmentPagerAdapter(fm) {

    /**
     * Tab content fragments implement this to receive the profile's User when their tab is shown.
     */
    interface ContentFragment {
        fun onVisible(user: User)
    }

    private val registeredFragments: SparseArray<Fragment> = SparseArray()

    /**
     * Followers is at position 4 with showAll and at position 1 without it. Any position without a
     * match gets a plain BaseFragment.
     */
    override fun getItem(position: Int): Fragment {
        if (showAll) {
            when (position) {
                0 -> return BaseContainerFragment.newInstance(UserProfileDataPostsFragment::class.java)
                1 -> return BaseContainerFragment.newInstance(UserProfileDataBookmarkFragment::class.java)
                2 -> return BaseContainerFragment.newInstance(UserProfileDataFriendFragment::class.java)
                3 -> return BaseContainerFragment.newInstance(UserProfileDataFollowingFragment::class.java)
                4 -> return BaseContainerFragment.newInstance(UserProfileDataFollowersFragment::class.java)
            }
        } else {
            when (position) {
                0 -> return BaseContainerFragment.newInstance(UserProfileDataPostsFragment::class.java)
                1 -> return BaseContainerFragment.newInstance(UserProfileDataFollowersFragment::class.java)
            }
        }
        return BaseFragment()
    }

    override fun getCount(): Int {
        return if (showAll) 5 else 2
    }

    /**
     * Records the fragment that the superclass returns, whether it was newly made or reused, under
     * its position.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        this.registeredFragments.put(position, fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        this.registeredFragments.remove(position)
        super.destroyItem(container, position, `object`)
    }

    fun getRegisteredFragment(position: Int): Fragment {
        // Works only for a position that is currently instantiated. Any other position returns
        // null, and the !! throws.
        return this.registeredFragments.get(position)!!
    }
}

/*
 * Supplies the three pages of a topic details pager. The first two pages depend on isCourseTopic,
 * and the third is the comment page in both modes. Each page is a BaseContainerFragment built
 * around a fragment class. instantiateItem and destroyItem keep a SparseArray of the live page
 * fragments so that getRegisteredFragment can return the fragment at a position.
 */
package com.solralix.carersgarden.fragment.main.common.topicDetails.adapter

import android.util.SparseArray
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.solralix.carersgarden.base.BaseContainerFragment
import com.solralix.carersgarden.base.BaseFragment
import com.solralix.carersgarden.fragment.main.common.topicDetails.TopicDetailsArticlesFragment
import com.solralix.carersgarden.fragment.main.common.topicDetails.TopicDetailsCommentFragment
import com.solralix.carersgarden.fragment.main.common.topicDetails.TopicDetailsListenFragment
import com.solralix.carersgarden.fragment.main.common.topicDetails.TopicDetailsPlaylistFragment
import com.solralix.carersgarden.fragment.main.common.topicDetails.TopicDetailsRecordFragment
import com.solralix.carersgarden.model.Topic

class TopicDetailsPagerAdapter : FragmentPagerAdapter {
    /**
     * Holds only currently instantiated pages: an entry is added in instantiateItem and removed in
     * destroyItem.
     */
    private val registeredFragments = SparseArray<Fragment>()
    private val isCourseTopic: Boolean

    constructor(fm: FragmentManager, isCourseTopic: Boolean) : super(fm) {
        this.isCourseTopic = isCourseTopic
    }

    override fun getCount(): Int {
        // Both modes have exactly three pages, so getItem handles positions 0 to 2.
        return 3
    }

    /**
     * Course topics show playlist, articles and comments; other topics show listen, record and
     * comments.
     */
    override fun getItem(position: Int): Fragment {
        if (isCourseTopic) {
            when (position) {
                0 -> {
                    return BaseContainerFragment.newInstance(TopicDetailsPlaylistFragment::class.java)
                }
                1 -> {
                    return BaseContainerFragment.newInstance(TopicDetailsArticlesFragment::class.java)
                }
                2 -> {
                    return BaseContainerFragment.newInstance(TopicDetailsCommentFragment::class.java)
                }
            }
        } else {
            when (position) {
                0 -> {
                    return BaseContainerFragment.newInstance(TopicDetailsListenFragment::class.java)
                }
                1 -> {
                    return BaseContainerFragment.newInstance(TopicDetailsRecordFragment::class.java)
                }
                2 -> {
                    return BaseContainerFragment.newInstance(TopicDetailsCommentFragment::class.java)
                }
            }
        }
        // Reached only for a position outside 0 to 2, which getCount never produces.
        return BaseFragment()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // super may hand back a fragment that the FragmentManager already holds instead of calling
        // getItem, so recording here covers both fresh and reused pages.
        val fragment = super.instantiateItem(container, position) as Fragment
        registeredFragments.put(position, fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Dropped before super detaches the fragment, so the registry never returns a destroyed
        // page.
        registeredFragments.remove(position)
        super.destroyItem(container, position, obj)
    }

    fun getRegisteredFragment(position: Int): Fragment {
        // The position must be currently instantiated; otherwise the lookup returns null and the
        // non-null cast throws.
        return registeredFragments[position] as Fragment
    }

    /**
     * A contract that delivers a Topic through onVisible; this adapter itself never calls it.
     */
    interface ContentFragment {
        fun onVisible(topic: Topic)
    }
}

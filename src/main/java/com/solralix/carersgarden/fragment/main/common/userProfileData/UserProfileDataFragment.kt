/*
 * Shows a profile header of five counts (posts, bookmarks, friends, following, followers) above a
 * ViewPager of tab pages, for either the signed-in user or another user. Whether the shown user's
 * id equals AppData.user's id picks the layout: five clickable tabs mapped to pages 0 to 4, or
 * only posts and followers mapped to pages 0 and 1. Tab clicks flow through changeViewPagerPage,
 * which moves the pager, restyles the tabs and logs analytics. Every page change then tells the
 * page's content fragment it became visible. While the view exists, UserUpdatedEvent posts refresh
 * the counts.
 */
package com.solralix.carersgarden.fragment.main.common.userProfileData

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.solralix.carersgarden.R
import com.solralix.carersgarden.base.BaseFragment
import com.solralix.carersgarden.common.AppData
import com.solralix.carersgarden.common.UserStore
import com.solralix.carersgarden.databinding.FragmentUserProfileDataBinding
import com.solralix.carersgarden.event.UserUpdatedEvent
import com.solralix.carersgarden.extension.px
import com.solralix.carersgarden.extension.toColorInt
import com.solralix.carersgarden.fragment.main.common.userProfileData.adapter.UserProfilePagerAdapter
import com.solralix.carersgarden.model.User
import com.solralix.carersgarden.utils.AnalyticsUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserProfileDataFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; every method that touches views needs it set first.
     */
    private lateinit var binding: FragmentUserProfileDataBinding

    /**
     * Set only through newInstance and read as soon as onCreateView runs, so the fragment must be
     * built through newInstance.
     */
    private lateinit var user: User
    /**
     * Stays null until setupPager runs; setupPagerTabFragmentOnVisible dereferences it with !!.
     */
    private var adapterPager: UserProfilePagerAdapter? = null

    companion object {
        fun newInstance(user: User): UserProfileDataFragment {
            val fragment = UserProfileDataFragment()
            fragment.user = user
            return fragment
        }

        // Notifies the content fragment of the currently shown page that it became visible
        private fun setupPagerTabFragmentOnVisible(fragment: UserProfileDataFragment) {
            // The pager page is a fragment, and the content to notify is the first child fragment
            // it holds. If that page has no children yet, the call returns without notifying.
            val adapterPager = fragment.adapterPager!!
            val activeFragments = adapterPager
                    .getRegisteredFragment(fragment.binding.viewPager.currentItem)
                    .childFragmentManager
                    .fragments

            val currentFragment = activeFragments.firstOrNull() ?: return

            when (currentFragment) {
                is UserProfilePagerAdapter.ContentFragment -> currentFragment.onVisible(fragment.user)
            }
        }
    }

    //region Main
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentUserProfileDataBinding.inflate(inflater, container, false)

        // Needs binding already inflated, and the user field set by newInstance.
        setupUserView(user)

        setupPager()

        // Registered here and unregistered in onDestroyView, so events arrive only while binding
        // refers to a live view.
        EventBus.getDefault().register(this)

        return binding.root
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }
    //endregion

    //region EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UserUpdatedEvent) {
        // Drops events once the fragment is detached, and events about any user other than the one
        // shown.
        if (context == null || event.userId != user.id) return

        // Counts for the signed-in user come from AppData.user; for anyone else they are re-read
        // from UserStore. The user passed to newInstance is never refreshed.
        if (event.userId == AppData.user?.id) {
            val selfUser = AppData.user!!
            binding.tvPosts.text = String.format(getString(R.string.user_profile_posts_count), selfUser.postCount)
            binding.tvBookmark.text = String.format(getString(R.string.user_profile_bookmark_count), selfUser.bookmarkCount)
            binding.tvFriend.text = String.format(getString(R.string.user_profile_friend_count), selfUser.friendCount)
            binding.tvFollowing.text = String.format(getString(R.string.user_profile_following_count), selfUser.followingCount)
            binding.tvFollowers.text = String.format(getString(R.string.user_profile_followers_count), selfUser.followerCount)
        } else {
            val otherUser = UserStore.get(user)!!
            binding.tvPosts.text = String.format(getString(R.string.user_profile_posts_count), otherUser.postCount)
            binding.tvBookmark.text = String.format(getString(R.string.user_profile_bookmark_count), otherUser.bookmarkCount)
            binding.tvFriend.text = String.format(getString(R.string.user_profile_friend_count), otherUser.friendCount)
            binding.tvFollowing.text = String.format(getString(R.string.user_profile_following_count), otherUser.followingCount)
            binding.tvFollowers.text = String.format(getString(R.string.user_profile_followers_count), otherUser.followerCount)
        }
    }
    //endregion

    fun setupUserView(user: User) {
        // Seeds the counts from the user passed in. Later changes arrive through onMessageEvent.
        binding.tvPosts.text = String.format(getString(R.string.user_profile_posts_count), user.postCount)
        binding.tvBookmark.text = String.format(getString(R.string.user_profile_bookmark_count), user.bookmarkCount)
        binding.tvFriend.text = String.format(getString(R.string.user_profile_friend_count), user.friendCount)
        binding.tvFollowing.text = String.format(getString(R.string.user_profile_following_count), user.followingCount)
        binding.tvFollowers.text = String.format(getString(R.string.user_profile_followers_count), user.followerCount)

        // The tab-to-page mapping must match the page order of UserProfilePagerAdapter built with
        // the same isOwnProfile flag. For example, on another user's profile the followers tab
        // opens page 1, not page 4.
        if (AppData.user?.id == user.id) {
            binding.rlPostsContainer.setOnClickListener { changeViewPagerPage(0) }
            binding.rlBookmarkContainer.setOnClickListener { changeViewPagerPage(1) }
            binding.rlFriendContainer.setOnClickListener { changeViewPagerPage(2) }
            binding.rlFollowingContainer.setOnClickListener { changeViewPagerPage(3) }
            binding.rlFollowersContainer.setOnClickListener { changeViewPagerPage(4) }
        } else {
            binding.rlBookmarkContainer.visibility = View.GONE
            binding.rlFriendContainer.visibility = View.GONE
            binding.rlFollowingContainer.visibility = View.GONE

            binding.rlPostsContainer.setOnClickListener { changeViewPagerPage(0) }
            binding.rlFollowersContainer.setOnClickListener { changeViewPagerPage(1) }
        }
    }

    private fun setupPager() {
        val isOwnProfile = AppData.user?.id == user.id
        adapterPager = UserProfilePagerAdapter(childFragmentManager, isOwnProfile)

        // A higher limit keeps more neighbouring pages attached when switching, so their content
        // fragments are not torn down and rebuilt: up to five pages away on one's own profile, two
        // on another's.
        binding.viewPager.offscreenPageLimit = if (AppData.user?.id == user.id) {
            5
        } else {
            2
        }

        binding.viewPager.adapter = adapterPager

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Fires on swipes and also when changeViewPagerPage sets currentItem to a different
            // page, so clicked tabs notify their page through here too.
            override fun onPageSelected(position: Int) {
                setupPagerTabFragmentOnVisible(this@UserProfileDataFragment)
            }

        })

        // Setting the adapter does not fire onPageSelected for the first page. Its child fragments
        // exist only after the pager has laid out, so the first notification waits briefly on a
        // Handler tied to the main thread's looper.
        Handler().postDelayed({
            setupPagerTabFragmentOnVisible(this@UserProfileDataFragment)
        }, 10)
    }

    /**
     * Reached only from tab clicks. Swiping the pager changes pages without restyling the tabs
     * here.
     */
    private fun changeViewPagerPage(position: Int) {
        binding.viewPager.currentItem = position

        // All five tab backgrounds are reset before one is highlighted, so exactly one tab shows
        // the active colour. A position with no matching case leaves none highlighted.
        binding.rlPosts.setBackgroundColor(R.color.colorTabBackground.toColorInt(requireContext()))
        binding.rlBookmark.setBackgroundColor(R.color.colorTabBackground.toColorInt(requireContext()))
        binding.rlFriend.setBackgroundColor(R.color.colorTabBackground.toColorInt(requireContext()))
        binding.rlFollowing.setBackgroundColor(R.color.colorTabBackground.toColorInt(requireContext()))
        binding.rlFollowers.setBackgroundColor(R.color.colorTabBackground.toColorInt(requireContext()))

        // Tabs overlap, and translationZ decides which one is drawn on top. The selected tab gets
        // the largest elevation, and its neighbours get less.
        if (AppData.user?.id == user.id) {
            when (position) {
                0 -> {
                    binding.rlPosts.setBackgroundColor(R.color.colorTabBackgroundActive.toColorInt(requireContext()))

                    // With position 0 the tabs step down from posts to followers as 24, 18, 12, 6
                    // and 0 px (converted by px), so posts sits above the rest.
                    binding.rlPostsContainer.translationZ = 24.px.toFloat()
                    binding.rlBookmarkContainer.translationZ = 18.px.toFloat()
                    binding.rlFriendContainer.translationZ = 12.px.toFloat()
                    binding.rlFollowingContainer.translationZ = 6.px.toFloat()
                    binding.rlFollowersContainer.translationZ = 0.px.toFloat()

                    // Each own-profile case logs a fixed label through logMyProfileTabClick. These
                    // labels are the values analytics receives, so changing one changes what is
                    // recorded.
                    AnalyticsUtils.logMyProfileTabClick("發佈")
                }
                1 -> {
                    binding.rlBookmark.setBackgroundColor(R.color.colorTabBackgroundActive.toColorInt(requireContext()))

                    // Posts is raised to 12 px here, giving it the same height as the friend tab.
                    binding.rlPostsContainer.translationZ = 12.px.toFloat()
                    binding.rlBookmarkContainer.translationZ = 18.px.toFloat()
                    binding.rlFriendContainer.translationZ = 12.px.toFloat()
                    binding.rlFollowingContainer.translationZ = 6.px.toFloat()
                    binding.rlFollowersContainer.translationZ = 0.px.toFloat()

                    AnalyticsUtils.logMyProfileTabClick("收藏")
                }
                2 -> {
                    binding.rlFriend.setBackgroundColor(R.color.colorTabBackgroundActive.toColorInt(requireContext()))

                    binding.rlPostsContainer.translationZ = 0.px.toFloat()
                    binding.rlBookmarkContainer.translationZ = 6.px.toFloat()
                    binding.rlFriendContainer.translationZ = 12.px.toFloat()
                    binding.rlFollowingContainer.translationZ = 6.px.toFloat()
                    binding.rlFollowersContainer.translationZ = 0.px.toFloat()

                    AnalyticsUtils.logMyProfileTabClick("好友")
                }
                3 -> {
                    binding.rlFollowing.setBackgroundColor(R.color.colorTabBackgroundActive.toColorInt(requireContext()))

                    binding.rlPostsContainer.translationZ = 0.px.toFloat()
                    binding.rlBookmarkContainer.translationZ = 6.px.toFloat()
                    binding.rlFriendContainer.translationZ = 12.px.toFloat()
                    binding.rlFollowingContainer.translationZ = 18.px.toFloat()
                    // Followers is set to 12 px, below the selected following tab at 18 px.
                    binding.rlFollowersContainer.translationZ = 12.px.toFloat()

                    AnalyticsUtils.logMyProfileTabClick("關注")
                }
                4 -> {
                    binding.rlFollowers.setBackgroundColor(R.color.colorTabBackgroundActive.toColorInt(requireContext()))

                    binding.rlPostsContainer.translationZ = 0.px.toFloat()
                    binding.rlBookmarkContainer.translationZ = 6.px.toFloat()
                    binding.rlFriendContainer.translationZ = 12.px.toFloat()
                    binding.rlFollowingContainer.translationZ = 18.px.toFloat()
                    // The mirror of position 0: elevations rise from posts at 0 px to followers at
                    // 24 px.
                    binding.rlFollowersContainer.translationZ = 24.px.toFloat()

                    AnalyticsUtils.logMyProfileTabClick("粉絲")
                }
            }
        } else {
            // Only two tabs are visible on another user's profile, so only their elevations
            // change. The selected tab is at 6 px and the other at 0 px.
            when (position) {
                0 -> {
                    binding.rlPosts.setBackgroundColor(R.color.colorTabBackgroundActive.toColorInt(requireContext()))

                    binding.rlPostsContainer.translationZ = 6.px.toFloat()
                    binding.rlFollowersContainer.translationZ = 0.px.toFloat()

                    // Unlike the own-profile branch, this one logs through logUserProfileTabClick
                    // and passes the viewed user along with the label.
                    AnalyticsUtils.logUserProfileTabClick("發佈", user)
                }
                1 -> {
                    binding.rlFollowers.setBackgroundColor(R.color.colorTabBackgroundActive.toColorInt(requireContext()))

                    binding.rlPostsContainer.translationZ = 0.px.toFloat()
                    binding.rlFollowersContainer.translationZ = 6.px.toFloat()

                    AnalyticsUtils.logUserProfileTabClick("粉絲", user)
                }
            }
        }
    }

}

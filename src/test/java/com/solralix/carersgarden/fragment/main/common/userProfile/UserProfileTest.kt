/*
 * Checks another user's profile, reached through main.navigateToUserProfile, and a follower list
 * reached from one's own profile. other adds a fresh user with nanoTime digits in both arguments.
 * profileOf leaves any profile already shown, opens the new one and waits for its root view to be
 * visible. back waits 1200 ms before pressing back because the profile posts a delayed follow
 * hint, and confirm presses tvConfirm on UserActionBottomSheetFragment after a short pause. Each
 * action is checked both in backend state and in which profile views are visible.
 */
package com.solralix.carersgarden.fragment.main.common.userProfile

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.solralix.carersgarden.R
import com.solralix.carersgarden.backend.AudioCommentRecord
import com.solralix.carersgarden.backend.BackendSeed
import com.solralix.carersgarden.backend.FriendRequestRecord
import com.solralix.carersgarden.backend.UserRecord
import com.solralix.carersgarden.fragment.main.common.MainScreenTest
import com.solralix.carersgarden.fragment.main.common.bottomSheet.userAction.UserActionBottomSheetFragment
import com.solralix.carersgarden.fragment.main.common.bottomSheet.userMenu.UserMenuBottomSheetFragment
import com.solralix.carersgarden.fragment.main.common.topicDetails.TopicDetailsFragment
import com.solralix.carersgarden.fragment.main.common.topicDetails.TopicDetailsRecordFragment
import com.solralix.carersgarden.fragment.main.common.userBlock.UserBlockBottomSheetFragment
import com.solralix.carersgarden.fragment.main.common.userProfileData.UserProfileDataFollowersFragment
import com.solralix.carersgarden.fragment.main.common.userProfileData.UserProfileDataFragment
import com.solralix.carersgarden.fragment.main.common.userReport.UserReportBottomSheetFragment
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.utils.FragmentUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date

/** Another user's profile: follow, friend requests, the menu's mute, block and report, its tabs; removing a follower. */
class UserProfileTest : MainScreenTest() {

    /**
     * The first argument is "Ed" plus nanoTime mod 10000 and the second is "68" plus nanoTime mod
     * 1000000; a nanoTime of 123456789 gives "Ed6789" and "68456789".
     */
    private fun other() = backend.addUser("Ed" + System.nanoTime() % 10000, "68" + System.nanoTime() % 1000000)

    private fun profileOf(u: UserRecord): UserProfileFragment {
        // A profile already shown is left first, so only the new profile is present when shown
        // looks it up.
        find(UserProfileFragment::class.java)?.let { back() }
        main.navigateToUserProfile(u.id)
        val profile = shown(UserProfileFragment::class.java)
        waitUntil { profile.requireView().visibility == View.VISIBLE }
        return profile
    }

    /** Leaves the profile shown, after the second its follow hint waits for (leaving sooner, the delayed hint finds no context). */
    private fun back() {
        settle(1200)
        main.onBackPressed()
        waitUntil { find(UserProfileFragment::class.java) == null }
    }

    /**
     * Only VISIBLE counts; INVISIBLE and GONE both read as false.
     */
    private fun visible(f: UserProfileFragment, id: Int) = f.requireView().findViewById<View>(id).visibility == View.VISIBLE

    private fun confirm() {
        val sheet = shown(UserActionBottomSheetFragment::class.java)
        settle(300)
        sheet.click(R.id.tvConfirm)
    }

    @Test
    fun userIsFollowedRequestedCancelledAcceptedUnfriendedMutedAndBlocked() {
        openMain()
        val ed = other()
        var profile = profileOf(ed)
        assertEquals(ed.nickname, profile.requireView().findViewById<TextView>(R.id.tvUserNickname).text)
        val data = shown(UserProfileDataFragment::class.java)
        // Tapping the followers container moves the data pager to page 1, and rlBookmarkContainer
        // must be GONE on another user's profile.
        data.click(R.id.rlFollowersContainer)
        assertEquals(1, data.requireView().findViewById<ViewPager>(R.id.viewPager).currentItem)
        assertEquals(View.GONE, data.requireView().findViewById<View>(R.id.rlBookmarkContainer).visibility)

        profile.click(R.id.ivFollow)
        profile.click(R.id.tvFriendRequest)
        // Following and the request are checked in state together with tvFriendRequestCancel
        // becoming visible.
        waitUntil { state { me.id in ed.followers && pendingRequest(me.id, ed.id) != null } && visible(profile, R.id.tvFriendRequestCancel) }
        profile.click(R.id.tvFriendRequestCancel)
        confirm()
        waitUntil { state { pendingRequest(me.id, ed.id) == null } }

        // A request from Ed to me.id is seeded and the profile is reopened, so the
        // incoming-request actions must then be visible.
        state { friendRequests.add(FriendRequestRecord(ed.id, me.id, Date())) }
        profile = profileOf(ed)
        assertTrue(visible(profile, R.id.llFriendBeRequestingActions))
        profile.click(R.id.llFriendRequestAccept)
        waitUntil { state { ed.id in me.friends } && visible(profile, R.id.tvUnFriend) }
        profile.click(R.id.tvUnFriend)
        confirm()
        waitUntil { state { ed.id !in me.friends } }

        profile.click(R.id.ivAppBarRight)
        val menu = shown(UserMenuBottomSheetFragment::class.java)
        // llReport is GONE in this menu, while the second test reaches it on a profile opened from
        // an audio comment.
        assertEquals(View.GONE, menu.requireView().findViewById<View>(R.id.llReport).visibility)
        // llNotification mutes Ed, and the same sheet then opens the block sheet after a pause.
        menu.click(R.id.llNotification)
        waitUntil { state { ed.id in me.muted } }
        settle(300)
        menu.click(R.id.llBlock)
        val block = shown(UserBlockBottomSheetFragment::class.java)
        settle(300)
        block.click(R.id.tvConfirm)
        waitUntil { state { ed.id in me.blocked } }
        // After blocking, ivBlocked shows and ivFollow hides.
        waitUntil { visible(profile, R.id.ivBlocked) && !visible(profile, R.id.ivFollow) }
    }

    @Test
    fun userIsReportedFromTheProfileThatTheirAudioCommentOpens() {
        openMain()
        val ed = other()
        val record = state {
            addTopic(userNamed("Ben"), Topic.Type.POST, "What helped today?", "Tell us", listOf("rest"), backgrounds[0]).also {
                it.audioComments.add(AudioCommentRecord(newId("ac"), ed.id, addRecording(ed.id, 4.0, BackendSeed.tone(600.0, 4), "audio/wav", "wav").id, "happy", Date()))
            }
        }
        FragmentUtils.addFragment(main.currentContainerFragment, TopicDetailsFragment.newInstance(state { topicView(record, me) }, showRecord = true))
        val list = shown(TopicDetailsRecordFragment::class.java).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { list.findViewHolderForAdapterPosition(1) != null }
        // A long click on row 1, Ed's audio comment after the leading row, opens Ed's profile.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performLongClick()

        val profile = shown(UserProfileFragment::class.java)
        waitUntil { profile.requireView().visibility == View.VISIBLE }
        profile.click(R.id.ivAppBarRight)
        sheet(UserMenuBottomSheetFragment::class.java).click(R.id.llReport)
        val report = sheet(UserReportBottomSheetFragment::class.java)
        val description = report.requireView().findViewById<TextView>(R.id.tvDescription).text.toString()
        // The report description starts with Ed's nickname and contains the topic's title.
        assertTrue(description.startsWith(ed.nickname!!) && "What helped today?" in description)

        // Submitting with no category keeps llReportSuccess INVISIBLE; after the first category is
        // picked, a second submit makes it VISIBLE.
        report.click(R.id.tvSubmit)
        assertEquals(View.INVISIBLE, report.requireView().findViewById<View>(R.id.llReportSuccess).visibility)
        report.requireView().findViewById<ViewGroup>(R.id.flCategory).getChildAt(0).performClick()
        report.click(R.id.tvSubmit)
        assertEquals(View.VISIBLE, report.requireView().findViewById<View>(R.id.llReportSuccess).visibility)
        // The 1200 ms wait lets the delayed follow hint run while the profile is still present.
        settle(1200)
    }

    @Test
    fun profileLeftBeforeItsFollowHintLeavesTheHintUnshown() {
        openMain()
        main.navigateToUserProfile(other().id)
        val profile = shown(UserProfileFragment::class.java)
        waitUntil { profile.requireView().visibility == View.VISIBLE }
        // The profile is left before its hint and the test then waits 1500 ms, past the hint's
        // delay; it passes as long as nothing throws.
        main.onBackPressed()
        waitUntil { find(UserProfileFragment::class.java) == null }
        settle(1500)
    }

    @Test
    fun declinedRequestLeavesNoFriendAndFollowerIsRemovedFromMyFollowers() {
        openMain()
        val ed = other()
        // Seeds a pending request from Ed, Ed following me.id and Ed in me.followers, so the
        // profile opens on the incoming-request actions.
        state { friendRequests.add(FriendRequestRecord(ed.id, me.id, Date())); ed.following.add(me.id); me.followers.add(ed.id); me.gender = "Male" }
        val profile = profileOf(ed)
        profile.click(R.id.llFriendRequestDecline)
        // Declining marks the request declined rather than removing it, and tvFriendRequest is
        // offered again.
        waitUntil { state { friendRequests.any { it.from == ed.id && it.declined } } && visible(profile, R.id.tvFriendRequest) }
        back()

        var loaded = false
        // The callback sets loaded, so vProfile is clicked only after apiGetMyProfile has
        // finished.
        main.apiGetMyProfile { loaded = true }
        waitUntil { loaded }
        main.findViewById<View>(R.id.vProfile).performClick()
        shown(UserProfileDataFragment::class.java).click(R.id.rlFollowersContainer)
        val rv = shown(UserProfileDataFollowersFragment::class.java).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { rv.findViewHolderForAdapterPosition(0) != null }
        // The first follower row is Ed, and confirming its tvActionButton must remove me.id from
        // ed.following.
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tvActionButton).performClick()
        confirm()
        waitUntil { state { me.id !in ed.following } }
    }
}

/*
 * Tests the events tab against events put straight into the backend state: finding an event in the
 * list, filtering it, liking, commenting, registering, changing and cancelling a registration, and
 * joining its online meeting. Events are made with addEvent inside state { } and reached either by
 * tapping through the list or by details(), which opens the details screen directly. Registration
 * answers are stored per event in a map from user id to a map from field or question id to value,
 * and the tests read that map back to check what the register screen sent. Screens are found with
 * shown() and find(), and settle() gives bottom sheets time to open before their rows are tapped.
 */
package com.solralix.carersgarden.fragment.main.event

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.SupportMapFragment
import com.solralix.carersgarden.R
import com.solralix.carersgarden.backend.EventRecord
import com.solralix.carersgarden.fragment.main.common.MainScreenTest
import com.solralix.carersgarden.fragment.main.common.comment.CommentFragment
import com.solralix.carersgarden.model.Event
import com.solralix.carersgarden.model.EventQuestion
import com.solralix.carersgarden.view.dialog.AlertBottomSheetFragment
import com.solralix.carersgarden.view.dialog.DeleteBottomSheetFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import us.zoom.sdk.MeetingStatus
import us.zoom.sdk.ZoomSDK
import java.util.Date

/** Events from the events tab: list and filter, details, registering, the online meeting. */
class EventTest : MainScreenTest() {

    /**
     * n days from now; negative n is in the past. The Long literal keeps the product from
     * overflowing Int: 3000 days is 259,200,000,000 ms.
     */
    private fun days(n: Int) = Date(System.currentTimeMillis() + n * 86_400_000L)

    /** An event open for registration with one mandatory text question; it starts after every seed event. */
    private fun event(badge: Event.Badge = Event.Badge.None) = state {
        // newId keeps each name unique, and the far-future dates put this event first in the list,
        // where the list test taps position 0.
        addEvent("Event ${newId("n")}", "About it", days(3000), days(3000), days(-1), days(2900), badge,
            questions = listOf(EventQuestion(newId("q"), "Text", "Who do you care for?", "", true, "")), publish = days(-1))
    }

    private fun list(f: EventListFragment) = f.requireView().findViewById<RecyclerView>(R.id.recyclerView)

    /**
     * Skips the list and builds the details view for the current user from the record, so a test
     * can reopen details after leaving it.
     */
    private fun details(e: EventRecord): EventDetailsFragment {
        main.navigateToEventDetails(state { eventView(e, me) })
        return shown(EventDetailsFragment::class.java)
    }

    /** Fills the form of the register screen (online, as the tea cannot be joined offline without a count) and sends it. */
    private fun EventRegisterFragment.send(answer: String) {
        binding.etName.setText("Tess")
        binding.etMobileNumber.setText("5123 4567")
        binding.etEmail.setText("tess@example.com")
        // The second join-method choice is the one the doc comment above calls online, which needs
        // no seat count.
        binding.flJoinMethods.getChildAt(1).performClick()
        // The first custom-question view is the single mandatory question that event() adds.
        binding.llCustomQuestions.getChildAt(0).findViewById<EditText>(R.id.etAnswer).setText(answer)
        // Sends the form as it is; the field values set above are what the backend stores.
        click(R.id.tvRegister)
    }

    @Test
    fun eventIsFoundInTheListFilteredLikedCommentedAndRegistered() {
        openMain()
        val e = event()
        // The events tab button opens the event list.
        main.findViewById<View>(R.id.vEvent).performClick()
        val listFragment = shown(EventListFragment::class.java)
        waitUntil { list(listFragment).findViewHolderForAdapterPosition(0) != null }

        list(listFragment).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.vCardEvent).performClick()
        val details = shown(EventDetailsFragment::class.java)
        assertEquals(e.event.name, details.requireView().findViewById<TextView>(R.id.tvName).text)
        details.click(R.id.llLike)
        // A like adds the user's id to the event's likes, and the count then reads "1".
        waitUntil { state { me.id in e.likes } }
        assertEquals("1", details.requireView().findViewById<TextView>(R.id.tvLike).text)
        assertEquals(View.VISIBLE, details.requireView().findViewById<View>(R.id.llLocation).visibility)
        // The map fragment is made and attached; drawing the map needs Google Play services, which are not here.
        assertTrue(details.childFragmentManager.findFragmentById(R.id.fragmentMap) is SupportMapFragment)

        details.click(R.id.llComment)
        shown(CommentFragment::class.java)
        // Back from comments returns to the details screen, where register is tapped next.
        main.onBackPressed()

        details.click(R.id.tvRegister)
        shown(EventRegisterFragment::class.java).send("My mother")
        // The register screen closes only after a successful send.
        waitUntil { find(EventRegisterFragment::class.java) == null }
        // Answers are stored under the question's id.
        assertEquals("My mother", state { e.registrations[me.id]!![e.event.questions[0].id] })

        // The filter sheet's "registered" row lists this event alone.
        main.onBackPressed()
        (listFragment.requireView().findViewById<ViewGroup>(R.id.svTabContent).getChildAt(2)).performClick()
        val filter = shown(EventFilterMenuBottomSheetFragment::class.java)
        // Lets the sheet finish opening before its row is tapped.
        settle(300)
        filter.click(R.id.rlRegistered)
        // After filtering, only this event is left, since it is the only one the user has
        // registered for.
        waitUntil { list(listFragment).adapter!!.itemCount == 1 && list(listFragment).findViewHolderForAdapterPosition(0) != null }
        assertEquals(e.event.name, list(listFragment).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvName).text)
    }

    @Test
    fun requiredAnswerLeftEmptyIsRefused() {
        openMain()
        val e = event()
        details(e).click(R.id.tvRegister)
        val register = shown(EventRegisterFragment::class.java)
        // An empty answer to the required question is refused with an alert sheet.
        register.send("")

        shown(AlertBottomSheetFragment::class.java)
        settle()
        // Nothing is stored for the user after the refusal.
        assertNull(state { e.registrations[me.id] })
    }

    @Test
    fun registrationIsUpdatedThenUnregistered() {
        openMain()
        val e = event()
        // A registration made beforehand, so the register screen opens in its manage form with the
        // saved answer.
        state { e.registrations[me.id] = mapOf("joinMethod" to "線上", e.event.questions[0].id to "My father") }
        details(e).click(R.id.tvRegister)
        val manage = shown(EventRegisterFragment::class.java)
        // The saved answer loads after the screen opens, so the test waits for it before sending.
        waitUntil { manage.customQuestionViews[0].getAnswer() == "My father" }

        manage.send("My father and aunt")
        waitUntil { find(EventRegisterFragment::class.java) == null }
        // The new answer replaces the old one under the same question id.
        assertEquals("My father and aunt", state { e.registrations[me.id]?.get(e.event.questions[0].id) })

        details(e).click(R.id.tvRegister)
        shown(EventRegisterFragment::class.java).click(R.id.tvUnregister)
        // Unregistering asks first through a delete confirmation sheet.
        val confirm = shown(DeleteBottomSheetFragment::class.java)
        settle(300)
        confirm.click(R.id.tvConfirm)
        // Confirming removes the user's whole entry from the registrations map.
        waitUntil { state { me.id !in e.registrations } }
    }

    @Test
    fun myOwnSeatsStayEditableAndSeatsTakenByOthersLeaveTheCardsRegisterButton() {
        openMain()
        val e = state {
            // participant = 3 allows three seats in all.
            addEvent("Tea ${newId("n")}", "About it", days(3000), days(3000), days(-1), days(2900), participant = 3,
                questions = listOf(EventQuestion(newId("q"), "Text", "Who do you care for?", "", true, "")), publish = days(-1))
        }
        // Ben's seat and my two fill the event; editing my answer keeps my seats.
        state {
            // One seat for another user plus two for me, 1 + 2 = 3, fills the event.
            e.registrations[userNamed("Ben").id] = mapOf("joinMethod" to "現場", "participant" to "1")
            // All form fields are filled in beforehand, so register can be tapped without send().
            e.registrations[me.id] = mapOf("joinMethod" to "現場", "participant" to "2", "name" to "Tess", "mobileNumber" to "51234567",
                "email" to "tess@example.com", e.event.questions[0].id to "My father")
        }
        details(e).click(R.id.tvRegister)
        val manage = shown(EventRegisterFragment::class.java)
        waitUntil { manage.customQuestionViews[0].getAnswer() == "My father" }
        manage.binding.llCustomQuestions.getChildAt(0).findViewById<EditText>(R.id.etAnswer).setText("My father and aunt")
        manage.click(R.id.tvRegister)
        waitUntil { find(EventRegisterFragment::class.java) == null }
        assertEquals("My father and aunt", state { e.registrations[me.id]?.get(e.event.questions[0].id) })
        // The seat count stays "2" when only the answer is edited.
        assertEquals("2", state { e.registrations[me.id]?.get("participant") })

        // Unregistering confirmed at once, before the sheet has finished opening.
        details(e).click(R.id.tvRegister)
        shown(EventRegisterFragment::class.java).click(R.id.tvUnregister)
        shown(DeleteBottomSheetFragment::class.java).click(R.id.tvConfirm)
        // Even when confirmed this early, the registration is removed.
        waitUntil { state { me.id !in e.registrations } }
        // Lets the closing screens finish before going back to the list.
        settle(300)

        main.findViewById<View>(R.id.vEvent).performClick()
        val listFragment = shown(EventListFragment::class.java)
        waitUntil { list(listFragment).findViewHolderForAdapterPosition(0) != null }
        val card = list(listFragment).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(e.event.name, card.findViewById<TextView>(R.id.tvName).text)
        // With my two seats freed, only one of three is taken, so the card still offers
        // registering.
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.tvRegister).visibility)
    }

    @Test
    fun registeredUserJoinsTheStreamingMeeting() {
        // Granted before the meeting is joined, as the registered user goes straight into it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.BLUETOOTH_CONNECT)
        openMain()
        val e = event(Event.Badge.Streaming)
        // The registration is already in place, so details shows the streaming action instead of
        // the register form.
        state { e.registrations[me.id] = mapOf("joinMethod" to "線上") }
        val details = details(e)
        assertEquals(main.getString(R.string.event_view_streaming), details.requireView().findViewById<TextView>(R.id.tvRegister).text)

        details.click(R.id.tvRegister)
        val meeting = ZoomSDK.getInstance().meetingService
        // Passes once the meeting SDK reports being in this event's meeting number.
        waitUntil { meeting.meetingStatus == MeetingStatus.MEETING_STATUS_INMEETING && meeting.currentMeetingNumber == e.event.zoomMeetingNumber }
        // The user's nickname is given as the meeting display name.
        assertEquals(me.nickname, meeting.displayName)
        // Joining the stream never opens the register screen.
        assertFalse(find(EventRegisterFragment::class.java) != null)
    }
}

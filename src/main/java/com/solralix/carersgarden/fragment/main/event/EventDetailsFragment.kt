/*
 * Shows one event's details screen and routes the user's actions on it to registration, comments,
 * sharing, liking, the system calendar and hashtag lists. The event comes from EventStore when the
 * fragment is built and is fetched again whenever the fragment is shown, liked or unliked, and
 * when the register button is clicked, so the store is the shared source of truth. onCreateView
 * fills every section from that event through the setup helpers and wires the click handlers.
 * onHiddenChanged redraws only the app bar, badge and bottom buttons when the fragment becomes
 * visible again. Like and unlike go through MainActivity and then redraw from the store.
 */
package com.solralix.carersgarden.fragment.main.event

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.provider.CalendarContract
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.solralix.carersgarden.R
import com.solralix.carersgarden.activity.MainActivity
import com.solralix.carersgarden.base.BaseFragment
import com.solralix.carersgarden.common.AppData
import com.solralix.carersgarden.common.EventStore
import com.solralix.carersgarden.databinding.FragmentEventDetailsBinding
import com.solralix.carersgarden.extension.countString
import com.solralix.carersgarden.extension.px
import com.solralix.carersgarden.extension.setFlexboxLayoutMargin
import com.solralix.carersgarden.extension.setLinearLayoutParams
import com.solralix.carersgarden.extension.toString
import com.solralix.carersgarden.fragment.main.common.comment.CommentFragment
import com.solralix.carersgarden.fragment.main.common.hashtagTopicList.HashtagTopicListFragment
import com.solralix.carersgarden.model.Event
import com.solralix.carersgarden.utils.AnalyticsUtils
import com.solralix.carersgarden.utils.CommonUtils
import com.solralix.carersgarden.utils.FragmentUtils
import com.solralix.carersgarden.utils.LogUtils
import com.solralix.carersgarden.utils.ScreenName
import com.solralix.carersgarden.view.TagItemView
import com.google.android.flexbox.FlexboxLayout
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.squareup.picasso.Picasso

class EventDetailsFragment : BaseFragment() {

    companion object {
        /**
         * Builds the fragment around the store's entry for the given event, so later
         * EventStore.get calls and this fragment refer to the same record.
         */
        fun newInstance(event: Event) : EventDetailsFragment {
            return EventDetailsFragment().apply {
                this.event = EventStore.get(event)
            }
        }
    }

    /**
     * Set only by newInstance; a fragment created any other way throws on first access in
     * onCreateView.
     */
    private lateinit var event : Event

    private lateinit var binding : FragmentEventDetailsBinding

    // region Lifecycle Methods

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentEventDetailsBinding.inflate(inflater, container, false)

        // The header image loads asynchronously; a video set up later in setupReviewYoutubeVideo
        // can resize the same header.
        Picasso.get().load(event.imageDetails.url).into(binding.ivEvent)

        binding.tvName.text = event.name

        setupAppBar()
        setupBadge()
        setupDateTimeCalendar()
        setupLike()
        setupInformation()
        setupOrganizer()
        setupFee()
        setupRegistrants()
        setupHashtagView()
        setupBottomButtons()
        setupReviewYoutubeVideo()

        // The map is set up only when location is enabled, because setupLocation needs both
        // coordinates to be present.
        binding.llLocation.visibility = if (event.enableLocation) View.VISIBLE else View.GONE
        if (event.enableLocation) setupLocation()

        if (event.isEnded) {
            binding.llAddToCalendar.visibility = View.GONE
        } else {
            binding.llAddToCalendar.setOnClickListener {
                // The add-to-calendar tap does nothing for an event whose id is already in the
                // saved set, so the calendar insert screen opens at most once per event id.
                if(AppData.eventAddedToCalendarIds.contains(event.id).not()) {
                    addEventToCalendar()
                    AnalyticsUtils.logEventDetailsButtonClick("Add to Calendar", event)
                }
            }
        }

        binding.llShare.setOnClickListener {
            MainActivity.current?.shareEvent(event)
            AnalyticsUtils.logEventDetailsButtonClick("Share", event)
        }

        binding.llComment.setOnClickListener {
            FragmentUtils.addFragment(mainActivity.currentContainerFragment, CommentFragment.newInstance(event = event))
        }

        binding.tvRegister.setOnClickListener {
            // Re-reads the event at click time so the branch reflects registration or streaming
            // changes made since the screen was drawn.
            val latestEvent = EventStore.get(event)

            // The branches mirror setupBottomButtons: a registered streaming event joins the
            // meeting, an open registration the user holds opens the manage screen, and otherwise
            // a new registration is allowed if the event is not full and either open or free and
            // online.
            if (latestEvent.badge == Event.Badge.Streaming && latestEvent.registered) {
                MainActivity.current?.showHud()
                // The HUD is shown first, and the join action runs only in the callback, after the
                // pre-join step finishes.
                MainActivity.current?.preJoinZoomRoom {
                    JoinMeetingAction(this@EventDetailsFragment, latestEvent)()
                }

            } else if (!latestEvent.isEnded) {
                if (!latestEvent.isRegistrationClosed && latestEvent.registered) {
                    FragmentUtils.addFragment(mainActivity.currentContainerFragment, EventRegisterFragment.newInstance(latestEvent, true))
                    // Analytics labels are kept as fixed literal strings, so renaming them changes
                    // the logged data.
                    AnalyticsUtils.logEventDetailsButtonClick("管理活動", latestEvent)

                } else if (latestEvent.badge != Event.Badge.Full && (latestEvent.isOpenForRegistration || (latestEvent.fee == 0.0 && latestEvent.nature.contains("Online")))) {
                    FragmentUtils.addFragment(mainActivity.currentContainerFragment, EventRegisterFragment.newInstance(latestEvent))
                    AnalyticsUtils.logEventDetailsButtonClick("報名", latestEvent)
                }
            }
        }

        // Reports the view and logs the screen name each time the view is created, not when the
        // fragment is only re-shown.
        MainActivity.current?.apiEventView(event)
        AnalyticsUtils.logScreenName(ScreenName.EventDetails, event = event)
        return binding.root
    }

    /**
     * On becoming visible again, refreshes the event from the store and redraws the parts that
     * change after commenting or registering elsewhere; description, fee, map and hashtags are not
     * rebuilt.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            event = EventStore.get(event)
            setupAppBar()
            setupBadge()
            setupBottomButtons()

            AnalyticsUtils.logScreenName(ScreenName.EventDetails, event = event)
        }
    }

    // endregion
    // region Setup View

    private fun setupAppBar() {
        val commentCount = event.commentCount
        // Events never opened in comments count as 0 viewed. For example, 5 comments with 3 viewed
        // shows the unread icon, and 5 with 5 viewed shows the plain icon.
        val lastViewedCommentCount = AppData.eventLastViewedCommentCountMap[event.id] ?: 0
        if (commentCount > 0 && commentCount > lastViewedCommentCount) {
            binding.vAppBar.setRightButtonImageResource(R.drawable.icon_topic_details_comment_3_unread)
        } else {
            binding.vAppBar.setRightButtonImageResource(R.drawable.icon_topic_details_comment_3)
        }
        binding.vAppBar.setRightButtonLabel(event.commentCount.countString())
        binding.vAppBar.setRightButtonOnClickListener {
            FragmentUtils.addFragment(mainActivity.currentContainerFragment, CommentFragment.newInstance(event = event))
        }
    }

    private fun setupBadge() {
        // Resetting first means a badge with an empty label stays hidden, including a custom badge
        // whose label is empty.
        binding.cvBadge.visibility = View.GONE
        binding.tvBadge.text = ""

        // The order of the checks sets priority: custom, then streaming, then ended, then
        // registered, then closed, then full, then almost full, then open. An ended event that is
        // also full therefore shows the ended badge.
        if (event.badge == Event.Badge.Custom) {
            // parseColor throws IllegalArgumentException if the server color is not a valid color
            // string.
            binding.cvBadge.setCardBackgroundColor(Color.parseColor(event.badgeCustomColor))
            binding.tvBadge.text = event.badgeCustomLabel
        } else if (event.badge == Event.Badge.Streaming) {
            binding.cvBadge.setCardBackgroundColor(Color.parseColor("#EA5961"))
            binding.tvBadge.text = requireContext().getString(R.string.event_badge_streaming)
        } else if (event.isEnded) {
            binding.cvBadge.setCardBackgroundColor(Color.parseColor("#FF7833"))
            binding.tvBadge.text = requireContext().getString(R.string.event_badge_ended)
        } else if (event.registered) {
            binding.cvBadge.setCardBackgroundColor(Color.parseColor("#A5D214"))
            binding.tvBadge.text = requireContext().getString(R.string.event_badge_registered)
        } else if (event.isRegistrationClosed && event.fee > 0) {
            binding.cvBadge.setCardBackgroundColor(Color.parseColor("#FF7833"))
            binding.tvBadge.text = requireContext().getString(R.string.event_badge_registration_closed)
        } else if (event.badge == Event.Badge.Full) {
            binding.cvBadge.setCardBackgroundColor(Color.parseColor("#FF7833"))
            binding.tvBadge.text = requireContext().getString(R.string.event_badge_full)
        } else if (event.badge == Event.Badge.AlmostFull) {
            binding.cvBadge.setCardBackgroundColor(Color.parseColor("#FF7833"))
            binding.tvBadge.text = requireContext().getString(R.string.event_badge_almost_full)
        } else {
            binding.cvBadge.setCardBackgroundColor(Color.parseColor("#14A082"))
            binding.tvBadge.text = requireContext().getString(R.string.event_badge_open_for_registration)
        }

        if (binding.tvBadge.text != "") binding.cvBadge.visibility = View.VISIBLE
    }

    private fun setupDateTimeCalendar() {
        binding.tvDate.text = event.startDate.toString("yyyy年M月d日")

        val startDateTimeString : String
        val timePhraseString : String
        // Chooses a time-of-day prefix from the 24-hour start hour: 0 to 11, exactly 12, 13 to 17,
        // and 18 to 23 each get their own prefix, combined with a 12-hour clock.
        when (event.startDate.toString("H").toInt()) {
            in 0..11 -> {
                startDateTimeString = event.startDate.toString("上午 h:mm")
                timePhraseString = "上午"
            }
            12 -> {
                startDateTimeString = event.startDate.toString("中午 h:mm")
                timePhraseString = "中午"
            }
            in 13..17 -> {
                startDateTimeString = event.startDate.toString("下午 h:mm")
                timePhraseString = "下午"
            }
            else -> {
                startDateTimeString = event.startDate.toString("晚上 h:mm")
                timePhraseString = "晚上"
            }
        }
        val endDateTimeString : String
        when (event.endDate.toString("H").toInt()) {
            in 0..11 -> {
                // The end time drops its prefix when it matches the start's. For example, 10:00 to
                // 11:30 gives the morning prefix, then "10:00 - 11:30", while 10:00 to 14:00 keeps
                // the afternoon prefix on "2:00".
                endDateTimeString = event.endDate.toString("上午 h:mm").replace("$timePhraseString ", "")
            }
            12 -> {
                endDateTimeString = event.endDate.toString("中午 h:mm").replace("$timePhraseString ", "")
            }
            in 13..17 -> {
                endDateTimeString = event.endDate.toString("下午 h:mm").replace("$timePhraseString ", "")
            }
            else -> {
                endDateTimeString = event.endDate.toString("晚上 h:mm").replace("$timePhraseString ", "")
            }
        }
        binding.tvTime.text = "$startDateTimeString - $endDateTimeString"

        // Only switches the icon to done; nothing here switches it back, so the fresh binding from
        // inflation supplies the default icon.
        if (AppData.eventAddedToCalendarIds.contains(event.id)) binding.ivAddToCalendar.setImageResource(R.drawable.icon_event_add_to_calendar_done)
    }

    private fun setupLike() {
        if (event.liked) {
            binding.ivLike.setImageResource(R.drawable.icon_topic_playlist_like_active)
        } else {
            binding.ivLike.setImageResource(R.drawable.icon_topic_playlist_like)
        }
        // A zero count hides the number but still sets its text.
        binding.tvLike.visibility = if (event.likeCount > 0) View.VISIBLE else View.GONE
        binding.tvLike.text = event.likeCount.toString()

        // The listener reads the field at click time, so after like or unlike replaces the event
        // it toggles against the refreshed liked state.
        binding.llLike.setOnClickListener {
            if (!event.liked) {
                likeEvent()
                AnalyticsUtils.logEventDetailsButtonClick("Like", event)
            } else {
                unlikeEvent()
                AnalyticsUtils.logEventDetailsButtonClick("Unlike", event)
            }
        }
    }

    private fun setupInformation() {
        // Measures the full text height offscreen before deciding whether to collapse. Text taller
        // than 60 dp is clipped to 60 dp and gets an expand arrow.
        val tvHeight = getExpandableTextFullHeight(event.description)
        binding.tvInformation.text = event.description

        binding.ivInformationExpand.visibility = if (tvHeight > 60.px) View.VISIBLE else View.GONE
        if (tvHeight > 60.px) {
            binding.tvInformation.layoutParams = (binding.tvInformation.layoutParams as LinearLayout.LayoutParams).apply { height = 60.px }
            binding.ivInformationExpand.setOnClickListener {
                val params = binding.tvInformation.layoutParams as LinearLayout.LayoutParams
                // The collapsed state is recognized by height being exactly 60 dp. Tapping expands
                // to wrap content and rotates the arrow 180 degrees; tapping again collapses it.
                if (params.height != 60.px) {
                    params.height = 60.px
                    binding.ivInformationExpand.rotation = 0f
                } else {
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    binding.ivInformationExpand.rotation = 180f
                }
                // The params are assigned back so the view requests a new layout with the changed
                // height.
                binding.tvInformation.layoutParams = params
            }
        }
    }

    private fun setupOrganizer() {
        // Same collapse-and-expand rule as setupInformation, applied to the organizer description.
        val tvHeight = getExpandableTextFullHeight(event.organizerDescription)
        binding.tvOrganizerTitle.text = getString(R.string.event_organizer, event.organizer)
        binding.tvOrganizer.text = event.organizerDescription

        binding.ivOrganizerExpand.visibility = if (tvHeight > 60.px) View.VISIBLE else View.GONE
        if (tvHeight > 60.px) {
            binding.tvOrganizer.layoutParams = (binding.tvOrganizer.layoutParams as LinearLayout.LayoutParams).apply { height = 60.px }
            binding.ivOrganizerExpand.setOnClickListener {
                val params = binding.tvOrganizer.layoutParams as LinearLayout.LayoutParams
                if (params.height != 60.px) {
                    params.height = 60.px
                    binding.ivOrganizerExpand.rotation = 0f
                } else {
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    binding.ivOrganizerExpand.rotation = 180f
                }
                binding.tvOrganizer.layoutParams = params
            }
        }
    }

    private fun setupFee() {
        // A fee of 0.0 shows the free label; otherwise the Double is appended raw, so 150.0 shows
        // as "HK$150.0".
        binding.tvFeeTitle.text = if (event.fee == 0.0) { getString(R.string.event_free) } else { "HK$" + event.fee }

        // A blank or whitespace-only description hides both the text and the arrow, and skips
        // measuring.
        if (event.feeDescription.trim().isEmpty()) {
            binding.tvFee.visibility = View.GONE
            binding.ivFeeExpand.visibility = View.GONE
        } else {
            val tvHeight = getExpandableTextFullHeight(event.feeDescription)
            binding.tvFee.text = event.feeDescription

            binding.ivFeeExpand.visibility = if (tvHeight > 60.px) View.VISIBLE else View.GONE
            if (tvHeight > 60.px) {
                binding.tvFee.layoutParams = (binding.tvFee.layoutParams as LinearLayout.LayoutParams).apply { height = 60.px }
                binding.ivFeeExpand.setOnClickListener {
                    val params = binding.tvFee.layoutParams as LinearLayout.LayoutParams
                    if (params.height != 60.px) {
                        params.height = 60.px
                        binding.ivFeeExpand.rotation = 0f
                    } else {
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        binding.ivFeeExpand.rotation = 180f
                    }
                    binding.tvFee.layoutParams = params
                }
            }
        }
    }

    private fun setupRegistrants() {
        // Shows the count in parentheses, for example "參加者(12)" for 12 registrants.
        binding.tvRegistrants.text =  "參加者(" + event.registrationCount.toString() + ")"
    }

    private fun setupLocation() {
        binding.tvLocationName.text = event.locationName
        binding.tvLocationAddress.text = event.locationAddress

        // The map fragment is declared in the layout, so the cast fails if that child is missing
        // or of another type.
        val mapFragment = childFragmentManager.findFragmentById(R.id.fragmentMap) as SupportMapFragment
        mapFragment.getMapAsync { googleMap ->
            val latLng = LatLng(event.locationLatitude!!.toDouble(), event.locationLongitude!!.toDouble())
            googleMap.addMarker(MarkerOptions().position(latLng))
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17f))
            // Uses a fixed street-level zoom of 17 and disables panning, so the scroll of the
            // surrounding page is not taken over by the map.
            googleMap.uiSettings.setScrollGesturesEnabled(false)
        }
    }

    private fun setupHashtagView() {
        // Tag backgrounds cycle through four shapes by position; for example, index 5 gives 5 % 4
        // = 1, which is the second shape.
        event.hashtags.forEachIndexed { index, hashtag ->
            val tagView = TagItemView(requireContext()).apply {
                layoutParams = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setFlexboxLayoutMargin(5.px, 5.px, 5.px, 5.px)
                // Tapping a tag opens that hashtag's topic list and logs the click.
                setupView(hashtag, null, true, false) {
                    FragmentUtils.addFragment(mainActivity.currentContainerFragment, HashtagTopicListFragment.newInstance(hashtag))
                    AnalyticsUtils.logEventHashtagClick(event, hashtag)
                }
            }
            // Each call appends views to the layout without removing old ones, so this runs only
            // from onCreateView.
            when (index % 4) {
                0 -> tagView.setTagBackground(R.drawable.shape_tag_item_color_1)
                1 -> tagView.setTagBackground(R.drawable.shape_tag_item_color_2)
                2 -> tagView.setTagBackground(R.drawable.shape_tag_item_color_3)
                3 -> tagView.setTagBackground(R.drawable.shape_tag_item_color_4)
            }
            binding.flHashtags.addView(tagView)
        }
    }

    private fun setupBottomButtons() {
        if (event.commentCount > 0) {
            binding.tvComment.text = getString(R.string.event_comment_with_count, event.commentCount)
        } else {
            binding.tvComment.text = getString(R.string.event_comment)
        }

        // Hidden by default, so an event matching no branch, such as an ended event that is not a
        // registered stream, shows no button.
        binding.tvRegister.visibility = View.GONE
        if (event.badge == Event.Badge.Streaming && event.registered) {
            binding.tvRegister.visibility = View.VISIBLE
            binding.tvRegister.setBackgroundResource(R.drawable.selector_button_red_gradient)
            binding.tvRegister.text = getString(R.string.event_view_streaming)

        } else if (!event.isEnded) {
            // Moderators also see the manage label here, but the click handler opens the manage
            // screen only when latestEvent.registered is true.
            if (!event.isRegistrationClosed && (event.registered || AppData.user?.moderator == true)) {
                binding.tvRegister.visibility = View.VISIBLE
                binding.tvRegister.setBackgroundResource(R.drawable.selector_button_teal_gradient)
                binding.tvRegister.text = getString(R.string.event_manage_registration)

            } else if (event.badge != Event.Badge.Full && (event.isOpenForRegistration || (event.fee == 0.0 && event.nature.contains("Online")))) {
                binding.tvRegister.visibility = View.VISIBLE
                binding.tvRegister.setBackgroundResource(R.drawable.selector_button_teal_gradient)
                binding.tvRegister.text = getString(R.string.event_register)
                // When registration is not formally open but the event is free and online, the
                // label switches to the register-now wording.
                if (!event.isOpenForRegistration) binding.tvRegister.text = getString(R.string.event_register_now)
            }
        }

        // The placeholder follows the button's visibility so the content reserves space under it
        // only while it is shown.
        binding.vRegisterPlaceholder.visibility = if (binding.tvRegister.visibility == View.VISIBLE) View.VISIBLE else View.GONE
    }

    private fun setupReviewYoutubeVideo() {
        binding.vReviewYoutubePlayer.visibility = View.GONE

        // Prefers the review video id, then the details id; null and empty ids both fall through,
        // and an empty result leaves the player hidden.
        val youtubeVideoId = event.reviewYoutubeVideoId?.takeIf { it.isNotEmpty() } ?: event.detailsYoutubeVideoId?.takeIf { it.isNotEmpty() } ?: ""
        if (youtubeVideoId.isNotEmpty()) {
            binding.vReviewYoutubePlayer.visibility = View.VISIBLE
            // The player is added as a lifecycle observer only when a video is shown.
            lifecycle.addObserver(binding.vReviewYoutubePlayer)
            CommonUtils.setupYoutubePlayer(requireContext(), binding.vReviewYoutubePlayer, youtubeVideoId)

            // Resizes the header to 16:9 at full screen width; a 1080 px wide screen gives 1080 /
            // 16 × 9 = 607.5, truncated to 607 px.
            binding.rlHeader.setLinearLayoutParams(CommonUtils.screenWidth, (CommonUtils.screenWidth / 16.0 * 9.0).toInt())
        }
    }

    // endregion
    // region Helpers

    private fun getExpandableTextFullHeight(text: String) : Int {
        // Measures with a bold 20-unit font converted by px, no extra line spacing, and a width of
        // screen width minus 50 and 52 units. The caller compares the result with 60.px, so
        // changing these numbers changes which texts collapse.
        val size = 20
        val tv = TextView(context)
        tv.typeface = Typeface.DEFAULT_BOLD
        tv.text = text
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.px.toFloat())
        tv.setLineSpacing(size.px * 0f, 1f)
        tv.measure(View.MeasureSpec.makeMeasureSpec(CommonUtils.screenWidth - 50.px - 52.px, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        return tv.measuredHeight
    }

    // endregion
    // region API Methods

    private fun likeEvent() {
        // After the request call, the event is re-read from the store and the like row redrawn, so
        // the icon and count show whatever the store holds once apiEventLike returns.
        MainActivity.current?.apiEventLike(event)
        event = EventStore.get(event)
        setupLike()
    }

    private fun unlikeEvent() {
        // Mirrors likeEvent for the unlike request.
        MainActivity.current?.apiEventUnlike(event)
        event = EventStore.get(event)
        setupLike()
    }

    // endregion
    // region Calendar

    private fun addEventToCalendar() {
        try {
            // Opens the system calendar's insert screen prefilled with the event's start and end
            // in epoch milliseconds, plus its name and description; nothing is saved until the
            // user confirms there.
            val intent = Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, event.startDate.time)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, event.endDate.time)
                .putExtra(CalendarContract.Events.TITLE, event.name)
                .putExtra(CalendarContract.Events.DESCRIPTION, event.description)

            // If no activity can handle the intent, startActivity throws. Control then jumps to
            // the catch, so the icon, the saved id set and the dialog are all skipped.
            startActivity(intent)

            binding.ivAddToCalendar.setImageResource(R.drawable.icon_event_add_to_calendar_done)
            // Recording the id disables later taps of the button and makes setupDateTimeCalendar
            // show the done icon on later views.
            AppData.eventAddedToCalendarIds += event.id

            AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.dialog_event_added_to_calendar))
                .setPositiveButton(getString(R.string.ok)) { _, _ -> }
                .create().show()

        } catch (e: Exception) {
            // Failures are only logged, and the user sees no message.
            LogUtils.log("Error in adding event on calendar" + e.message)
        }
    }

    // endregion
}

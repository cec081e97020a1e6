/*
 * A card that shows one Event. init sizes the card's content box from the screen height. setupView
 * stores the event and fills the image, date, name, badge, footer, like and review sections from
 * it. It then wires the register, enter-streaming and share buttons. Because event is lateinit,
 * the click handlers depend on setupView having run first. Liking or unliking asks MainActivity to
 * act, reloads the event from EventStore and redraws only the like row.
 */
package com.solralix.carersgarden.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.solralix.carersgarden.R
import com.solralix.carersgarden.activity.MainActivity
import com.solralix.carersgarden.base.BaseLinearLayout
import com.solralix.carersgarden.common.AppData
import com.solralix.carersgarden.common.EventStore
import com.solralix.carersgarden.databinding.ViewCardEventBinding
import com.solralix.carersgarden.extension.px
import com.solralix.carersgarden.extension.toString
import com.solralix.carersgarden.fragment.main.event.EventRegisterFragment
import com.solralix.carersgarden.model.Event
import com.solralix.carersgarden.utils.AnalyticsUtils
import com.solralix.carersgarden.utils.CommonUtils
import com.solralix.carersgarden.utils.FragmentUtils
import com.solralix.carersgarden.utils.LogUtils
import com.squareup.picasso.Picasso
import us.zoom.sdk.JoinMeetingOptions
import us.zoom.sdk.JoinMeetingParams
import us.zoom.sdk.MeetingParameter
import us.zoom.sdk.MeetingServiceListener
import us.zoom.sdk.MeetingStatus
import us.zoom.sdk.ZoomError
import us.zoom.sdk.ZoomSDK

class CardEventView : BaseLinearLayout {
    /**
     * Assigned in init from the inflated view_card_event layout; every setup method writes through
     * it.
     */
    lateinit var binding: ViewCardEventBinding

    /**
     * Set by setupView and replaced by likeTopic and unlikeTopic; reading it before setupView
     * throws UninitializedPropertyAccessException.
     */
    lateinit var event: Event
    /**
     * Optional share callback; while it is null, a share tap only logs analytics.
     */
    private var onClickShareHandler: (() -> Unit)? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(
        context,
        attributeSet
    )

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    )

    override fun init(context: Context, attributeSet: AttributeSet?) {
        binding = ViewCardEventBinding.bind(inflate(getContext(), R.layout.view_card_event, this))

        // Subtracts eight fixed amounts, 366 before px conversion, from the screen height. The
        // result is not clamped, so a short screen can give a negative size.
        val h =
            CommonUtils.screenHeight - 38.px - 106.px - 8.px - 20.px - 22.px - 54.px - 58.px - 60.px

        val rl: RelativeLayout = findViewById(R.id.rlCardContent)

        // rlCardContent is looked up a second time here. Its params are changed in place and then
        // assigned back, and assigning layoutParams makes the view request a new layout. The width
        // always stays 100.px narrower than the height.
        val layoutParams: ViewGroup.LayoutParams = findViewById<RelativeLayout>(R.id.rlCardContent).layoutParams
        layoutParams.width = h - 100.px
        layoutParams.height = h
        rl.layoutParams = layoutParams
    }

    fun setupView(event: Event) {
        this.event = event

        // Picasso loads the listing image asynchronously into ivEvent.
        Picasso.get().load(event.imageListing.url).into(binding.ivEvent)
        binding.tvDate.text = event.startDate.toString("yyyy-M-d")
        binding.tvName.text = event.name

        // These run after event is assigned because each one reads this.event rather than the
        // parameter.
        setupBadge()
        setupFooter()
        setupLike()
        setupReview()

        // Each call replaces the previous listeners, so a reused card acts on the latest event.
        binding.tvRegister.setOnClickListener {
            onClickRegister()
        }
        binding.tvEnterStreaming.setOnClickListener {
            onClickEnterStreaming()
        }
        binding.llShare.setOnClickListener {
            onClickShare()
        }
    }

    private fun setupBadge() {
        // Reset first so a card reused for another event drops the old badge; the badge becomes
        // visible again only if some branch leaves non-empty text.
        binding.cvBadge.visibility = View.GONE
        binding.tvBadge.text = ""

        // The first matching branch wins. For example, an ended event the user registered for
        // shows "ended", not "registered". A free event with closed registration skips the closed
        // badge and falls through to Full, AlmostFull or the open badge.
        if (event.badge == Event.Badge.Custom) {
            // Color.parseColor throws IllegalArgumentException if badgeCustomColor is not a colour
            // string it accepts.
            binding.cvBadge.setCardBackgroundColor(Color.parseColor(event.badgeCustomColor))
            binding.tvBadge.text = event.badgeCustomLabel
        } else if (event.badge == Event.Badge.Streaming) {
            binding.cvBadge.setCardBackgroundColor(Color.parseColor("#EA5961")) // red
            binding.tvBadge.text = context.getString(R.string.event_badge_streaming)
        } else if (event.isEnded) {
            binding.cvBadge.setCardBackgroundColor(Color.parseColor("#FF7833")) // orange
            binding.tvBadge.text = context.getString(R.string.event_badge_ended)
        } else if (event.registered) {
            binding.cvBadge.setCardBackgroundColor(Color.parseColor("#A5D214")) // green
            binding.tvBadge.text = context.getString(R.string.event_badge_registered)
        } else if (event.isRegistrationClosed && event.fee > 0) {
            binding.cvBadge.setCardBackgroundColor(Color.parseColor("#FF7833")) // orange
            binding.tvBadge.text = context.getString(R.string.event_badge_registration_closed)
        } else if (event.badge == Event.Badge.Full) {
            binding.cvBadge.setCardBackgroundColor(Color.parseColor("#FF7833")) // orange
            binding.tvBadge.text = context.getString(R.string.event_badge_full)
        } else if (event.badge == Event.Badge.AlmostFull) {
            binding.cvBadge.setCardBackgroundColor(Color.parseColor("#FF7833")) // orange
            binding.tvBadge.text = context.getString(R.string.event_badge_almost_full)
        } else {
            binding.cvBadge.setCardBackgroundColor(Color.parseColor("#14A082")) // green
            binding.tvBadge.text = context.getString(R.string.event_badge_open_for_registration)
        }

        // A Custom badge with an empty label leaves the text empty, so the badge stays hidden.
        if (binding.tvBadge.text != "") {
            binding.cvBadge.visibility = View.VISIBLE
        }
    }

    private fun setupFooter() {
        // All four footer parts start hidden, and at most one branch below shows one of them.
        binding.tvRegister.visibility = View.GONE
        binding.tvEnterStreaming.visibility = View.GONE
        binding.llRegistrants.visibility = View.GONE
        binding.vReview.visibility = View.GONE

        // An empty video id is treated the same as null; a whitespace-only id still counts as
        // present.
        val videoId = event.reviewYoutubeVideoId?.run {
            if (length == 0) {
                return@run null
            } else {
                return@run this
            }
        }

        // Priority order: review for ended events with a video, then streaming entry, then
        // register, then the registrants row.
        if (event.isEnded && videoId != null) {
            binding.vReview.visibility = View.VISIBLE
        } else if (event.badge == Event.Badge.Streaming && (event.registered || AppData.user?.moderator == true)) {
            binding.tvEnterStreaming.visibility = View.VISIBLE
        } else if ((event.isOpenForRegistration || (event.fee == 0.0 && event.nature.contains("Online"))) && !event.registered && event.badge != Event.Badge.Full) {
            binding.tvRegister.visibility = View.VISIBLE
        } else if (event.registrantUsers.size > 0) {
            binding.llRegistrants.visibility = View.VISIBLE

            // At most three avatars are shown, one for each of the first three registrants in list
            // order.
            binding.vAvatar1.visibility = View.GONE
            binding.vAvatar2.visibility = View.GONE
            binding.vAvatar3.visibility = View.GONE

            if (event.registrantUsers.count() > 0) {
                binding.vAvatar1.visibility = View.VISIBLE
                binding.vAvatar1.setupView(event.registrantUsers[0])
            }
            if (event.registrantUsers.count() > 1) {
                binding.vAvatar2.visibility = View.VISIBLE
                binding.vAvatar2.setupView(event.registrantUsers[1])
            }
            if (event.registrantUsers.count() > 2) {
                binding.vAvatar3.visibility = View.VISIBLE
                binding.vAvatar3.setupView(event.registrantUsers[2])
            }

            // The label uses registrationCount, not the list size. For example, with
            // registrationCount 5 it reads "你及4人已參加" if the current user is in the list, otherwise
            // the first registrant's nickname followed by "及4人已參加". AppData.user!! throws when no
            // user is stored.
            if (event.registrationCount == 1) {
                if (event.registrantUsers.map { it.id }.contains(AppData.user!!.id)) {
                    binding.tvRegistrants.text = "你已參加"
                } else {
                    binding.tvRegistrants.text = "${event.registrantUsers[0].nickname}已參加"
                }
            } else {
                if (event.registrantUsers.map { it.id }.contains(AppData.user!!.id)) {
                    binding.tvRegistrants.text = "你及${event.registrationCount - 1}人已參加"
                } else {
                    binding.tvRegistrants.text =
                        "${event.registrantUsers[0].nickname}及${event.registrationCount - 1}人已參加"
                }
            }
        }
    }

    private fun setupLike() {
        if (event.liked) {
            binding.ivLike.setImageResource(R.drawable.icon_topic_playlist_like_active)
        } else {
            binding.ivLike.setImageResource(R.drawable.icon_topic_playlist_like)
        }
        // The count label is hidden at zero but its text is still set.
        binding.tvLike.visibility = if (event.likeCount > 0) View.VISIBLE else View.GONE
        binding.tvLike.text = "${event.likeCount}"

        // The branch reads event.liked at tap time; likeTopic and unlikeTopic refresh event, so
        // alternate taps toggle.
        binding.llLike.setOnClickListener {
            if (!event.liked) {
                likeTopic()
            } else {
                unlikeTopic()
            }
        }
    }

    private fun setupReview() {
        binding.cvReview.visibility = View.GONE

        // Null review strings are treated as empty. Each line is hidden when empty, and the card
        // appears only for ended events that have at least one of them.
        val reviewSubtitle = event.reviewSubtitle ?: ""
        val reviewTitle = event.reviewTitle ?: ""
        binding.tvReviewSubtitle.text = reviewSubtitle
        binding.tvReviewSubtitle.visibility = if (reviewSubtitle.count() > 0) View.VISIBLE else View.GONE
        binding.tvReviewTitle.text = reviewTitle
        binding.tvReviewTitle.visibility = if (reviewTitle.count() > 0) View.VISIBLE else View.GONE

        if (event.isEnded && (reviewSubtitle.count() > 0 || reviewTitle.count() > 0)) {
            binding.cvReview.visibility = View.VISIBLE
        }
    }

    private fun likeTopic() {
        // After the request, the event is reloaded from EventStore and the like row is redrawn
        // from whatever the store holds at that moment; the !! throws if the store has no entry.
        MainActivity.current?.apiEventLike(event)
        event = EventStore.get(event)!!
        setupLike()
    }

    private fun unlikeTopic() {
        MainActivity.current?.apiEventUnlike(event)
        event = EventStore.get(event)!!
        setupLike()
    }

    private fun onClickRegister() {
        // Pushes the registration screen onto the current container fragment; this throws if
        // MainActivity.current is null.
        FragmentUtils.addFragment(
            MainActivity.current!!.getCurrentContainerFragment(),
            EventRegisterFragment.newInstance(event)
        )
        AnalyticsUtils.logEventCardButtonClick("報名", event)
    }

    private fun onClickEnterStreaming() {
        // The HUD covers preJoinZoomRoom. It is hidden when the callback runs, shown again after
        // a successful join request, and hidden once the meeting reports CONNECTING.
        MainActivity.current?.showHud()
        MainActivity.current?.preJoinZoomRoom {
            MainActivity.current?.hideHud()
            // Spaces are stripped from the meeting number and passcode, so "123 456 789" becomes
            // "123456789". A null nickname is sent as "-".
            val meetingService = ZoomSDK.getInstance().meetingService
            val opts = JoinMeetingOptions()
            val params = JoinMeetingParams()
            params.displayName = AppData.user!!.nickname ?: "-"
            params.meetingNo = event.zoomMeetingNumber.replace(" ", "")
            params.password = event.zoomMeetingPasscode.replace(" ", "")

            // The listener hides the HUD once the SDK reports MEETING_STATUS_CONNECTING; all other
            // statuses are only logged.
            meetingService.addListener(object : MeetingServiceListener {
                override fun onMeetingStatusChanged(
                    meetingStatus: MeetingStatus,
                    errorCode: Int,
                    internalErrorCode: Int
                ) {
                    LogUtils.log("meetingStatus: $meetingStatus)")
                    if (meetingStatus == MeetingStatus.MEETING_STATUS_CONNECTING) {
                        MainActivity.current?.hideHud()
                    }
                }

                override fun onMeetingParameterNotification(meetingParameter: MeetingParameter) {}
            })
            // The return value reports only whether the join request was accepted; the meeting's
            // progress arrives through the listener.
            val joinResult = meetingService.joinMeetingWithParams(context, params, opts)
            if (joinResult == ZoomError.ZOOM_ERROR_SUCCESS) {
                MainActivity.current?.showHud()
            } else {
                LogUtils.log("joinMeetingWithParams error: " + joinResult)
            }
            // Logged whether or not the join request succeeded, but only after preJoinZoomRoom
            // invokes the callback.
            AnalyticsUtils.logEventCardButtonClick("進入直播", event)
        }
    }

    private fun onClickShare() {
        // The analytics entry is written even when no share handler has been set.
        onClickShareHandler?.invoke()
        AnalyticsUtils.logEventCardButtonClick("Share", event)
    }

    /**
     * Replaces any earlier handler; only the latest one is invoked.
     */
    fun setOnClickShare(callback: () -> Unit) {
        onClickShareHandler = callback
    }
}

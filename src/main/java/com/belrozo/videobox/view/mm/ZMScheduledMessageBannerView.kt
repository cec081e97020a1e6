/*
 * A banner that appears when a chat session, or one thread in it, has a scheduled draft message,
 * and shows that draft's scheduled time. Each constructor inflates the layout and turns the whole
 * button label into a link that passes the currently bound session and thread ids to the listener.
 * bind() first hides the banner and drops any earlier draft listener, then asks the draft manager
 * for scheduled messages and waits for the matching asynchronous reply before showing anything.
 * bind() may be called again for a new session, and setListener() may be called before or after
 * it.
 */
package com.belrozo.videobox.view.mm

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belrozo.videobox.ptapp.DraftMessageMgrUI
import com.belrozo.videobox.ptapp.ZMsgProtos
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.StringUtils
import us.zoom.proguard.TimeFormatUtils
import us.zoom.videomeetings.R

class ZMScheduledMessageBannerView : ConstraintLayout {

    /**
     * These are looked up once in each constructor and stay null if the inflated layout lacks the
     * id.
     */
    private var contentTextView: TextView? = null
    private var buttonTextView: TextView? = null
    private var closeImageView: ImageView? = null

    private var listener: ScheduledActionListener? = null
    /**
     * Read only when the link is tapped, so a tap reports the ids from the most recent bind(), not
     * those in effect when the spans were built.
     */
    private var sessionId: String? = null
    private var threadId: String? = null
    /**
     * The one listener this view has registered with DraftMessageMgrUI, kept so the next bind()
     * can unregister it.
     */
    private var draftListener: DraftMessageMgrUI.DraftMessageMgrUIListener? = null

    constructor(context: Context): super(context) {
        inflate(this.context, R.layout.zm_scheduled_message_banner_view, this)
        contentTextView = findViewById(R.id.content_textview)
        buttonTextView = findViewById(R.id.button_textview)
        closeImageView = findViewById(R.id.close_imageview)

        // The span runs from 0 to the full length, so tapping anywhere on the label fires the
        // action.
        val spannable = SpannableString(this.context.getString(R.string.zm_scheduled_message_schedule_noti_go_tab_479453))
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                listener?.onScheduledAction(sessionId, threadId)
            }
        }, 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        buttonTextView?.text = spannable
        buttonTextView?.isClickable = true
        buttonTextView?.linksClickable = true
        // A ClickableSpan gets no taps unless the TextView has a LinkMovementMethod.
        buttonTextView?.movementMethod = LinkMovementMethod.getInstance()

        // Closing only hides the view; a later bind() can make it visible again.
        closeImageView?.setOnClickListener {
            visibility = View.GONE
        }
    }

    /**
     * Same setup as the one-argument constructor; attrs only reach ConstraintLayout.
     */
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        inflate(this.context, R.layout.zm_scheduled_message_banner_view, this)
        contentTextView = findViewById(R.id.content_textview)
        buttonTextView = findViewById(R.id.button_textview)
        closeImageView = findViewById(R.id.close_imageview)

        val spannable = SpannableString(this.context.getString(R.string.zm_scheduled_message_schedule_noti_go_tab_479453))
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                listener?.onScheduledAction(sessionId, threadId)
            }
        }, 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        buttonTextView?.text = spannable
        buttonTextView?.isClickable = true
        buttonTextView?.linksClickable = true
        buttonTextView?.movementMethod = LinkMovementMethod.getInstance()

        closeImageView?.setOnClickListener {
            visibility = View.GONE
        }
    }

    /**
     * Same setup again; attrs and defStyleAttr only reach ConstraintLayout.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(this.context, R.layout.zm_scheduled_message_banner_view, this)
        contentTextView = findViewById(R.id.content_textview)
        buttonTextView = findViewById(R.id.button_textview)
        closeImageView = findViewById(R.id.close_imageview)

        val spannable = SpannableString(this.context.getString(R.string.zm_scheduled_message_schedule_noti_go_tab_479453))
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                listener?.onScheduledAction(sessionId, threadId)
            }
        }, 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        buttonTextView?.text = spannable
        buttonTextView?.isClickable = true
        buttonTextView?.linksClickable = true
        buttonTextView?.movementMethod = LinkMovementMethod.getInstance()

        closeImageView?.setOnClickListener {
            visibility = View.GONE
        }
    }

    fun setListener(listener: ScheduledActionListener) {
        this.listener = listener
    }

    /**
     * Binding order matters: the ids are stored first so taps use them, then the old request
     * listener is dropped, then a new request is made.
     */
    fun bind(messengerInstance: MessengerInstance, sessionId: String?, threadId: String?) {
        this.sessionId = sessionId
        this.threadId = threadId

        // Hiding first means a banner left over from an earlier session stays hidden if any lookup
        // below returns early or no draft matches.
        visibility = View.GONE
        // Without this, a late reply for the previous session could still show the banner under
        // the new binding.
        draftListener?.let { DraftMessageMgrUI.getInstance()?.removeListener(it) }
        draftListener = null

        // If any of these four lookups yields null, bind() stops here, the banner stays hidden and
        // no listener is registered.
        val messenger = messengerInstance.zoomMessenger ?: return
        val draftMgr = messenger.draftMessageMgr ?: return
        val reqId = draftMgr.getScheduledMessages(sessionId) ?: return
        val draftMsgMgrUI = DraftMessageMgrUI.getInstance() ?: return
        // Shows the banner once the scheduled drafts for this request arrive
        draftMsgMgrUI.addListener(object : DraftMessageMgrUI.DraftMessageMgrUIListener() {
            override fun onGetSessionMessageDrafts(
                requestId: String,
                sessionId: String?,
                listInfo: ZMsgProtos.DraftItemInfoList?
            ) {
                // Responses to other requests are ignored, and this listener stays registered
                // until its own response arrives or the next bind().
                if (!StringUtils.isSameString(requestId, reqId)) return
                // Unregistering before the list is checked means one reply is handled at most
                // once, even if no draft matches.
                DraftMessageMgrUI.getInstance()?.removeListener(this)
                // With an empty or null threadId the first draft in the list wins; otherwise only
                // a draft whose threadId matches. Example: threadId "t2" with drafts for "t1" and
                // "t2" picks the second, and with threadId null it picks the first.
                listInfo?.draftItemList?.firstOrNull { info ->
                    if (StringUtils.isEmptyOrNull(threadId)) {
                        return@firstOrNull true
                    }
                    return@firstOrNull StringUtils.isSameString(threadId, info.threadId)
                }?.let {
                    // The banner shows the scheduled time of the first matching draft only, even
                    // when several drafts match.
                    visibility = View.VISIBLE
                    contentTextView?.text = context.getString(
                        R.string.zm_scheduled_message_schedule_noti_479453,
                        TimeFormatUtils.formatTime(context, it.scheduledTime)
                    )
                }
            }
        }.also { draftListener = it })
    }

    /**
     * Called from the link tap; either id may be null when bind() received null.
     */
    interface ScheduledActionListener {
        fun onScheduledAction(sessionId: String?, threadId: String?)
    }
}

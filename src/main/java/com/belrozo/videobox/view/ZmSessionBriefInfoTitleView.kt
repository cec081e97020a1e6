/*
 * Fills the status row next to a chat session's title. The row holds private-channel, muted and
 * encrypted icons, an account-status label and a classification label, all inflated into this
 * FrameLayout at construction. bindSessionInfo reads ready-made flags from a SessionBriefInfo.
 * bindSession looks the session up through the messenger and derives the flags itself. Both paths
 * set the account label through setExternalLabel, but only bindSessionInfo applies classification
 * and dark-mode colors. buildTitleView separately makes the title text view, placed before the
 * private-channel icon.
 */
package com.belrozo.videobox.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import com.belrozo.videobox.model.ZmBuddyMetaInfo
import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.proguard.ChatViewFactory
import us.zoom.proguard.ClassificationColors
import us.zoom.proguard.DimenUtils
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.NavContext
import us.zoom.proguard.SessionBriefInfo
import us.zoom.proguard.SessionBriefInfoBinding
import us.zoom.proguard.StringUtils
import us.zoom.videomeetings.R

class ZmSessionBriefInfoTitleView : FrameLayout {

    /**
     * Assigned by inflateBinding in the four-argument constructor, which every other constructor
     * chains to, so it is set before any other method can run.
     */
    private lateinit var binding: SessionBriefInfoBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(
        context, attrs, defStyleAttr, defStyleRes
    ) {
        inflateBinding()
    }

    private fun inflateBinding() {
        // attachToRoot is true, so the inflated layout becomes this view's child.
        binding = SessionBriefInfoBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun setIconsColor(color: Int) {
        val drawableChannel = binding.ivPrivateChannel.drawable
        val drawableMuted = binding.ivMuted.drawable
        val drawableLock = binding.ivEncrypted.drawable

        // Each drawable is wrapped and mutated before tinting, so the tint stays on this view's
        // copy rather than on shared drawable state. Icons with no drawable are skipped.
        drawableChannel?.let {
            val wrappedDrawable = DrawableCompat.wrap(it).mutate()
            DrawableCompat.setTint(wrappedDrawable, color)
            binding.ivPrivateChannel.setImageDrawable(wrappedDrawable)
        }
        drawableMuted?.let {
            val wrappedDrawable = DrawableCompat.wrap(it).mutate()
            DrawableCompat.setTint(wrappedDrawable, color)
            binding.ivMuted.setImageDrawable(wrappedDrawable)
        }
        drawableLock?.let {
            val wrappedDrawable = DrawableCompat.wrap(it).mutate()
            DrawableCompat.setTint(wrappedDrawable, color)
            binding.ivEncrypted.setImageDrawable(wrappedDrawable)
        }
    }

    /**
     * Takes the factory from the navigation context and defers to buildTitleView.
     */
    fun createTitleView(navContext: NavContext): ZMSimpleEmojiTextView? {
        val viewBuilder = navContext.chatViewFactory

        return buildTitleView(viewBuilder)
    }

    fun buildTitleView(factory: ChatViewFactory): ZMSimpleEmojiTextView? {
        // constrainedWidth with WRAP_CONTENT lets the text grow only until it meets
        // ivPrivateChannel. The packed chain with bias 0 keeps text and icons together at the
        // start. These params take effect only inside a ConstraintLayout parent.
        val layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            constrainedWidth = true
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            endToStart = binding.ivPrivateChannel.id
            horizontalBias = 0.0f
            horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        }

        // If the factory returns null, nothing is styled and null is returned. Otherwise one line,
        // an end ellipsis and 8dp of end padding keep a long title short of the icons.
        return factory.createEmojiTextView(this, R.id.stubTitle, R.id.txtSessionListTitle)?.apply {
            setTextAppearance(R.style.ZmTextView_Content_Primary)
            maxLines = 1
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            setPadding(0, 0, DimenUtils.dpToPx(8f), 0)
            ellipsize = TextUtils.TruncateAt.END
            setLayoutParams(layoutParams)
        }
    }

    /**
     * Branches are checked in order and the first match wins: deactivated, deleted, robot,
     * external, then isZoomRoom. A null Boolean counts as false. For example, status 0 with
     * isRobot and isExternalUser both true shows the robot label, and no match hides the label.
     */
    private fun setExternalLabel(
        accountStatus: Int?,
        isExternalUser: Boolean?,
        isRobot: Boolean?,
        isZoomRoom: Boolean?
    ) {
        when {
            // 1: deactivated account, 2: deleted account
            accountStatus == 1 -> {
                binding.txtSessionListExternal.let {
                    it.text = it.context?.resources?.getString(R.string.zm_lbl_icon_deactivated_147326)
                    it.contentDescription =
                        it.context?.resources?.getString(R.string.zm_lbl_deactivated_acc_147326)
                    it.isVisible = true
                }
            }
            accountStatus == 2 -> {
                binding.txtSessionListExternal.let {
                    it.text = it.context?.resources?.getString(R.string.zm_lbl_icon_deleted_147326)
                    it.contentDescription =
                        it.context?.resources?.getString(R.string.zm_lbl_deleted_acc_147326)
                    it.isVisible = true
                }
            }
            isRobot == true -> {
                binding.txtSessionListExternal.let {
                    it.text = it.context?.resources?.getString(R.string.zm_accessibility_robot_icon_395123)
                    it.contentDescription =
                        it.context?.resources?.getString(R.string.zm_accessibility_robot_icon_395123)
                    it.isVisible = true
                }
            }
            isExternalUser == true -> {
                binding.txtSessionListExternal.let {
                    it.text = it.context?.resources?.getString(R.string.zm_lbl_external_128508)
                    it.contentDescription =
                        it.context?.resources?.getString(R.string.zm_lbl_external_acc_128508)
                    it.isVisible = true
                }
            }
            isZoomRoom == true -> {
                binding.txtSessionListExternal.let {
                    it.text = it.context?.resources?.getString(R.string.zm_lbl_zoom_room_194181)
                    it.contentDescription =
                        it.context?.resources?.getString(R.string.zm_lbl_zoom_room_194181)
                    it.isVisible = true
                }
            }
            else -> {
                binding.txtSessionListExternal.isVisible = false
            }
        }

    }

    private fun setExternalLabelColors(
        backgroundColor: Int,
        textColor: Int
    ) {
        binding.txtSessionListExternal.background?.let {
            // The cast requires the label's background to be a GradientDrawable; any other type
            // throws ClassCastException.
            val wrappedDrawable = DrawableCompat.wrap(it).mutate() as GradientDrawable
            wrappedDrawable.setColor(backgroundColor)
            binding.txtSessionListExternal.background = wrappedDrawable
        }
        binding.txtSessionListExternal.let {
            it.setTextColor(textColor)
            // TextView.textSize is in sp, so the label is 8sp.
            it.textSize = 8f
        }
    }

    private fun setClassificationLabel(
        classificationInfo: IMProtos.ChatClassificationInfo?,
        isDarkMode: Boolean
    ) {
        binding.txtSessionListClassification.background?.let {
            val wrappedDrawable = DrawableCompat.wrap(it).mutate() as GradientDrawable
            // A missing classification color is passed to getColorRes as -1.
            wrappedDrawable.setColor(ContextCompat.getColor(
                context,
                ClassificationColors.getColorRes(
                    classificationInfo?.color ?: -1,
                    isDarkMode
                )
            ))
            binding.txtSessionListClassification.background = wrappedDrawable
        }
        binding.txtSessionListClassification.let {
            it.text = classificationInfo?.name ?: ""
            it.textSize = 8f
            // Recomputes visibility from the name, overriding the hasClassification result set in
            // bindSessionInfo, so a classification with an empty name stays hidden.
            it.isVisible = !StringUtils.isEmptyOrNull(it.text)
        }
    }

    fun bindSessionInfo(sessionInfo: SessionBriefInfo?, isDarkMode: Boolean) {
        // A null session leaves every view as the last bind set it.
        if (sessionInfo == null) {
            return
        }

        binding.ivPrivateChannel.isVisible = sessionInfo.isPrivateChannel
        binding.ivMuted.isVisible = sessionInfo.isMuted
        binding.ivEncrypted.isVisible = sessionInfo.isEncrypted
        binding.txtSessionListClassification.isVisible = sessionInfo.hasClassification()
        // With no accountStatusInfo, the account label keeps its earlier text and visibility. With
        // no classificationInfo, that label keeps the visibility hasClassification gave it.
        sessionInfo.accountStatusInfo?.let {
            setExternalLabel(it.accountStatus, it.isExternalUser, it.isRobot, it.isZoomRoom)
        }
        sessionInfo.classificationInfo?.let {
            setClassificationLabel(it, isDarkMode)
        }

        // Colors are applied only in dark mode. With isDarkMode false, icons and label keep
        // whatever tint they already carry.
        if (isDarkMode) {
            context?.let {
                // Tablets take the v2 colors, and other devices take the v1 gray and white ones.
                val isTablet = ZmDeviceUtils.isTablet(it)
                val backgroundColor = when {
                    isTablet -> ContextCompat.getColor(it, R.color.zm_v2_label_account_status_bg)
                    else -> ContextCompat.getColor(it, R.color.zm_v1_gray_3400)
                }
                val textColor = when {
                    isTablet -> ContextCompat.getColor(it, R.color.zm_v2_label_account_status)
                    else -> ContextCompat.getColor(it, R.color.zm_v1_gray_3500)
                }
                val iconColor = when {
                    isTablet -> ContextCompat.getColor(it, R.color.zm_v2_txt_primary)
                    else -> ContextCompat.getColor(it, R.color.zm_v1_white)
                }

                setIconsColor(iconColor)
                setExternalLabelColors(backgroundColor, textColor)
            }

        }
    }

    fun bindSession(
        sessionId: String?,
        zmBuddyMetaInfoMessengerInstance: MessengerInstance?,
        navContext: NavContext
    ) {
        // Without a session id or messenger instance, nothing is updated.
        if (sessionId == null || zmBuddyMetaInfoMessengerInstance == null) {
            return
        }

        // This path never touches ivEncrypted or the classification label, so they keep whatever
        // an earlier bindSessionInfo set.
        val messenger = zmBuddyMetaInfoMessengerInstance.zoomMessenger
        // A null messenger or failed lookup makes sessionData null, which sends control to the
        // one-to-one branch with a null buddy.
        val sessionData = messenger?.getSessionById(sessionId)
        messenger?.e2eGetMyOption()

        // For a group, the private-channel icon shows only for a room that is not public. The
        // muted icon needs the notification manager to report the session muted, and the account
        // label is hidden.
        if (sessionData != null && sessionData.isGroup) {
            val sessionGroup = sessionData.sessionGroup
            val mgr = navContext.notificationSettingMgr

            binding.ivPrivateChannel.isVisible = sessionGroup != null && sessionGroup.isRoom && !sessionGroup.isPublicRoom
            binding.ivMuted.isVisible = mgr?.isMutedSession(sessionId) == true
            binding.txtSessionListExternal.isVisible = false
        } else {
            // For one-to-one chats or an unresolved session, both icons are hidden and the label
            // follows the buddy's meta info. If fromZoomBuddy returns null, all arguments except
            // isZoomRoom are null, so only a buddy's isZoomRoom can still show a label.
            val sessionBuddy = sessionData?.sessionBuddy
            val zmBuddyMetaInfo =
                ZmBuddyMetaInfo.fromZoomBuddy(sessionBuddy, zmBuddyMetaInfoMessengerInstance)

            binding.ivPrivateChannel.isVisible = false
            binding.ivMuted.isVisible = false

            setExternalLabel(
                zmBuddyMetaInfo?.accountStatus,
                zmBuddyMetaInfo?.isExternalUser,
                zmBuddyMetaInfo?.isRobot,
                sessionBuddy?.isZoomRoom
            )
        }
    }

}

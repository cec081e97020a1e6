/*
 * Header for schedule-meeting messages. It lays out a talkback text, an optional screen name and
 * an unread label, and anchors the unread label after the screen name.
 */
package com.belrozo.videobox.view.mm.message.messageHeader

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import us.zoom.proguard.DimenUtils

abstract class ScheduleMeetingMsgMetaInfoView(context: Context, attrs: AttributeSet? = null) :
    AbsDynamicMsgMetaInfoView(context, attrs) {

    override fun getDynamicViewChildren(): List<View> {
        return mutableListOf<View>().apply {
            add(createAccessibilityTalkbackText())
            createScreenNameView()?.let {
                add(it)
            }
            add(createUnreadLabel())
        }
    }

    override fun getSentFromZRId(): Int {
        return unreadLabelId
    }

    override fun setUnreadLabelConstaints(txtConstraint: ConstraintLayout.LayoutParams) {
        // A 3dp start margin, converted to pixels for the current density. If there is no screen
        // name view, startToEnd keeps its previous value.
        txtConstraint.marginStart = DimenUtils.dip2px(context, 3F)
        txtScreenName?.let {
            txtConstraint.startToEnd = it.id
        }
        txtConstraint.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
    }

}

/*
 * Header for template messages. It lays out talkback text, an optional screen name, a tally label,
 * an edited label, a visible-to-you row and an unread label, and binds data through a replaceable
 * MessageDataHelper.
 */
package com.belrozo.videobox.view.mm.message.messageHeader

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import us.zoom.proguard.DimenUtils
import us.zoom.proguard.MessageDataHelper
import us.zoom.proguard.TemplateMessageDataHelper
import us.zoom.videomeetings.R

abstract class TemplateMsgMetaInfoView(context: Context, attrs: AttributeSet? = null) :
    AbsDynamicMsgMetaInfoView(context, attrs) {

    /**
     * Starts as a TemplateMessageDataHelper. setDataPresenter can swap it, and dataHelper reads
     * the current one on each access.
     */
    private var dataPresenter: MessageDataHelper = TemplateMessageDataHelper(this)

    override val dataHelper: MessageDataHelper
        get() = dataPresenter

    protected override fun getDynamicViewChildren(): List<View> {
        return mutableListOf<View>().apply {
            add(createAccessibilityTalkbackText())
            createScreenNameView()?.let {
                add(it)
            }
            add(createTallyLabel())
            add(createEditedLabel())
            add(createVisibleToYouLinear())
            add(createUnreadLabel())
        }
    }

    override fun getSentFromZRId(): Int {
        return tallyLabelId
    }

    fun setDataPresenter(presenter: MessageDataHelper) {
        this.dataPresenter = presenter
    }

    override fun setTallyTextViewConstaints(txtConstraint: ConstraintLayout.LayoutParams) {
        // The tally label sits after the view with id inflatedScreenName and ends at the edited
        // label. It is pinned to the parent's top with a 3dp start gap.
        txtConstraint.startToEnd = R.id.inflatedScreenName
        txtConstraint.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        txtConstraint.endToStart = editedLabelId
        txtConstraint.marginStart = DimenUtils.dip2px(context, 3F)
    }

}

/*
 * Supplies the dynamic children for an add-on message header: only the screen name view, and an
 * empty list when that view is not created.
 */
package com.belrozo.videobox.view.mm.message.messageHeader

import android.content.Context
import android.util.AttributeSet
import android.view.View

abstract class AddonMsgMetaInfoView(context: Context, attrs: AttributeSet? = null) :
    AbsDynamicMsgMetaInfoView(context, attrs) {

    override fun getDynamicViewChildren(): List<View> {
        return mutableListOf<View>().apply {
            createScreenNameView()?.let {
                add(it)
            }
        }
    }
}

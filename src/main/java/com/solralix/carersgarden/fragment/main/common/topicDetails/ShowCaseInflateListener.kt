/*
 * Once the showcase layout is inflated, fills its hint text with the add-text-comment string and
 * moves its llRoot box by setting its layout margins.
 */
package com.solralix.carersgarden.fragment.main.common.topicDetails

import android.graphics.Rect
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.solralix.carerschat.R
import com.solralix.carersgarden.extension.px
import com.solralix.carersgarden.view.AppTextView

import me.toptas.fancyshowcase.listener.OnViewInflateListener

class ShowCaseInflateListener(
    private val fragment: TopicDetailsFragment,
    private val centerY: Int,
    private val rect: Rect
) : OnViewInflateListener {
    override fun onViewInflated(view: View) {
        val llRoot = view.findViewById<LinearLayout>(R.id.llRoot)
        val show = fragment.getString(com.solralix.carersgarden.R.string.show_case_topic_details_add_text_comment)
        view.findViewById<AppTextView>(com.solralix.carersgarden.R.id.tvHint).text = show
        val params = llRoot.layoutParams as RelativeLayout.LayoutParams
        // The top margin is centerY, less half of the rect height plus 10.px, less 32.px and
        // 144.px; with centerY 1000, height 200 and a 1:1 px scale, that gives 1000 - 105 - 32 -
        // 144 = 719.
        params.setMargins(
            32.px,
            centerY - (rect.height() + 10.px) / 2 - 32.px - 144.px,
            32.px,
            0
        )
        llRoot.layoutParams = params
    }
}

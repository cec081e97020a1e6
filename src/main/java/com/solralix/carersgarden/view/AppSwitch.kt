/*
 * Colours a Switch's track to match its checked state: teal blended with OVERLAY when on, and gray
 * blended with MULTIPLY when off. The colour is applied each time setChecked runs, so it stays in
 * step with the state.
 */
package com.solralix.carersgarden.view

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.widget.Switch
import androidx.core.content.ContextCompat
import com.solralix.carersgarden.R

class AppSwitch: Switch {
    constructor(context: Context): super(context)

    constructor(context: Context, attributeSet: AttributeSet): super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int): super(context, attributeSet, defStyleAttr)

    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)

        // Runs after the state has changed, so the colour matches the value just set.
        changeColor(checked)
    }

    private fun changeColor(isChecked: Boolean) {
        if (isChecked) {
            // When the switch has no track drawable, no colour is applied.
            trackDrawable?.setColorFilter(ContextCompat.getColor(context, R.color.colorTeal), PorterDuff.Mode.OVERLAY)
        } else {
            trackDrawable?.setColorFilter(ContextCompat.getColor(context, R.color.colorGray), PorterDuff.Mode.MULTIPLY)
        }
    }
}

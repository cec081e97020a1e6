/*
 * Provides a toggleable category chip: a tap flips checked, restyles the title, and reports the
 * item's value and new state to the callback passed to setupView. Checked shows a red gradient
 * with white text, and unchecked shows light gray with colorText. Assigning checked from code
 * restyles the chip but does not call the callback. The two setupView overloads differ only in
 * whether the title is plain or styled text.
 */
package com.solralix.carersgarden.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.solralix.carersgarden.R
import com.solralix.carersgarden.base.BaseRelativeLayout
import com.solralix.carersgarden.databinding.ViewReportCategoryItemBinding

class ReportCategoryItemView : BaseRelativeLayout {
    private lateinit var binding: ViewReportCategoryItemBinding
    /**
     * Every assignment restyles the chip, even when the value is unchanged.
     */
    var checked:Boolean = false
        set(value) {
            field = value
            reloadView()
        }
    /**
     * Reading this before setupView throws UninitializedPropertyAccessException.
     */
    lateinit var value:String

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(
        context: Context,
        attributeSet: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr)

    override fun init(context: Context, attributeSet: AttributeSet?) {
        binding = ViewReportCategoryItemBinding.bind(RelativeLayout.inflate(this.context, R.layout.view_report_category_item, this))
    }

    private fun reloadView() {
        if(checked)
        {
            binding.tvTitle.setBackgroundResource(R.drawable.selector_button_red_gradient)
            binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
        }
        else
        {
            binding.tvTitle.setBackgroundResource(R.drawable.selector_button_light_gray)
            binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.colorText))
        }
    }

    fun setupView(title:String, value:String, onCheck:(value:String, checked:Boolean)->Unit) {
        binding.tvTitle.setText(title)
        this.value = value

        // This replaces any earlier click listener, so calling setupView again retargets the
        // callback. The callback gets the state after the flip: tapping an unchecked chip passes
        // true.
        this.setOnClickListener {
            this.checked = !this.checked
            onCheck(value, this.checked)
        }
    }

    /**
     * This overload keeps spans such as colours or bold ranges in the title; its click behaviour
     * matches the plain-text overload.
     */
    fun setupView(title:SpannableStringBuilder, value:String, onCheck:(value:String, checked:Boolean)->Unit) {
        binding.tvTitle.setText(title)
        this.value = value

        this.setOnClickListener {
            this.checked = !this.checked
            onCheck(value, this.checked)
        }
    }
}

/*
 * Shows one tag as a tappable text label with an optional delete icon. init inflates the layout
 * and sends taps on the label container and on the icon to callbacks that setupView stores, so
 * setupView must run after init has assigned the binding.
 */
package com.solralix.carersgarden.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import com.solralix.carersgarden.R
import com.solralix.carersgarden.base.BaseRelativeLayout
import com.solralix.carersgarden.databinding.ViewTagItemBinding
import com.solralix.carersgarden.extension.px

class TagItemView : BaseRelativeLayout {

    private lateinit var binding: ViewTagItemBinding
    /**
     * Both callbacks stay null until setupView supplies them, so earlier taps do nothing.
     */
    private var onClickCallback: (() -> Unit)? = null
    private var onDeleteCallback: (() -> Unit)? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr :Int) : super(context, attributeSet, defStyleAttr)

    override fun init(context: Context, attributeSet: AttributeSet?) {
        binding = ViewTagItemBinding.bind(View.inflate(this.context, R.layout.view_tag_item, this))
        binding.rlTag.setOnClickListener { onClick() }
        binding.ivDelete.setOnClickListener { onClickDelete() }
    }

    fun setupView(title: String, onDeleteCallback: (() -> Unit)?=null, medium: Boolean = false, small: Boolean = false, onClickCallback: (() -> Unit)?=null) {
        binding.tvTagTitle.text = title

        // With a delete callback the icon shows and margins of 0, 6, 6 and 6 (left, top, right,
        // bottom) space the tag; without one the height is fixed at 30.px and the icon is removed
        // from layout. A null callback does not clear a stored one, but the icon is then hidden.
        if(onDeleteCallback != null) {
            binding.ivDelete.visibility = View.VISIBLE
            this.onDeleteCallback = onDeleteCallback
            binding.rlTag.layoutParams = (binding.rlTag.layoutParams as RelativeLayout.LayoutParams).apply {
                setMargins(0.px, 6.px, 6.px, 6.px)
            }
        } else {
            binding.rlTag.layoutParams = (binding.rlTag.layoutParams as RelativeLayout.LayoutParams).apply {
                height = 30.px
            }

            binding.ivDelete.visibility = View.GONE
        }

        // Size variants run after the branch above and override its height; if both flags are
        // true, small runs last, so the tag ends at 28.px high with 13sp text.
        if (medium) {
            binding.rlTag.layoutParams = (binding.rlTag.layoutParams as RelativeLayout.LayoutParams).apply {
                height = 30.px
            }

            binding.rlTag.setPadding(12.px, 0, 12.px, 0)
            binding.tvTagTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F)
        }

        if (small) {
            binding.rlTag.layoutParams = (binding.rlTag.layoutParams as RelativeLayout.LayoutParams).apply {
                height = 28.px
            }

            binding.rlTag.setPadding(12.px, 0, 12.px, 0)
            binding.tvTagTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F)
        }

        // A null click callback keeps the one stored before.
        onClickCallback?.let {
            this.onClickCallback = it
        }
    }

    fun setTagBackground(redId: Int) {
        binding.rlTag.setBackgroundResource(redId)
    }

    fun getTitle(): String {
        return binding.tvTagTitle.text.toString()
    }

    private fun onClick() {
        onClickCallback?.invoke()
    }

    private fun onClickDelete() {
        onDeleteCallback?.invoke()
    }

}

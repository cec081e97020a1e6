/*
 * One bottom menu entry that shows a normal icon, a large icon, or the logged-in user's avatar,
 * chosen from XML attributes when the view is created. The same icon resource goes into both image
 * views, and only visibility decides which one is seen. setMenuActive later swaps both views
 * between the icon and active-icon resources, while the avatar variant never changes.
 */
package com.solralix.carersgarden.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.solralix.carersgarden.R
import com.solralix.carersgarden.base.BaseRelativeLayout
import com.solralix.carersgarden.common.AppData
import com.solralix.carersgarden.databinding.ViewBottomMenuItemBinding

class BottomMenuItemView : BaseRelativeLayout {

    private lateinit var binding: ViewBottomMenuItemBinding

    /**
     * These four values are only read from XML; with no attribute set they keep these defaults,
     * and no image is assigned.
     */
    var largeIcon: Boolean = false
    var showProfileAvatar: Boolean = false
    var icon: Int = 0
    var iconActive: Int = 0

    constructor(context: Context): super(context)
    constructor(context: Context, attributeSet: AttributeSet): super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int): super(context, attributeSet, defStyleAttr)

    override fun init(context: Context, attributeSet: AttributeSet?) {
        binding = ViewBottomMenuItemBinding.bind(inflate(context, R.layout.view_bottom_menu_item, this))

        attributeSet?.run {
            val attributes = context.obtainStyledAttributes(this, R.styleable.BottomMenuItemView)
            // The numbers are positions in the BottomMenuItemView styleable array, not attribute
            // ids.
            largeIcon = attributes.getBoolean(2, false)
            icon = attributes.getResourceId(0, 0)
            iconActive = attributes.getResourceId(1, 0)
            showProfileAvatar = attributes.getBoolean(3, false)

            binding.ivIcon.setImageResource(icon)
            binding.ivIconLarge.setImageResource(icon)

            if (largeIcon) {
                binding.ivIcon.visibility = View.GONE
                binding.ivIconLarge.visibility = View.VISIBLE
            }

            // Checked after largeIcon, so the avatar wins when both flags are set, hiding both
            // icons.
            if (showProfileAvatar) {
                binding.ivIcon.visibility = View.GONE
                binding.ivIconLarge.visibility = View.GONE
                binding.vAvatar.visibility = View.VISIBLE
                // The avatar is filled once here from AppData.user; if nobody is logged in at
                // inflation time it stays empty.
                AppData.user?.let {binding.vAvatar.setupView(it)}
            }

            // Released only after every value has been read from it.
            attributes.recycle()
        }
    }

    fun setMenuActive(active: Boolean) {
        // Avatar items ignore the active state, since their icons are hidden.
        if (!showProfileAvatar) {
            if (active) {
                binding.ivIcon.setImageResource(iconActive)
                binding.ivIconLarge.setImageResource(iconActive)
            } else {
                binding.ivIcon.setImageResource(icon)
                binding.ivIconLarge.setImageResource(icon)
            }
        }
    }
}

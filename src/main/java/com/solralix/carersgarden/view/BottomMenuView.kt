/*
 * Inflates the menu layout, forwards taps on its five items to one Callback by position, and lets
 * the owner mark one item active. A tap does not highlight anything by itself, so the owner calls
 * highlightBottomItem after handling bottomMenuViewOnClick.
 */
package com.solralix.carersgarden.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.solralix.carersgarden.R
import com.solralix.carersgarden.base.BaseRelativeLayout
import com.solralix.carersgarden.databinding.ViewBottomMenuBinding

/**
 * The main screen's tab bar. Item positions match the pages of MainActivityPagerAdapter: home,
 * search, the centre item, events and profile.
 */
class BottomMenuView : BaseRelativeLayout {

    private lateinit var binding: ViewBottomMenuBinding
    private var callback: Callback? = null

    constructor(context: Context): super(context)
    constructor(context: Context, attributeSet: AttributeSet): super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int): super(context, attributeSet, defStyleAttr)

    /**
     * Rebuilt from binding on each read, so it must not be read before init assigns binding. An
     * item's position in this list is the index sent to the callback and used by
     * highlightBottomItem.
     */
    private val items: List<BottomMenuItemView>
        get() = listOf(binding.vHome, binding.vSearch, binding.vCreateTopic, binding.vEvent, binding.vProfile)

    override fun init(context: Context, attributeSet: AttributeSet?) {
        binding = ViewBottomMenuBinding.bind(inflate(context, R.layout.view_bottom_menu, this))

        // Taps before setCallback do nothing, since callback is null until then.
        items.forEachIndexed { index, item ->
            item.setOnClickListener { callback?.bottomMenuViewOnClick(index) }
        }
        // Starts with the first item, home, active.
        highlightBottomItem(0)
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    /**
     * For an index from 0 to 4, exactly one item is active. Any other index leaves all five
     * inactive.
     */
    fun highlightBottomItem(index: Int) {
        items.forEachIndexed { i, item -> item.setMenuActive(i == index) }
    }

    fun setChatUnreadIndicatorVisibility(visible: Boolean) {
        binding.ivChatUnreadIndicator.visibility = if (visible) View.VISIBLE else View.GONE
    }

    interface Callback {
        fun bottomMenuViewOnClick(index: Int)
    }
}

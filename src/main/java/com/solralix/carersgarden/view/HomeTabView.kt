/*
 * Shows a clickable home tab with a title and two visual states, normal and active with an arrow.
 * setupView wires the click to the caller's callback and resets to normal. Clicking does not
 * change the state itself, so the caller chooses which tab is active.
 */
package com.solralix.carersgarden.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.solralix.carersgarden.R
import com.solralix.carersgarden.base.BaseLinearLayout
import com.solralix.carersgarden.databinding.ViewHomeTabBinding

class HomeTabView : BaseLinearLayout {

    private lateinit var binding: ViewHomeTabBinding

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    override fun init(context: Context, attributeSet: AttributeSet?) {
        binding = ViewHomeTabBinding.bind(RelativeLayout.inflate(getContext(), R.layout.view_home_tab, this))
    }

    fun setupView(title: String, onClickCallback: () -> Unit) {
        binding.tvTabTitle.text = title
        binding.llRoot.setOnClickListener {
            onClickCallback()
        }
        // A fresh or re-set tab always starts unhighlighted until the caller activates it.
        setStateNormal()
    }

    fun setLabel(text: String) {
        binding.tvTabTitle.text = text
    }

    fun setStateNormal() {
        binding.tvTabTitle.setBackgroundResource(R.drawable.shape_home_tab_view)
        binding.ivArrow.visibility = View.GONE
    }

    fun setStateActive() {
        binding.tvTabTitle.setBackgroundResource(R.drawable.shape_home_tab_view_active)
        binding.ivArrow.visibility = View.VISIBLE
    }

    fun select() {
        // Runs the same callback as a real tap, so selecting a tab in code goes through the
        // caller's click handling.
        binding.llRoot.performClick()
    }

}

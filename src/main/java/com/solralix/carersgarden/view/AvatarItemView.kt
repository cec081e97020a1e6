/*
 * Inflates the view_avatar_item layout into this layout and keeps a binding to it; the view has no
 * behaviour of its own beyond that.
 */
package com.solralix.carersgarden.view

import android.content.Context
import android.util.AttributeSet
import com.solralix.carersgarden.R
import com.solralix.carersgarden.base.BaseRelativeLayout
import com.solralix.carersgarden.databinding.ViewAvatarItemBinding

class AvatarItemView: BaseRelativeLayout {
    constructor(context: Context): super(context)

    constructor(context: Context, attributeSet: AttributeSet): super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int): super(context, attributeSet, defStyleAttr)

    private lateinit var binding: ViewAvatarItemBinding

    override fun init(context: Context, attributeSet: AttributeSet?) {
        // With this view as the root, inflate attaches the layout's children to it and returns it,
        // so bind finds the children here.
        binding = ViewAvatarItemBinding.bind(inflate(this.context, R.layout.view_avatar_item, this))
    }
}

/*
 * A linear layout that inflates a player view and passes it to CommonUtils.setupYoutubePlayer,
 * together with the context and the module's video id. setupView uses the binding that init sets,
 * so calling it before init has run throws, because the lateinit field is still unset.
 */
package com.solralix.carersgarden.view.modules

import android.content.Context
import android.util.AttributeSet

import com.solralix.carersgarden.R
import com.solralix.carersgarden.base.BaseLinearLayout
import com.solralix.carersgarden.databinding.ViewModuleYoutubeVideoBinding
import com.solralix.carersgarden.model.TopicModuleBody
import com.solralix.carersgarden.utils.CommonUtils

class ModuleYoutubeVideoView : BaseLinearLayout {
    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        attributeSet: AttributeSet
    ) : super(context, attributeSet)

    constructor(
        context: Context,
        attributeSet: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr)

    private lateinit var binding: ViewModuleYoutubeVideoBinding

    override fun init(context: Context, attributeSet: AttributeSet?) {
        // Inflating with this view as the root makes the player view a child of this layout before
        // bind wraps it.
        binding = ViewModuleYoutubeVideoBinding.bind(inflate(this.context, R.layout.view_module_youtube_video, this))
    }

    fun setupView(module: TopicModuleBody.Module.ModuleYoutubeVideo) {
        CommonUtils.setupYoutubePlayer(context, binding.vYoutubePlayer, module.youtubeVideoId)
    }
}

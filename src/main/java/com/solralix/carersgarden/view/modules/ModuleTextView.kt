/*
 * A linear layout that inflates its own layout holding a single text view and shows a topic
 * module's trimmed text in it. setupView and textView both use the binding that init sets, so
 * calling either before init has run throws, because the lateinit field is still unset.
 */
package com.solralix.carersgarden.view.modules

import android.content.Context
import android.util.AttributeSet

import com.solralix.carersgarden.R
import com.solralix.carersgarden.base.BaseLinearLayout
import com.solralix.carersgarden.databinding.ViewModuleTextBinding
import com.solralix.carersgarden.model.TopicModuleBody
import com.solralix.carersgarden.view.AppTextView

class ModuleTextView : BaseLinearLayout {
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

    val textView: AppTextView
        get() = binding.textView

    private lateinit var binding: ViewModuleTextBinding

    override fun init(context: Context, attributeSet: AttributeSet?) {
        // Inflating with this view as the root attaches the layout's children to it, and bind
        // wraps those children.
        binding = ViewModuleTextBinding.bind(inflate(this.context, R.layout.view_module_text, this))
    }

    fun setupView(module: TopicModuleBody.Module.ModuleText) {
        binding.textView.text = module.text.trim()
    }
}

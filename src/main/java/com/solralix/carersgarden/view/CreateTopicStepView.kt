/*
 * Shows a row of four step labels and highlights one of them with a teal gradient background and
 * white text. An integer XML attribute chooses which label is highlighted.
 */
package com.solralix.carersgarden.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.solralix.carersgarden.R
import com.solralix.carersgarden.base.BaseLinearLayout
import com.solralix.carersgarden.databinding.ViewCreateTopicStepBinding

class CreateTopicStepView : BaseLinearLayout {
    constructor(context: Context): super(context)
    constructor(context: Context, attributeSet: AttributeSet): super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int): super(context, attributeSet, defStyleAttr)

    private lateinit var binding: ViewCreateTopicStepBinding

    override fun init(context: Context, attributeSet: AttributeSet?) {
        // Inflates the step layout into this view itself, so the binding's labels are children of
        // it.
        binding = ViewCreateTopicStepBinding.bind(RelativeLayout.inflate(getContext(), R.layout.view_create_topic_step, this))

        // Without attributes no label is highlighted, and only the chosen label is restyled here.
        attributeSet?.let {
            val typeArray = context.obtainStyledAttributes(attributeSet, R.styleable.CreateTopicStepView)
            // First attribute of R.styleable.CreateTopicStepView: the highlighted step
            val step = typeArray.getInt(0, 0)
            // Values 2, 3 and 4 pick those steps. Any other value, including the default 0 when
            // the attribute is absent, highlights step 1.
            when(step) {
                2 -> {
                    binding.tvStep2.setBackgroundResource(R.drawable.shape_create_topic_step_highlight_teal_gradient)
                    binding.tvStep2.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
                }
                3 -> {
                    binding.tvStep3.setBackgroundResource(R.drawable.shape_create_topic_step_highlight_teal_gradient)
                    binding.tvStep3.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
                }
                4 -> {
                    binding.tvStep4.setBackgroundResource(R.drawable.shape_create_topic_step_highlight_teal_gradient)
                    binding.tvStep4.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
                }
                else -> {
                    binding.tvStep1.setBackgroundResource(R.drawable.shape_create_topic_step_highlight_teal_gradient)
                    binding.tvStep1.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
                }
            }
            // The styled attribute array is released once the step has been read.
            typeArray.recycle()
        }
    }
}

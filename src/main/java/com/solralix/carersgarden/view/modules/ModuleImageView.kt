/*
 * Loads a module's image with Picasso and sizes the ImageView from the image's stated width and
 * height. The aspect ratio comes from the module data, not from the downloaded bitmap, so the view
 * takes its final shape before loading finishes.
 */
package com.solralix.carersgarden.view.modules

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.solralix.carersgarden.R
import com.solralix.carersgarden.base.BaseLinearLayout
import com.solralix.carersgarden.databinding.ViewModuleImageBinding
import com.solralix.carersgarden.model.TopicModuleBody
import com.squareup.picasso.Picasso

class ModuleImageView: BaseLinearLayout {
  constructor(context: Context): super(context)

  constructor(context: Context, attributeSet: AttributeSet): super(context, attributeSet)

  constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int): super(context, attributeSet, defStyleAttr)

  private lateinit var binding: ViewModuleImageBinding

  override fun init(context: Context, attributeSet: AttributeSet?) {
    binding = ViewModuleImageBinding.bind(inflate(getContext(), R.layout.view_module_image, this))
  }

  fun setupView(module: TopicModuleBody.Module.ModuleImage) {
    Picasso.get().load(module.image.url).into(binding.imageView)
    val width = module.image.width
    val height = module.image.height
    // The cast requires the ImageView to sit in a ConstraintLayout. For 1200 by 800 the ratio
    // becomes "1200:800", and assigning the params back makes the layout apply it.
    with(binding.imageView.layoutParams as ConstraintLayout.LayoutParams) {
      dimensionRatio = "$width:$height"
      binding.imageView.layoutParams = this
    }
  }
}

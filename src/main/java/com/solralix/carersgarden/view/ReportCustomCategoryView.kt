/*
 * Builds a selectable tile for a free-text report reason, styled red when checked and light gray
 * when not. newInstance sets the dialog title, and init inflates and binds the layout. setupView
 * attaches a click handler that toggles the tile. When unchecked, a click opens a dialog with a
 * text field, and non-empty input checks the tile, shows the text and passes it to the callback.
 * When checked, a click clears it and passes null.
 */
package com.solralix.carersgarden.view

import android.app.AlertDialog
import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.solralix.carersgarden.R
import com.solralix.carersgarden.base.BaseRelativeLayout
import com.solralix.carersgarden.databinding.ViewReportCustomCategoryItemBinding

class ReportCustomCategoryView : BaseRelativeLayout {

    private lateinit var binding: ViewReportCustomCategoryItemBinding

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    )

    override fun init(context: Context, attributeSet: AttributeSet?) {
        binding = ViewReportCustomCategoryItemBinding.bind(
            inflate(
                this.context,
                R.layout.view_report_custom_category_item,
                this
            )
        )
    }

    /**
     * Only newInstance sets this, so views inflated from XML keep null and the dialog falls back
     * to its built-in default title.
     */
    private var title: String? = null

    /**
     * The setter restyles through reloadView, which reads binding, so this must not be assigned
     * before init has bound the layout.
     */
    var checked: Boolean = false
        set(value) {
            field = value
            reloadView()
        }

    companion object {
        fun newInstance(context: Context, title: String?): ReportCustomCategoryView {
            val view = ReportCustomCategoryView(context)
            view.title = title
            return view
        }
    }

    private fun reloadView() {
        if (checked) {
            binding.vBackground.setBackgroundResource(R.drawable.selector_button_red_gradient)
            binding.tvTitle.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorWhite
                )
            )
        } else {
            binding.vBackground.setBackgroundResource(R.drawable.selector_button_light_gray)
            binding.tvTitle.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorText
                )
            )
        }
    }

    fun setupView(onCheck: (String?) -> Unit) {
        setOnClickListener {
            if (!checked) {
                val builder = AlertDialog.Builder(context)
                builder.setTitle(title ?: "請輸入其他舉報情況")
                val description = EditText(context)
                builder.setView(description)
                builder.setPositiveButton("確定") { _, _ ->
                    if (description.text.toString().isNotEmpty()) {
                        checked = true
                        binding.tvCustomCategory.text = description.text.toString()
                        // The callback receives the text as read back from the label, so it
                        // matches what is displayed.
                        onCheck(binding.tvCustomCategory.text?.toString())
                    }
                }
                builder.setNegativeButton("取消") { dialog, _ ->
                    dialog.cancel()
                }
                builder.show()
            } else {
                // Unchecking needs no confirmation: the label goes back to the prompt string and
                // the callback gets null.
                checked = false
                binding.tvCustomCategory.text =
                    context.getString(R.string.user_report_others_please_input)
                onCheck(null)
            }
        }
    }


}

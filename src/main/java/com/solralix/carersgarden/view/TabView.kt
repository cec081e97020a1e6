/*
 * Builds a horizontal row of text tabs with an underline indicator beneath the selected one. The
 * first setupView call creates one AppTextView per label, adds them to the label container and
 * installs click listeners. Later calls only replace the label texts. selectedTabIndex is the
 * shared state. A click on another tab updates it, colors that tab as text and the rest as hints,
 * resizes the indicator to the tab's measured width, offsets it by the tab's left edge, and
 * reports the index through Callback. selectTab goes through that same click path.
 */
package com.solralix.carersgarden.view

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.solralix.carersgarden.R
import com.solralix.carersgarden.base.BaseLinearLayout
import com.solralix.carersgarden.databinding.ViewTabBinding
import com.solralix.carersgarden.extension.px

class TabView : BaseLinearLayout {

    lateinit var binding: ViewTabBinding

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    override fun init(context: Context, attributeSet: AttributeSet?) {
        binding = ViewTabBinding.bind(
            inflate(
                this.context,
                R.layout.view_tab,
                this
            )
        )
    }

    /**
     * Fires only when the selection actually changes, with the newly selected index.
     */
    interface Callback {
        fun tabOnClick(index: Int)
    }

    /**
     * Must be a valid index into the tabs. Setting it before the first setupView picks the
     * initially highlighted tab. Changing it afterwards does not restyle anything.
     */
    var selectedTabIndex: Int = 0

    /**
     * An empty list means the tabs are not built yet, and setupView relies on this to build them
     * only once.
     */
    var listTextView: List<AppTextView> = listOf()

    fun setupView(labelList: List<String>, callback: Callback) {
        if (listTextView.isEmpty()) {
            // The lambda always returns a view, so each label yields exactly one tab, in order.
            listTextView = labelList.mapIndexedNotNull { index, label ->
                val textView = AppTextView(context)
                val params = LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT)
                // Adds a 20.px left gap before every tab except the first.
                params.setMargins(if (index > 0) 20.px else 0, 0, 0, 0)
                textView.layoutParams = params
                textView.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                textView.text = label
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19F)
                textView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (index == selectedTabIndex) R.color.colorText else R.color.colorTextHint
                    )
                )
                binding.llLabelContainer.addView(textView)
                textView
            }

            listTextView.forEachIndexed { index, textView ->
                textView.setOnClickListener {
                    // Clicking the tab that is already selected does nothing, so no callback
                    // fires.
                    if (index != selectedTabIndex) {
                        selectedTabIndex = index
                        listTextView.forEach {
                            it.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    if (textView == it) R.color.colorText else R.color.colorTextHint
                                )
                            )
                        }
                        // Here it is the clicked view. For example, a tab at left 150 with a
                        // measured width of 80 gives an indicator 80 wide, offset by 150.
                        binding.vIndicator.layoutParams =
                            LinearLayout.LayoutParams(it.measuredWidth, 5.px).also {
                                it.setMargins(textView.left, 0, 0, 0)
                            }
                        callback.tabOnClick(index)
                    }
                }
            }

            // measure(0, 0) uses unspecified specs, which gives the label's natural width before
            // any layout pass has run.
            listTextView[selectedTabIndex].also { textView ->
                textView.measure(0, 0)
                binding.vIndicator.layoutParams = LinearLayout.LayoutParams(textView.measuredWidth, 5.px).also {
                    it.setMargins(textView.left, 0, 0, 0)
                }
            }
        }

        // On later calls, labelList must not be longer than the built tab list, or the indexing
        // throws.
        labelList.forEachIndexed { index, label ->
            listTextView[index].text = label
        }

        listTextView[selectedTabIndex].also { textView ->
            textView.measure(0, 0)
            if (selectedTabIndex != 0) {
                // For a tab other than the first, this waits 10 ms before placing the indicator,
                // so that a pending layout can set textView.left, which the offset depends on.
                Handler().postDelayed({
                    binding.vIndicator.layoutParams =
                        LinearLayout.LayoutParams(textView.measuredWidth, 5.px).also {
                            it.setMargins(textView.left, 0, 0, 0)
                        }
                }, 10)
            } else {
                binding.vIndicator.layoutParams =
                    LinearLayout.LayoutParams(textView.measuredWidth, 5.px).also {
                        it.setMargins(textView.left, 0, 0, 0)
                    }
            }
        }
    }

    /**
     * Runs the tab's click listener, so styling, indicator and callback behave as for a user tap.
     * Passing the current index does nothing, and an out-of-range index throws.
     */
    fun selectTab(index: Int) {
        listTextView[index].performClick()
    }

}

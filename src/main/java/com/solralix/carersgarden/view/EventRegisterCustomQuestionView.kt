/*
 * Renders one custom registration question and holds the user's answer to it. setupView must run
 * first: it stores the question type, then shows either a free-text field for "Text" or a flexbox
 * of tappable option chips for any other type, and builds those chips. Chip taps and setAnswer
 * both update selectedOptionList and repaint chip backgrounds from it, with teal marking selected
 * options and gray the rest. getAnswer reads the answer back as one string.
 */
package com.solralix.carersgarden.view

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.solralix.carersgarden.R
import com.solralix.carersgarden.base.BaseLinearLayout
import com.solralix.carersgarden.databinding.ViewEventRegisterCustomQuestionBinding
import com.solralix.carersgarden.extension.px
import com.solralix.carersgarden.extension.setFlexboxLayoutMargin
import com.solralix.carersgarden.extension.toColorInt
import com.solralix.carersgarden.utils.CommonUtils
import com.google.android.flexbox.FlexboxLayout

class EventRegisterCustomQuestionView : BaseLinearLayout {

    companion object {

        fun of(context: Context) =
            EventRegisterCustomQuestionView(context)

    }

    lateinit var binding: ViewEventRegisterCustomQuestionBinding
    /**
     * Lateinit and read by setAnswer, getAnswer and the chip click handlers, so calling any of
     * them before setupView throws UninitializedPropertyAccessException.
     */
    lateinit var type: String
    var mandatory: Boolean = true
    var optionList = listOf<String>()
    /**
     * Current answer for option types; the single-select paths keep it to at most one element.
     */
    var selectedOptionList = listOf<String>()
    /**
     * Index-aligned with optionList, which lets setAnswer and the multi-select repaint find a chip
     * through optionList.indexOf.
     */
    var textViews: MutableList<AppTextView> = mutableListOf()

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    override fun init(context: Context, attributeSet: AttributeSet?) {
        binding = ViewEventRegisterCustomQuestionBinding.bind(LinearLayout.inflate(getContext(), R.layout.view_event_register_custom_question, this))
    }

    fun setupView(type: String, question: String, description: String, options: String, mandatory: Boolean) {
        this.type = type
        this.mandatory = mandatory

        binding.tvQuestion.text = question

        // Hidden by default and shown only when there is a description to display.
        binding.tvDescription.visibility = View.GONE
        if (description.isNotEmpty()) {
            binding.tvDescription.visibility = View.VISIBLE
            binding.tvDescription.text = description
        }

        binding.etAnswer.visibility = if (type == "Text") View.VISIBLE else View.GONE
        // Every type other than "Text" counts as an option question, including unknown type
        // strings.
        binding.flOptions.visibility = if (type != "Text") View.VISIBLE else View.GONE
        if (binding.flOptions.visibility == View.VISIBLE) {
            // Splits on commas and trims, so "Yes, No" gives ["Yes", "No"]; an empty options
            // string gives one empty option.
            optionList = options.split(",").map { it.trim() }
            setupOptions()
        }

        binding.tvMandatory.visibility = if (mandatory) View.VISIBLE else View.GONE
    }

    private fun setupOptions() {
        optionList.forEachIndexed { i, item ->
            AppTextView(context).apply {
                typeface = Typeface.DEFAULT_BOLD
                text = item
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
                setTextColor(R.color.colorWhite.toColorInt(context))
                if (i == 0) {
                    setBackgroundResource(R.drawable.selector_button_teal_gradient)
                    // The first option starts selected, for both single and multiple types, so
                    // getAnswer returns it even if the user never taps.
                    selectedOptionList = listOf(item)
                } else {
                    setBackgroundResource(R.drawable.selector_button_gray_gradient)
                }

                // Two options per row; an option whose text doesn't fit wraps its content
                val optionMargin = 16.px
                val horizontalMargin = 20.px
                // Two chips share a row between the side margins, with one gap between them; for
                // example, if the screen is 1000 and the margins evaluate to 20 and 16, each chip
                // gets (1000 - 20 - 20 - 16) / 2 = 472.
                val optionWidth = (CommonUtils.screenWidth - horizontalMargin - horizontalMargin - optionMargin) / 2
                var width = optionWidth
                val rect = Rect()
                paint.getTextBounds(item, 0, item.length, rect)
                // The added 40.px matches the 20.px left and right padding set below; when the
                // text plus padding is wider than half a row, the chip wraps its content instead.
                if (rect.width() + 40.px > width) {
                    width = FlexboxLayout.LayoutParams.WRAP_CONTENT
                }
                layoutParams = FlexboxLayout.LayoutParams(width, 40.px)

                setPadding(20.px, 0, 20.px, 0)
                setFlexboxLayoutMargin(8.px, 8.px, 8.px, 8.px)
                binding.flOptions.addView(this)
                textViews.add(this)

                setOnClickListener {
                    // Clears every highlight first; each branch below then repaints only the
                    // selected chips.
                    textViews.forEach {
                        it.setBackgroundResource(R.drawable.selector_button_gray_gradient)
                    }

                    if (type == "OptionSelectSingle") {
                        // Tapping the already-selected option deselects it and leaves every chip
                        // gray, so the answer becomes empty.
                        if (selectedOptionList.firstOrNull() == item) {
                            selectedOptionList = listOf()
                        } else {
                            selectedOptionList = listOf(item)
                            setBackgroundResource(R.drawable.selector_button_teal_gradient)
                        }
                    } else if (type == "OptionSelectMultiple") {
                        if (selectedOptionList.contains(item)) {
                            selectedOptionList = selectedOptionList.filter { it != item }
                        } else {
                            selectedOptionList = selectedOptionList.plus(item)
                        }

                        // Repaints from the whole selection, because all chips were just turned
                        // gray, not only the one tapped.
                        optionList.forEachIndexed { i, item ->
                            if (selectedOptionList.contains(item)) {
                                textViews[i].setBackgroundResource(R.drawable.selector_button_teal_gradient)
                            }
                        }
                    }
                }
            }
        }
    }

    fun setAnswer(answer: String) {
        when (type) {
            "Text" -> {
                binding.etAnswer.setText(answer)
            }
            "OptionSelectSingle" -> {
                textViews.forEach {
                    it.setBackgroundResource(R.drawable.selector_button_gray_gradient)
                }

                selectedOptionList = listOf()
                // indexOf finds the first match, so with duplicate option texts only the first
                // chip is highlighted; an answer not in the list leaves nothing selected.
                if (optionList.contains(answer)) {
                    val index = optionList.indexOf(answer)
                    textViews[index].setBackgroundResource(R.drawable.selector_button_teal_gradient)
                    selectedOptionList = listOf(answer)
                }
            }
            "OptionSelectMultiple" -> {
                textViews.forEach {
                    it.setBackgroundResource(R.drawable.selector_button_gray_gradient)
                }

                selectedOptionList = listOf()
                // Parses the same comma-joined format that getAnswer produces, so a saved
                // multi-select answer round-trips; the selection keeps the answer's order, not the
                // option order.
                val answerList = answer.split(",").map { it.trim() }
                answerList.forEach { item ->
                    if (optionList.contains(item)) {
                        val index = optionList.indexOf(item)
                        textViews[index].setBackgroundResource(R.drawable.selector_button_teal_gradient)
                        selectedOptionList = selectedOptionList.plus(item)
                    }
                }
            }
        }
    }

    /**
     * orEmpty turns the null from an empty single-select into ""; any type other than the two
     * option types reads the text field.
     */
    fun getAnswer() = when (type) {
        "OptionSelectSingle" -> selectedOptionList.firstOrNull()
        "OptionSelectMultiple" -> selectedOptionList.joinToString(",")
        else -> binding.etAnswer.text.toString()
    }.orEmpty()

}

/*
 * Provides an app bar layout with a title, a back button and a right-hand button, configured from
 * XML attributes and setters. init inflates and binds view_app_bar, reads the title and hideBack
 * attributes, then wires the buttons in setupView. The setters all touch binding, so they rely on
 * init having run first. The back button runs a caller-supplied callback if one is set. Otherwise
 * it hides the soft keyboard and triggers back on BaseActivity.currentActivity.
 */
package com.solralix.carersgarden.view

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import com.solralix.carersgarden.R
import com.solralix.carersgarden.base.BaseActivity
import com.solralix.carersgarden.base.BaseRelativeLayout
import com.solralix.carersgarden.databinding.ViewAppBarBinding

class AppBarView : BaseRelativeLayout {

    private lateinit var binding: ViewAppBarBinding

    private var title: String = ""
    private var hideBack: Boolean = false
    /**
     * Defaults to a no-op; it is only reached once setRightButtonOnClickListener has attached a
     * click handler.
     */
    private var rightButtonOnClickListener: (() -> Unit) = {}

    /**
     * While null, the back button falls back to hiding the keyboard and calling onBackPressed.
     */
    private var backButtonOnClickListener: (() -> Unit)? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    override fun init(context: Context, attributeSet: AttributeSet?) {
        // inflate attaches the layout to this view and returns the root that the binding binds to.
        binding = ViewAppBarBinding.bind(inflate(this.context, R.layout.view_app_bar, this))
        attributeSet?.let { attributes ->
            val a = context.obtainStyledAttributes(attributes, R.styleable.AppBarView)
            title = a.getString(R.styleable.AppBarView_title) ?: ""
            hideBack = a.getBoolean(R.styleable.AppBarView_hideBack, false)
            a.recycle()
        }
        setupView()
    }

    private fun setupView() {
        binding.tvAppBarTitle.text = title
        binding.ivAppBarBack.setOnClickListener {
            // The callback is read at click time, so one set after setup still takes effect.
            if (backButtonOnClickListener != null)
                backButtonOnClickListener?.invoke()
            else {
                // A null focus means no keyboard window token to hide, so that step is skipped.
                val view = BaseActivity.currentActivity.currentFocus
                if (view != null) {
                    val inputMethodManager = BaseActivity.currentActivity
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                }
                BaseActivity.currentActivity.onBackPressed()
            }
        }
        if (hideBack)
            binding.ivAppBarBack.visibility = GONE
        // The right button always starts hidden and only appears once a click listener is set.
        binding.ivAppBarRight.visibility = GONE
    }

    fun setTitle(title: String) {
        // The field is kept in step with the label, although only init reads it, via setupView.
        this.title = title
        binding.tvAppBarTitle.text = title
    }

    fun setBackButtonOnClickListener(callback: () -> Unit) {
        this.backButtonOnClickListener = callback
    }

    fun setRightButtonImageResource(resId: Int) = binding.ivAppBarRight.setImageResource(resId)
    /**
     * This changes only the label's text, not the visibility of the right-hand controls.
     */
    fun setRightButtonLabel(text: String) = binding.tvAppBarRight.setText(text)

    fun setRightButtonOnClickListener(callback: () -> Unit) {
        rightButtonOnClickListener = callback
        binding.ivAppBarRight.visibility = VISIBLE
        // The handler reads the field, so a later call swaps the callback and keeps the button
        // visible.
        binding.ivAppBarRight.setOnClickListener {
            rightButtonOnClickListener.invoke()
        }
    }

    fun showBack() {
        // This undoes a hideBack attribute at runtime.
        binding.ivAppBarBack.visibility = VISIBLE
    }
}

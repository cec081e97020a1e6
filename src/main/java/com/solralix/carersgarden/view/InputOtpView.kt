/*
 * A six-box one-time code input: typing goes into one EditText, and each change is copied
 * character by character into six TextViews and then passed to the change callback. At six or more
 * characters the keyboard is hidden and the field gives up focus. It also starts the Play services
 * SMS Retriever and subscribes to EventBus. An OtpReceivedEvent writes the code into the field, so
 * it takes the same display path, and then fires the auto-fill callback. The view registers in
 * init and again on attach if needed, and unregisters on detach.
 */
package com.solralix.carersgarden.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import com.solralix.carersgarden.R
import com.solralix.carersgarden.base.BaseActivity
import com.solralix.carersgarden.base.BaseLinearLayout
import com.solralix.carersgarden.databinding.ViewInputOtpBinding
import com.solralix.carersgarden.event.OtpReceivedEvent
import com.solralix.carersgarden.extension.afterTextChanged
import com.solralix.carersgarden.extension.resignFocus
import com.google.android.gms.auth.api.phone.SmsRetriever
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InputOtpView : BaseLinearLayout {    
    
    constructor(context: Context): super(context)
    constructor(context: Context, attributeSet: AttributeSet): super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int): super(context, attributeSet, defStyleAttr)    
    
    private lateinit var binding: ViewInputOtpBinding    
    
    override fun init(context: Context, attrs: AttributeSet?) {
        binding = ViewInputOtpBinding.bind(inflate(this.context, R.layout.view_input_otp, this))

        // Returning false from onCreateActionMode stops the text-selection menu from opening, so
        // copy and paste are unavailable on the field.
        binding.etPin.customSelectionActionModeCallback = object: ActionMode.Callback {
            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean { return false }
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean { return false }
            override fun onDestroyActionMode(mode: ActionMode?) {}
            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean { return false }
        }

        val textViews = listOf(binding.tvPin1, binding.tvPin2, binding.tvPin3, binding.tvPin4, binding.tvPin5, binding.tvPin6)

        binding.etPin.setOnFocusChangeListener { view, hasFocus ->
            setFocus(hasFocus)

            if (hasFocus) {
                binding.etPin.append("")
            }
        }

        binding.etPin.afterTextChanged { text ->
            textViews.forEach { it.text = "" }
            // take(6) keeps the index inside the six boxes. For example, "1234567" shows "123456".
            text.take(6).forEachIndexed { index, char ->
                textViews[index].text = char.toString()
            }
            setFocus(true)

            if (text.length >= 6) {
                resignFocus()
            }

            // The callback receives the full text, including any characters past the sixth.
            onChangeCallback?.invoke(text)
        }

        // focus() casts context to BaseActivity, so the view must be inflated with a BaseActivity
        // context.
        focus()

        setupSmsRetriever()
        // Because init has already registered, onAttachedToWindow checks isRegistered first.
        // EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDetachedFromWindow() {
        // Unregistering on detach stops EventBus from holding and calling a view that is off
        // screen. Reattaching registers it again.
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    private fun setupSmsRetriever() {
        // BaseActivity.currentActivity must be a non-null Activity when init runs, or the cast
        // throws.
        val client = SmsRetriever.getClient(BaseActivity.currentActivity as Activity)

        // Starts SmsRetriever; a matching SMS arrives via a broadcast intent.
        val task = client.startSmsRetriever()

        task.addOnSuccessListener { }

        task.addOnFailureListener { }
    }

    // region View Attributes
    var value: String
        get() = binding.etPin.text.toString()
        set(value) {
            // Writing through setText lets the boxes and the change callback update the same way
            // they do for typed input.
            binding.etPin.setText(value)
        }
    // endregion

    // region StartOf Public Functions
    fun focus() {
        binding.etPin.requestFocus()
        (context as BaseActivity).showKeyboard()
    }

    fun resignFocus() {
        (context as BaseActivity).hideKeyboard()
        binding.etPin.resignFocus()
    }

    fun reset() {
        binding.etPin.setText("")
    }

    fun setOnChangeListener(callback: (String) -> Unit) {
        onChangeCallback = callback
    }

    fun setOnOtpAutoFilledListener(callback: (String) -> Unit) {
        onOtpAutoFilledCallback = callback
    }
    // endregion

    // region Private Variables
    private var onChangeCallback: ((String) -> Unit)? = null
    private var onOtpAutoFilledCallback: ((String) -> Unit)? = null
    // endregion

    // region StartOf Private Functions
    private fun setFocus(hasFocus: Boolean) {
        val textViews = listOf(binding.tvPin1, binding.tvPin2, binding.tvPin3, binding.tvPin4, binding.tvPin5, binding.tvPin6)
    }

    private fun dismissFocus(editText: EditText) {
        editText.isFocusableInTouchMode = false
        editText.isFocusable = false
        editText.isFocusableInTouchMode = true
        editText.isFocusable = true
    }
    // endregion

    // region StartOf EventBus Handlers
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: OtpReceivedEvent) {
        // The field is filled before the auto-fill callback runs, so the boxes already show the
        // code when the caller is notified.
        if (context == null) return

        value = event.otp
        onOtpAutoFilledCallback?.invoke(event.otp)
    }
    // endregion
}

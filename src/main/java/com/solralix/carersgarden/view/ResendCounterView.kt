/*
 * Shows a resend-code link that stays disabled during a 60-second countdown. setupView underlines
 * the link and starts the first countdown right away. Each click calls the resend callback and
 * then restarts the countdown. A CountDownTimer rewrites the label with the whole seconds left,
 * and on finish, or when reset is called, it is cancelled, the link is enabled again and the
 * suffix is dropped.
 */
package com.solralix.carersgarden.view

import android.content.Context
import android.graphics.Paint
import android.os.CountDownTimer
import android.util.AttributeSet
import com.solralix.carersgarden.R
import com.solralix.carersgarden.base.BaseLinearLayout
import com.solralix.carersgarden.databinding.ViewResendCounterBinding
import kotlin.math.ceil

class ResendCounterView : BaseLinearLayout {

    private lateinit var binding: ViewResendCounterBinding

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    override fun init(context: Context, attributeSet: AttributeSet?) {
        binding = ViewResendCounterBinding.bind(
            inflate(
                this.context,
                R.layout.view_resend_counter,
                this
            )
        )

        // Shows the full 60s before any timer runs, matching countDownMilliSeconds.
        binding.tvResendOtp.text =
            String.format(context.getString(R.string.sign_up_otp_resend), " (60s)")
    }

    fun setupView(onClickResend: () -> Unit) {
        startTimer()

        binding.tvResendOtp.paintFlags = binding.tvResendOtp.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // Clicks arrive only while the link is enabled, which means after a countdown has finished
        // or after reset.
        binding.tvResendOtp.setOnClickListener {
            onClickResend()
            startTimer()
        }
    }

    /**
     * 60 * 1000 gives 60000 ms.
     */
    val countDownMilliSeconds: Long = 60 * 1000L // Second (60s)

    private var timer: CountDownTimer? = null
    private fun startTimer() {
        // Disabling the link blocks further resend clicks until stopTimer enables it again.
        binding.tvResendOtp.isEnabled = false
        timer = object : CountDownTimer(countDownMilliSeconds, 50) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up, so 59950 ms shows 60s, 1020 ms shows 2s and 20 ms shows 1s. The label
                // never shows 0s, because onFinish replaces it with an empty suffix.
                val second = ceil(millisUntilFinished / 1000F).toInt()
                binding.tvResendOtp.text = String.format(
                    context.getString(R.string.sign_up_otp_resend),
                    " ($second" + "s)"
                )
            }

            override fun onFinish() {
                stopTimer()
            }
        }
        timer?.start()
    }

    private fun stopTimer() {
        timer?.cancel()
        binding.tvResendOtp.isEnabled = true
        binding.tvResendOtp.text = String.format(context.getString(R.string.sign_up_otp_resend), "")
    }

    /**
     * Lets callers end the countdown early and enable the link at once.
     */
    fun reset() {
        stopTimer()
    }

}

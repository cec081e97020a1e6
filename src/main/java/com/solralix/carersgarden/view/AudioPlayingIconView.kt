/*
 * Animates a four-frame "audio playing" icon. A java.util.Timer moves iconStep forward every 500
 * ms on its own thread. setIconImage then posts the matching drawable to the UI thread through
 * MainActivity.current. startAnimating always restarts from frame 0, stopAnimating cancels the
 * timer, and detaching from the window stops the animation.
 */
package com.solralix.carersgarden.view

import android.content.Context
import android.util.AttributeSet
import com.solralix.carersgarden.R
import com.solralix.carersgarden.activity.MainActivity
import com.solralix.carersgarden.base.BaseRelativeLayout
import com.solralix.carersgarden.databinding.ViewAudioPlayingIconBinding
import java.util.Timer
import java.util.TimerTask

class AudioPlayingIconView: BaseRelativeLayout {
    constructor(context: Context): super(context)

    constructor(context: Context, attributeSet: AttributeSet): super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int): super(context, attributeSet, defStyleAttr)

    private lateinit var binding: ViewAudioPlayingIconBinding

    private var timer: Timer? = null
    private var iconStep: Int = 0

    override fun init(context: Context, attributeSet: AttributeSet?) {
        binding = ViewAudioPlayingIconBinding.bind(inflate(this.context, R.layout.view_audio_playing_icon, this))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimating()
    }

    fun startAnimating() {
        // Cancels any timer already running, so a repeated start gives one animation and not two
        // timers.
        stopAnimating()
        iconStep = 0
        setIconImage()
        timer = Timer()
        // With no initial delay, the first tick runs at once, so frame 0 is quickly replaced by
        // frame 1.
        timer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // Wraps at four frames; for example, step 3 becomes (3 + 1) % 4 = 0.
                iconStep = (iconStep + 1) % 4 // 0 -> 1 -> 2 -> 3 -> 0 -> ....
                setIconImage()
            }
        }, 0, 500L)
    }

    fun setIconImage() {
        // Timer callbacks run off the UI thread, so the image change is posted back to it.
        MainActivity.current!!.runOnUiThread {
            when (iconStep) {
                0 -> binding.ivIcon.setImageResource(R.drawable.icon_topic_course_lesson_audio_playing_0)
                1 -> binding.ivIcon.setImageResource(R.drawable.icon_topic_course_lesson_audio_playing_1)
                2 -> binding.ivIcon.setImageResource(R.drawable.icon_topic_course_lesson_audio_playing_2)
                3 -> binding.ivIcon.setImageResource(R.drawable.icon_topic_course_lesson_audio_playing_3)
            }
        }
    }

    fun stopAnimating() {
        // A cancelled Timer cannot take new tasks, which is why startAnimating creates a new one.
        timer?.cancel()
        timer = null
    }
}

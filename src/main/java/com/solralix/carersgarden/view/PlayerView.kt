/*
 * Shows a small player bar that mirrors the shared player held by AudioPlayerService.current and
 * sends previous, play/pause and next taps to it. Two seconds after inflation, setupView wires the
 * buttons, registers playerListener and shows the current title and thumbnail. The listener reacts
 * to track changes and play state by swapping the icons and by starting or stopping a
 * java.util.Timer that polls the playback position to widen a bar view through its percent width.
 * Timer ticks run on a background thread, so view updates are posted through
 * MainActivity.current's runOnUiThread. Detaching from the window unregisters the listener and
 * cancels the timer.
 */
package com.solralix.carersgarden.view

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.solralix.carersgarden.AudioPlayerService
import com.solralix.carersgarden.R
import com.solralix.carersgarden.activity.MainActivity
import com.solralix.carersgarden.base.BaseLinearLayout
import com.solralix.carersgarden.databinding.ViewPlayerBinding
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.squareup.picasso.Picasso
import java.util.Timer
import java.util.TimerTask

class PlayerView : BaseLinearLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(
        context: Context,
        attributeSet: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr)

    override fun init(context: Context, attributeSet: AttributeSet?) {
        binding = ViewPlayerBinding.bind(LinearLayout.inflate(this.context, R.layout.view_player, this))
        // setupView runs 2000 ms after inflation. Every access to the service is null-safe, so if
        // AudioPlayerService.current is still null then, the buttons do nothing and no listener is
        // registered.
        Handler().postDelayed({
            setupView()
        }, 2000)

        // The companion field points at the most recently initialised PlayerView.
        current = this
    }

    private lateinit var binding: ViewPlayerBinding
    var timer: Timer? = null
    /**
     * This holds the duration in ms captured when the timer last started; setSeekBarProgress
     * divides by it.
     */
    var currentPlayerTrackDuration = 0L
    /**
     * This holds the URL last handed to Picasso, so repeated calls with the same URL skip
     * reloading.
     */
    var currentShowingImageUrl = ""

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AudioPlayerService.current?.mPlayer?.removeListener(playerListener)
        killAudioPlayingFetchTimer()
    }

    private val playerListener = object : Player.Listener {
        // The bar is reset, and polling restarts only when a new item exists. The title, the image
        // and the dimming of the next button are then refreshed.
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            killAudioPlayingFetchTimer()
            setSeekBarProgress(0)
            if (mediaItem != null)
                initAudioPlayingFetchTimer()
            setupPlayingAudioInformation()
            checkPrevNextButton()
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                showPauseIcon()
                initAudioPlayingFetchTimer()
            } else {
                showPlayIcon()
                killAudioPlayingFetchTimer()
            }
        }
    }

    fun setupView() {
        showPlayIcon()
        setSeekBarProgress(0)
        // Clearing this forces the next setupPlayingAudioInformation to reload the image even if
        // the URL is unchanged.
        currentShowingImageUrl = ""

        binding.rlPrev.setOnClickListener {
            val player = AudioPlayerService.current?.mPlayer
            player?.let {
                // Restart the current track unless it has only just begun
                if(player.contentPosition <= 2000 && player.hasPrevious())
                    player.previous()
                else
                    player.seekTo(player.currentWindowIndex, 0)
            }
        }

        binding.rlPlayOrPause.setOnClickListener {
            AudioPlayerService.current?.playOrPause()
        }

        binding.rlNext.setOnClickListener {
            val player = AudioPlayerService.current?.mPlayer
            player?.let {
                if(player.hasNext())
                    player.next()
            }
        }

        AudioPlayerService.current?.mPlayer?.addListener(playerListener)

        setupPlayingAudioInformation()

        // If the player is already playing at setup, onIsPlayingChanged will not fire, so the icon
        // and the timer are set here directly.
        if (AudioPlayerService.current?.mPlayer?.isPlaying == true) {
            showPauseIcon()
            initAudioPlayingFetchTimer()
        }

    }

    fun setupPlayingAudioInformation() {
        AudioPlayerService.current?.currentAudioImageUrl?.apply {
            // An empty or unchanged URL skips the load, so the previous image stays on screen.
            if (this != "" && currentShowingImageUrl != this) {
                currentShowingImageUrl = this

                Picasso.get()
                    .load(this)
                    .into(binding.ivPlayerThumbnailImage)
            }
        }
        binding.tvPlayeritle.setText(AudioPlayerService.current?.currentAudioTitle)
    }

    fun checkPrevNextButton() {
        AudioPlayerService.current?.mPlayer?.let {
            // On the last item the next button is only dimmed to 0.4 alpha, not disabled. Its
            // click handler relies on hasNext to do nothing there.
            binding.rlNext.alpha = if (it.currentWindowIndex < it.mediaItemCount - 1) 1f else 0.4f
        }
    }

    fun initAudioPlayingFetchTimer() {
        MainActivity.current!!.runOnUiThread {
            AudioPlayerService.current?.mPlayer?.let { player->
                val duration = player.duration
                // An unknown duration is not positive, so no timer starts, and
                // currentPlayerTrackDuration keeps the value of the last track that had one.
                if(duration > 0)
                {
                    currentPlayerTrackDuration = duration

                    // Any running timer is cancelled first, so at most one polls at a time.
                    killAudioPlayingFetchTimer()
                    val timer = Timer()
                    // The first tick comes after 100 ms, then one every duration/500 ms, which
                    // gives about 500 updates per track: for example 180000 ms gives 360 ms. Under
                    // 500 ms, integer division yields 0, which coerceAtLeast raises to 1, because
                    // Timer rejects a period that is not positive.
                    timer.scheduleAtFixedRate(object : TimerTask() {
                        override fun run() {
                            MainActivity.current?.runOnUiThread {
                                setSeekBarProgress(player.contentPosition.toInt())
                            }
                        }
                    }, 100,  (duration / 500).coerceAtLeast(1L))

                    this@PlayerView.timer = timer
                }
            }
        }
    }

    fun killAudioPlayingFetchTimer() {
        // cancel stops further runs, purge drops cancelled tasks from the queue, and nulling the
        // field lets the next init start fresh.
        timer?.apply {
            cancel()
            purge()
        }
        timer = null
    }

    fun showPlayIcon() {
        MainActivity.current?.runOnUiThread {
            binding.ivPlay.setVisibility(View.VISIBLE)
            binding.ivPause.setVisibility(View.GONE)
        }
    }

    fun showPauseIcon() {
        MainActivity.current?.runOnUiThread {
            binding.ivPlay.setVisibility(View.GONE)
            binding.ivPause.setVisibility(View.VISIBLE)
        }
    }

    fun setSeekBarProgress(progress: Int) {
        // The fraction becomes the bar's percent width: for example 90000 of 180000 ms gives 0.5.
        if(currentPlayerTrackDuration > 0)
        {
            MainActivity.current?.runOnUiThread {
                val percent = progress.toFloat() / currentPlayerTrackDuration.toFloat()
                val layoutParams = binding.vPlayerSeekBar.getLayoutParams() as ConstraintLayout.LayoutParams
                layoutParams.matchConstraintPercentWidth = percent
                binding.vPlayerSeekBar.requestLayout()
            }
        }
        else
        {
            // This branch changes the layout params on the caller's thread instead of posting,
            // collapsing the bar to zero width.
            val layoutParams = binding.vPlayerSeekBar.getLayoutParams() as ConstraintLayout.LayoutParams
            layoutParams.matchConstraintPercentWidth = 0f
            binding.vPlayerSeekBar.requestLayout()
        }
    }

    companion object {
        var current: PlayerView? = null
    }
}

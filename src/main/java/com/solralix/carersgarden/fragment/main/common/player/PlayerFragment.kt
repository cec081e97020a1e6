/*
 * Shows the audio player screen for whatever AudioPlayerService.current is playing, wiring its
 * transport buttons, seek bar, title and artwork to that shared player. A Player.Listener is added
 * in onCreateView and removed in onDestroy; it reacts to track changes and play or pause changes
 * by swapping icons, refreshing track info and starting or stopping a polling Timer. The Timer
 * reads the player's content position and passes it through setSeekBarProgress, which moves to the
 * UI thread, updates the seek bar and recomputes the played and remaining labels. While the user
 * drags the seek bar, touchingSeekBar blocks polled updates, and the drop position becomes a
 * player seek.
 */
package com.solralix.carersgarden.fragment.main.common.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import com.solralix.carersgarden.AudioPlayerService
import com.solralix.carersgarden.activity.MainActivity
import com.solralix.carersgarden.base.BaseFragment
import com.solralix.carersgarden.databinding.FragmentPlayerBinding
import com.solralix.carersgarden.extension.formatToMinuteSecond
import com.solralix.carersgarden.fragment.main.common.topicMenu.TopicMenuBottomSheetFragment
import com.solralix.carersgarden.utils.AnalyticsUtils
import com.solralix.carersgarden.utils.ScreenName
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.squareup.picasso.Picasso
import java.util.Timer
import java.util.TimerTask

class PlayerFragment : BaseFragment() {
    private lateinit var binding: FragmentPlayerBinding
    /**
     * Holds at most one polling timer; every new timer is created only after
     * killAudioPlayingFetchTimer cancels the previous one.
     */
    var timer: Timer? = null
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch, so polled positions don't
     * yank the thumb out from under the user's finger.
     */
    var touchingSeekBar = false
    /**
     * Artwork URL already loaded into the image view, so the image is fetched again only when the
     * URL changes; setupView resets it so a new view always loads the image.
     */
    var currentShowingImageUrl = ""

    private var playerListener = object : Player.Listener {
        override fun onMediaItemTransition(
            mediaItem: MediaItem?,
            @Player.MediaItemTransitionReason reason: Int
        ) {
            // The old track's timer and progress are cleared first; a timer restarts only for a
            // non-null item, so a null transition leaves the bar at zero with no polling.
            killAudioPlayingFetchTimer()
            setSeekBarProgress(0)

            // update the fetch timer when a new track is coming.
            if (mediaItem != null) {
                initAudioPlayingFetchTimer()
            }

            // update playing audio UIs
            this@PlayerFragment.setupPlayingAudioInformation()
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                this@PlayerFragment.showPauseIcon()
                this@PlayerFragment.initAudioPlayingFetchTimer()
            } else {
                this@PlayerFragment.showPlayIcon()
                this@PlayerFragment.killAudioPlayingFetchTimer()
            }
        }
    }

    companion object {
        fun newInstance(): PlayerFragment {
            return PlayerFragment()
        }
    }

    override fun showMenuBar(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPlayerBinding.inflate(inflater, container, false)
        this.setupView()
        AudioPlayerService.current?.mPlayer?.addListener(playerListener)
        AnalyticsUtils.logScreenName(ScreenName.AudioPlayer)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with addListener in onCreateView, and stops the timer so no ticks keep posting to
        // the UI afterwards.
        AudioPlayerService.current?.mPlayer?.removeListener(playerListener)
        killAudioPlayingFetchTimer()
    }

    fun setupView() {
        binding.tvPlayedTime.text = ""
        binding.tvRemainingTime.text = ""
        this.currentShowingImageUrl = ""
        // init play or pause button
        showPlayIcon()

        setupSeekBar()

        // With no player, the function returns here, so none of the click listeners below are
        // attached.
        val player = AudioPlayerService.current?.mPlayer ?: return
        binding.ivBack.setOnClickListener {
            pop()
        }

        binding.rlDownload.setOnClickListener {
        }

        binding.rlMore.setOnClickListener {
            // show more menu
            this@PlayerFragment.showMoreMenu()
        }

        binding.rlPrev.setOnClickListener {
            val player = AudioPlayerService.current?.mPlayer ?: return@setOnClickListener
            // restart the current track unless it has only just begun
            if (player.contentPosition <= 2000 && player.hasPrevious()) {
                player.previous()
            } else {
                player.seekTo(player.currentWindowIndex, 0)
            }
        }

        binding.rlPause.setOnClickListener {
            player.pause()
        }

        // Play goes through the service's playOrPause, while pause above calls the player
        // directly.
        binding.rlPlay.setOnClickListener {
            AudioPlayerService.current?.playOrPause()
        }

        binding.rlNext.setOnClickListener {
            if (player.hasNext()) player.next()
        }


        // re-setup player
        this.setupPlayingAudioInformation()
        this.setupPlayedAndRemainingTime()

        // check player is running
        if (player.isPlaying) {
            showPauseIcon()
            initAudioPlayingFetchTimer()
        }
    }

    fun setupSeekBar() {
        binding.seekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val player = AudioPlayerService.current?.mPlayer ?: return
                // Seek bar max is the duration in milliseconds, so both values here become whole
                // seconds: a 185000 ms track at progress 60000 shows 60 played and -125 remaining.
                val totalDuration = (player.duration.toInt() / 1000)
                val seekPosition = (seekBar.progress / 1000)
                binding.tvPlayedTime.text = seekPosition.formatToMinuteSecond()
                binding.tvRemainingTime.text = "-" + (totalDuration - seekPosition).formatToMinuteSecond()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                touchingSeekBar = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                touchingSeekBar = false
                val player = AudioPlayerService.current?.mPlayer ?: return
                // Progress is already in milliseconds, which is the unit seekTo takes.
                player.seekTo(seekBar.progress.toLong())
            }
        })
    }

    fun setupPlayingAudioInformation() {
        AudioPlayerService.current?.currentAudioImageUrl?.let {
            // Skips empty URLs and the URL already on screen, avoiding a reload on every track
            // event.
            if (it != "" && currentShowingImageUrl != it) {
                currentShowingImageUrl = it
                Picasso.get().load(it).also{ req ->
                    req.into(binding.imageView)
                }
            }
        }
        binding.tvTitle.text = AudioPlayerService.current?.currentAudioTitle

        // prev button
        binding.rlPrev.alpha = 1F

        // next button
        binding.rlNext.alpha = 0.3F
        // Next stays dimmed to 0.3 unless the player reports a following item.
        if (AudioPlayerService.current?.mPlayer?.hasNext() == true) {
            binding.rlNext.alpha = 1F
        }
    }

    fun initAudioPlayingFetchTimer() {
        MainActivity.current!!.runOnUiThread {
            val player = AudioPlayerService.current?.mPlayer ?: return@runOnUiThread
            player.also { player ->
                val duration = player.duration

                // Unknown durations are not positive, so no timer starts until a later listener
                // call sees a known duration.
                if (duration > 0) {
                    // work only if duration is determined,

                    binding.seekBar.max = duration.toInt()

                    this@PlayerFragment.killAudioPlayingFetchTimer()
                    val _timer = Timer()
                    // The first tick comes after 100 ms, and the period splits the track into
                    // about 500 updates: 185000 ms gives a 370 ms period, while a 300 ms track
                    // gives 0, raised to 1 ms.
                    _timer.scheduleAtFixedRate(object : TimerTask() {
                        override fun run() {
                            // TimerTask runs on the timer's own thread, so the view update is
                            // posted back to the UI thread.
                            MainActivity.current!!.runOnUiThread {
                                setSeekBarProgress(player.contentPosition.toInt())
                            }
                        }
                    }, 100, (duration / 500).coerceAtLeast(1L))

                    this@PlayerFragment.timer = _timer
                }
            }
        }
    }

    fun setupPlayedAndRemainingTime() {
        binding.tvPlayedTime.text = ""
        binding.tvRemainingTime.text = ""
        val player = AudioPlayerService.current?.mPlayer ?: return
        // Both labels are cleared first and refilled only when the duration is at least one whole
        // second.
        val totalDuration = (player.duration.toInt() / 1000)
        val seekPosition = (player.contentPosition.toInt() / 1000)

        if (totalDuration > 0) {
            binding.tvPlayedTime.text = seekPosition.formatToMinuteSecond()
            binding.tvRemainingTime.text = "-" + (totalDuration - seekPosition).formatToMinuteSecond()
        }
    }

    fun killAudioPlayingFetchTimer() {
        timer?.cancel()
        timer = null
    }

    fun showPlayIcon() {
        binding.rlPlay.visibility = View.VISIBLE
        binding.rlPause.visibility = View.GONE
    }

    fun showPauseIcon() {
        binding.rlPlay.visibility = View.GONE
        binding.rlPause.visibility = View.VISIBLE
    }

    fun setSeekBarProgress(progress: Int) {
        // Polled positions are dropped while the user drags, so the drag's own labels stay
        // visible.
        if (!touchingSeekBar) {
            MainActivity.current!!.runOnUiThread {
                binding.seekBar.progress = progress
                setupPlayedAndRemainingTime()
            }
        }
    }

    fun showMoreMenu() {
        // With no current topic, no menu is shown.
        val currentTopic = AudioPlayerService.current?.currentAudioTopic ?: return
        TopicMenuBottomSheetFragment.newInstance(currentTopic)
            .show(childFragmentManager, "TopicMenuBottomSheetFragment")
    }

}

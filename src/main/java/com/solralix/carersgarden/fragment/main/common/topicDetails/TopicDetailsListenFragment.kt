/*
 * Shows a topic's body text with tappable links and drives a simple audio player for one
 * recording. The pager calls onVisible, which stores the topic and builds the body only on the
 * first call; setupRecordingPlayer reads that topic's image, so it needs onVisible to have run
 * first. The play/pause listener hands playback to AudioUtils, and once playback starts a Timer
 * polls the player and writes progress into the seek bar's width. killTimer stops that polling on
 * pause, on completion and when the view is destroyed.
 */
package com.solralix.carersgarden.fragment.main.common.topicDetails

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solralix.carersgarden.R
import com.solralix.carersgarden.activity.MainActivity
import com.solralix.carersgarden.base.BaseFragment
import com.solralix.carersgarden.databinding.FragmentTopicDetailsListenBinding
import com.solralix.carersgarden.fragment.main.common.topicDetails.adapter.TopicDetailsPagerAdapter
import com.solralix.carersgarden.model.AudioRecording
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.utils.AudioUtils
import com.solralix.carersgarden.view.dialog.LeftRightButtonDialog
import com.squareup.picasso.Picasso
import java.util.Timer
import java.util.TimerTask

class TopicDetailsListenFragment : BaseFragment(), TopicDetailsPagerAdapter.ContentFragment {

    private lateinit var binding: FragmentTopicDetailsListenBinding

    private lateinit var topic: Topic

    private var didSetupView = false

    /**
     * Progress is kept as the seek bar's percent-of-parent width, from 0.0 to 1.0. The setter
     * posts the change to the UI thread because the timer thread also writes it.
     */
    var seekBarProgress: Float
        get() = (binding.vPlayerSeekBar.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth
        set(x) {
            MainActivity.current!!.runOnUiThread {
                (binding.vPlayerSeekBar.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = x
                binding.vPlayerSeekBar.requestLayout()
            }
        }
    /**
     * Multiplied by 1000 below to compare with millisecond positions. It holds 1.0 until a
     * recording is set.
     */
    var audioLength = 1.0

    var timer: Timer? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentTopicDetailsListenBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onVisible(topic: Topic) {

        this.topic = topic

        // The body text and link handler are set only the first time the page becomes visible.
        if (!didSetupView) {
            setupView()
        }

        didSetupView = true
    }

    fun setupView() {

        binding.tvBody.visibility = View.GONE
        binding.tvBodyWithLinksDetection.visibility = View.GONE

        binding.tvBody.text = topic.body
        binding.tvBodyWithLinksDetection.text = topic.body

        binding.tvBodyWithLinksDetection.visibility = View.VISIBLE

        // A tapped link first asks for confirmation, then opens the URL in another app through
        // ACTION_VIEW.
        binding.tvBodyWithLinksDetection.movementMethod = object : TextViewLinkHandler() {
            override fun onLinkClick(url: String?) {

                url?.let { url ->

                    LeftRightButtonDialog.show(
                        requireContext(),
                        getString(R.string.dialog_external_link_clicked),
                        getString(R.string.confirm),
                        getString(R.string.cancel),
                        onLeftButtonClicked = {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            startActivity(intent)
                        },
                        onRightButtonClicked = {

                        }
                    )

                }


            }
        }

        binding.llPlayer.visibility = View.GONE
    }

    fun setupRecordingPlayer(audioRecording: AudioRecording) {

        // Each new recording starts with an empty seek bar.
        this.seekBarProgress = 0.0F

        audioLength = audioRecording.length

        Picasso.get()
            .load(topic.imageSquareUrl)
            .into(binding.ivRecordingPlayerThumbnailImage)


        binding.rlNextOrPause.setOnClickListener {
            if (!AudioUtils.isPlaying()) {

                // A finished recording restarts from the beginning when play is pressed again.
                if (this.seekBarProgress == 1.0F) {
                    this.seekBarProgress = 0.0F
                }

                // The start offset is in milliseconds: progress 0.25 of a 120-second recording
                // gives 0.25 * 120 * 1000 = 30000.
                AudioUtils.downloadAndPlayAudio((audioRecording), (this.seekBarProgress * audioLength * 1_000).toInt(), {
                    //onPlayStarted:

                    killTimer()
                    // Any previous timer is killed first, so two tasks never update the bar at
                    // once.
                    timer = Timer().apply {
                        // The task first runs after 100 ms, then polls every 10 ms.
                        scheduleAtFixedRate(object : TimerTask() {
                            override fun run() {

                                if (AudioUtils.isPlaying()) {
                                    // For example, a position of 60000 ms in a 120-second
                                    // recording gives 60000 / 120000 = 0.5.
                                    this@TopicDetailsListenFragment.seekBarProgress =
                                        (AudioUtils.getCurrentPosition() / (audioLength * 1_000)).toFloat()
                                } else if (AudioUtils.isCompletedPlaying()) {
                                    // On completion the bar is pinned to full width, polling stops
                                    // and the play icon returns.
                                    this@TopicDetailsListenFragment.seekBarProgress = 1.0F
                                    killTimer()
                                    showPlayIcon()
                                }
                            }
                        }, 100, 10)
                    }
                })

                // The pause icon is shown at once, without waiting for the play-started callback.
                showPauseIcon()
            } else {
                AudioUtils.pause()
                killTimer()
                showPlayIcon()
            }
        }
    }

    /**
     * Cancel stops future runs, purge drops the cancelled tasks, and nulling the field makes later
     * calls do nothing.
     */
    fun killTimer() {
        timer?.cancel()
        timer?.purge()
        timer = null
    }

    override fun onDestroyView() {
        // The timer is stopped before the view goes away, so its task does not keep writing to the
        // old binding.
        killTimer()
        super.onDestroyView()
    }

    fun showPauseIcon() {
        MainActivity.current!!.runOnUiThread {
            binding.ivPlay.visibility = View.GONE
            binding.ivPause.visibility = View.VISIBLE
        }
    }

    fun showPlayIcon() {
        MainActivity.current!!.runOnUiThread {
            binding.ivPlay.visibility = View.VISIBLE
            binding.ivPause.visibility = View.GONE
        }
    }

    /**
     * A LinkMovementMethod that reports URL taps to onLinkClick and leaves the action to the
     * subclass.
     */
    abstract class TextViewLinkHandler : LinkMovementMethod() {
        override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
            val action = event.action

            if (action == MotionEvent.ACTION_UP) {
                var x = event.x.toInt()
                var y = event.y.toInt()

                // The touch point is moved into text coordinates: padding is subtracted and scroll
                // is added.
                x -= widget.totalPaddingLeft
                y -= widget.totalPaddingTop

                x += widget.scrollX
                y += widget.scrollY

                val layout = widget.layout
                val line = layout.getLineForVertical(y)
                val off = layout.getOffsetForHorizontal(line, x.toFloat())

                // A zero-width range at the offset finds any URL span that covers that character.
                val link = buffer.getSpans(off, off, URLSpan::class.java)

                if (link.isNotEmpty()) {

                    onLinkClick(link[0].url)
                }

                // Every ACTION_UP is consumed, even when it lands off a link; other actions get
                // the default handling.
                return true
            } else {
                return super.onTouchEvent(widget, buffer, event)
            }
        }

        abstract fun onLinkClick(url: String?)
    }
}

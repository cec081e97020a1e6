/*
 * Runs a microphone recording screen as a four-state machine, where changeState hides every
 * control, shows the ones for the new state, and starts or stops the timers and the recorder.
 * Creating the view goes straight to READY, where a one-second countdown leads to RECORDING.
 * Recording is capped at three minutes by a second timer, and stopping it by tap or by timeout
 * moves to DONE, which stops the recorder and reads the file's duration. Tapping next passes that
 * duration in seconds to the handler given to newInstance.
 */
package com.solralix.carersgarden.fragment.main.common.topicAudioComment

import android.media.MediaMetadataRetriever
import android.media.MediaRecorder
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solralix.carersgarden.R
import com.solralix.carersgarden.base.BaseActivity
import com.solralix.carersgarden.base.BaseFragment
import com.solralix.carersgarden.databinding.FragmentTopicAudioCommentRecordBinding
import com.solralix.carersgarden.extension.formatToMinuteSecond
import com.solralix.carersgarden.utils.AudioUtils
import com.solralix.carersgarden.utils.LogUtils
import com.solralix.carersgarden.view.dialog.OkDialog
import java.io.IOException

class TopicAudioCommentRecordFragment : BaseFragment() {
    private lateinit var binding: FragmentTopicAudioCommentRecordBinding

    private lateinit var title: String
    /**
     * Both lateinit fields are assigned only in newInstance; an instance built any other way
     * throws when setupView reads title.
     */
    private lateinit var onFinishedRecordHandler: (audioLength: Double) -> Unit

    /**
     * REST shows only the start button, READY shows the countdown, RECORDING shows the stop
     * control, and DONE offers listen, record again and next.
     */
    private var state = State.REST
    enum class State {
        REST,
        READY,
        RECORDING,
        DONE
    }

    private var countDownToRecordTimer: CountDownTimer? = null
    private val timeCountDownToRecordInMilliSeconds: Int = 1000
    private var countDownRecordingTimer: CountDownTimer? = null
    /**
     * 3 * 60000 = 180000 ms, three minutes, which matches the fixed "/ 03:00" suffix of the timer
     * label.
     */
    private val timeCountDownRecordingInMilliSeconds: Int = 3 * 60000

    /**
     * audioPath is built from this name inside the cache directory, while onClickListen passes
     * only the bare name to AudioUtils.
     */
    private val tempRecordingFilename = "audio.mp4"
    private var audioPath: String? = null
    private var audioLength: Double? = null
    /**
     * Set true only after prepare and start both succeed, so stopRecording never calls stop on a
     * recorder that never started.
     */
    private var startRecording = false
    private var mediaRecorder: MediaRecorder? = null

    companion object {
        fun newInstance(title: String,
                        onFinishedRecordHandler: (audioLength: Double) -> Unit)
                = TopicAudioCommentRecordFragment().apply {
            this.title = title
            this.onFinishedRecordHandler = onFinishedRecordHandler
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTopicAudioCommentRecordBinding.inflate(inflater, container, false)

        setupView()
        // The countdown begins as soon as the view is created, so REST is reached only after a
        // recording failure.
        changeState(State.READY)

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()

        stopCountDownToRecordTimer()
        stopCountDownRecordingTimer()

        // stop can throw if the recorder is not running, and the empty catch lets destruction
        // continue.
        try {
            mediaRecorder?.stop()
            mediaRecorder?.reset()
            mediaRecorder?.release()
        } catch (e: Exception) {
        }
    }

    private fun setupView() {
        binding.tvTitle.text = getString(R.string.topic_audio_comment_record_title, title)

        binding.rlStart.setOnClickListener {
            onClickStart()
        }
        binding.llRecording.setOnClickListener {
            onClickStopRecording()
        }
        binding.tvRecordAgain.setOnClickListener {
            onClickRecordAgain()
        }
        binding.llRecordingListen.setOnClickListener {
            onClickListen()
        }
        binding.tvNext.setOnClickListener {
            onClickDone()
        }
    }

    private fun changeState(state: State) {
        this.state = state

        // Everything is hidden first so that each state shows exactly its own controls.
        binding.rlStart.setVisibility(View.GONE)
        binding.rlCountDownToRecord.setVisibility(View.GONE)
        binding.llRecording.setVisibility(View.GONE)
        binding.llRecordingListen.setVisibility(View.GONE)
        binding.tvRecordAgain.setVisibility(View.GONE)
        binding.tvNext.setVisibility(View.GONE)

        when (state) {
            State.REST -> {
                binding.rlStart.setVisibility(View.VISIBLE)
            }
            State.READY -> {
                binding.rlCountDownToRecord.setVisibility(View.VISIBLE)
                startCountDownToRecordTimer()
            }
            State.RECORDING -> {
                binding.llRecording.setVisibility(View.VISIBLE)
                // Also fills the progress ring to 100 before recording starts.
                stopCountDownToRecordTimer()
                startRecording()
            }
            State.DONE -> {
                binding.llRecordingListen.setVisibility(View.VISIBLE)
                binding.tvRecordAgain.setVisibility(View.VISIBLE)
                binding.tvNext.setVisibility(View.VISIBLE)
                // Cancelling the limit timer first stops it from firing changeState(DONE) again
                // after a manual stop.
                stopCountDownRecordingTimer()
                stopRecording()
            }
        }
    }

    private fun startCountDownToRecordTimer() {
        binding.cpbCountDownToRecord.setProgress(0f)

        countDownToRecordTimer = object : CountDownTimer(timeCountDownToRecordInMilliSeconds.toLong(), 50) {
            override fun onTick(millisUntilFinished: Long) {
                // Fraction of the second elapsed, as a percentage; with 750 ms left, (1000 - 750)
                // / 1000 * 100 = 25.
                val progress = (timeCountDownToRecordInMilliSeconds - millisUntilFinished).toFloat() / timeCountDownToRecordInMilliSeconds * 100
                binding.cpbCountDownToRecord.setProgress(progress)

                // Remaining whole seconds rounded up; 750 ms left gives 0 + 1 = 1.
                val count = (millisUntilFinished / 1000) + 1
                binding.tvCountDown.setText(count.toInt().toString())

            }

            override fun onFinish() {
                changeState(State.RECORDING)
            }
        }.start()
    }

    private fun stopCountDownToRecordTimer() {
        binding.cpbCountDownToRecord.setProgress(100f)
        countDownToRecordTimer?.cancel()
    }

    private fun startCountDownRecordingTimer() {
        countDownRecordingTimer = object : CountDownTimer(timeCountDownRecordingInMilliSeconds.toLong(), 50) {
            override fun onTick(millisUntilFinished: Long) {
                // Remaining seconds rounded up; 179950 ms gives 180 and 950 ms gives 1.
                val seconds = (millisUntilFinished / 1000).toInt() + 1
                binding.tvRecordTimer.setText(seconds.formatToMinuteSecond() + " / 03:00")
            }

            override fun onFinish() {
                changeState(State.DONE)
            }
        }.start()
    }

    private fun stopCountDownRecordingTimer() {
        countDownRecordingTimer?.cancel()
    }

    private fun startRecording() {
        val handler = Handler(Looper.getMainLooper())
        // Posting defers setup until after changeState returns, and isAdded skips it if the
        // fragment was detached meanwhile.
        handler.post {
            if (isAdded) {
                audioPath = mainActivity.cacheDir.path + "/" + tempRecordingFilename
                LogUtils.log("Output directory: $audioPath")
                // Kept local and stored in the field only after start succeeds, so a failed start
                // leaves the field untouched.
                val mediaRecorder = MediaRecorder()
                mediaRecorder.apply {
                    setAudioSource(MediaRecorder.AudioSource.MIC)
                    setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                    setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                    setAudioEncodingBitRate(128000)
                    setAudioSamplingRate(44100)

                    setOutputFile(audioPath)
                }

                try {
                    mediaRecorder.prepare()
                    mediaRecorder.start()
                    startRecording = true
                } catch (e: Exception) {
                    e.printStackTrace()
                    mediaRecorder.release()
                    audioLength = null
                    changeState(State.REST)
                    return@post
                }

                startCountDownRecordingTimer()
                this.mediaRecorder = mediaRecorder
            }
        }
    }

    private fun stopRecording() {
        // DONE can be entered with no live recorder, for example after a failed start or before
        // the posted setup runs, and this guard makes that a no-op.
        if (mediaRecorder != null && startRecording) {
            // Cleared before stop so that a throwing stop is not attempted again.
            startRecording = false
            try {
                mediaRecorder!!.stop()
                mediaRecorder!!.reset()
                mediaRecorder!!.release()
                mediaRecorder = null

                val uri = Uri.parse(audioPath)
                val mmr = MediaMetadataRetriever()
                mmr.setDataSource(context, uri)
                val durationStr =
                    mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                // The duration comes back in milliseconds as text, and missing metadata counts as
                // 0; "2500" becomes 2.5 seconds.
                audioLength = (durationStr?:"0").toDouble()/1000f

                // Recordings shorter than three seconds are rejected
                if (audioLength!! < 3.0) {
                    val dialog = OkDialog.newInstance(
                        BaseActivity.currentActivity,
                        getString(R.string.dialog_recording_min_length)
                    )
                    dialog.setOnClickOkCallback {
                        // Pressing OK restarts the one-second countdown for a new take.
                        changeState(State.READY)
                    }
                    dialog.show()
                }
            } catch (e: RuntimeException) {
                LogUtils.log(e.localizedMessage)
                mediaRecorder?.release()
                mediaRecorder = null
                audioLength = null
                changeState(State.REST)
            }
        }
    }

    private fun onClickStart() {
        changeState(State.READY)
    }

    private fun onClickStopRecording() {
        changeState(State.DONE)
    }

    private fun onClickRecordAgain() {
        // Changes state first, then halts any playback of the previous take.
        changeState(State.READY)

        AudioUtils.stopPlayingAudio()
    }

    private fun onClickListen() {
        AudioUtils.startPlayingAudio(tempRecordingFilename)
    }

    private fun onClickDone() {
        // Reports the duration that stopRecording measured, in seconds.
        onFinishedRecordHandler(audioLength!!)

        AudioUtils.stopPlayingAudio()
    }
}

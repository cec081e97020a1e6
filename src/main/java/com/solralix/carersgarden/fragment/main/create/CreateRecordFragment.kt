/*
 * Runs a screen where the user records a short voice clip for a topic. A one-second countdown
 * leads into a microphone recording capped at three minutes, after which the clip can be replayed,
 * re-recorded or passed on. The single State value decides which controls are visible, and only
 * changeState assigns it, starting or stopping the timers and the recorder as it goes. The
 * countdown's finish moves to RECORDING; the recording timer's finish or a tap on the recording
 * control moves to DONE, which stops the recorder and measures the file. title, body, tags and
 * topic must be set by newInstance before the view is created, because setupView reads them.
 */
package com.solralix.carersgarden.fragment.main.create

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
import com.solralix.carersgarden.databinding.FragmentCreateRecordBinding
import com.solralix.carersgarden.extension.formatToMinuteSecond
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.utils.AudioUtils
import com.solralix.carersgarden.utils.FragmentUtils
import com.solralix.carersgarden.utils.LogUtils
import com.solralix.carersgarden.view.dialog.OkDialog
import java.io.IOException

class CreateRecordFragment : BaseFragment() {
    private lateinit var binding: FragmentCreateRecordBinding

    /**
     * Set only by newInstance; reading a lateinit before it is set throws
     * UninitializedPropertyAccessException, and setupView reads title and body.
     */
    private lateinit var title: String
    private lateinit var body: String
    private lateinit var tags: List<String>
    private var topic: Topic? = null

    private var countDownToRecordTimer: CountDownTimer? = null
    private var countDownRecordingTimer: CountDownTimer? = null
    private val timeCountDownToRecordInMilliSeconds: Int = 1000
    /**
     * Also the hard recording limit, since its onFinish switches to DONE; the "/ 03:00" label in
     * onTick is written out separately, so it must change along with this value.
     */
    private val timeCountDownRecordingInMilliSeconds: Int = 180000 // 3 minutes

    // Recording
    private var startRecording = false
    /**
     * Stays null until a recording is started, and onClickListen uses that null to fall back to
     * the topic's stored audio; the name is fixed, so each new take overwrites the previous cache
     * file.
     */
    private var tempRecordingFilename: String? = null
    private var mediaRecorder: MediaRecorder? = null
    private var audioPath: String? = null
    /**
     * Length in seconds, from the file's duration metadata divided by 1000.
     */
    private var audioLength: Double? = null

    enum class State {
        REST,
        READY,
        RECORDING,
        DONE
    }

    /**
     * setupView calls changeState only when topic is null or already has audio; for a topic
     * without audio, state stays REST and the views keep the visibility the layout gives them.
     */
    private var state = State.REST

    companion object {
        /**
         * Values are assigned straight to the fields rather than put in an arguments Bundle.
         */
        fun newInstance(
            title: String,
            body: String,
            tags: List<String>,
            topic: Topic?,
        ): CreateRecordFragment {
            val fragment = CreateRecordFragment()
            fragment.title = title
            fragment.body = body
            fragment.tags = tags
            fragment.topic = topic

            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentCreateRecordBinding.inflate(inflater, container, false)

        setupView()

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()

        // Remember to stop timer
        stopCountDownToRecordTimer()
        stopCountDownRecordingTimer()

        try {
            mediaRecorder?.stop()
            mediaRecorder?.reset()
            mediaRecorder?.release()
        } catch (_: Exception) {

        }
    }

    // ================== Setup Views =================
    private fun setupView() {
        binding.tvTitle.text = getString(R.string.create_topic_record_topic, title)
        binding.tvBody.text = body

        binding.rlStart.setOnClickListener { onClickStart() }
        binding.llRecording.setOnClickListener { onClickStopRecording() }
        binding.llRecordAgain.setOnClickListener { onClickRecordAgain() }
        binding.llRecordingListen.setOnClickListener { onClickListen() }
        binding.llDone.setOnClickListener { onClickDone() }

        if (topic == null) {
            changeState(State.REST)
        } else if (topic?.audioRecording != null) {
            changeState(State.DONE)
        }
    }

    private fun changeState(state: State) {
        this.state = state

        // Every control is hidden first, so each state shows exactly the views named in its
        // branch.
        binding.rlStart.visibility = View.GONE
        binding.rlCountDownToRecord.visibility = View.GONE
        binding.llRecording.visibility = View.GONE
        binding.llRecordingListen.visibility = View.GONE
        binding.llRecordAgain.visibility = View.GONE
        binding.llDone.visibility = View.GONE

        when (state) {
            State.REST -> {
                binding.rlStart.visibility = View.VISIBLE
            }
            State.READY -> {
                binding.rlCountDownToRecord.visibility = View.VISIBLE
                startCountDownToRecordTimer()
            }
            State.RECORDING -> {
                binding.llRecording.visibility = View.VISIBLE
                stopCountDownToRecordTimer()
                startRecording()
            }
            State.DONE -> {
                binding.llRecordingListen.visibility = View.VISIBLE
                binding.llRecordAgain.visibility = View.VISIBLE
                binding.llDone.visibility = View.VISIBLE
                // The timer is cancelled before stopRecording; when DONE is reached from the
                // timer's own onFinish, the cancel does nothing.
                stopCountDownRecordingTimer()
                stopRecording()
            }
        }
    }

    private fun startCountDownToRecordTimer() {
        binding.cpbCountDownToRecord.setProgress(0f)

        countDownToRecordTimer =
            object : CountDownTimer(timeCountDownToRecordInMilliSeconds.toLong(), 50) {
                override fun onTick(millisUntilFinished: Long) {
                    // With millisUntilFinished at 600: (1000 - 600) / 1000 * 100 gives 40% of the
                    // ring.
                    val calculatedProgress = ((timeCountDownToRecordInMilliSeconds - millisUntilFinished).toFloat() / timeCountDownToRecordInMilliSeconds * 100).toFloat()
                    binding.cpbCountDownToRecord.setProgress(calculatedProgress)
                    // Integer division floors, so 600 ms gives 0 + 1 = 1, and the label never
                    // shows 0 while time remains.
                    val timeSecondLeft = ((millisUntilFinished / 1000) + 1).toInt()
                    binding.tvCountDown.text = timeSecondLeft.toString()
                }

                override fun onFinish() {
                    changeState(State.RECORDING)
                }
            }
        countDownToRecordTimer?.start()
    }

    private fun stopCountDownToRecordTimer() {
        // The ring is filled to 100 so it reads as complete once the countdown is cancelled or has
        // ended.
        binding.cpbCountDownToRecord.setProgress(100f)
        countDownToRecordTimer?.cancel()
    }

    private fun startCountDownRecordingTimer() {
        countDownRecordingTimer =
            object : CountDownTimer(timeCountDownRecordingInMilliSeconds.toLong(), 50) {
                override fun onTick(millisUntilFinished: Long) {
                    // At 179,950 ms left, 179 + 1 = 180 seconds is passed to formatToMinuteSecond.
                    val timeSecondLeft = ((millisUntilFinished / 1000) + 1).toInt()
                    binding.tvRecordTimer.text = "${timeSecondLeft.formatToMinuteSecond()} / 03:00"
                }

                override fun onFinish() {
                    changeState(State.DONE)
                }
            }
        countDownRecordingTimer?.start()
    }

    private fun stopCountDownRecordingTimer() {
        countDownRecordingTimer?.cancel()
    }

    private fun startRecording() {
        tempRecordingFilename = "audio.mp4"
        // Posting to the main looper runs the setup after the current changeState call returns;
        // the isAdded check skips it if the fragment was detached in the meantime.
        Handler(Looper.getMainLooper()).post label@ {
            if (!isAdded) return@label
            audioPath = "${getMainActivity().cacheDir.path}/$tempRecordingFilename"
            LogUtils.log("Output directory: $audioPath")

            val mediaRecorder = MediaRecorder().apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setAudioEncodingBitRate(128000)
                setAudioSamplingRate(44100)
                setOutputFile(audioPath)
            }

            // If prepare or start fails, the recorder is released and the screen returns to REST;
            // startRecording stays false, so stopRecording has nothing to stop.
            try {
                mediaRecorder.prepare()
                mediaRecorder.start()
                startRecording = true
            } catch (e: Exception) {
                e.printStackTrace()
                mediaRecorder.release()
                changeState(State.REST)
                return@label
            }

            // The three-minute timer starts only after the recorder has actually started.
            startCountDownRecordingTimer()

            // The field is assigned last, so stopRecording and onDestroy only ever see a recorder
            // that started.
            this.mediaRecorder = mediaRecorder
        }
    }

    private fun stopRecording() {
        // Both checks must pass, and the flag is cleared first, so a second DONE transition does
        // not stop the same recorder twice.
        if (mediaRecorder != null && startRecording) {
            startRecording = false
            try {
                mediaRecorder?.stop()
                mediaRecorder?.reset()
                mediaRecorder?.release()
                mediaRecorder = null

                val uri = Uri.parse(audioPath)
                val retriever = MediaMetadataRetriever()
                retriever.setDataSource(context, uri)
                // When no duration is present, "0" is used, giving length 0 and therefore the
                // too-short dialog.
                val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    ?: "0"
                audioLength = duration.toDouble() / 1000f

                // Clips under 3 seconds are rejected: "2500" gives 2.5 s, and the dialog's OK
                // restarts the countdown through READY.
                if (audioLength!! < 3.0) {
                    OkDialog.newInstance(
                        BaseActivity.currentActivity,
                        getString(R.string.dialog_recording_min_length)
                    ).apply {
                        onClickOkCallback = {
                            changeState(State.READY)
                        }
                        show()
                    }
                }
            } catch (stopException: RuntimeException) {
                // handle unManual State Exception
                LogUtils.log(stopException.localizedMessage)
            }
        }
    }

    // =================== Button Press Actions ========================
    private fun onClickStart() {
        // Start the count down before recording
        changeState(State.READY)
    }

    private fun onClickStopRecording() {
        changeState(State.DONE)
    }

    /**
     * READY restarts the countdown, and any playback of the previous take is stopped.
     */
    private fun onClickRecordAgain() {
        changeState(State.READY)
        AudioUtils.stopPlayingAudio()
    }

    /**
     * A new take is played by its file name; otherwise the topic's stored recording is downloaded
     * and played; with neither, nothing happens.
     */
    private fun onClickListen() {
        tempRecordingFilename?.let {
            AudioUtils.startPlayingAudio(it)
        } ?: run {
            topic?.audioRecording?.let {
                AudioUtils.downloadAndPlayAudio(it)
            }
        }
    }

    /**
     * tempRecordingFilename is passed on even when null, which means no new take was made, and
     * playback is stopped before moving on.
     */
    private fun onClickDone() {
        val currentFragmentContainer = getMainActivity().getCurrentContainerFragment()
        FragmentUtils.addFragment(
            currentFragmentContainer,
            CreateSelectBackgroundFragment.newInstance(title, body, tags, tempRecordingFilename, topic)
        )

        AudioUtils.stopPlayingAudio()
    }
}

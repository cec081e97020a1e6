/*
 * Shows a preview of a topic before it is created or edited, with the chosen background image, and
 * the title and body text drawn in the background's text color. The user can play the recording,
 * go back to record again, or publish. Publishing with a new take first uploads the audio, then
 * creates or edits the topic using the id the server returns. Without a new take, it creates or
 * edits the topic directly. On success it shows a dialog whose OK button returns to home, logs
 * analytics and posts a TopicCreatedEvent.
 */
package com.solralix.carersgarden.fragment.main.create

import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solralix.carersgarden.R
import com.solralix.carersgarden.activity.MainActivity
import com.solralix.carersgarden.base.BaseActivity
import com.solralix.carersgarden.base.BaseFragment
import com.solralix.carersgarden.databinding.FragmentCreatePublishBinding
import com.solralix.carersgarden.event.TopicCreatedEvent
import com.solralix.carersgarden.model.AudioRecording
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.model.TopicBackground
import com.solralix.carersgarden.model.request.TopicRequest
import com.solralix.carersgarden.service.BaseCallback
import com.solralix.carersgarden.service.CarersGardenApiClient
import com.solralix.carersgarden.service.enqueue
import com.solralix.carersgarden.utils.AnalyticsUtils
import com.solralix.carersgarden.utils.AudioUtils
import com.solralix.carersgarden.view.dialog.OkDialog
import com.kaopiz.kprogresshud.KProgressHUD
import com.squareup.picasso.Picasso
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus

class CreatePublishFragment : BaseFragment() {
    private lateinit var binding: FragmentCreatePublishBinding
    private lateinit var title: String
    private lateinit var body: String
    private lateinit var tags: List<String>
    /**
     * Name of a new take inside the cache directory; null means no new recording was made.
     */
    private var recordingFilename: String? = null
    private lateinit var topicBackground: TopicBackground
    /**
     * Null means publishing creates a new topic; non-null means publishing edits this topic.
     */
    private var topic: Topic? = null

    companion object {
        /**
         * The fragment must be built here, because setupView reads every lateinit field set below
         * as soon as the view is created.
         */
        fun newInstance(title: String, body: String, tags: List<String>, recordingFilename: String?, topicBackground: TopicBackground, topic: Topic?): CreatePublishFragment {
            val fragment = CreatePublishFragment()
            fragment.title = title
            fragment.body = body
            fragment.tags = tags
            fragment.recordingFilename = recordingFilename
            fragment.topicBackground = topicBackground
            fragment.topic = topic
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCreatePublishBinding.inflate(inflater, container, false)
        setupView()
        return binding.root
    }

    // Api

    private fun apiUploadAudioRecording() {
        // The same cache path is uploaded as the multipart file and read by MediaMetadataRetriever
        // for its duration.
        val recordingFile = BaseActivity.currentActivity.cacheDir.path + "/" + recordingFilename
        val file = File(recordingFile)
        val requestFile = RequestBody.create(MediaType.parse("audio/mp4"), file)
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
        val fileUri = Uri.parse(recordingFile)
        val mmr = MediaMetadataRetriever()
        mmr.setDataSource(context, fileUri)
        // Duration metadata is a millisecond string, so "12500" becomes 12.5 seconds; missing
        // metadata falls back to "0", giving a duration of 0.0.
        val length = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) ?: "0"
        val duration = length.toDouble() / 1000.0
        CarersGardenApiClient.services.uploadAudioRecording(body, duration).enqueue(object : BaseCallback<Any?>() {
            override fun onAPISuccess(response: Any?) {
                val audioRecording = response as AudioRecording
                // The topic is saved only after the upload succeeds, so it can carry the new
                // recording's id.
                apiCreateTopic(audioRecording.id)

                // Renames the local take to the last path segment of the server URL, so
                // ".../abc.m4a" becomes cacheDir/abc.m4a.
                file.renameTo(File(BaseActivity.currentActivity.cacheDir.path + "/" + audioRecording.url.split("/").last()))
            }
        })
        // The progress HUD is shared through the API client and is created only when none is
        // already set. It is shown after the call is queued.
        if (CarersGardenApiClient.hud == null) {
            CarersGardenApiClient.hud = KProgressHUD.create(BaseActivity.currentActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setAnimationSpeed(1)
                .show()
        }
    }

    private fun apiCreateTopic(audioRecordingId: String? = null) {
        // Create and edit send the same request body; only the endpoint differs, and edit also
        // passes the topic id.
        val call = if (topic == null) {
            CarersGardenApiClient.services.createTopic(TopicRequest(title, body, tags, topicBackground.id, audioRecordingId))
        } else {
            CarersGardenApiClient.services.editTopic(topic!!.id, TopicRequest(title, body, tags, topicBackground.id, audioRecordingId))
        }

        call.enqueue(object : BaseCallback<Any?>() {
            override fun onAPISuccess(response: Any?) {
                val savedTopic = response as Topic
                // The message depends on whether this is a create or an edit. OK pops the stack
                // back to root, then navigates home.
                OkDialog.newInstance(requireContext(), getString(if (topic == null) R.string.dialog_create_topic_successfully else R.string.dialog_edit_topic_successfully)).apply {
                    setOnClickOkCallback {
                        (BaseActivity.currentActivity as MainActivity).run {
                            popToRoot()
                            navigateToHome()
                        }
                    }
                }.show()

                if (topic == null) {
                    AnalyticsUtils.logTopicPostCreate(savedTopic)
                } else {
                    AnalyticsUtils.logTopicPostEdit(savedTopic)
                }

                // The event is posted after both creates and edits.
                EventBus.getDefault().post(TopicCreatedEvent())
            }

        })
        if (CarersGardenApiClient.hud == null) {
            CarersGardenApiClient.hud = KProgressHUD.create(BaseActivity.currentActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setAnimationSpeed(1)
                .show()
        }
    }

    // Custom

    private fun setupView() {
        Picasso.get().load(topicBackground.image.url).into(binding.ivBackground)
        binding.tvTitle.text = title
        // Color.parseColor throws IllegalArgumentException if textColor is not a color string it
        // can parse.
        binding.tvTitle.setTextColor(Color.parseColor(topicBackground.textColor))
        binding.tvBody.text = body
        binding.tvBody.setTextColor(Color.parseColor(topicBackground.textColor))

        binding.apply {
            ivText.setOnClickListener { this@CreatePublishFragment.onClickText() }
            llRecordingListen.setOnClickListener { this@CreatePublishFragment.onClickListenRecording() }
            tvRecordAgain.setOnClickListener { this@CreatePublishFragment.onClickRecordAgain() }
            tvPublish.setOnClickListener { this@CreatePublishFragment.onClickPublish() }
        }

        // With neither a new take nor an existing recording, the screen shows text only: the
        // re-record option is hidden and the listen control is replaced by the body.
        if (recordingFilename == null && topic?.audioRecording == null) {
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvRecordAgain.visibility = View.GONE
            onClickText() // toggle and show only text description
        }

        if (topic != null) {
            binding.tvPublish.text = getString(R.string.edit)
        }
    }

    /**
     * Nothing in this class makes ivText or llRecordingListen visible again once they are hidden.
     */
    private fun onClickText() {
        binding.ivText.visibility = View.GONE
        binding.llRecordingListen.visibility = View.GONE
        binding.svBody.visibility = View.VISIBLE
    }

    private fun onClickListenRecording() {
        // A new local take is played in preference to the topic's existing recording, which is
        // downloaded before it is played.
        if (recordingFilename != null) {
            AudioUtils.startPlayingAudio(recordingFilename!!)
        } else if (topic?.audioRecording != null) {
            AudioUtils.downloadAndPlayAudio(topic!!.audioRecording!!)
        }
    }

    private fun onClickRecordAgain() {
        // Pops two back-stack entries.
        pop()
        pop()
    }

    private fun onClickPublish() {
        if (recordingFilename != null) {
            // Topic creation follows from the upload's success callback.
            apiUploadAudioRecording()
        } else {
            // Without a new take, an edited topic keeps its recording.
            apiCreateTopic(topic?.audioRecording?.id)
        }
        // Playback stops as soon as the requests are queued, without waiting for them to finish.
        AudioUtils.stopPlayingAudio()
    }
}

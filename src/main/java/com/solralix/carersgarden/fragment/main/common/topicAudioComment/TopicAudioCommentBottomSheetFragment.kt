/*
 * Runs a bottom-sheet wizard for posting an audio comment on a topic. Each child screen's callback
 * adds the next: the optional terms screen, then record, emoji choice, publish and success. The
 * record and emoji steps store their results in audioLength and emoji for the publish step.
 * Publishing uploads the cached audio file with the duration read from its metadata, then creates
 * the comment with the returned recording id and the emoji, notifies the caller and shows the
 * success screen. Instances must come from newInstance, since topic and the handler are lateinit.
 */
package com.solralix.carersgarden.fragment.main.common.topicAudioComment

import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.solralix.carersgarden.base.BaseActivity
import com.solralix.carersgarden.common.AppData
import com.solralix.carersgarden.databinding.FragmentBottomSheetTopicAudioCommentBinding
import com.solralix.carersgarden.extension.px
import com.solralix.carersgarden.model.AudioRecording
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.model.request.TopicAudioCommentRequest
import com.solralix.carersgarden.service.BaseCallback
import com.solralix.carersgarden.service.CarersGardenApiClient
import com.solralix.carersgarden.service.enqueue
import com.solralix.carersgarden.utils.AnalyticsUtils
import com.solralix.carersgarden.utils.CommonUtils
import com.solralix.carersgarden.utils.FragmentUtils
import com.solralix.carersgarden.utils.ScreenName
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.kaopiz.kprogresshud.KProgressHUD

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class TopicAudioCommentBottomSheetFragment: BottomSheetDialogFragment() {

    private lateinit var binding: FragmentBottomSheetTopicAudioCommentBinding

    private lateinit var topic: Topic
    /**
     * Set by the record step's callback and passed on to the publish screen.
     */
    var audioLength: Double = 0.0
    /**
     * Null until the emoji step reports a choice; the publish screen and the create request both
     * read it with !!, so they must only run after that step.
     */
    var emoji: String? = null
    private lateinit var onCreateAudioCommentHandler: (() -> Unit)

    companion object {
        // Fills the lateinit fields directly on the new instance; they must be set before
        // onCreateView, which reads topic.
        fun newInstance(topic: Topic, onCreateAudioCommentHandler: (() -> Unit)): TopicAudioCommentBottomSheetFragment {
            val bottomSheet = TopicAudioCommentBottomSheetFragment()
            bottomSheet.topic = topic
            bottomSheet.onCreateAudioCommentHandler = onCreateAudioCommentHandler
            return bottomSheet
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBottomSheetTopicAudioCommentBinding.inflate(inflater, container, false)
        setupView()
        AnalyticsUtils.logScreenName(
            ScreenName.CreateTopicAudioComment,
            topic
        )
        return binding.root
    }

    private fun apiUploadAudioRecording() {
        // Uploads whatever the fixed file audio.mp4 in the current activity's cache directory
        // holds at the time of publishing.
        val cacheDir = BaseActivity.currentActivity.cacheDir.path
        val audioPath = cacheDir + "/" + "audio" + ".mp4"
        val audioFile = File(audioPath)
        val requestFile = RequestBody.create(MediaType.parse("audio/mp4"), audioFile)
        val audio = MultipartBody.Part.createFormData("file", audioFile.name, requestFile)
        val uri = Uri.parse(audioPath)
        val mmr = MediaMetadataRetriever()
        mmr.setDataSource(context, uri)
        // The metadata duration is a millisecond string, so "12500" becomes 12.5 seconds; missing
        // metadata becomes 0.
        val durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        // Duration in seconds
        val duration = (durationStr ?: "0").toDouble() / 1000f
        // On success, the returned recording's id is chained into the comment-create request.
        CarersGardenApiClient.services.uploadAudioRecording(audio, duration).enqueue(object: BaseCallback<Any?>() {
            override fun onAPISuccess(response: Any?) {
                val audioRecording = response as AudioRecording
                apiCreateTopicAudioComment(audioRecording.id)
                // Renames the local file after the last path segment of the returned url, so
                // ".../abc.mp4" becomes cacheDir/abc.mp4, and audio.mp4 is then free for the next
                // recording.
                audioFile.renameTo(File(BaseActivity.currentActivity.cacheDir.path + "/" + audioRecording.url.split("/").last()))
            }
        })
        // Creates and shows a progress HUD only when the client holds none, so a HUD already set
        // on the client is reused instead of stacking a second one.
        CarersGardenApiClient.hud ?: run {
            CarersGardenApiClient.hud = KProgressHUD.create(BaseActivity.currentActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setAnimationSpeed(1)
                .show()
        }
    }

    private fun apiCreateTopicAudioComment(audioRecordingId: String) {
        // The local count is raised before the request is sent.
        topic.commentCount += 1
        CarersGardenApiClient.services.createTopicAudioComment(topic.id, TopicAudioCommentRequest(emoji!!, audioRecordingId)).enqueue(object: BaseCallback<Any?>() {
            override fun onAPISuccess(response: Any?) {
                val topic = response as Topic
                onCreateAudioCommentHandler.invoke()
                addPublishSuccessFragment()
                // The qualified this reaches the fragment's topic field, not the response topic
                // declared in this callback.
                AnalyticsUtils.logTopicPostAudioCommentCreate(this@TopicAudioCommentBottomSheetFragment.topic)
            }
        })
        CarersGardenApiClient.hud ?: run {
            CarersGardenApiClient.hud = KProgressHUD.create(BaseActivity.currentActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setAnimationSpeed(1)
                .show()
        }
    }

    private fun setupView() {
        // Terms are shown on every 20th opening
        if (AppData.showCreateAudioCommentCount % 20 == 0) {
            // With counts 0, 20, 40 and so on, the terms screen comes first; accepting it leads to
            // recording, and declining it dismisses the sheet.
            addTermsFragment()
        } else {
            addRecordFragment()
        }
        // The increment comes after the check, so the check sees the value from before this
        // opening.
        AppData.showCreateAudioCommentCount++

        Handler().postDelayed({
            // The delay gives the dialog time to attach the view to its sheet container; if there
            // is still no parent, the setup is skipped.
            val behavior = BottomSheetBehavior.from(view?.parent as? View ?: return@postDelayed)
            behavior.peekHeight = 520.px
            behavior.isDraggable = false
            // The offset makes the expanded sheet span the same 520.px as the peek height.
            behavior.expandedOffset = CommonUtils.screenHeight - 520.px
            behavior.addBottomSheetCallback(object: BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Any state change is forced back to expanded, which together with isDraggable
                    // = false keeps the sheet at a fixed height.
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }, 100)
    }

    private fun addTermsFragment() {
        FragmentUtils.addFragment(this, TopicAudioCommentTermsFragment.newInstance({
            addRecordFragment()
        }, {
            dismiss()
        }))
    }

    private fun addRecordFragment() {
        // The recorded length arrives here and is kept for the publish screen.
        FragmentUtils.addFragment(this, TopicAudioCommentRecordFragment.newInstance(topic.title) {
            audioLength = it
            addEmojiFragment()
        })
    }

    private fun addEmojiFragment() {
        FragmentUtils.addFragment(this, TopicAudioCommentEmojiFragment.newInstance(topic.title) {
            emoji = it
            addPublishFragment()
        })
    }

    private fun addPublishFragment() {
        // emoji!! holds here because this is only reached from the emoji callback, after emoji is
        // set.
        FragmentUtils.addFragment(this, TopicAudioCommentPublishFragment.newInstance(topic.title, audioLength, emoji!!) {
            apiUploadAudioRecording()
        })
    }

    private fun addPublishSuccessFragment() {
        // Both success-screen callbacks close the whole sheet.
        FragmentUtils.addFragment(this, TopicAudioCommentPublishSuccessFragment.newInstance({
            dismiss()
        }) {
            dismiss()
        })
    }
}

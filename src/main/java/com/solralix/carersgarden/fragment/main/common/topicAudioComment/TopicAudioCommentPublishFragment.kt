/*
 * Shows a preview of a recorded audio comment before it is published: the title, an emoji image,
 * the current user's avatar and nickname, the recording length and a publish button. All inputs
 * reach the fragment only through newInstance, which fills the lateinit fields on a fresh
 * instance. onCreateView then inflates the binding and calls setupView, which reads those fields.
 * Publishing itself is left to the caller's handler.
 */
package com.solralix.carersgarden.fragment.main.common.topicAudioComment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solralix.carersgarden.R
import com.solralix.carersgarden.base.BaseFragment
import com.solralix.carersgarden.common.AppData
import com.solralix.carersgarden.databinding.FragmentTopicAudioCommentPublishBinding
import com.solralix.carersgarden.extension.formatToMinuteSecond

class TopicAudioCommentPublishFragment : BaseFragment() {

	private lateinit var title: String
	private lateinit var audioCommentEmoji: String

	private var audioRecordingLength = 0.0
	private lateinit var onClickPublishHandler: () -> Unit

	private lateinit var binding: FragmentTopicAudioCommentPublishBinding

	companion object {

		/**
		 * Use this instead of the constructor, because every lateinit field read by setupView is
		 * set only here.
		 */
		fun newInstance(title: String, audioRecordingLength: Double, audioCommentEmoji: String, onClickPublishHandler: () -> Unit): TopicAudioCommentPublishFragment = TopicAudioCommentPublishFragment().apply {
			this.title = title
			this.audioCommentEmoji = audioCommentEmoji
			this.audioRecordingLength = audioRecordingLength
			this.onClickPublishHandler = onClickPublishHandler
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		binding = FragmentTopicAudioCommentPublishBinding.inflate(inflater, container, false)

		setupView()

		return binding.root
	}

	fun setupView() {
		binding.apply {
			tvTitle.text = getString(R.string.topic_audio_comment_record_title, title)

			// The drawable is found by name at runtime, so an emoji value of "happy" needs a
			// drawable named graphic_audio_comment_emoji_happy in this package.
			ivEmoji.setImageResource(requireContext().resources.getIdentifier("graphic_audio_comment_emoji_${audioCommentEmoji}", "drawable", requireContext().packageName))

			// Requires AppData.user to be set before the view is created.
			vAvatar.setupView(AppData.user!!)
			tvUserNickname.text = AppData.user!!.nickname

			// toInt truncates rather than rounds, so 75.9 seconds is formatted as 75.
			tvAudioRecordingLength.text = audioRecordingLength.toInt().formatToMinuteSecond()

			tvPublish.setOnClickListener {
				onClickPublishHandler()
			}
		}
	}
}

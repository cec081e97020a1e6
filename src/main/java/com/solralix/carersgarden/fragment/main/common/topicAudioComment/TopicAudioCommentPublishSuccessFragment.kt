/*
 * Shows the confirmation after an audio comment is published, with dismiss and share actions that
 * only forward taps to callbacks from the caller. newInstance stores both callbacks, and
 * setupView, run from onCreateView once the binding is inflated, attaches them to the two text
 * views.
 */
package com.solralix.carersgarden.fragment.main.common.topicAudioComment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solralix.carersgarden.base.BaseFragment
import com.solralix.carersgarden.databinding.FragmentTopicAudioCommentPublishSuccessBinding

class TopicAudioCommentPublishSuccessFragment : BaseFragment() {

	private lateinit var onClickDismissHandler: () -> Unit
	private lateinit var onClickShareHandler: () -> Unit

	private lateinit var binding: FragmentTopicAudioCommentPublishSuccessBinding

	companion object {

		/**
		 * Use this instead of the constructor, because both handlers are lateinit and are read
		 * when the user taps.
		 */
		fun newInstance(onClickDismissHandler: () -> Unit, onClickShareHandler: () -> Unit): TopicAudioCommentPublishSuccessFragment = TopicAudioCommentPublishSuccessFragment().apply {
			this.onClickDismissHandler = onClickDismissHandler
			this.onClickShareHandler = onClickShareHandler
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		binding = FragmentTopicAudioCommentPublishSuccessBinding.inflate(inflater, container, false)

		setupView()

		return binding.root
	}

	fun setupView() {
		binding.apply {
			tvDismiss.setOnClickListener {
				onClickDismissHandler()
			}
			tvShare.setOnClickListener {
				onClickShareHandler()
			}
		}
	}
}

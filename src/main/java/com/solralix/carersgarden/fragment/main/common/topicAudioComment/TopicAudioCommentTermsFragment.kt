/*
 * Shows agree and disagree buttons and forwards each tap to the matching callback given to
 * newInstance. It keeps no state and makes no decision itself.
 */
package com.solralix.carersgarden.fragment.main.common.topicAudioComment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solralix.carersgarden.base.BaseFragment
import com.solralix.carersgarden.databinding.FragmentTopicAudioCommentTermsBinding

class TopicAudioCommentTermsFragment : BaseFragment() {
    private lateinit var binding: FragmentTopicAudioCommentTermsBinding

    /**
     * Both callbacks are lateinit and are assigned only in newInstance, so a bare constructor call
     * leaves them unset.
     */
    private lateinit var onClickAgreeHandler: () -> Unit
    private lateinit var onClickDisagreeHandler: () -> Unit

    companion object {
        fun newInstance(onClickAgreeHandler: () -> Unit,
                        onClickDisagreeHandler: () -> Unit) = TopicAudioCommentTermsFragment().apply {
            this.onClickAgreeHandler = onClickAgreeHandler
            this.onClickDisagreeHandler = onClickDisagreeHandler
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTopicAudioCommentTermsBinding.inflate(inflater, container, false)

        setupView()

        return binding.root
    }

    /**
     * The callbacks run on every tap, and nothing here stops repeated taps.
     */
    private fun setupView() {
        binding.tvAgree.setOnClickListener {
            onClickAgreeHandler()
        }
        binding.tvDisagree.setOnClickListener {
            onClickDisagreeHandler()
        }
    }
}

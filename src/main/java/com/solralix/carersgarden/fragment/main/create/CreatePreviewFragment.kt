/*
 * Shows the entered title and body before recording, with a count of the title out of 25. Title,
 * body, tags and an optional Topic arrive through newInstance and are passed unchanged to the next
 * step. That step is either CreateRecordFragment, opened once the audio permission check calls
 * back, or CreateSelectBackgroundFragment when the user skips. If the topic already has an audio
 * recording, the record step opens as soon as the view is built.
 */
package com.solralix.carersgarden.fragment.main.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solralix.carersgarden.activity.MainActivity
import com.solralix.carersgarden.base.BaseFragment
import com.solralix.carersgarden.databinding.FragmentCreatePreviewBinding
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.utils.FragmentUtils

class CreatePreviewFragment : BaseFragment() {
    private lateinit var binding: FragmentCreatePreviewBinding

    /**
     * These are set only by newInstance, and setupView reads them, so creating the fragment any
     * other way makes the first read throw.
     */
    private lateinit var title: String
    private lateinit var body: String
    private lateinit var tags: List<String>

    private var topic: Topic? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCreatePreviewBinding.inflate(inflater, container, false)
        setupView()

        return binding.root
    }

    private fun setupView() {
        binding.etTitle.setText(title)
        binding.etBody.setText(body)

        // The title length counts each space-separated word plus each Chinese character.
        val regex = ".*[\\u4E00-\\u9FA5].*".toRegex()
        // Each Chinese character becomes a space. For example, "Hi你好there" turns into "Hi  there",
        // which splits and filters to 2 words, and chineseCount adds 2, so the counter shows 4/25.
        val stringWithoutChinese = title.map {
            regex.replace(it.toString(), " ")
        }.joinToString("")


        val words = stringWithoutChinese.trim().split(" ").filter { it.isNotEmpty() }
        val wordsCount = words.size

        val chineseCount = title.filter {
            it.toString().matches(regex)
        }.length

        val count = wordsCount + chineseCount
        binding.tvCharacterCount.text = buildString {
            append(count)
            append("/25")
        }

        binding.ivRecord.setOnClickListener {
            onClickRecord()
        }

        binding.llSkip.setOnClickListener {
            onClickSkip()
        }

        // A topic that already has a recording goes straight to the record screen, which still
        // waits on the permission check.
        if (topic?.audioRecording != null) {
            onClickRecord()
        }
    }

    private fun onClickRecord() {
        MainActivity.current?.checkRecordAudioPermissionGranted {
            FragmentUtils.addFragment(
                mainActivity.currentContainerFragment,
                CreateRecordFragment.newInstance(title, body, tags, topic)
            )
        }
    }

    private fun onClickSkip() {
        // Skipping passes null as the fourth argument, which the record path does not pass.
        FragmentUtils.addFragment(
            mainActivity.currentContainerFragment,
            CreateSelectBackgroundFragment.newInstance(title, body, tags, null, topic)
        )
    }

    companion object {
        fun newInstance(title: String, body: String, tags: List<String>, topic: Topic?): CreatePreviewFragment {
            val instance = CreatePreviewFragment()

            instance.title = title
            instance.body = body
            instance.tags = tags
            instance.topic = topic

            return instance
        }
    }
}

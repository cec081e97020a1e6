/*
 * Shows emoji images in a three-column grid for the topic's audio comment and passes the picked
 * emoji name back to the caller. Names from Constant.topicAudioCommentEmojis are turned into
 * drawable ids, and a clicked position is turned back into the name at the same index, so both
 * lists keep the same order. newInstance must set title and the handler before the view is
 * created.
 */
package com.solralix.carersgarden.fragment.main.common.topicAudioComment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.solralix.carersgarden.R
import com.solralix.carersgarden.base.BaseFragment
import com.solralix.carersgarden.constant.Constant
import com.solralix.carersgarden.databinding.FragmentTopicAudioCommentEmojiBinding
import com.solralix.carersgarden.fragment.main.common.topicAudioComment.adapter.TopicAudioCommentEmojiRecyclerViewAdapter

class TopicAudioCommentEmojiFragment: BaseFragment() {

    private lateinit var binding: FragmentTopicAudioCommentEmojiBinding

    private lateinit var title: String
    private lateinit var onSelectedEmojiHandler: ((String) -> Unit)

    private lateinit var adapter: TopicAudioCommentEmojiRecyclerViewAdapter

    companion object {
        fun newInstance(title: String, onSelectedEmojiHandler: ((String) -> Unit)): TopicAudioCommentEmojiFragment {
            val frag = TopicAudioCommentEmojiFragment()
            frag.title = title
            frag.onSelectedEmojiHandler = onSelectedEmojiHandler
            return frag
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTopicAudioCommentEmojiBinding.inflate(inflater, container, false)
        setupView()
        return binding.root
    }

    fun setupView() {
        // Reuses the record step's title string, filled with the topic title.
        binding.tvTitle.text = getString(R.string.topic_audio_comment_record_title, title)
        val items = Constant.topicAudioCommentEmojis.map {
            // A name such as "smile" looks up drawable graphic_audio_comment_emoji_smile;
            // getIdentifier returns 0 when no drawable matches.
            requireContext().resources.getIdentifier("graphic_audio_comment_emoji_$it", "drawable", requireContext().packageName)
        }
        adapter = TopicAudioCommentEmojiRecyclerViewAdapter(items, object : TopicAudioCommentEmojiRecyclerViewAdapter.Callback {
            override fun itemOnClick(position: Int) {
                // The position indexes the constant list, matching the order the ids were built
                // in.
                onSelectedEmojiHandler.invoke(Constant.topicAudioCommentEmojis[position])
            }
        })
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = GridLayoutManager(context, 3)
    }
}

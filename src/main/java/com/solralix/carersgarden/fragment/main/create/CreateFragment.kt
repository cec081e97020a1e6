/*
 * Lets the user write or edit a topic's title and body, then passes both to CreateAddTagFragment
 * once the title has at least 3 words. When newInstance receives a topic, setupView fills the
 * fields from it and shows a back button and the edit title. The fragment is registered on the
 * default EventBus only between onCreateView and onDestroyView, so a TopicCreatedEvent clears the
 * form only while the view exists. The live counter and the validation count words the same way.
 */
package com.solralix.carersgarden.fragment.main.create

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solralix.carersgarden.R
import com.solralix.carersgarden.activity.adapter.MainActivityPagerAdapter
import com.solralix.carersgarden.base.BaseFragment
import com.solralix.carersgarden.databinding.FragmentCreateBinding
import com.solralix.carersgarden.event.TopicCreatedEvent
import com.solralix.carersgarden.extension.afterTextChanged
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.utils.FragmentUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CreateFragment : BaseFragment(), MainActivityPagerAdapter.MainActivityPagerFragment {

    companion object {
        fun newInstance(topic: Topic?): CreateFragment {
            val fragment = CreateFragment()
            fragment.topic = topic
            return fragment
        }
    }

    private lateinit var binding: FragmentCreateBinding
    /**
     * A null topic means a new one is being created; it is set only through newInstance.
     */
    private var topic: Topic? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCreateBinding.inflate(inflater, container, false)

        setupView()

        // Registered after setupView so that an event never reaches a binding that is not ready
        // yet.
        EventBus.getDefault().register(this)

        return binding.root
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onVisible() {

    }

    override fun showMenuBar() = true

    private fun setupView() {
        binding.etTitle.afterTextChanged {
            // Each character in U+4E00–U+9FA5 becomes a space and also adds one to the count, and
            // the other text is counted as space-separated tokens; for example "hi 你好" becomes
            // "hi", which gives 1 + 2 = 3.
            val regex = ".*[\u4E00-\u9FA5].*".toRegex()
            // Each Chinese character counts as one word, the rest is counted by spaces
            val count = it.toCharArray()
                .joinToString(separator = "") { regex.replace("$it", " ") }
                .trim()
                .split(" ")
                .filter { it.isNotEmpty() }
                .size + it.filter { regex.matches("$it") }.toString().length

            binding.tvCharacterCount.text = "${count}/25"
        }

        binding.tvNext.setOnClickListener {
            onClickNext()
        }

        // Inside apply, title and body refer to the topic's own properties.
        topic?.apply {
            binding.vAppBar.showBack()
            binding.vAppBar.setTitle(getString(R.string.edit_topic_title))
            binding.etTitle.setText(title)
            binding.etBody.setText(body)
        }

        // The hint starts hidden, and only a failed checkFormValid shows it.
        binding.rlHint.visibility = View.GONE
    }

    private fun onClickNext() {
        if (checkFormValid()) {
            val title = binding.etTitle.text.toString()
            val body = binding.etBody.text.toString()

            // The topic is passed on as well, so the tag step can tell an edit from a new topic.
            FragmentUtils.addFragment(
                mainActivity.currentContainerFragment,
                CreateAddTagFragment.newInstance(title, body, topic)
            )
        }
    }

    private fun checkFormValid(): Boolean {
        var isPass = true

        val title = binding.etTitle.text.toString()
        val regex = ".*[\u4E00-\u9FA5].*".toRegex()

        // Each Chinese character counts as one word, the rest is counted by spaces
        val titleCount = title.toCharArray()
            .joinToString(separator = "") { regex.replace("$it", " ") }
            .trim()
            .split(" ")
            .filter { it.isNotEmpty() }
            .size + title.filter { regex.matches("$it") }.toString().length

        // "hello world" counts 2 and fails here, while "hello big world" passes.
        if (titleCount < 3) {
            isPass = false
            val errorMsg =
                getString(R.string.validation_create_topic_title_more_than_3_words)

            binding.rlHint.visibility = View.VISIBLE
            // The hint hides itself again after 2000 ms.
            Handler().postDelayed(Runnable { binding.rlHint.visibility = View.GONE }, 2000)
        }

        return isPass
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: TopicCreatedEvent) {
        // The fields are cleared only while the fragment is attached, and ThreadMode.MAIN makes
        // sure the views are changed on the main thread.
        context?.let {
            binding.etTitle.setText("")
            binding.etBody.setText("")
        }
    }
}

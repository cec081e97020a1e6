/*
 * Lets the user attach hashtags to a new or edited topic and then moves on to the preview screen.
 * newInstance stores the title, body and optional topic. onCreateView lays out the screen, adds
 * any existing topic hashtags as chips, and then fetches recommended hashtags. Every add or delete
 * rebuilds the recommended row, leaving out words that are already added. Next sends the added
 * tags for validation, and only a successful reply opens CreatePreviewFragment with them.
 */
package com.solralix.carersgarden.fragment.main.create

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.solralix.carersgarden.R
import com.solralix.carersgarden.base.BaseActivity
import com.solralix.carersgarden.base.BaseFragment
import com.solralix.carersgarden.databinding.FragmentCreateAddTagBinding
import com.solralix.carersgarden.extension.afterTextChanged
import com.solralix.carersgarden.extension.px
import com.solralix.carersgarden.extension.setFlexboxLayoutMargin
import com.solralix.carersgarden.model.Hashtag
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.model.request.TagsRequest
import com.solralix.carersgarden.service.BaseCallback
import com.solralix.carersgarden.service.CarersGardenApiClient
import com.solralix.carersgarden.service.enqueue
import com.solralix.carersgarden.utils.FragmentUtils
import com.solralix.carersgarden.view.TagItemView
import com.google.android.flexbox.FlexboxLayout
import com.kaopiz.kprogresshud.KProgressHUD
import com.twitter.twittertext.Regex

class CreateAddTagFragment : BaseFragment() {

    private lateinit var binding: FragmentCreateAddTagBinding

    private lateinit var title: String
    private lateinit var body: String
    private var topic: Topic? = null
    private var recommendedHashtags: List<Hashtag> = emptyList()
    /**
     * Holds the chip views shown in flAddedTags, in the order they were added. Their titles with
     * '#' removed are compared against Hashtag.word when recommendations are filtered.
     */
    private val listAddedTag: MutableList<TagItemView> = mutableListOf()
    /**
     * Records each recommended chip added to flRecommendedTags so that the next rebuild can remove
     * those views from the layout.
     */
    private val listRecommendedTag: MutableList<TagItemView> = mutableListOf()

    companion object {
        // Title and body are lateinit and are only assigned here, so the fragment must be built
        // through this method before Next succeeds and reads them.
        fun newInstance(title: String, body: String, topic: Topic?): CreateAddTagFragment {
            val fragment = CreateAddTagFragment()

            fragment.title = title
            fragment.body = body
            fragment.topic = topic

            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCreateAddTagBinding.inflate(inflater, container, false)

        setupView()
        // The fetch runs after setupView, so the topic's own hashtags are already in listAddedTag
        // and get filtered out of the recommendations.
        apiGetRandomRecommendedHashtagList()

        return binding.root
    }

    private fun setupView() {
        // The added-tags section stays hidden until addTag shows it, and removing the last chip
        // hides it again.
        binding.llAddedTags.isVisible = false
        binding.etTag.typeface = Typeface.DEFAULT_BOLD
        binding.rlAddTag.alpha = 0.3f
        binding.etTag.afterTextChanged {
            hideHint()
            // The typed text is tested with '#' in front, so the user types the word without it.
            // For example, "garden" is checked as "#garden". The 0.3 alpha only dims the add
            // button; its click still runs, and onClickAddTag repeats the check.
            if (Regex.VALID_HASHTAG.toRegex().matches("#$it")) {
                binding.rlAddTag.alpha = 1f
            } else {
                binding.rlAddTag.alpha = 0.3f
            }
        }

        binding.tvRefreshRecommendedTag.setOnClickListener {
            apiGetRandomRecommendedHashtagList()
        }

        binding.rlAddTag.setOnClickListener {
            onClickAddTag()
        }

        binding.tvNext.setOnClickListener {
            onClickNext()
        }

        // When a topic is being edited, each of its hashtags becomes an added chip, and each of
        // those calls rebuilds the recommended row.
        topic?.let { topic ->
            binding.vAppBar.setTitle(getString(R.string.edit_topic_title))
            topic.hashtags.forEach {
                addTag(it)
            }
        }
    }

    private fun apiGetRandomRecommendedHashtagList() {
        CarersGardenApiClient.services
            .getRecommendedHashtagList()
            .enqueue(object : BaseCallback<Any?>() {
                override fun onAPISuccess(response: Any?) {
                    // An answer that comes after the screen has left is dropped.
                    if (!isAdded) return
                    // The response is cast to a list of Hashtag. For example, 8 returned hashtags,
                    // 2 of them already added, leaves 6 after the filter, and take(5) keeps the
                    // first five.
                    this@CreateAddTagFragment.recommendedHashtags = (response as List<Hashtag>)
                        .filter { !listAddedTag.map { tag -> tag.getTitle().replace("#", "") }.contains(it.word) }
                        .take(5)
                    setupRecommendedHashtagList()
                }
            })

        // A spinner is created only when CarersGardenApiClient.hud is null, so a request started
        // while one is already held does not open a second spinner.
        if (CarersGardenApiClient.hud == null)
            CarersGardenApiClient.hud = KProgressHUD
                .create(BaseActivity.currentActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setAnimationSpeed(1)
                .show()
    }

    private fun apiValidateTags() {
        // Titles are collected in the order they were added, and this same list is passed to the
        // preview.
        val tags = mutableListOf<String>()
        for (tag in listAddedTag) {
            tags.add(tag.getTitle())
        }

        CarersGardenApiClient.services
            .createTopicValidateTags(TagsRequest(tags))
            .enqueue(object : BaseCallback<Any?>() {
                override fun onAPISuccess(response: Any?) {
                    // The Boolean result is not inspected, so any successful call opens the
                    // preview, unless the screen has left by then.
                    response as Boolean
                    if (!isAdded) return
                    FragmentUtils.addFragment(
                        mainActivity.currentContainerFragment,
                        CreatePreviewFragment.newInstance(
                            title,
                            body,
                            tags,
                            topic
                        )
                    )
                }
            })

        if (CarersGardenApiClient.hud == null)
            CarersGardenApiClient.hud = KProgressHUD
                .create(BaseActivity.currentActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setAnimationSpeed(1)
                .show()
    }

    private fun setupRecommendedHashtagList() {
        // The old recommended chips are removed first so that each rebuild does not stack
        // duplicate chips in the layout.
        for (item in listRecommendedTag) {
            binding.flRecommendedTags.removeView(item)
        }

        // Filtering happens again here because tags can be added after the fetch. Tapping a
        // recommended "care" hides it from this row. Deleting it later brings it back, since
        // recommendedHashtags still contains it.
        val listRemove = recommendedHashtags.toMutableList()
        val listAddedTagTitle = listAddedTag.map { it.getTitle().replace("#", "") }

        recommendedHashtags.forEach {
            if (listAddedTagTitle.contains(it.word)) {
                listRemove.remove(it)
            }
        }

        listRemove.forEach { recommendedHashtag ->
            val item = TagItemView(requireContext())
            item.layoutParams = FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT
            )
            item.setupView(
                "#${recommendedHashtag.word}"
            ) {
                hideHint()
                addTag(recommendedHashtag.word)
            }

            item.setFlexboxLayoutMargin(
                6.px,
                6.px,
                6.px,
                6.px
            )

            binding.flRecommendedTags.addView(item)

            listRecommendedTag.add(item)
        }
    }

    private fun hideHint() {
        binding.rlHint.isVisible = false
    }

    private fun addTag(word: String) {
        val item = TagItemView(requireContext())
        item.layoutParams = FlexboxLayout.LayoutParams(
            FlexboxLayout.LayoutParams.WRAP_CONTENT,
            FlexboxLayout.LayoutParams.WRAP_CONTENT
        )
        // The delete callback removes the chip from both the layout and listAddedTag, then
        // rebuilds the recommendations so a deleted recommended word can reappear.
        item.setupView(
            "#${word}",
            onDeleteCallback = {
                binding.flAddedTags.removeView(item)
                listAddedTag.remove(item)
                setupRecommendedHashtagList()
                if (listAddedTag.size == 0) {
                    binding.llAddedTags.isVisible = false
                }
            }
        )

        // Added chips use a bottom margin of 0, while recommended chips use 6 on all sides.
        item.setFlexboxLayoutMargin(
            6.px,
            6.px,
            6.px,
            0.px
        )

        binding.flAddedTags.addView(item)
        listAddedTag.add(item)
        binding.llAddedTags.isVisible = true

        setupRecommendedHashtagList()
    }

    private fun onClickAddTag() {
        val tag = binding.etTag.text.toString()
        if (Regex.VALID_HASHTAG.toRegex().matches("#$tag")) {
            // Newlines, spaces and any '#' are stripped before the tag is added, and addTag
            // prefixes a single '#' when it builds the chip. An empty result adds nothing.
            val newTag = tag.replace("\n", "").replace(" ", "").replace("#", "")
            if (newTag.isNotEmpty()) {
                addTag(newTag)
                // The field is cleared only after a tag is added, so text that fails the check
                // stays for editing.
                binding.etTag.setText("")
            }

        }
    }

    private fun onClickNext() {
        // Navigation waits for the validation call to succeed instead of happening here directly.
        apiValidateTags()
    }
}

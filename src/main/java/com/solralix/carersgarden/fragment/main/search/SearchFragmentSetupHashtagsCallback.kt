/*
 * Builds the search fragment's hashtag row from an API result. Each hashtag becomes a wrap-sized
 * TagItemView labelled with its word and topic count, and clicking it opens that hashtag. Each
 * view gets a background colour chosen by its position and is appended to the fragment's hashtag
 * layout.
 */
package com.solralix.carersgarden.fragment.main.search

import android.widget.LinearLayout
import com.solralix.carersgarden.R
import com.solralix.carersgarden.extension.px
import com.solralix.carersgarden.extension.setLinearLayoutMargin
import com.solralix.carersgarden.model.Hashtag
import com.solralix.carersgarden.service.BaseCallback
import com.solralix.carersgarden.view.TagItemView

class SearchFragmentSetupHashtagsCallback(
    private val fragment: SearchFragment
) : BaseCallback<Any?>() {
    override fun onAPISuccess(response: Any?) {
        (response as List<*>).forEachIndexed { index, item ->
            val data = item as Hashtag
            val hashtagView = TagItemView(fragment.requireContext()).apply {
                this.layoutParams =
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            }
            // Only views after the first get the left margin of 10.px, so tags are spaced apart
            // without a gap before the first one.
            if (index > 0) {
                hashtagView.setLinearLayoutMargin(left = 10.px)
            }
            // For example, a hashtag with word "care" and topicCount 12 is labelled "care (12)".
            hashtagView.setupView(
                title = "${data.word} (${data.topicCount})",
                onClickCallback = HashtagOpenAction(
                    fragment = this@SearchFragmentSetupHashtagsCallback.fragment,
                    hashtag = data
                )
            )
            // Tag backgrounds cycle through four colours
            when (index % 4) {
                // For example, index 5 gives 5 % 4 = 1, so the sixth tag uses the second colour.
                0 -> {
                    hashtagView.setTagBackground(R.drawable.shape_tag_item_color_1)
                }
                1 -> {
                    hashtagView.setTagBackground(R.drawable.shape_tag_item_color_2)
                }
                2 -> {
                    hashtagView.setTagBackground(R.drawable.shape_tag_item_color_3)
                }
                3 -> {
                    hashtagView.setTagBackground(R.drawable.shape_tag_item_color_4)
                }
            }
            // Views are added in list order, so the response order sets the display order.
            this@SearchFragmentSetupHashtagsCallback.fragment.binding.llHashtags.addView(hashtagView)
        }
    }
}

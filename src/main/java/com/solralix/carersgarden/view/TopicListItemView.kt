/*
 * Fills a list card from either a Topic or an Event through one of two setupView overloads, which
 * write into the same bound views. The topic overload loads the square image with Picasso, sets
 * the title and type label, and writes view, comment and like counts. It then switches the first
 * count to a listen count for audio courses and playlists. The event overload sets only the image,
 * name, event label and view count.
 */
package com.solralix.carersgarden.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.solralix.carersgarden.R
import com.solralix.carersgarden.base.BaseLinearLayout
import com.solralix.carersgarden.databinding.ViewTopicListItemBinding
import com.solralix.carersgarden.extension.countString
import com.solralix.carersgarden.model.Event
import com.solralix.carersgarden.model.Topic
import com.squareup.picasso.Picasso

@SuppressLint("ViewConstructor")
class TopicListItemView :
  BaseLinearLayout {

  lateinit var binding: ViewTopicListItemBinding
  private var topic: Topic? = null
  private var event: Event? = null

  constructor(context: Context) : super(context)

  constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

  constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

  override fun init(context: Context, attributeSet: AttributeSet?) {
    binding =
      ViewTopicListItemBinding.bind(
        inflate(
          this.context,
          R.layout.view_topic_list_item,
          this
        )
      )
  }

  fun setupView(topic: Topic) {
    this.topic = topic

    Picasso.get()
      .load(topic.imageSquareUrl)
      .into(binding.ivBackground)

    binding.tvTopicTitle.text = topic.title

    // This when has no else branch, so adding a new Topic.Type stops this from compiling until a
    // label is given for it.
    binding.tvTopicType.text = when (topic.type) {
      Topic.Type.POST -> context.getString(R.string.topic)
      Topic.Type.POLL -> context.getString(R.string.poll)
      Topic.Type.COURSE -> context.getString(R.string.course)
      Topic.Type.PLAYLIST -> context.getString(R.string.playlist)
    }

    // The popularity icon and view count are set first as defaults; the branch below overwrites
    // both for listening topics, so this order matters.
    binding.ivTopicViewOrListen.setImageResource(R.drawable.icon_topic_popularity_count_small_gray_2)
    binding.tvViewCount.text = topic.viewCount.countString()
    binding.tvCommentCount.text = topic.commentCount.countString()
    binding.tvLikeCount.text = topic.likeCount.countString()

    // A COURSE whose isArticleOnlyTopic is true keeps the view count; any other COURSE shows
    // lessonAudioPlayedCount with the listen icon.
    if ((topic.type == Topic.Type.COURSE) && (!topic.isArticleOnlyTopic)) {
      binding.ivTopicViewOrListen.setImageResource(R.drawable.icon_topic_listen_count_small_gray_2)
      binding.tvViewCount.text = topic.lessonAudioPlayedCount.countString()
    } else if (topic.type == Topic.Type.PLAYLIST) {
      binding.ivTopicViewOrListen.setImageResource(R.drawable.icon_topic_listen_count_small_gray_2)
      // playlistPlayedCount is nullable; when it is null, the text is set to null and the count
      // shows empty.
      binding.tvViewCount.text = topic.playlistPlayedCount?.countString()
    }
  }

  fun setupView(event: Event) {
    this.event = event

    Picasso.get()
      .load(event.imageListing.url)
      .into(binding.ivBackground)

    binding.tvTopicTitle.text = event.name
    binding.tvTopicType.text = context.getString(R.string.event)

    // Comment and like counts are not written here, so on a reused view they keep whatever an
    // earlier setupView put there.
    binding.ivTopicViewOrListen.setImageResource(R.drawable.icon_topic_popularity_count_small_gray_2)
    binding.tvViewCount.text = event.viewCount.countString()
  }
}

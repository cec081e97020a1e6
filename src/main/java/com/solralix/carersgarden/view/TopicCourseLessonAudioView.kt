/*
 * Builds one audio row inside a course lesson list: setupView stores the topic and audio, paints
 * an alternating row colour, fills the index and title, writes a statistics line and hands taps to
 * the caller's callback. startPlayingAudio and stopPlayingAudio then switch the row between a
 * playing look (gray background, animated indicator) and a transparent one, and each rewrites the
 * statistics line. Those two methods read the lateinit topicCourseLessonAudio, so setupView must
 * run before either of them or the access throws UninitializedPropertyAccessException.
 */
package com.solralix.carersgarden.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.solralix.carersgarden.R
import com.solralix.carersgarden.base.BaseLinearLayout
import com.solralix.carersgarden.databinding.ItemTopicCourseLessonAudioBinding
import com.solralix.carersgarden.extension.formatToMinuteSecond
import com.solralix.carersgarden.extension.toColorInt
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.model.TopicCourseLessonAudio

@SuppressLint("ViewConstructor")
class TopicCourseLessonAudioView :
  BaseLinearLayout {

  lateinit var binding: ItemTopicCourseLessonAudioBinding
  lateinit var topic: Topic
  lateinit var topicCourseLessonAudio: TopicCourseLessonAudio

  constructor(
    context: Context
  ) : super(context)

  constructor(
    context: Context,
    attributeSet: AttributeSet
  ) : super(context, attributeSet)

  constructor(
    context: Context,
    attributeSet: AttributeSet,
    defStyleAttr: Int
  ) : super(context, attributeSet, defStyleAttr)

  override fun init(
    context: Context,
    attributeSet: AttributeSet?
  ) {
    // The inflated layout is attached to this view and bound here; setupView and the play/stop
    // methods all read binding, so they depend on this having run.
    binding = ItemTopicCourseLessonAudioBinding.bind(
      inflate(
        this.context,
        R.layout.item_topic_course_lesson_audio,
        this
      )
    )
  }

  fun setupView(
    oddRow: Boolean,
    topic: Topic,
    topicCourseLessonAudio: TopicCourseLessonAudio,
    position: Int,
    onClick: () -> Unit
  ) {
    this.topic = topic
    this.topicCourseLessonAudio = topicCourseLessonAudio

    binding.llRoot.setBackgroundColor(
      (if (oddRow) R.color.colorTopicPlaylistItemOdd else R.color.colorTopicPlaylistItemEven)
        .toColorInt(context)
    )

    // position is zero-based while the label is one-based, so position 0 shows "1".
    binding.tvIndex.text = (position + 1).toString()
    binding.tvTitle.text = topicCourseLessonAudio.title
    // The indicator is hidden on every setup, so the row starts out not playing until
    // startPlayingAudio is called.
    binding.ivAudioPlaying.visibility = View.GONE

    setupStatistics()

    binding.llRoot.setOnClickListener {
      onClick()
    }
  }

  private fun setupStatistics() {
    // Both values are read again from the stored audio on each call, so changes to that object
    // show up the next time play or stop runs.
    val playedCount = topicCourseLessonAudio.audioRecording.playedCount
    val lengthMs = topicCourseLessonAudio.audioRecording.length.toInt()
    val durationString= lengthMs.formatToMinuteSecond()

    // Played count and formatted duration are joined by a full-width dot, so a played count of 12
    // gives "12．" followed by the duration text.
    binding.tvAudioDescription.text = "${playedCount}．$durationString"
  }

  fun startPlayingAudio() {
    binding.llRoot.setBackgroundColor(
      R.color.colorCheckboxBackgroundGray.toColorInt(context)
    )
    binding.ivAudioPlaying.visibility = View.VISIBLE
    binding.ivAudioPlaying.startAnimating()
    setupStatistics()
  }

  fun stopPlayingAudio() {
    // The background becomes transparent here rather than going back to the odd/even colour chosen
    // in setupView.
    binding.llRoot.setBackgroundColor(
      R.color.colorTransparent.toColorInt(context)
    )
    binding.ivAudioPlaying.stopAnimating()
    binding.ivAudioPlaying.visibility = View.GONE
    setupStatistics()
  }

  companion object {
    fun of(context: Context): TopicCourseLessonAudioView =
      TopicCourseLessonAudioView(context)
  }
}

/*
 * Shows a course lesson header row that can be expanded or collapsed. showingAudios holds the
 * current state, and two arrow images show it, with exactly one of them visible at a time. A tap
 * flips the state, swaps the arrows and passes the new state to the caller's callback, which
 * decides what to show or hide under the header.
 */
package com.solralix.carersgarden.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.solralix.carersgarden.R
import com.solralix.carersgarden.base.BaseLinearLayout
import com.solralix.carersgarden.databinding.ItemTopicCourseLessonBinding
import com.solralix.carersgarden.extension.toColorInt
import com.solralix.carersgarden.model.TopicCourseLesson

@SuppressLint("ViewConstructor")
class TopicCourseLessonView :
  BaseLinearLayout {

  lateinit var binding: ItemTopicCourseLessonBinding
  lateinit var topicCourseLesson: TopicCourseLesson
  /**
   * Starts as true before setupView runs; setupView then overwrites it from initialOpen.
   */
  var showingAudios = true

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
    binding = ItemTopicCourseLessonBinding.bind(
      inflate(
        this.context,
        R.layout.item_topic_course_lesson,
        this
      )
    )
  }

  fun setupView(
    oddRow: Boolean,
    topicCourseLesson: TopicCourseLesson,
    initialOpen: Boolean = true,
    onClick: (isOpen: Boolean) -> Unit
  ) {
    this.topicCourseLesson = topicCourseLesson

    // Header rows use their own odd/even colour pair, separate from the one used by the audio item
    // rows.
    binding.llRoot.setBackgroundColor(
      (if (oddRow) R.color.colorTopicPlaylistHeaderOdd else R.color.colorTopicPlaylistHeaderEven)
        .toColorInt(context)
    )
    binding.tvTitle.text = topicCourseLesson.title

    // Sets the first state without calling onClick, so the callback only fires on taps.
    if (initialOpen) {
      binding.ivDropdownArrowExpanded.visibility = View.VISIBLE
      binding.ivDropdownArrowCollapsed.visibility = View.GONE
      showingAudios = true
    } else {
      binding.ivDropdownArrowExpanded.visibility = View.GONE
      binding.ivDropdownArrowCollapsed.visibility = View.VISIBLE
      showingAudios = false
    }

    binding.llRoot.setOnClickListener {
      // The state is flipped before the callback runs, so tapping an open header passes false to
      // onClick.
      showingAudios = !showingAudios
      if (showingAudios) {
        binding.ivDropdownArrowExpanded.visibility = View.VISIBLE
        binding.ivDropdownArrowCollapsed.visibility = View.GONE
      } else {
        binding.ivDropdownArrowExpanded.visibility = View.GONE
        binding.ivDropdownArrowCollapsed.visibility = View.VISIBLE
      }
      onClick(showingAudios)
    }
  }

  companion object {
    fun of(context: Context): TopicCourseLessonView =
      TopicCourseLessonView(context)
  }
}

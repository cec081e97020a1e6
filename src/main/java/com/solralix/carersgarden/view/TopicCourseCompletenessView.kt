/*
 * Shows topic completion as a bar whose width follows a percentage, plus a formatted text label;
 * setProgressPercentage drives both after init has bound the layout.
 */
package com.solralix.carersgarden.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.solralix.carersgarden.R
import com.solralix.carersgarden.base.BaseRelativeLayout
import com.solralix.carersgarden.databinding.ViewTopicCourseCompletenessBinding

class TopicCourseCompletenessView : BaseRelativeLayout {

    private lateinit var binding: ViewTopicCourseCompletenessBinding

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr :Int) : super(context, attributeSet, defStyleAttr)

    override fun init(context: Context, attributeSet: AttributeSet?) {
        binding = ViewTopicCourseCompletenessBinding.bind(View.inflate(this.context, R.layout.view_topic_course_completeness, this))
    }

    /**
     * The percentage becomes a fraction of the constraint width, e.g. 45 gives 0.45; requestLayout
     * is needed because the layout params are changed in place, and the same number fills the
     * string's placeholder.
     */
    fun setProgressPercentage(progress: Int) {
        (binding.vProgress.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = progress.toFloat() / 100
        binding.vProgress.requestLayout()
        binding.tvProgress.text = context.getString(R.string.topic_completeness_with_placeholder, progress)
    }

}

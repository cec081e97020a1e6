/*
 * Shows one article as a title and a statistics line, and keeps the count current by listening on
 * the default EventBus for viewed-count updates. It registers in init, unregisters when detached
 * and registers again on reattach, so a view reused after detaching still gets updates. setupView
 * stores the article the event handler compares against.
 */
package com.solralix.carersgarden.view

import android.content.Context
import android.util.AttributeSet
import com.solralix.carersgarden.R
import com.solralix.carersgarden.base.BaseLinearLayout
import com.solralix.carersgarden.databinding.ViewTopicCourseLessonArticleBinding
import com.solralix.carersgarden.event.ArticleViewedCountUpdatedEvent
import com.solralix.carersgarden.model.Article
import com.solralix.carersgarden.utils.DateUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TopicCourseLessonArticleView : BaseLinearLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr :Int) : super(context, attributeSet, defStyleAttr)

    companion object {
        fun of(context: Context): TopicCourseLessonArticleView {
            return TopicCourseLessonArticleView(context)
        }
    }

    lateinit var article: Article
    lateinit var binding: ViewTopicCourseLessonArticleBinding

    override fun init(context: Context, attributeSet: AttributeSet?) {
        binding = ViewTopicCourseLessonArticleBinding.bind(inflate(this.context, R.layout.view_topic_course_lesson_article, this))
        EventBus.getDefault().register(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDetachedFromWindow() {
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    fun setupView(article: Article) {
        this.article = article

        // Newlines in the title become spaces so it reads as one line.
        binding.tvTitle.text = article.title.replace("\n", " ")
        setupStatistics()
    }

    private fun setupStatistics() {
        // Joins the viewed count and the formatted creation date with a full-width dot, e.g. a
        // count of 12 gives "12．" followed by the date.
        val statisticText = "${article.viewedCount}．${DateUtils.formatYmd(article.createDate)}"
        binding.tvDescription.text = statisticText
    }

    /**
     * Delivered on the main thread; only an event for the same article id replaces the stored
     * article and redraws the statistics, so updates for other articles are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ArticleViewedCountUpdatedEvent) {
        context?.apply {
            if(article.id == event.article.id) {
                article = event.article
                setupStatistics()
            }
        }
    }

}

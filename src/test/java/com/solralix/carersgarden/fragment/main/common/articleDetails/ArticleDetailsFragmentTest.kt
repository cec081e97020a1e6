/*
 * Opens a course of two lessons, each with an article, and checks that opening the second article
 * raises only that article's viewed count. Counts are read from each article row's description,
 * and the backend's article views are read under its lock.
 */
package com.solralix.carersgarden.fragment.main.common.articleDetails

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.solralix.carersgarden.R
import com.solralix.carersgarden.fragment.main.common.MainScreenTest
import com.solralix.carersgarden.fragment.main.common.topicDetailsV2.TopicDetailsV2Fragment
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.view.TopicCourseLessonArticleView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Article details and their viewed count. */
class ArticleDetailsFragmentTest : MainScreenTest() {

    /**
     * Takes the text before the full-width '．' separator, so a description beginning "1．" gives
     * "1".
     */
    private fun TopicCourseLessonArticleView.count() = findViewById<TextView>(R.id.tvDescription).text.toString().substringBefore("．")

    @Test
    fun articleOpensFromTheCourseAndOnlyItsCountGoesUp() {
        openMain()
        val record = course(Topic.CourseType.Completed, listOf("Breathing", "Stretching"), articles = true)
        val details = openTopic(record.topic.id, TopicDetailsV2Fragment::class.java)
        details.click(R.id.rlTabArticle)
        val rows = details.requireView().findViewById<ViewGroup>(R.id.llCourseArticles).children.filterIsInstance<TopicCourseLessonArticleView>().toList()
        // Both start at zero because the course was just created.
        assertEquals(listOf("0", "0"), rows.map { it.count() })

        rows[1].performClick()

        val article = shown(ArticleDetailsFragment::class.java).requireView()
        assertEquals("Article 2", article.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertTrue(article.findViewById<TextView>(R.id.tvBody).text.contains("Text 2"))
        val articleId = record.topic.courseLessons!![1].article!!.id
        // Waits until the backend has recorded this user's view before reading the rows again; the
        // first row stays at "0".
        waitUntil { state { articleViews[articleId].orEmpty().contains(me.id) } }
        assertEquals(listOf("0", "1"), rows.map { it.count() })
    }
}

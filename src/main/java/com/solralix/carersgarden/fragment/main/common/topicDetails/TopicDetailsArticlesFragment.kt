/*
 * Builds, on first visibility, a stacked list of a topic's course lessons, each lesson row
 * followed by its article view: a web view for an article URL or a native view for an article.
 * Lesson rows toggle their article view's visibility through a map keyed by lesson ID. Tapping a
 * native article opens its details fragment in the main activity's current container.
 */
package com.solralix.carersgarden.fragment.main.common.topicDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.solralix.carersgarden.base.BaseFragment
import com.solralix.carersgarden.databinding.FragmentTopicDetailsArticlesBinding
import com.solralix.carersgarden.fragment.main.common.articleDetails.ArticleDetailsFragment
import com.solralix.carersgarden.fragment.main.common.topicDetails.adapter.TopicDetailsPagerAdapter
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.utils.FragmentUtils
import com.solralix.carersgarden.view.TopicCourseLessonArticleView
import com.solralix.carersgarden.view.TopicCourseLessonArticleWebView
import com.solralix.carersgarden.view.TopicCourseLessonView

class TopicDetailsArticlesFragment : BaseFragment(), TopicDetailsPagerAdapter.ContentFragment {

    private lateinit var binding: FragmentTopicDetailsArticlesBinding
    /**
     * Guards setupView so the lesson views are added to llContent only once; later onVisible calls
     * just replace topic without rebuilding.
     */
    private var didSetupView = false
    private var topic: Topic? = null
    /**
     * Maps lesson ID to the article view that its row shows or hides; when a lesson has both an
     * article URL and an article, the entry written last, the native view, is kept.
     */
    private val lessonArticleViewMap = mutableMapOf<String, View>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTopicDetailsArticlesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onVisible(topic: Topic) {
        this.topic = topic
        if (didSetupView.not()) {
            setupView()
        }
        didSetupView = true
    }

    private fun setupView() {
        topic?.let { topic ->
            binding.llContent.apply {
                val maxVisibleIndex = (topic.courseLessons?.size ?: 0) - 1
                (topic.courseLessons ?: emptyList()).forEachIndexed { index, lesson ->
                    val visible = maxVisibleIndex < 0 || maxVisibleIndex == index || topic.courseType == Topic.CourseType.Completed
                    val view = TopicCourseLessonView.of(requireContext()).apply {
                        // oddRow is true for even indices, so the first row counts as odd; onClick
                        // gets the row's new open state and applies it to the mapped article view.
                        setupView(
                            oddRow = index % 2 == 0,
                            topicCourseLesson = lesson,
                            initialOpen = visible,
                            onClick = { visible ->
                                val lessonView = lessonArticleViewMap[lesson.id]
                                lessonView?.setVisibility(if (visible) View.VISIBLE else View.GONE)
                            }
                        )
                    }
                    addView(view)

                    lesson.articleUrl?.let { articleUrl ->
                        val lessonArticleView = TopicCourseLessonArticleWebView.of(requireContext()).apply {
                            setupView(articleUrl)
                        }
                        addView(lessonArticleView)
                        lessonArticleViewMap[lesson.id] = lessonArticleView
                        // Starts in the same state the row opened with, so the row and its article
                        // agree before any click.
                        lessonArticleView.visibility = if (visible) View.VISIBLE else View.GONE
                    }

                    lesson.article?.let { article ->
                        val lessonArticleView = TopicCourseLessonArticleView.of(requireContext()).apply {
                            setupView(article)
                        }
                        addView(lessonArticleView)
                        lessonArticleViewMap[lesson.id] = lessonArticleView
                        lessonArticleView.visibility = if (visible) View.VISIBLE else View.GONE
                        lessonArticleView.setOnClickListener {
                            FragmentUtils.addFragment(mainActivity.currentContainerFragment, ArticleDetailsFragment.newInstance(article))
                        }
                    }
                }
            }
        }
    }
}

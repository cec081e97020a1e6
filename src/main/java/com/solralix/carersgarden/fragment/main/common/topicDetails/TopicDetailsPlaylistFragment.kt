/*
 * Builds a scrollable playlist for a topic, with an expandable row for each course lesson followed
 * by a row for each of its audios, all added to one linear layout the first time the fragment
 * becomes visible. Each audio row gets a running position across all lessons, and tapping it
 * passes that position to the audio service together with the topic's play items. Once the rows
 * exist, a player listener highlights the row whose recording URL matches the service's current
 * URL and scrolls to it. The listener is removed in onDestroy.
 */
package com.solralix.carersgarden.fragment.main.common.topicDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solralix.carersgarden.AudioPlayerService
import com.solralix.carersgarden.base.BaseFragment
import com.solralix.carersgarden.databinding.FragmentTopicDetailsPlaylistBinding
import com.solralix.carersgarden.fragment.main.common.topicDetails.adapter.TopicDetailsPagerAdapter
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.model.TopicCourseLesson
import com.solralix.carersgarden.model.TopicCourseLessonAudio
import com.solralix.carersgarden.utils.AnalyticsUtils
import com.solralix.carersgarden.view.TopicCourseLessonAudioView
import com.solralix.carersgarden.view.TopicCourseLessonView
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player

class TopicDetailsPlaylistFragment : BaseFragment(), TopicDetailsPagerAdapter.ContentFragment {

    private lateinit var binding: FragmentTopicDetailsPlaylistBinding
    /**
     * onVisible can run many times, so this flag stops the rows from being added to the layout
     * more than once.
     */
    private var didSetupView = false

    private var topic: Topic? = null
    /**
     * Maps each lesson id to its audio rows. The expand toggle uses it to show or hide a lesson's
     * rows, and highlighting walks it to find the playing row.
     */
    private val lessonAudioViewsMap = mutableMapOf<String, MutableList<TopicCourseLessonAudioView>>()
    private val audioViewMap = mutableMapOf<String, TopicCourseLessonAudioView>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTopicDetailsPlaylistBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onVisible(topic: Topic) {
        this.topic = topic
        // The topic is stored before setupView runs because setupView reads this.topic.
        if (!didSetupView) {
            setupView()
        }
        didSetupView = true
    }

    private fun setupView() {
        val topic = this.topic
            ?: return

        val llContent = binding.llContent
        val lessons = topic.courseLessons.orEmpty()

        // To auto expand for the last lesson
        val autoExpandIndex = if (lessons.isNotEmpty()) {
            lessons.lastIndex
        }
        else {
            -1
        }

        var audioIndex = 0 // audioIndex is the index of the audio in the list of all audios of this topic
        lessons.forEachIndexed { lessonIndex, lesson ->
            // Lesson
            val lessonView = TopicCourseLessonView.of(requireContext())
            // With three lessons, only index 2 starts expanded unless the course type is
            // Completed, which expands every lesson.
            val isExpanded = autoExpandIndex < 0 ||
                    lessonIndex == autoExpandIndex ||
                    topic.courseType == Topic.CourseType.Completed
            lessonView.setupView(lessonIndex % 2 == 0, lesson, isExpanded) { expanded ->
                lessonAudioViewsMap[lesson.id]?.forEach {
                    it.visibility = if (expanded) View.VISIBLE else View.GONE
                }
                if (expanded) {
                    AnalyticsUtils.logTopicCourseLessonPlaylistExpand(topic, lesson.title)
                }
                else {
                    AnalyticsUtils.logTopicCourseLessonPlaylistCollapse(topic, lesson.title)
                }
            }
            llContent.addView(lessonView)

            // Added audios
            val audioViews = mutableListOf<TopicCourseLessonAudioView>()
            lesson.audios.forEachIndexed { audioIdx, audio ->
                val audioView = TopicCourseLessonAudioView.of(requireContext())
                // A copy is taken because audioIndex keeps changing; a click lambda that captured
                // it directly would read its final value. With lessons of 2 and 3 audios, the rows
                // get indices 0 and 1, then 2, 3 and 4.
                val currentAudioIndex = audioIndex
                audioView.setupView(audioIdx % 2 == 0, topic, audio, audioIndex) {
                    playAudio(currentAudioIndex)
                    AnalyticsUtils.logTopicCourseLessonAudioClick(topic, audio.title)
                }
                // Starting visibility follows the same rule as the lesson's initial expanded
                // state, except the empty-list case.
                audioView.visibility = if (lessonIndex == autoExpandIndex || topic.courseType == Topic.CourseType.Completed) View.VISIBLE else View.GONE
                llContent.addView(audioView)

                audioViewMap[audio.id] = audioView
                audioIndex++
                audioViews.add(audioView)
            }
            lessonAudioViewsMap[lesson.id] = audioViews
        }

        // If no service or player exists yet, no listener is attached, so rows are not highlighted
        // later. An already playing track is highlighted right away.
        AudioPlayerService.current?.mPlayer?.let {
            it.addListener(playerListener)
            if (it.isPlaying) {
                reloadAudioViewPlaying()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AudioPlayerService.current?.mPlayer?.removeListener(playerListener)
    }

    private val playerListener = object : Player.Listener {
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            // The rows are cleared first, so the old row loses its highlight even when the service
            // reports no current URL.
            clearAudioViewPlaying()
            reloadAudioViewPlaying()
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                reloadAudioViewPlaying()
            }
            else {
                // Pausing removes every highlight, because a null URL matches no row.
                setAudioViewPlaying(null)
            }
        }
    }

    private fun getTopicCourseLesson(fromTopicCourseLessonAudio: TopicCourseLessonAudio): TopicCourseLesson? {
        val lessons = topic?.courseLessons.orEmpty()
        return lessons.find { lesson ->
            lesson.audios.any { audio ->
                audio.id == fromTopicCourseLessonAudio.id
            }
        }
    }

    private fun reloadAudioViewPlaying() {
        AudioPlayerService.current?.currentAudioUrl?.also {
            setAudioViewPlaying(it)
        }
    }

    private fun setAudioViewPlaying(audioUrl: String?) {
        // The clear runs first, so only rows matching the new URL stay highlighted. If several
        // rows share that URL, all of them are marked and the last posted scroll wins.
        clearAudioViewPlaying()

        if (audioUrl != null) {
            lessonAudioViewsMap.values.toList().forEach { audioViews ->
                audioViews.forEach {
                    if (it.topicCourseLessonAudio.audioRecording.url == audioUrl) {
                        it.startPlayingAudio()
                        // The scroll is posted so it runs after layout, when the row's top has
                        // been measured.
                        binding.scrollView.post {
                            binding.scrollView.scrollTo(0, it.top)
                        }
                    }
                }
            }
        }
    }

    private fun clearAudioViewPlaying() {
        lessonAudioViewsMap.values.toList().forEach { audioViews ->
            audioViews.forEach {
                it.stopPlayingAudio()
            }
        }
    }

    private fun playAudio(index: Int) {
        topic?.also { topic ->
            AudioPlayerService.current?.also {
                // The index counts rows across lessons, so it points to the right item only if
                // courseLessonPlayAudioItems lists the audios in the same order as the rows.
                it.playAudio(topic.courseLessonPlayAudioItems, index)
            }
        }
    }
}

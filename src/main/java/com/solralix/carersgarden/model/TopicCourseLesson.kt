/*
 * Describes a course lesson with two images, hashtags, ordered audios and a sequence number.
 */
package com.solralix.carersgarden.model

data class TopicCourseLesson(
    val id: String,
    val title: String,
    var imageSquare: Asset,
    var imageLandscape: Asset,
    val articleType: ArticleType,
    var article: Article?,
    var articleUrl: String?,
    var hashtags: List<String>,
    var audios: List<TopicCourseLessonAudio>,
    var sequence: Int
) {
    /**
     * Both article and articleUrl are nullable, whichever type is set.
     */
    enum class ArticleType() { InApp, Url }
}

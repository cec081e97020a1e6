// Stands in for the Carers Garden API server: the plain starting data of the stand-in (config,
// avatars, backgrounds, a few users, topics and events) so that the app shows something on start.
package com.solralix.carersgarden.backend

import com.solralix.carersgarden.model.AppConfig
import com.solralix.carersgarden.model.Article
import com.solralix.carersgarden.model.Avatar
import com.solralix.carersgarden.model.Event
import com.solralix.carersgarden.model.EventQuestion
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.model.TopicBackground
import com.solralix.carersgarden.model.TopicCourseLesson
import com.solralix.carersgarden.model.TopicCourseLessonAudio
import com.solralix.carersgarden.model.UserActivityLog
import java.io.ByteArrayOutputStream
import java.util.Date
import kotlin.math.sin

object BackendSeed {
    private fun days(n: Int) = Date(System.currentTimeMillis() + n * 24L * 3600 * 1000)

    /** A second-long tone as an 8 kHz mono WAV, for the seed's audio recordings. */
    fun tone(hz: Double, seconds: Int = 1): ByteArray {
        val samples = 8000 * seconds
        val out = ByteArrayOutputStream()
        fun int(v: Int, bytes: Int) = repeat(bytes) { out.write((v shr (8 * it)) and 0xFF) }
        out.write("RIFF".toByteArray()); int(36 + samples, 4); out.write("WAVEfmt ".toByteArray())
        int(16, 4); int(1, 2); int(1, 2); int(8000, 4); int(8000, 4); int(1, 2); int(8, 2)
        out.write("data".toByteArray()); int(samples, 4)
        repeat(samples) { out.write((128 + 60 * sin(2 * Math.PI * hz * it / 8000)).toInt()) }
        return out.toByteArray()
    }

    fun fill(s: BackendState) {
        s.config = AppConfig(
            listOf("recommended", "latest", "course", "playlist", "event"),
            listOf(AppConfig.DeleteAccountReason("r1", "No longer needed"), AppConfig.DeleteAccountReason("r2", "Privacy concerns"),
                AppConfig.DeleteAccountReason("r3", "Other")),
            listOf(AppConfig.DeleteAccountReason("d1", "Not now"), AppConfig.DeleteAccountReason("d2", "Other"))
        )
        s.privacyPolicy = "<p>Privacy policy: the data you give is kept only to run this service.</p>"
        s.termsOfUse = "<p>Terms of use: be kind and respectful to other carers.</p>"
        listOf(UserActivityLog.Type.TopicLiked to "Likes on my topics", UserActivityLog.Type.TopicTextComment to "Comments on my topics",
            UserActivityLog.Type.TopicTextCommentLike to "Likes on my comments", UserActivityLog.Type.UserFollowed to "New followers",
            UserActivityLog.Type.UserJoined to "Friends who joined", UserActivityLog.Type.EventCommentLike to "Likes on my event comments",
            UserActivityLog.Type.AdminTopicCreated to "New topics from the garden")
            .forEach { (type, name) -> s.notificationSettings[type.name] = name }

        listOf("Sunny" to listOf("#FFD54F" to "#FF8A65", "#81C784" to "#4DB6AC"), "Leafy" to listOf("#AED581" to "#66BB6A", "#90CAF9" to "#5C6BC0"))
            .forEach { (name, colors) ->
                s.avatars.add(Avatar(s.newId("av"), name, colors.mapIndexed { c, (top, bottom) ->
                    Avatar.AvatarColor(s.newId("avc"), "$name ${c + 1}", top, bottom, (1..2).map { n ->
                        Avatar.AvatarColor.AvatarColorEmoticon(s.newId("ave"), top, bottom, s.asset("avatar-$name-${c + 1}-$n"))
                    })
                }))
            }
        listOf("#FFFFFF", "#333333", "#FFFFFF").forEachIndexed { i, color -> s.backgrounds.add(TopicBackground(s.newId("bg"), color, s.asset("background-$i"))) }

        s.invitationCodes["GARDEN"] = null
        val (admin, amy, ben) = listOf("Garden" to "91234567", "Amy" to "92345678", "Ben" to "93456789").map { (nickname, mobile) ->
            s.addUser("852", mobile).apply { this.nickname = nickname; name = nickname; gender = "Female"; avatarId = s.emoticon(null).id; status = "Active" }
        }
        admin.admin = true
        amy.following.add(ben.id); ben.followers.add(amy.id)

        val tone = { hz: Double -> s.addRecording(admin.id, 1.0, tone(hz), "audio/wav", "wav").id }
        val bg = s.backgrounds
        val welcome = s.addTopic(admin, Topic.Type.POST, "Welcome to the garden", "Share how your day of caring went.", listOf("照顧者分享", "welcome"),
            bg[0], tone(440.0), date = days(-6)).apply { featured = true; recommended = true }
        val walk = s.addTopic(amy, Topic.Type.POST, "A walk in the park", "Ten minutes outside helped us both.", listOf("照顧者分享", "wellbeing"),
            bg[1], tone(523.0), date = days(-4))
        val rest = s.addTopic(ben, Topic.Type.POST, "Finding time to rest", "How do you plan your own breaks?", listOf("rest"), bg[2], date = days(-3))
            .apply { recommended = true }
        s.addTopic(admin, Topic.Type.POLL, "Best time for a call?", "Vote for the time that suits you.", listOf("community"),
            image = "poll-call", pollOptions = listOf("Morning", "Evening"), date = days(-2))
        s.addTopic(admin, Topic.Type.PLAYLIST, "Calm moments", "Short recordings to unwind.", listOf("wellbeing"), image = "playlist-calm",
            playlist = listOf(welcome.topic.id, walk.topic.id), date = days(-1)).featured = true
        val lessons = listOf(
            TopicCourseLesson(s.newId("l"), "Lesson 1: Listening", s.asset("lesson-1"), s.asset("lesson-1"), TopicCourseLesson.ArticleType.InApp,
                null, null, listOf("course"), listOf(TopicCourseLessonAudio(s.newId("la"), "Listening well", true, null, s.recordingView(tone(330.0), null), 1)), 1),
            TopicCourseLesson(s.newId("l"), "Lesson 2: Reading", s.asset("lesson-2"), s.asset("lesson-2"), TopicCourseLesson.ArticleType.InApp,
                Article(s.newId("ar"), "Caring for yourself", "<p>Rest is part of caring.</p>", days(-5), 0, false), null, listOf("course"), listOf(), 2)
        )
        s.addTopic(admin, Topic.Type.COURSE, "Carer basics", "A short course for new carers.", listOf("course"), image = "course-basics",
            courseType = Topic.CourseType.Completed, lessons = lessons, date = days(-5)).recommended = true
        rest.textComments.add(CommentRecord(s.newId("c"), amy.id, "I take a short nap after lunch.", days(-2), null))
        rest.likes.add(amy.id)
        s.log(amy, UserActivityLog.Type.TopicLiked, topicId = rest.topic.id, target = ben.id)

        val question = EventQuestion(s.newId("q"), "OptionSelectSingle", "How did you hear about us?", "", true, "Friends, Social media, Other")
        s.addEvent("Carers' tea afternoon", "Meet other carers over tea.", days(10), days(10), days(-3), days(8), questions = listOf(question),
            hashtags = listOf("community"), publish = days(-3)).featured = true
        s.addEvent("Live talk: sleep and caring", "A live online talk.", days(-1), days(30), days(-5), days(20), Event.Badge.Streaming, nature = "Online",
            publish = days(-5))
        s.addEvent("Spring garden day", "A day in the garden together.", days(-40), days(-40), days(-60), days(-45), publish = days(-60))
    }
}

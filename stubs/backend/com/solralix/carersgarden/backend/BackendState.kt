// Stands in for the Carers Garden API server (the backend of CarersGardenServices): the state it
// keeps in memory (users, sessions, OTP codes, topics, comments, events, registrations, relations,
// activity logs, uploads) and the app-shaped views of it that the routes answer with.
package com.solralix.carersgarden.backend

import com.solralix.carersgarden.model.AppConfig
import com.solralix.carersgarden.model.AppVersion
import com.solralix.carersgarden.model.Asset
import com.solralix.carersgarden.model.AudioRecording
import com.solralix.carersgarden.model.Avatar
import com.solralix.carersgarden.model.Comment
import com.solralix.carersgarden.model.Event
import com.solralix.carersgarden.model.EventQuestion
import com.solralix.carersgarden.model.Hashtag
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.model.TopicAudioComment
import com.solralix.carersgarden.model.TopicBackground
import com.solralix.carersgarden.model.TopicCourseLesson
import com.solralix.carersgarden.model.TopicPollOption
import com.solralix.carersgarden.model.TopicSlim
import com.solralix.carersgarden.model.User
import com.solralix.carersgarden.model.UserActivityLog
import com.solralix.carersgarden.model.response.LoginResponse
import java.math.BigDecimal
import java.security.SecureRandom
import java.util.Date

/** The sentence each error class's answer carries in status.message, which the app shows as it is. */
val ERROR_MESSAGES = mapOf(
    "AudioRecordingNotFoundException" to "This recording can't be found. It may have been deleted.",
    "AvatarNotFoundException" to "This avatar can't be found. Please choose another one.",
    "CommentInvalidException" to "A comment can't be empty. Please write something first.",
    "CommentNotFoundException" to "This comment can't be found. It may have been deleted.",
    "EventAlreadyRegisteredException" to "You have already registered for this event.",
    "EventFullException" to "This event is full: there are no places left to attend in person.",
    "EventNotFoundException" to "This event can't be found. It may have been removed.",
    "EventNotRegisteredException" to "You have not registered for this event.",
    "EventRegistrationClosedException" to "Registration for this event is closed.",
    "EventRegistrationInvalidException" to "Please answer every required question before you register.",
    "FriendRequestNotFoundException" to "This friend request can't be found. It may have been withdrawn or answered.",
    "MobileNumberInvalidException" to "This mobile number is not valid. Please check it and try again.",
    "PermissionDeniedException" to "You are not allowed to do this.",
    "RequestInvalidException" to "The request could not be read. Please try again.",
    "RouteNotFoundException" to "This service is not available. Please try again later.",
    "TopicBackgroundNotFoundException" to "This background can't be found. Please choose another one.",
    "TopicNotFoundException" to "This topic can't be found. It may have been deleted.",
    "TopicPollAlreadyVotedException" to "You have already voted in this poll.",
    "TopicPollOptionNotFoundException" to "This choice can't be found. Please choose another one.",
    "TopicTagInvalidException" to "A tag is one word of at most 20 characters, and a topic takes at most 10 tags.",
    "UserAlreadyFriendException" to "You are already friends.",
    "UserAlreadySignedUpException" to "This mobile number already has an account. Please log in instead.",
    "UserInvitationCodeInvalidException" to "This invitation code is not valid. Please check it and try again.",
    "UserNicknameAlreadyUsedException" to "This nickname is already taken. Please choose another one.",
    "UserNicknameInvalidException" to "Please enter a nickname.",
    "UserNotFoundException" to "This account can't be found.",
    "UserOtpInvalidException" to "The code is not right. Please check the SMS and try again.",
    "UserUnauthorizedException" to "Please log in again.",
)

/** An answer other than success: the HTTP code, the error class the app's callbacks check and its sentence. */
class ApiError(val http: Int, val errorClass: String, message: String = ERROR_MESSAGES[errorClass] ?: errorClass) : RuntimeException(message)

fun fail(errorClass: String, http: Int = 400): Nothing = throw ApiError(http, errorClass)

class UserRecord(val id: String, val countryCode: String, val mobileNumber: String, val invitationCode: String, val invitedBy: String?) {
    var nickname: String? = null
    var name: String? = null
    var gender: String? = null
    var avatarId: String? = null
    var status = "Pending"
    var admin = false
    var shouldShowRequestRatingPopup = false
    val sendbirdAccessToken = BackendState.randomToken()
    val following = linkedSetOf<String>()
    val followers = linkedSetOf<String>()
    val friends = linkedSetOf<String>()
    val blocked = linkedSetOf<String>()
    val muted = linkedSetOf<String>()
    val settings = linkedMapOf<String, Boolean>()
    val recentlyViewed = ArrayList<String>()
    var notificationsReadAt = Date(0)
    var lastRegistration: Map<String, String?>? = null
    val active get() = status == "Active"
}

class FriendRequestRecord(val from: String, val to: String, val date: Date) {
    var accepted = false
    var declined = false
    val pending get() = !accepted && !declined
}

class CommentRecord(val id: String, val userId: String, var text: String, val date: Date, val parentId: String?) {
    val likes = linkedSetOf<String>()
    var deleted = false
}

class AudioCommentRecord(val id: String, val userId: String, val recordingId: String, val emoji: String, val date: Date) {
    var deleted = false
}

class RecordingRecord(val id: String, val ownerId: String?, val url: String, val length: Double, val bytes: ByteArray, val contentType: String) {
    var playedCount = 0
    val playedBy = mutableSetOf<String>()
}

/** topic holds the parts every viewer shares; the per-viewer parts are filled in by topicView. */
class TopicRecord(val userId: String, var topic: Topic) {
    val likes = linkedSetOf<String>()
    val bookmarks = linkedSetOf<String>()
    val votes = linkedMapOf<String, String>()
    var viewCount = 0
    val textComments = ArrayList<CommentRecord>()
    val audioComments = ArrayList<AudioCommentRecord>()
    var playlistTopicIds = listOf<String>()
    var featured = false
    var recommended = false
    var deleted = false
}

class EventRecord(var event: Event) {
    val likes = linkedSetOf<String>()
    var viewCount = 0
    val registrations = linkedMapOf<String, Map<String, String?>>()
    val comments = ArrayList<CommentRecord>()
    var featured = false
}

class LogRecord(val actorId: String, val type: UserActivityLog.Type, val topicId: String?, val eventId: String?, val targetUserId: String?, val date: Date)

class Report(val userId: String, val kind: String, val targetId: String, val reasons: List<String>, val otherReason: String?)

class SentOtp(val countryCode: String, val mobileNumber: String, val code: String, val date: Date)

class BackendState {
    companion object {
        private val random = SecureRandom()
        fun randomToken(): String = ByteArray(24).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
        const val OTP_VALID_MILLIS = 5 * 60 * 1000L
    }

    /** The address the app reaches this stand-in at, ending in "/"; asset and audio urls hang off it. */
    var baseUrl = "http://127.0.0.1/api/app/"
    private var nextId = 1
    fun newId(prefix: String) = prefix + nextId++

    var version = AppVersion("android", "1.0.0", "", "1.0.0", "", "https://play.google.com/store/apps")
    var config = AppConfig(listOf(), listOf(), listOf())
    var privacyPolicy = ""
    var termsOfUse = ""
    var countryCode = "852"
    val avatars = ArrayList<Avatar>()
    val backgrounds = ArrayList<TopicBackground>()
    /** Notification setting ids (the activity log types they cover) and their names. */
    val notificationSettings = linkedMapOf<String, String>()

    val users = linkedMapOf<String, UserRecord>()
    val sessions = hashMapOf<String, String>()
    val sentOtps = ArrayList<SentOtp>()
    val invitationCodes = linkedMapOf<String, String?>()
    val friendRequests = ArrayList<FriendRequestRecord>()
    val topics = linkedMapOf<String, TopicRecord>()
    val events = linkedMapOf<String, EventRecord>()
    val recordings = linkedMapOf<String, RecordingRecord>()
    val logs = ArrayList<LogRecord>()
    val reports = ArrayList<Report>()
    val articleViews = hashMapOf<String, MutableList<String>>()
    val pushTokens = linkedMapOf<String, String?>()
    val clickedNotifications = ArrayList<String>()
    val deleteReasons = ArrayList<Pair<String, List<String>>>()

    fun asset(name: String) = Asset(baseUrl + "asset/" + name + ".png", 256, 256)

    // ---- users and sessions ----

    fun liveUsers() = users.values.filter { it.status != "Deleted" }

    fun findByMobile(countryCode: String, mobileNumber: String) =
        liveUsers().firstOrNull { it.countryCode == countryCode && it.mobileNumber == mobileNumber }

    fun findByNickname(nickname: String) = liveUsers().firstOrNull { it.nickname.equals(nickname, ignoreCase = true) }

    fun user(id: String) = users[id]?.takeIf { it.status != "Deleted" } ?: fail("UserNotFoundException", 404)

    fun addUser(countryCode: String, mobileNumber: String, invitedBy: String? = null): UserRecord {
        val code = generateSequence { (1..6).map { "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"[random.nextInt(32)] }.joinToString("") }
            .first { it !in invitationCodes }
        val u = UserRecord(newId("u"), countryCode, mobileNumber, code, invitedBy)
        invitationCodes[code] = u.id
        notificationSettings.keys.forEach { u.settings[it] = true }
        users[u.id] = u
        return u
    }

    fun issueSession(u: UserRecord): String = randomToken().also { sessions[it] = u.id }

    fun sessionUser(token: String?) = token?.let { sessions[it] }?.let { users[it] }?.takeIf { it.status != "Deleted" }

    fun sendOtp(countryCode: String, mobileNumber: String): String {
        val code = "%06d".format(random.nextInt(1_000_000))
        sentOtps.add(SentOtp(countryCode, mobileNumber, code, Date()))
        return code
    }

    fun checkOtp(countryCode: String, mobileNumber: String, code: String) {
        val sent = sentOtps.lastOrNull { it.countryCode == countryCode && it.mobileNumber == mobileNumber }
        if (sent == null || sent.code != code || Date().time - sent.date.time > OTP_VALID_MILLIS) fail("UserOtpInvalidException")
        sentOtps.removeAll { it.countryCode == countryCode && it.mobileNumber == mobileNumber }
    }

    /** The last code sent to this mobile number and not used yet, as the SMS would bring it. */
    fun lastOtp(mobileNumber: String): String? = sentOtps.lastOrNull { it.mobileNumber == mobileNumber }?.code

    fun emoticon(id: String?): Avatar.AvatarColor.AvatarColorEmoticon {
        val all = avatars.flatMap { a -> a.avatarColors.flatMap { it.avatarColorEmoticons } }
        return all.firstOrNull { it.id == id } ?: all.first()
    }

    fun pendingRequest(from: String, to: String) = friendRequests.firstOrNull { it.from == from && it.to == to && it.pending }

    fun hidden(u: UserRecord, v: UserRecord?) = v != null && (u.id in v.blocked || v.id in u.blocked)

    fun userView(u: UserRecord, v: UserRecord?) = User(
        id = u.id,
        nickname = u.nickname ?: "",
        gender = u.gender ?: "",
        avatar = emoticon(u.avatarId),
        postCount = topics.values.count { !it.deleted && it.userId == u.id },
        bookmarkCount = topics.values.count { !it.deleted && u.id in it.bookmarks },
        followerCount = u.followers.size,
        followingCount = u.following.size,
        friendCount = u.friends.size,
        follower = v != null && v.id in u.following,
        followed = v != null && v.id in u.followers,
        muteNotification = v != null && u.id in v.muted,
        friendRequesting = v != null && pendingRequest(v.id, u.id) != null,
        friendBeRequesting = v != null && pendingRequest(u.id, v.id) != null,
        friend = v != null && v.id in u.friends,
        blocked = v != null && u.id in v.blocked,
        admin = u.admin
    )

    fun meView(u: UserRecord): LoginResponse.User {
        val view = userView(u, u)
        return LoginResponse.User(
            id = u.id,
            countryCode = u.countryCode,
            mobileNumber = u.mobileNumber,
            nickname = u.nickname,
            name = u.name,
            gender = u.gender,
            avatarColorEmoticon = u.avatarId?.let { emoticon(it) },
            friendUserIds = u.friends.toList(),
            friendRequestedUserIds = friendRequests.filter { it.from == u.id && it.pending }.map { it.to },
            blockedUserIds = u.blocked.toList(),
            blockedByUserIds = liveUsers().filter { u.id in it.blocked }.map { it.id },
            admin = u.admin,
            moderator = false,
            invitationCode = u.invitationCode,
            postCount = view.postCount,
            bookmarkCount = view.bookmarkCount,
            friendCount = view.friendCount,
            followerCount = view.followerCount,
            followingCount = view.followingCount,
            sendbirdAccessToken = u.sendbirdAccessToken,
            shouldShowRequestRatingPopup = u.shouldShowRequestRatingPopup,
            status = u.status,
            notificationSettings = notificationSettings.map { (id, name) -> LoginResponse.NotificationSetting(id, name, u.settings[id] ?: true) }
        )
    }

    fun log(actor: UserRecord, type: UserActivityLog.Type, topicId: String? = null, eventId: String? = null, target: String? = null) {
        if (target != actor.id) logs.add(LogRecord(actor.id, type, topicId, eventId, target, Date()))
    }

    /** Notifications: what others did to the viewer, and broadcasts, as the viewer's settings allow. */
    fun notificationsOf(v: UserRecord) = logs.filter { l ->
        (l.targetUserId == v.id || (l.targetUserId == null && l.type == UserActivityLog.Type.AdminTopicCreated)) && l.actorId != v.id &&
            v.settings[l.type.name] != false && l.actorId !in v.muted && !hidden(users.getValue(l.actorId), v)
    }.asReversed()

    /** Activity log: what the users the viewer follows or is friends with have done lately. */
    fun activityOf(v: UserRecord) = logs.filter { l ->
        l.actorId != v.id && (l.actorId in v.following || l.actorId in v.friends) && !hidden(users.getValue(l.actorId), v)
    }.asReversed()

    fun logView(l: LogRecord, v: UserRecord) = UserActivityLog(
        userView(users.getValue(l.actorId), v), l.type,
        l.topicId?.let { topics[it] }?.takeIf { !it.deleted }?.let { topicView(it, v) },
        l.eventId?.let { events[it] }?.let { eventView(it, v) }, l.date
    )

    // ---- topics ----

    /** A topic by id, or by the slug that shared links end in. */
    fun topic(id: String) = (topics[id] ?: topics.values.firstOrNull { it.topic.slug == id })?.takeIf { !it.deleted } ?: fail("TopicNotFoundException", 404)

    fun visibleTopics(v: UserRecord?) = topics.values.filter { !it.deleted && !hidden(users.getValue(it.userId), v) }

    fun addRecording(ownerId: String?, length: Double, bytes: ByteArray, contentType: String, extension: String): RecordingRecord {
        val id = newId("ar")
        return RecordingRecord(id, ownerId, baseUrl + "audio-file/" + id + "." + extension, length, bytes, contentType).also { recordings[id] = it }
    }

    fun recording(id: String) = recordings[id] ?: fail("AudioRecordingNotFoundException", 404)

    fun recordingView(id: String, v: UserRecord?) = recording(id).let { AudioRecording(it.id, it.url, it.length, it.playedCount, v != null && v.id in it.playedBy) }

    fun addTopic(
        owner: UserRecord, type: Topic.Type, title: String, body: String, tags: List<String>,
        background: TopicBackground? = null, recordingId: String? = null, image: String? = null,
        pollOptions: List<String>? = null, courseType: Topic.CourseType? = null, lessons: List<TopicCourseLesson>? = null,
        playlist: List<String> = listOf(), date: Date = Date()
    ): TopicRecord {
        val id = newId("t")
        val topic = Topic(
            id = id, slug = "topic-$id", user = userView(owner, null), type = type, title = title, body = body,
            topicBackground = background, imageSquare = image?.let { asset(it) }, imageLandscape = image?.let { asset(it) },
            audioRecording = recordingId?.let { recordingView(it, null) },
            pollOptions = pollOptions?.map { TopicPollOption(newId("po"), asset("poll-" + it.hashCode()), it, 0) },
            courseType = courseType, courseLessons = lessons, viewCount = 0, commentCount = 0, likeCount = 0,
            liked = false, bookmarked = false, pollVoted = false, hashtags = tags, publishDate = date, sortDate = date,
            playlistBackgrounds = null, playlistTopicCount = null, playlistPlayedCount = null, playlistViewCount = null,
            playlistCommentCount = null, reportable = !owner.admin
        )
        return TopicRecord(owner.id, topic).also { it.playlistTopicIds = playlist; topics[id] = it }
    }

    fun commentCount(t: TopicRecord) = t.textComments.count { !it.deleted } + t.audioComments.count { !it.deleted }

    fun topicView(t: TopicRecord, v: UserRecord?): Topic {
        val tp = t.topic
        val votes = t.votes.values.groupingBy { it }.eachCount()
        val most = votes.values.maxOrNull() ?: 0
        val children = t.playlistTopicIds.mapNotNull { topics[it] }.filter { !it.deleted }
        val isPlaylist = tp.type == Topic.Type.PLAYLIST
        return tp.copy(
            user = userView(users.getValue(t.userId), v),
            audioRecording = tp.audioRecording?.let { recordingView(it.id, v) },
            pollOptions = tp.pollOptions?.map { o ->
                val count = votes[o.id] ?: 0
                val percentage = if (t.votes.isEmpty()) 0.0 else count * 100.0 / t.votes.size
                o.copy(voteCount = count, votePercentage = percentage, votePercentageLabel = "%.0f%%".format(percentage), mostVoted = count > 0 && count == most)
            },
            courseLessons = tp.courseLessons?.map { l ->
                l.copy(
                    article = l.article?.let { a -> articleViews[a.id].orEmpty().let { a.copy(viewedCount = it.size, viewed = v != null && v.id in it) } },
                    audios = l.audios.map { it.copy(audioRecording = recordingView(it.audioRecording.id, v)) }
                )
            },
            viewCount = t.viewCount, commentCount = commentCount(t), likeCount = t.likes.size,
            liked = v != null && v.id in t.likes, bookmarked = v != null && v.id in t.bookmarks, pollVoted = v != null && v.id in t.votes,
            playlistBackgrounds = if (isPlaylist) children.mapNotNull { it.topic.imageSquare ?: it.topic.topicBackground?.image } else null,
            playlistTopicCount = if (isPlaylist) children.size else null,
            playlistPlayedCount = if (isPlaylist) children.sumOf { c -> c.topic.audioRecording?.let { recording(it.id).playedCount } ?: 0 } else null,
            playlistViewCount = if (isPlaylist) children.sumOf { it.viewCount } else null,
            playlistCommentCount = if (isPlaylist) children.sumOf { commentCount(it) } else null
        )
    }

    fun slimView(t: TopicRecord, v: UserRecord?): TopicSlim {
        val tp = topicView(t, v)
        val lessons = tp.courseLessons.orEmpty()
        val audios = lessons.flatMap { it.audios }
        return TopicSlim(
            id = tp.id, slug = tp.slug, userId = tp.user.id, userProfileImageUrl = tp.user.profileImage?.url,
            userAvatarTopGradientColor = tp.user.avatar.topGradientColor, userAvatarBottomGradientColor = tp.user.avatar.bottomGradientColor,
            userAvatarImageUrl = tp.user.avatar.image.url, userNickname = tp.user.nickname, type = tp.type, title = tp.title,
            topicBackgroundImageUrl = tp.topicBackground?.image?.url, imageSquareUrl = tp.imageSquare?.url, imageLandscapeUrl = tp.imageLandscape?.url,
            hasAudioRecording = tp.audioRecording != null, courseType = tp.courseType,
            articleOnlyCourseTopic = tp.type == Topic.Type.COURSE && audios.isEmpty(),
            coursePlayedCount = audios.sumOf { it.audioRecording.playedCount }, courseLessonAudioCount = audios.size,
            courseLastLessonTitle = lessons.lastOrNull()?.title, courseLastAudioLessonTitle = lessons.lastOrNull { it.audios.isNotEmpty() }?.title,
            courseLessonCount = lessons.size, playlistBackgroundUrls = tp.playlistBackgrounds.orEmpty().map { it.url },
            playlistViewCount = tp.playlistViewCount ?: 0, playlistPlayedCount = tp.playlistPlayedCount ?: 0,
            playlistCommentCount = tp.playlistCommentCount ?: 0, playlistTopicCount = tp.playlistTopicCount ?: 0,
            sortDate = tp.sortDate, viewCount = tp.viewCount, commentCount = tp.commentCount, likeCount = tp.likeCount,
            liked = tp.liked, bookmarked = tp.bookmarked, pollVoted = tp.pollVoted,
            courseCompleteness = if (audios.isEmpty()) 0.0 else audios.count { it.audioRecording.played } * 100.0 / audios.size
        )
    }

    fun commentView(c: CommentRecord, all: List<CommentRecord>, v: UserRecord?): Comment = Comment(
        c.id, userView(users.getValue(c.userId), v), c.text, c.date, v != null && v.id in c.likes, c.likes.size,
        all.filter { it.parentId == c.id && !it.deleted }.map { commentView(it, all, v) }, c.parentId, c.parentId != null
    )

    fun audioCommentView(c: AudioCommentRecord, v: UserRecord?) =
        TopicAudioComment(c.id, userView(users.getValue(c.userId), v), recordingView(c.recordingId, v), c.emoji, c.date)

    fun comment(list: List<CommentRecord>, id: String) = list.firstOrNull { it.id == id && !it.deleted } ?: fail("CommentNotFoundException", 404)

    fun hashtags() = topics.values.filter { !it.deleted }.flatMap { it.topic.hashtags }.groupingBy { it }.eachCount()
        .map { (word, count) -> Hashtag(word, word, count) }.sortedByDescending { it.topicCount }

    // ---- events ----

    fun event(id: String) = events[id] ?: events.values.firstOrNull { it.event.slug == id } ?: fail("EventNotFoundException", 404)

    fun addEvent(
        name: String, description: String, start: Date, end: Date, registrationStart: Date, registrationEnd: Date,
        badge: Event.Badge = Event.Badge.None, nature: String = "Online,Offline", participant: Int = 30,
        questions: List<EventQuestion> = listOf(), hashtags: List<String> = listOf(), publish: Date = Date()
    ): EventRecord {
        val id = newId("e")
        val event = Event(
            id = id, badge = badge, badgeCustomColor = "#FF8A65", badgeCustomLabel = "", zoomMeetingNumber = (1_000_000_000L + random.nextInt(1_000_000_000)).toString(),
            zoomMeetingPasscode = "%06d".format(random.nextInt(1_000_000)), slug = "event-$id", imageListing = asset("event-$id"), imageDetails = asset("event-$id"),
            detailsYoutubeVideoId = null, name = name, description = description, remarks = "", nature = nature, publishDate = publish,
            registrationStartDate = registrationStart, registrationEndDate = registrationEnd, startDate = start, endDate = end,
            participant = participant, fee = 0.0, feeDescription = "", organizer = "Carers Garden", organizerDescription = "",
            enableLocation = nature.contains("Offline"), locationName = "Community Hall", locationAddress = "1 Garden Road",
            locationLatitude = BigDecimal("22.2783"), locationLongitude = BigDecimal("114.1747"),
            formRequires = "Name,MobileNumber,EmailAddress,Participant,Identity,Promotion", participantOptions = "1,2,3,4",
            identityOptions = "Carer,Family,Other", receivePromotionQuestion = null, questions = questions, hashtags = hashtags,
            review = null, reviewSubtitle = null, reviewTitle = null, reviewYoutubeVideoId = null, registrantUsers = listOf(),
            viewCount = 0, liked = false, likeCount = 0, commentCount = 0, registrationCount = 0, offlineParticipantCount = 0, registered = false
        )
        return EventRecord(event).also { events[id] = it }
    }

    fun offlineCount(e: EventRecord) = e.registrations.values.filter { it["joinMethod"] == "現場" }.sumOf { it["participant"]?.toIntOrNull() ?: 0 }

    fun eventView(e: EventRecord, v: UserRecord?): Event {
        val offline = offlineCount(e)
        val full = e.event.participant in 1..offline && e.event.badge in listOf(Event.Badge.None, Event.Badge.AlmostFull)
        return e.event.copy(
            badge = if (full) Event.Badge.Full else e.event.badge,
            registrantUsers = e.registrations.keys.mapNotNull { users[it] }.map { userView(it, v) },
            viewCount = e.viewCount, liked = v != null && v.id in e.likes, likeCount = e.likes.size,
            commentCount = e.comments.count { !it.deleted }, registrationCount = e.registrations.size,
            offlineParticipantCount = offline, registered = v != null && v.id in e.registrations
        )
    }

    fun eventsWithStatus(status: String, v: UserRecord?): List<EventRecord> {
        val now = Date()
        return events.values.filter { !it.event.publishDate.after(now) }.filter { e ->
            val ev = e.event
            when (status) {
                "streaming" -> ev.badge == Event.Badge.Streaming
                "open-for-registration" -> ev.registrationStartDate < now && now < ev.registrationEndDate
                "registered" -> v != null && v.id in e.registrations
                "ended" -> ev.endDate < now && ev.badge != Event.Badge.Streaming
                else -> true
            }
        }.sortedByDescending { it.event.startDate }
    }
}

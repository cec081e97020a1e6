// Stands in for the Carers Garden API server: one route per endpoint of CarersGardenServices, each
// answering from BackendState in the app's own shapes.
package com.solralix.carersgarden.backend

import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.model.UserActivityLog.Type
import com.solralix.carersgarden.model.UserFriendRequest
import com.solralix.carersgarden.model.UserTopicAction
import com.solralix.carersgarden.model.request.EventCommentRequest
import com.solralix.carersgarden.model.request.InvitationCodeRequest
import com.solralix.carersgarden.model.request.MobileNumberOrNicknameRequest
import com.solralix.carersgarden.model.request.MobileNumberOrNicknameVerifyRequest
import com.solralix.carersgarden.model.request.MobileNumberRequest
import com.solralix.carersgarden.model.request.MobileNumberVerifyRequest
import com.solralix.carersgarden.model.request.NicknameRequest
import com.solralix.carersgarden.model.request.NotificationRequest
import com.solralix.carersgarden.model.request.SignUpProfileRequest
import com.solralix.carersgarden.model.request.TagsRequest
import com.solralix.carersgarden.model.request.TopicAudioCommentRequest
import com.solralix.carersgarden.model.request.TopicReportRequest
import com.solralix.carersgarden.model.request.TopicRequest
import com.solralix.carersgarden.model.request.TopicTextCommentRequest
import com.solralix.carersgarden.model.request.UserDeleteAccountRequest
import com.solralix.carersgarden.model.response.LoginResponse
import com.solralix.carersgarden.model.response.PageableDataResponse
import com.solralix.carersgarden.model.response.ScreenSearchResponse
import com.solralix.carersgarden.model.response.TopicNextTopicPlaylistResponse
import com.solralix.carersgarden.model.response.TopicOrEventResponse
import com.google.gson.reflect.TypeToken
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.time.OffsetDateTime
import java.util.Base64
import java.util.Date
import java.util.Locale
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.imageio.ImageIO

/** Login's answer to a number or nickname that no account uses. */
private const val NO_ACCOUNT = "No account uses this mobile number or nickname. Please check it, or sign up."

private fun checkMobileNumber(countryCode: String, mobileNumber: String) {
    val valid = mobileNumber.all { it.isDigit() } && if (countryCode == "852") mobileNumber.length == 8 else mobileNumber.length in 8..15
    if (!valid) fail("MobileNumberInvalidException")
}

/** The app sends each tag as it shows it, "#word"; the words are checked and kept without the "#". */
private fun checkTags(tags: List<String>): List<String> = tags.map { it.removePrefix("#") }.also { words ->
    if (words.size > 10 || words.any { it.isBlank() || it.length > 20 || it.any { c -> c.isWhitespace() || c == '#' } }) fail("TopicTagInvalidException")
}

private fun ApiCall.dateBefore(): Date = q("dateBefore")?.let { d ->
    runCatching { Date.from(OffsetDateTime.parse(d).toInstant()) }.getOrNull()
        ?: runCatching { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).parse(d) }.getOrNull()
} ?: Date()

private fun ApiCall.excluded() = q("excludeIds").orEmpty().split(",").filter { it.isNotBlank() }.toSet()

private fun BackendState.mayEdit(me: UserRecord, ownerId: String, alsoOwnerId: String? = null) {
    if (me.id != ownerId && me.id != alsoOwnerId && !me.admin) fail("PermissionDeniedException", 403)
}

/** A topic's or an event's new comment, or a reply to one of its comments; blank text is refused. */
private fun BackendState.addComment(list: MutableList<CommentRecord>, u: UserRecord, text: String, parentId: String?): CommentRecord {
    if (text.isBlank()) fail("CommentInvalidException")
    parentId?.let { comment(list, it) }
    return CommentRecord(newId("c"), u.id, text, Date(), parentId).also { list.add(it) }
}

private fun BackendState.editComment(list: List<CommentRecord>, id: String, u: UserRecord, text: String): CommentRecord {
    val c = comment(list, id)
    mayEdit(u, c.userId)
    if (text.isBlank()) fail("CommentInvalidException")
    return c.also { it.text = text }
}

private fun BackendState.topicsOf(v: UserRecord?) = visibleTopics(v).filter { users.getValue(it.userId).status != "Deleted" }
    .sortedByDescending { it.topic.sortDate }

private fun BackendState.trending(v: UserRecord?) = topicsOf(v).filter { it.topic.type == Topic.Type.POST }
    .sortedByDescending { it.likes.size * 3 + commentCount(it) * 2 + it.viewCount }

private fun BackendState.register(e: EventRecord, me: UserRecord, answers: Map<String, String?>, updating: Boolean) {
    val ev = e.event
    val now = Date()
    val offline = answers["joinMethod"] == "現場"
    if (updating != (me.id in e.registrations)) fail(if (updating) "EventNotRegisteredException" else "EventAlreadyRegisteredException")
    val open = ev.registrationStartDate < now && now < ev.registrationEndDate
    if (!open && !(ev.fee == 0.0 && ev.nature.contains("Online") && !offline)) fail("EventRegistrationClosedException")
    if (ev.questions.any { it.mandatory == true && answers[it.id].isNullOrBlank() }) fail("EventRegistrationInvalidException")
    val others = offlineCount(e) - (e.registrations[me.id]?.takeIf { it["joinMethod"] == "現場" }?.get("participant")?.toIntOrNull() ?: 0)
    if (offline && others + (answers["participant"]?.toIntOrNull() ?: 1) > ev.participant) fail("EventFullException")
    e.registrations[me.id] = answers
    me.lastRegistration = answers
}

/** The parts of a multipart/form-data body by name: their header lines and their bytes. */
private fun multipart(body: ByteArray, boundary: String): Map<String, Pair<String, ByteArray>> {
    val text = String(body, Charsets.ISO_8859_1)
    return text.split("--$boundary").drop(1).filter { !it.startsWith("--") }.associate { raw ->
        val part = raw.removePrefix("\r\n").removeSuffix("\r\n")
        val head = part.substringBefore("\r\n\r\n")
        val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1).orEmpty()
        name to (head to part.substringAfter("\r\n\r\n").toByteArray(Charsets.ISO_8859_1))
    }
}

/** A plain square of one colour per name, for the image urls of the seed. */
private fun image(name: String): MockResponse {
    val img = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
    val g = img.createGraphics()
    g.color = Color(name.hashCode() and 0xFFFFFF).brighter()
    g.fillRect(0, 0, 64, 64)
    g.dispose()
    val out = ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }
    return MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(out.toByteArray()))
}

private val jwtSecret = BackendState.randomToken().toByteArray()

/** A signed (HS256) meeting token for the signed-in user, valid for two hours. */
private fun meetingToken(user: UserRecord): String {
    val enc = Base64.getUrlEncoder().withoutPadding()
    val now = System.currentTimeMillis() / 1000
    val head = enc.encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray())
    val body = enc.encodeToString("""{"sub":"${user.id}","iat":$now,"exp":${now + 7200},"tokenExp":${now + 7200}}""".toByteArray())
    val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(jwtSecret, "HmacSHA256")) }
    return "$head.$body." + enc.encodeToString(mac.doFinal("$head.$body".toByteArray()))
}

fun backendRoutes(r: Router, s: BackendState) {
    // ---- app ----
    r.get("version") { s.version }
    r.get("config") { s.config }
    r.get("privacy-policy") { s.privacyPolicy }
    r.get("terms-of-use") { s.termsOfUse }
    r.get("country-code") { s.countryCode }
    r.get("avatar/list") { s.avatars }
    r.get("asset/{file}") { image(p("file")) }

    // ---- sign-up and login ----
    r.post("user/sign-up-verify-invitation-code") {
        if (body(InvitationCodeRequest::class.java).invitationCode !in s.invitationCodes) fail("UserInvitationCodeInvalidException")
        true
    }
    r.post("user/sign-up") {
        val req = body(MobileNumberRequest::class.java)
        checkMobileNumber(req.countryCode, req.mobileNumber)
        if (req.invitationCode.isNotEmpty() && req.invitationCode !in s.invitationCodes) fail("UserInvitationCodeInvalidException")
        if (s.findByMobile(req.countryCode, req.mobileNumber)?.active == true) fail("UserAlreadySignedUpException")
        s.sendOtp(req.countryCode, req.mobileNumber)
        Unit
    }
    r.post("user/sign-up-verify") {
        val req = body(MobileNumberVerifyRequest::class.java)
        if (s.findByMobile(req.countryCode, req.mobileNumber)?.active == true) fail("UserAlreadySignedUpException")
        s.checkOtp(req.countryCode, req.mobileNumber, req.otp)
        val u = s.findByMobile(req.countryCode, req.mobileNumber)
            ?: s.addUser(req.countryCode, req.mobileNumber, s.invitationCodes[req.invitationCode])
        LoginResponse(s.meView(u), s.issueSession(u))
    }
    r.post("user/login") {
        val req = body(MobileNumberOrNicknameRequest::class.java)
        val u = (if (req.nickname.isNotBlank()) s.findByNickname(req.nickname) else s.findByMobile(req.countryCode, req.mobileNumber))
            ?: throw ApiError(400, "UserNotFoundException", NO_ACCOUNT)
        s.sendOtp(u.countryCode, u.mobileNumber)
        Unit
    }
    r.post("user/login-verify") {
        val req = body(MobileNumberOrNicknameVerifyRequest::class.java)
        val u = (if (req.nickname.isNotBlank()) s.findByNickname(req.nickname) else s.findByMobile(req.countryCode, req.mobileNumber))
            ?: throw ApiError(400, "UserNotFoundException", NO_ACCOUNT)
        s.checkOtp(u.countryCode, u.mobileNumber, req.otp)
        LoginResponse(s.meView(u), s.issueSession(u))
    }
    r.post("user/sign-up-profile-nickname-check") {
        val nickname = body(NicknameRequest::class.java).nickname.trim()
        if (nickname.isEmpty()) fail("UserNicknameInvalidException")
        if (s.findByNickname(nickname).let { it != null && it != viewer }) fail("UserNicknameAlreadyUsedException")
        Unit
    }
    r.get("user/sign-up-profile-nickname-recommend") {
        val base = q("nickname").orEmpty().trim()
        generateSequence(1) { it + 1 }.map { base + (it * 37 % 1000) }.filter { s.findByNickname(it) == null }.take(3).toList()
    }
    r.post("user/sign-up-profile") {
        val req = body(SignUpProfileRequest::class.java)
        val u = me
        req.nickname?.trim()?.let { nickname ->
            if (nickname.isEmpty()) fail("UserNicknameInvalidException")
            if (s.findByNickname(nickname).let { it != null && it != u }) fail("UserNicknameAlreadyUsedException")
            u.nickname = nickname
        }
        req.avatarColorEmoticonId?.let { id -> if (s.emoticon(id).id != id) fail("AvatarNotFoundException"); u.avatarId = id }
        req.name?.let { u.name = it }
        req.gender?.let { u.gender = it }
        if (u.status == "Pending" && u.nickname != null) {
            u.status = "Active"
            u.invitedBy?.let { s.users[it] }?.let { inviter -> s.log(u, Type.UserJoined, target = inviter.id) }
        }
        s.meView(u)
    }
    r.get("user/zoom-jwt-token") { meetingToken(me) }

    // ---- my account ----
    r.get("user/profile") { s.meView(me) }
    r.put("user/notification-settings") {
        val u = me
        body<Map<String, Boolean?>>(object : TypeToken<Map<String, Boolean?>>() {}.type)
            .forEach { (id, enabled) -> if (id in s.notificationSettings && enabled != null) u.settings[id] = enabled }
        true
    }
    r.post("user/delete") {
        val u = me
        val req = body(UserDeleteAccountRequest::class.java)
        s.deleteReasons.add(u.id to req.reasonIds + listOfNotNull(req.otherReason))
        u.status = "Deleted"
        s.sessions.values.removeAll { it == u.id }
        s.friendRequests.removeAll { it.from == u.id || it.to == u.id }
        s.users.values.forEach { o -> o.followers.remove(u.id); o.following.remove(u.id); o.friends.remove(u.id) }
        true
    }
    r.post("user/decline-rating") {
        val req = body(UserDeleteAccountRequest::class.java)
        me.shouldShowRequestRatingPopup = false
        s.deleteReasons.add("rating:" + me.id to req.reasonIds + listOfNotNull(req.otherReason))
        true
    }

    // ---- users ----
    r.get("user/{userId}") { s.userView(s.user(p("userId")), me) }
    r.get("user/list") {
        val v = me
        val search = q("search")?.trim().orEmpty()
        val list = s.liveUsers().filter { it.active && it != v && !s.hidden(it, v) }
            .filter { search.isEmpty() || it.nickname.orEmpty().contains(search, true) || it.name.orEmpty().contains(search, true) }
            .sortedBy { if (q("placeFriendToFront") == "true" && it.id in v.friends) 0 else 1 }
        page(list.map { s.userView(it, v) })
    }
    r.post("user/{userId}/block") {
        val (v, u) = me to s.user(p("userId"))
        v.blocked.add(u.id)
        listOf(v to u, u to v).forEach { (a, b) -> a.following.remove(b.id); a.followers.remove(b.id); a.friends.remove(b.id) }
        s.friendRequests.removeAll { (it.from == v.id && it.to == u.id) || (it.from == u.id && it.to == v.id) }
        true
    }
    r.post("user/{userId}/unblock") { me.blocked.remove(p("userId")); true }
    r.post("user/{userId}/follow") {
        val (v, u) = me to s.user(p("userId"))
        if (u == v || s.hidden(u, v)) fail("PermissionDeniedException", 403)
        if (v.following.add(u.id)) s.log(v, Type.UserFollowed, target = u.id)
        u.followers.add(v.id)
        true
    }
    r.post("user/{userId}/unfollow") {
        val (v, u) = me to s.user(p("userId"))
        v.following.remove(u.id)
        u.followers.remove(v.id)
        true
    }
    r.post("user/{userId}/remove-follower") {
        val (v, u) = me to s.user(p("userId"))
        u.following.remove(v.id)
        v.followers.remove(u.id)
        true
    }
    r.post("user/{userId}/mute-notification") { me.muted.add(s.user(p("userId")).id); true }
    r.post("user/{userId}/unmute-notification") { me.muted.remove(p("userId")); true }
    r.post("user/{userId}/friend-request") {
        val (v, u) = me to s.user(p("userId"))
        if (u == v || s.hidden(u, v)) fail("PermissionDeniedException", 403)
        if (u.id in v.friends) fail("UserAlreadyFriendException")
        if (s.pendingRequest(v.id, u.id) == null) s.friendRequests.add(FriendRequestRecord(v.id, u.id, Date()))
        s.userView(u, v)
    }
    r.post("user/{userId}/friend-request/cancel") {
        val (v, u) = me to s.user(p("userId"))
        s.friendRequests.remove(s.pendingRequest(v.id, u.id) ?: fail("FriendRequestNotFoundException", 404))
        s.userView(u, v)
    }
    r.post("user/{userId}/friend-request/accept") {
        val (v, u) = me to s.user(p("userId"))
        (s.pendingRequest(u.id, v.id) ?: fail("FriendRequestNotFoundException", 404)).accepted = true
        s.pendingRequest(v.id, u.id)?.accepted = true
        v.friends.add(u.id)
        u.friends.add(v.id)
        s.userView(u, v)
    }
    r.post("user/{userId}/friend-request/decline") {
        val (v, u) = me to s.user(p("userId"))
        (s.pendingRequest(u.id, v.id) ?: fail("FriendRequestNotFoundException", 404)).declined = true
        s.userView(u, v)
    }
    r.post("user/{userId}/unfriend") {
        val (v, u) = me to s.user(p("userId"))
        v.friends.remove(u.id)
        u.friends.remove(v.id)
        s.userView(u, v)
    }
    r.get("user/friend/list") { val v = me; page(v.friends.mapNotNull { s.users[it] }.map { s.userView(it, v) }) }
    r.get("user/blocked/list") { val v = me; page(v.blocked.mapNotNull { s.users[it] }.map { s.userView(it, v) }) }
    r.get("user/friend-request/list") {
        val v = me
        page(s.friendRequests.filter { it.to == v.id }.asReversed().map {
            UserFriendRequest(s.userView(s.users.getValue(it.from), v), it.date, it.accepted, it.declined)
        })
    }
    r.get("user/{userId}/follower/list") { val v = me; page(s.user(p("userId")).followers.mapNotNull { s.users[it] }.map { s.userView(it, v) }) }
    r.get("user/{userId}/following/list") { val v = me; page(s.user(p("userId")).following.mapNotNull { s.users[it] }.map { s.userView(it, v) }) }
    r.get("user/{userId}/bookmark/list") {
        val (v, u) = me to s.user(p("userId"))
        page(s.topicsOf(v).filter { u.id in it.bookmarks }.map { s.topicView(it, v) })
    }
    r.get("user/{userId}/topic-action/list") {
        val (v, u) = me to s.user(p("userId"))
        val actions = s.topicsOf(v).flatMap { t ->
            listOfNotNull(if (t.userId == u.id) Triple(t, UserTopicAction.Action.Create, t.topic.publishDate) else null) +
                t.audioComments.filter { it.userId == u.id && !it.deleted }.map { Triple(t, UserTopicAction.Action.AudioComment, it.date) } +
                t.textComments.filter { it.userId == u.id && !it.deleted }.map { Triple(t, UserTopicAction.Action.TextComment, it.date) }
        }.sortedByDescending { it.third }
        page(actions) { UserTopicAction(s.topicView(it.first, v), it.second) }
    }

    // ---- activity and notifications ----
    r.get("user-activity-log/list") { val v = me; page(s.activityOf(v)) { s.logView(it, v) } }
    r.get("user-notification/list") {
        val v = me
        if (int("page", 0) == 0) v.notificationsReadAt = Date()
        page(s.notificationsOf(v)) { s.logView(it, v) }
    }
    r.get("user/have-unread-notification") { val v = me; s.notificationsOf(v).any { it.date > v.notificationsReadAt } }
    r.post("notification/register") { s.pushTokens[body(NotificationRequest::class.java).fcmPushToken] = viewer?.id; null }
    r.post("notification/bind") { s.pushTokens[body(NotificationRequest::class.java).fcmPushToken] = me.id; null }
    r.post("notification/unbind") { s.pushTokens[body(NotificationRequest::class.java).fcmPushToken] = null; null }
    r.post("notification/{notificationId}/click") { s.clickedNotifications.add(p("notificationId")); null }

    // ---- audio ----
    r.post("audio-recording") {
        val boundary = request.getHeader("Content-Type")?.let { Regex("boundary=\"?([^\";]+)").find(it)?.groupValues?.get(1) }
            ?: fail("RequestInvalidException")
        val parts = multipart(request.body.readByteArray(), boundary)
        val (head, bytes) = parts["file"] ?: fail("RequestInvalidException")
        val fileName = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: "audio.m4a"
        val contentType = Regex("Content-Type: *(\\S+)", RegexOption.IGNORE_CASE).find(head)?.groupValues?.get(1) ?: "audio/mp4"
        val length = parts["length"]?.second?.toString(Charsets.UTF_8)?.trim()?.toDoubleOrNull() ?: 0.0
        val rec = s.addRecording(me.id, length, bytes, contentType, fileName.substringAfterLast('.', "m4a"))
        s.recordingView(rec.id, me)
    }
    r.get("audio-file/{file}") {
        val rec = s.recording(p("file").substringBefore('.'))
        MockResponse().setHeader("Content-Type", rec.contentType).setBody(Buffer().write(rec.bytes))
    }
    r.post("audio-recording/{audioRecordingId}/play") {
        val rec = s.recording(p("audioRecordingId"))
        rec.playedCount++
        rec.playedBy.add(me.id)
        Unit
    }
    r.post("article/{articleId}/view") { s.articleViews.getOrPut(p("articleId")) { mutableListOf() }.add(me.id); null }

    // ---- topics ----
    r.get("topic/background/list") { s.backgrounds }
    r.post("topic/validate-tags") { checkTags(body(TagsRequest::class.java).tags); true }
    r.post("topic") {
        val (u, req) = me to body(TopicRequest::class.java)
        val tags = checkTags(req.tags)
        val background = s.backgrounds.firstOrNull { it.id == req.topicBackgroundId } ?: fail("TopicBackgroundNotFoundException")
        req.audioRecordingId?.let { s.recording(it) }
        val t = s.addTopic(u, Topic.Type.POST, req.title, req.body, tags, background, req.audioRecordingId)
        s.log(u, if (u.admin) Type.AdminTopicCreated else Type.TopicCreated, topicId = t.topic.id)
        s.topicView(t, u)
    }
    r.get("topic/{topicId}") { s.topicView(s.topic(p("topicId")), viewer) }
    r.put("topic/{topicId}") {
        val (u, t, req) = Triple(me, s.topic(p("topicId")), body(TopicRequest::class.java))
        s.mayEdit(u, t.userId)
        val tags = checkTags(req.tags)
        val background = s.backgrounds.firstOrNull { it.id == req.topicBackgroundId } ?: fail("TopicBackgroundNotFoundException")
        t.topic = t.topic.copy(title = req.title, body = req.body, hashtags = tags, topicBackground = background,
            audioRecording = req.audioRecordingId?.let { s.recordingView(it, null) })
        s.topicView(t, u)
    }
    r.delete("topic/{topicId}") { val t = s.topic(p("topicId")); s.mayEdit(me, t.userId); t.deleted = true; true }
    r.post("topic/{topicId}/poll-option/{topicPollOptionId}/vote") {
        val t = s.topic(p("topicId"))
        val option = t.topic.pollOptions?.firstOrNull { it.id == p("topicPollOptionId") } ?: fail("TopicPollOptionNotFoundException", 404)
        if (me.id in t.votes) fail("TopicPollAlreadyVotedException")
        t.votes[me.id] = option.id
        true
    }
    r.post("topic/{topicId}/like") {
        val t = s.topic(p("topicId"))
        if (t.likes.add(me.id)) s.log(me, Type.TopicLiked, topicId = t.topic.id, target = t.userId)
        null
    }
    r.post("topic/{topicId}/unlike") { s.topic(p("topicId")).likes.remove(me.id); null }
    r.post("topic/{topicId}/bookmark") { s.topic(p("topicId")).bookmarks.add(me.id); null }
    r.post("topic/{topicId}/unbookmark") { s.topic(p("topicId")).bookmarks.remove(me.id); null }
    r.post("topic/{topicId}/report") {
        val req = body(TopicReportRequest::class.java)
        s.reports.add(Report(me.id, "topic", s.topic(p("topicId")).topic.id, req.reasons, req.otherReason))
        true
    }
    r.post("topic/{topicId}/view") {
        val t = s.topic(p("topicId"))
        t.viewCount++
        viewer?.recentlyViewed?.let { it.remove(t.topic.id); it.add(0, t.topic.id) }
        null
    }

    // ---- topic text comments ----
    r.get("topic/{topicId}/text-comment/list") {
        val (v, t) = viewer to s.topic(p("topicId"))
        val all = t.textComments
        page(all.filter { it.parentId == null && !it.deleted && !s.hidden(s.users.getValue(it.userId), v) }.asReversed().map { s.commentView(it, all, v) })
    }
    r.post("topic/{topicId}/text-comment") {
        val (u, t, req) = Triple(me, s.topic(p("topicId")), body(TopicTextCommentRequest::class.java))
        val c = s.addComment(t.textComments, u, req.text, req.topicTextCommentId)
        s.log(u, Type.TopicTextComment, topicId = t.topic.id, target = t.userId)
        s.commentView(c, t.textComments, u)
    }
    r.put("topic/{topicId}/text-comment/{topicTextCommentId}") {
        val (u, t, req) = Triple(me, s.topic(p("topicId")), body(TopicTextCommentRequest::class.java))
        s.commentView(s.editComment(t.textComments, p("topicTextCommentId"), u, req.text), t.textComments, u)
    }
    r.delete("topic/{topicId}/text-comment/{topicTextCommentId}") {
        val t = s.topic(p("topicId"))
        val c = s.comment(t.textComments, p("topicTextCommentId"))
        s.mayEdit(me, c.userId, t.userId)
        c.deleted = true
        true
    }
    r.post("topic/{topicId}/text-comment/{topicTextCommentId}/like") {
        val t = s.topic(p("topicId"))
        val c = s.comment(t.textComments, p("topicTextCommentId"))
        if (c.likes.add(me.id)) s.log(me, Type.TopicTextCommentLike, topicId = t.topic.id, target = c.userId)
        true
    }
    r.post("topic/{topicId}/text-comment/{topicTextCommentId}/unlike") {
        s.comment(s.topic(p("topicId")).textComments, p("topicTextCommentId")).likes.remove(me.id)
        true
    }
    r.post("topic/{topicId}/text-comment/{topicTextCommentId}/report") {
        val req = body(TopicReportRequest::class.java)
        val c = s.comment(s.topic(p("topicId")).textComments, p("topicTextCommentId"))
        s.reports.add(Report(me.id, "topic-text-comment", c.id, req.reasons, req.otherReason))
        true
    }

    // ---- topic audio comments ----
    r.get("topic/{topicId}/audio-comment/list") {
        val (v, t) = viewer to s.topic(p("topicId"))
        page(t.audioComments.filter { !it.deleted && !s.hidden(s.users.getValue(it.userId), v) }.asReversed().map { s.audioCommentView(it, v) })
    }
    r.post("topic/{topicId}/audio-comment") {
        val (u, t, req) = Triple(me, s.topic(p("topicId")), body(TopicAudioCommentRequest::class.java))
        val rec = s.recording(req.audioRecordingId ?: fail("AudioRecordingNotFoundException", 404))
        t.audioComments.add(AudioCommentRecord(s.newId("ac"), u.id, rec.id, req.emoji, Date()))
        s.topicView(t, u)
    }
    r.delete("topic/{topicId}/audio-comment/{topicAudioCommentId}") {
        val t = s.topic(p("topicId"))
        val c = t.audioComments.firstOrNull { it.id == p("topicAudioCommentId") && !it.deleted } ?: fail("CommentNotFoundException", 404)
        s.mayEdit(me, c.userId, t.userId)
        c.deleted = true
        true
    }

    // ---- topic lists ----
    r.get("topic/list") {
        val v = viewer
        val search = q("search")?.trim().orEmpty()
        var list = s.topicsOf(v).filter { t ->
            (q("postOnly") != "true" || t.topic.type == Topic.Type.POST) && (q("courseOnly") != "true" || t.topic.type == Topic.Type.COURSE) &&
                (search.isEmpty() || t.topic.title.contains(search, true) || t.topic.body.contains(search, true) || t.topic.hashtags.any { it.contains(search, true) })
        }
        if (q("sortField") == "commentCount") list = list.sortedByDescending { s.commentCount(it) }
        page(list.map { s.topicView(it, v) })
    }
    r.get("topic/list-slim") {
        val v = viewer
        page(s.topicsOf(v).filter { q("courseOnly") != "true" || it.topic.type == Topic.Type.COURSE }.map { s.slimView(it, v) })
    }
    r.get("topic/playlist/list") { val v = viewer; page(s.topicsOf(v).filter { it.topic.type == Topic.Type.PLAYLIST }.map { s.topicView(it, v) }) }
    r.get("topic/playlist/list-slim") { val v = viewer; page(s.topicsOf(v).filter { it.topic.type == Topic.Type.PLAYLIST }.map { s.slimView(it, v) }) }
    r.get("topic/playlist/{topicId}/list") {
        val v = viewer
        page(s.topic(p("topicId")).playlistTopicIds.mapNotNull { s.topics[it] }.filter { !it.deleted }.map { s.topicView(it, v) })
    }
    r.get("topic/playlist/{topicId}/next/list") {
        val v = viewer
        val playlists = s.topicsOf(v).filter { it.topic.type == Topic.Type.PLAYLIST }
        val next = playlists.getOrNull(playlists.indexOfFirst { it.topic.id == p("topicId") } + 1)?.takeIf { p("topicId") in s.topics }
        TopicNextTopicPlaylistResponse(next?.let { s.topicView(it, v) },
            next?.playlistTopicIds.orEmpty().mapNotNull { s.topics[it] }.filter { !it.deleted }.map { s.topicView(it, v) })
    }
    r.get("topic/bookmarked/list") { val v = me; page(s.topicsOf(v).filter { v.id in it.bookmarks }.map { s.topicView(it, v) }) }
    r.get("topic/latest/list") {
        val (v, before) = viewer to dateBefore()
        s.topicsOf(v).filter { it.topic.sortDate < before }.take(int("pageSize", 10)).map { TopicOrEventResponse(s.topicView(it, v), null) }
    }
    r.get("topic/list-recommended") { val v = viewer; page(s.topicsOf(v).filter { it.recommended }.map { s.topicView(it, v) }) }
    r.get("topic/list-recently-viewed-post-slim") {
        val v = me
        page(v.recentlyViewed.mapNotNull { s.topics[it] }.filter { !it.deleted && it.topic.type == Topic.Type.POST }.map { s.slimView(it, v) })
    }
    r.get("topic/list-trending-post-slim") { val v = viewer; page(s.trending(v).map { s.slimView(it, v) }) }

    // ---- content (topics and events together) ----
    r.get("content/list-featured") {
        val (v, excluded) = viewer to excluded()
        val all = (s.topicsOf(v).filter { it.featured }.map { it.topic.sortDate to TopicOrEventResponse(s.topicView(it, v), null) } +
            s.eventsWithStatus("all", v).filter { it.featured }.map { it.event.publishDate to TopicOrEventResponse(null, s.eventView(it, v)) })
            .sortedByDescending { it.first }.map { it.second }
        val pg = page(all)
        PageableDataResponse(pg.items.filter { (it.topic?.id ?: it.event?.id) !in excluded }, pg.totalCount)
    }
    r.get("content/list-latest") {
        val (v, excluded, before) = Triple(viewer, excluded(), dateBefore())
        (s.topicsOf(v).map { it.topic.sortDate to it.topic.id } + s.eventsWithStatus("all", v).map { it.event.publishDate to it.event.id })
            .filter { it.first < before && it.second !in excluded }.sortedByDescending { it.first }.take(int("pageSize", 10))
            .map { (_, id) -> s.topics[id]?.let { TopicOrEventResponse(s.topicView(it, v), null) } ?: TopicOrEventResponse(null, s.eventView(s.event(id), v)) }
    }
    r.get("screen/search") {
        val v = viewer
        val topics = s.topicsOf(v)
        ScreenSearchResponse(topics.filter { it.topic.type == Topic.Type.COURSE }.take(10).map { s.topicView(it, v) }, s.hashtags().take(10),
            topics.filter { it.topic.type == Topic.Type.POST }.take(10).map { s.topicView(it, v) })
    }

    // ---- hashtags ----
    r.get("hashtag/list") { val search = q("search")?.trim().orEmpty(); page(s.hashtags().filter { it.word.contains(search, true) }) }
    r.get("hashtag/random-recommended") { s.hashtags().shuffled().take(10) }
    r.get("hashtag/random-trending") {
        val since = Date(System.currentTimeMillis() - 30L * 24 * 3600 * 1000)
        val recent = s.topicsOf(viewer).filter { it.topic.sortDate > since }.flatMap { it.topic.hashtags }.toSet()
        s.hashtags().filter { it.word in recent }.take(10).shuffled()
    }
    r.get("hashtag/{hashtag}/topic/list") { val v = viewer; page(s.topicsOf(v).filter { p("hashtag") in it.topic.hashtags }.map { s.topicView(it, v) }) }
    r.get("hashtag/{hashtag}/topic/list-slim") { val v = viewer; page(s.topicsOf(v).filter { p("hashtag") in it.topic.hashtags }.map { s.slimView(it, v) }) }

    // ---- events ----
    r.get("event/list") {
        val v = viewer
        val search = q("search")?.trim().orEmpty()
        page(s.eventsWithStatus(q("status") ?: "all", v)
            .filter { search.isEmpty() || it.event.name.contains(search, true) || it.event.description.contains(search, true) }
            .map { s.eventView(it, v) })
    }
    r.get("event/{eventId}") { s.eventView(s.event(p("eventId")), viewer) }
    r.post("event/{eventId}/view") { s.event(p("eventId")).viewCount++; null }
    r.post("event/{eventId}/like") { s.event(p("eventId")).likes.add(me.id); null }
    r.post("event/{eventId}/unlike") { s.event(p("eventId")).likes.remove(me.id); null }
    r.post("event/{eventId}/register") { s.register(s.event(p("eventId")), me, stringMap(), updating = false); true }
    r.put("event/{eventId}/register") { s.register(s.event(p("eventId")), me, stringMap(), updating = true); true }
    r.post("event/{eventId}/unregister") { s.event(p("eventId")).registrations.remove(me.id) ?: fail("EventNotRegisteredException"); true }
    r.get("event/{eventId}/register") { s.event(p("eventId")).registrations[me.id] ?: fail("EventNotRegisteredException", 404) }
    r.get("event/{eventId}/last-register") { s.event(p("eventId")); me.lastRegistration }
    r.get("event/{eventId}/comment/list") {
        val (v, e) = viewer to s.event(p("eventId"))
        page(e.comments.filter { it.parentId == null && !it.deleted && !s.hidden(s.users.getValue(it.userId), v) }.asReversed().map { s.commentView(it, e.comments, v) })
    }
    r.post("event/{eventId}/comment") {
        val (u, e, req) = Triple(me, s.event(p("eventId")), body(EventCommentRequest::class.java))
        s.commentView(s.addComment(e.comments, u, req.text, req.eventCommentId), e.comments, u)
    }
    r.put("event/{eventId}/comment/{commentId}") {
        val (u, e, req) = Triple(me, s.event(p("eventId")), body(EventCommentRequest::class.java))
        s.commentView(s.editComment(e.comments, p("commentId"), u, req.text), e.comments, u)
    }
    r.delete("event/{eventId}/comment/{commentId}") {
        val c = s.comment(s.event(p("eventId")).comments, p("commentId"))
        s.mayEdit(me, c.userId)
        c.deleted = true
        true
    }
    r.post("event/{eventId}/comment/{commentId}/like") {
        val e = s.event(p("eventId"))
        val c = s.comment(e.comments, p("commentId"))
        if (c.likes.add(me.id)) s.log(me, Type.EventCommentLike, eventId = e.event.id, target = c.userId)
        true
    }
    r.post("event/{eventId}/comment/{commentId}/unlike") { s.comment(s.event(p("eventId")).comments, p("commentId")).likes.remove(me.id); true }
    r.post("event/{eventId}/comment/{commentId}/report") {
        val req = body(TopicReportRequest::class.java)
        val c = s.comment(s.event(p("eventId")).comments, p("commentId"))
        s.reports.add(Report(me.id, "event-comment", c.id, req.reasons, req.otherReason))
        true
    }
}

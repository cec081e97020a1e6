/*
 * Declares the app's REST API as a Retrofit service interface. Each method maps one HTTP verb and
 * relative path to a typed Call, and the JSON reply is decoded into the model classes, in most
 * cases wrapped in ApiResponse. Invoking a method sends nothing: the returned Call must be
 * executed or enqueued, and a Call can run only once, so a retry needs clone(). IDs travel as
 * percent-encoded path segments and paging as page and pageSize query parameters. Write payloads
 * go in the body as request objects or string maps. The interface keeps no state; the Retrofit
 * instance that implements it supplies the base URL, HTTP client and converters.
 */
package com.solralix.carersgarden.service

import com.solralix.carersgarden.model.AppConfig
import com.solralix.carersgarden.model.AppVersion
import com.solralix.carersgarden.model.AudioRecording
import com.solralix.carersgarden.model.Avatar
import com.solralix.carersgarden.model.Comment
import com.solralix.carersgarden.model.Event
import com.solralix.carersgarden.model.Hashtag
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.model.TopicAudioComment
import com.solralix.carersgarden.model.TopicBackground
import com.solralix.carersgarden.model.TopicSlim
import com.solralix.carersgarden.model.User
import com.solralix.carersgarden.model.UserActivityLog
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
import com.solralix.carersgarden.model.response.ApiResponse
import com.solralix.carersgarden.model.response.LoginResponse
import com.solralix.carersgarden.model.response.PageableDataResponse
import com.solralix.carersgarden.model.response.ScreenSearchResponse
import com.solralix.carersgarden.model.response.TopicNextTopicPlaylistResponse
import com.solralix.carersgarden.model.response.TopicOrEventResponse

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Retrofit builds the implementation at runtime from these annotations. Method and Kotlin
 * parameter names never reach the wire, but editing an annotation string changes the request.
 * Kotlin default arguments are filled in by the caller before Retrofit sees the call, so every
 * defaulted value is sent as if passed explicitly.
 */
interface CarersGardenServices {

    @GET("version?platform=android")
    fun getAppVersion(): Call<ApiResponse<AppVersion>>

    @GET("config")
    fun getAppConfig(): Call<ApiResponse<AppConfig>>

    /**
     * Both document endpoints decode their content as one String inside ApiResponse, not as a
     * structured model.
     */
    @GET("privacy-policy")
    fun getAppPrivacyPolicy(): Call<ApiResponse<String>>

    @GET("terms-of-use")
    fun getAppTermsOfUse(): Call<ApiResponse<String>>



    /**
     * The like, unlike and view calls for events and topics declare Void as the payload type, so
     * no value can be read back. The comment-level like and unlike endpoints declare a Boolean
     * payload instead.
     */
    @POST("event/{eventId}/like")
    fun likeEvent(
        @Path("eventId") eventId: String,
    ): Call<ApiResponse<Void>>

    @POST("event/{eventId}/unlike")
    fun unlikeEvent(
        @Path("eventId") eventId: String,
    ): Call<ApiResponse<Void>>

    @POST("event/{eventId}/comment/{commentId}/like")
    fun likeEventComment(
        @Path("eventId") eventId: String,
        @Path("commentId") commentId: String,
    ): Call<ApiResponse<Boolean>>

    @POST("event/{eventId}/comment/{commentId}/unlike")
    fun unlikeEventComment(
        @Path("eventId") eventId: String,
        @Path("commentId") commentId: String,
    ): Call<ApiResponse<Boolean>>

    /**
     * The body is TopicReportRequest, the same type that reportTopic and reportTopicTextComment
     * send, so any change to that class affects all three report calls.
     */
    @POST("event/{eventId}/comment/{commentId}/report")
    fun reportEventComment(
        @Path("eventId") eventId: String,
        @Path("commentId") commentId: String,
        @Body request: TopicReportRequest,
    ): Call<ApiResponse<Boolean>>

    /**
     * Both IDs are required path values. Retrofit percent-encodes them, so an ID containing a
     * slash stays in one segment and does not add path levels.
     */
    @DELETE("event/{eventId}/comment/{commentId}")
    fun deleteEventComment(
        @Path("eventId") eventId: String,
        @Path("commentId") commentId: String,
    ): Call<ApiResponse<Boolean>>



    /**
     * A null search is left out of the URL. For example, search = null, page = 1, pageSize = 20
     * requests hashtag/list?page=1&pageSize=20, while search = "sleep" inserts search=sleep before
     * page.
     */
    @GET("hashtag/list")
    fun getHashtagList(
        @Query("search") search: String? = null,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): Call<ApiResponse<PageableDataResponse<Hashtag>>>

    /**
     * The recommended and trending hashtag calls take no paging parameters and return a plain
     * List, not a PageableDataResponse.
     */
    @GET("hashtag/random-recommended")
    fun getRecommendedHashtagList(): Call<ApiResponse<List<Hashtag>>>

    @GET("hashtag/random-trending")
    fun getTrendingHashtagList(): Call<ApiResponse<List<Hashtag>>>



    /**
     * Registration details are sent as a map of string keys to nullable string values.
     * updateEventRegistration PUTs the same map shape. How a null value is written into the JSON
     * depends on the converter set on the Retrofit instance.
     */
    @POST("event/{eventId}/register")
    fun registerEvent(
        @Path("eventId") eventId: String,
        @Body data: Map<String, String?>,
    ): Call<ApiResponse<Boolean>>

    @POST("event/{eventId}/unregister")
    fun unregisterEvent(
        @Path("eventId") eventId: String,
    ): Call<ApiResponse<Boolean>>

    @POST("event/{eventId}/view")
    fun viewEvent(
        @Path("eventId") eventId: String,
    ): Call<ApiResponse<Void>>

    /**
     * getEventLastRegistration and getEventRegistration differ only in path, and both decode the
     * reply into a String-to-String map.
     */
    @GET("event/{eventId}/last-register")
    fun getEventLastRegistration(
        @Path("eventId") eventId: String,
    ): Call<ApiResponse<Map<String, String>>>

    @GET("event/{eventId}/register")
    fun getEventRegistration(
        @Path("eventId") eventId: String,
    ): Call<ApiResponse<Map<String, String>>>

    @PUT("event/{eventId}/register")
    fun updateEventRegistration(
        @Path("eventId") eventId: String,
        @Body data: Map<String, String?>,
    ): Call<ApiResponse<Boolean>>

    /**
     * apiGetEventList and searchEventList call the same event/list endpoint. The search variant
     * adds a search term and defaults status to "all". Query parameters follow declaration order,
     * so searchEventList("care", page = 1, pageSize = 10) requests
     * event/list?search=care&status=all&page=1&pageSize=10.
     */
    @GET("event/list")
    fun apiGetEventList(
        @Query("status") status: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): Call<ApiResponse<PageableDataResponse<Event>>>

    @GET("event/list")
    fun searchEventList(
        @Query("search") search: String,
        @Query("status") status: String = "all",
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): Call<ApiResponse<PageableDataResponse<Event>>>



    @GET("event/{eventId}")
    fun getEvent(
        @Path("eventId") eventId: String,
    ): Call<ApiResponse<Event>>

    /**
     * Creating and updating an event comment both send EventCommentRequest and both decode the
     * reply into a Comment. The update uses PUT and names the comment in the path.
     */
    @POST("event/{eventId}/comment")
    fun createEventComment(
        @Path("eventId") eventId: String,
        @Body request: EventCommentRequest,
    ): Call<ApiResponse<Comment>>

    @PUT("event/{eventId}/comment/{commentId}")
    fun updateEventComment(
        @Path("eventId") eventId: String,
        @Path("commentId") commentId: String,
        @Body request: EventCommentRequest,
    ): Call<ApiResponse<Comment>>

    /**
     * Event comments are paged with the same page and pageSize pair as the other lists and come
     * back as PageableDataResponse of Comment.
     */
    @GET("event/{eventId}/comment/list")
    fun getEventCommentList(
        @Path("eventId") eventId: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): Call<ApiResponse<PageableDataResponse<Comment>>>



    /**
     * createTopic POSTs a TopicRequest, and editTopic PUTs the same type to the topic's own path.
     * Both decode the reply into a Topic.
     */
    @POST("topic")
    fun createTopic(
        @Body request: TopicRequest,
    ): Call<ApiResponse<Topic>>

    /**
     * Tags are posted separately in a TagsRequest, and the reply carries only a Boolean.
     */
    @POST("topic/validate-tags")
    fun createTopicValidateTags(
        @Body data: TagsRequest,
    ): Call<ApiResponse<Boolean>>

    @GET("topic/{topicId}")
    fun getTopic(
        @Path("topicId") topicId: String,
    ): Call<ApiResponse<Topic>>

    @PUT("topic/{topicId}")
    fun editTopic(
        @Path("topicId") topicId: String,
        @Body request: TopicRequest,
    ): Call<ApiResponse<Topic>>

    @DELETE("topic/{topicId}")
    fun deleteTopic(
        @Path("topicId") topicId: String,
    ): Call<ApiResponse<Boolean>>

    /**
     * The vote call takes no body; the topic ID and the poll option ID in the path are all it
     * sends.
     */
    @POST("topic/{topicId}/poll-option/{topicPollOptionId}/vote")
    fun voteTopicPollOption(
        @Path("topicId") topicId: String,
        @Path("topicPollOptionId") topicPollOptionId: String,
    ): Call<ApiResponse<Boolean>>

    @POST("topic/{topicId}/like")
    fun likeTopic(
        @Path("topicId") topicId: String,
    ): Call<ApiResponse<Void>>

    @POST("topic/{topicId}/unlike")
    fun unlikeTopic(
        @Path("topicId") topicId: String,
    ): Call<ApiResponse<Void>>

    @POST("topic/{topicId}/bookmark")
    fun bookmarkTopic(
        @Path("topicId") topicId: String,
    ): Call<ApiResponse<Void>>

    @POST("topic/{topicId}/unbookmark")
    fun unbookmarkTopic(
        @Path("topicId") topicId: String,
    ): Call<ApiResponse<Void>>

    /**
     * Reports carry a TopicReportRequest body, unlike the like, bookmark and view calls around it,
     * which post with no body.
     */
    @POST("topic/{topicId}/report")
    fun reportTopic(
        @Path("topicId") topicId: String,
        @Body request: TopicReportRequest,
    ): Call<ApiResponse<Boolean>>

    @POST("topic/{topicId}/view")
    fun viewTopic(
        @Path("topicId") topicId: String,
    ): Call<ApiResponse<Void>>

    /**
     * The topic text-comment endpoints mirror the event-comment ones. They name the comment
     * segment topicTextCommentId and send TopicTextCommentRequest instead of EventCommentRequest.
     */
    @GET("topic/{topicId}/text-comment/list")
    fun getTopicTextCommentList(
        @Path("topicId") topicId: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): Call<ApiResponse<PageableDataResponse<Comment>>>

    @POST("topic/{topicId}/text-comment")
    fun createTopicTextComment(
        @Path("topicId") topicId: String,
        @Body request: TopicTextCommentRequest,
    ): Call<ApiResponse<Comment>>

    @PUT("topic/{topicId}/text-comment/{topicTextCommentId}")
    fun updateTopicTextComment(
        @Path("topicId") topicId: String,
        @Path("topicTextCommentId") topicTextCommentId: String,
        @Body request: TopicTextCommentRequest,
    ): Call<ApiResponse<Comment>>

    @DELETE("topic/{topicId}/text-comment/{topicTextCommentId}")
    fun deleteTopicTextComment(
        @Path("topicId") topicId: String,
        @Path("topicTextCommentId") topicTextCommentId: String,
    ): Call<ApiResponse<Boolean>>

    /**
     * Liking, unliking and reporting a text comment return a Boolean payload, whereas the
     * topic-level like and unlike calls declare Void.
     */
    @POST("topic/{topicId}/text-comment/{topicTextCommentId}/like")
    fun likeTopicTextComment(
        @Path("topicId") topicId: String,
        @Path("topicTextCommentId") topicTextCommentId: String,
    ): Call<ApiResponse<Boolean>>

    @POST("topic/{topicId}/text-comment/{topicTextCommentId}/unlike")
    fun unlikeTopicTextComment(
        @Path("topicId") topicId: String,
        @Path("topicTextCommentId") topicTextCommentId: String,
    ): Call<ApiResponse<Boolean>>

    @POST("topic/{topicId}/text-comment/{topicTextCommentId}/report")
    fun reportTopicTextComment(
        @Path("topicId") topicId: String,
        @Path("topicTextCommentId") topicTextCommentId: String,
        @Body request: TopicReportRequest,
    ): Call<ApiResponse<Boolean>>



    /**
     * Only a Boolean flag comes back; the notifications themselves are fetched page by page
     * through getUserNotificationList.
     */
    @GET("user/have-unread-notification")
    fun checkHaveUnreadNotification(): Call<ApiResponse<Boolean>>

    /**
     * The own profile decodes into LoginResponse.User, the same type that signUpProfile returns,
     * while getUser decodes any other ID into the separate User model.
     */
    @GET("user/profile")
    fun getMyProfile(): Call<ApiResponse<LoginResponse.User>>

    @GET("user/{userId}")
    fun getUser(
        @Path("userId") userId: String,
    ): Call<ApiResponse<User>>

    /**
     * placeFriendToFront is always sent, as "false" unless the caller passes true, while a null
     * search is dropped from the URL.
     */
    @GET("user/list")
    fun getUserList(
        @Query("search") search: String? = null,
        @Query("placeFriendToFront") placeFriendToFront: Boolean = false,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): Call<ApiResponse<PageableDataResponse<User>>>

    /**
     * Block, unblock, follow, unfollow, remove-follower, mute and unmute each post only the user
     * ID and return a Boolean payload.
     */
    @POST("user/{userId}/block")
    fun userBlock(
        @Path("userId") userId: String,
    ): Call<ApiResponse<Boolean>>

    @POST("user/{userId}/unblock")
    fun userUnblock(
        @Path("userId") userId: String,
    ): Call<ApiResponse<Boolean>>

    @POST("user/{userId}/follow")
    fun userFollow(
        @Path("userId") userId: String,
    ): Call<ApiResponse<Boolean>>

    @POST("user/{userId}/unfollow")
    fun userUnfollow(
        @Path("userId") userId: String,
    ): Call<ApiResponse<Boolean>>

    /**
     * The four friend-request calls and userUnfriend decode their reply into a User, not the
     * Boolean that the follow, block and mute calls return.
     */
    @POST("user/{userId}/friend-request")
    fun userFriendRequest(
        @Path("userId") userId: String,
    ): Call<ApiResponse<User>>

    @POST("user/{userId}/friend-request/cancel")
    fun userFriendRequestCancel(
        @Path("userId") userId: String,
    ): Call<ApiResponse<User>>

    @POST("user/{userId}/friend-request/accept")
    fun userFriendRequestAccept(
        @Path("userId") userId: String,
    ): Call<ApiResponse<User>>

    @POST("user/{userId}/friend-request/decline")
    fun userFriendRequestDecline(
        @Path("userId") userId: String,
    ): Call<ApiResponse<User>>

    @POST("user/{userId}/unfriend")
    fun userUnfriend(
        @Path("userId") userId: String,
    ): Call<ApiResponse<User>>

    @POST("user/{userId}/remove-follower")
    fun userFollowerRemove(
        @Path("userId") userId: String,
    ): Call<ApiResponse<Boolean>>

    @POST("user/{userId}/mute-notification")
    fun userMute(
        @Path("userId") userId: String,
    ): Call<ApiResponse<Boolean>>

    @POST("user/{userId}/unmute-notification")
    fun userUnmute(
        @Path("userId") userId: String,
    ): Call<ApiResponse<Boolean>>

    /**
     * The friend, friend-request and blocked-user lists take no user ID. The follower, following,
     * topic-action and bookmark lists below put the user ID in the path.
     */
    @GET("user/friend/list")
    fun getUserFriendList(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): Call<ApiResponse<PageableDataResponse<User>>>

    @GET("user/friend-request/list")
    fun getUserFriendRequestList(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): Call<ApiResponse<PageableDataResponse<UserFriendRequest>>>

    @GET("user/{userId}/follower/list")
    fun getUserFollowerList(
        @Path("userId") userId: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): Call<ApiResponse<PageableDataResponse<User>>>

    @GET("user/{userId}/following/list")
    fun getUserFollowingList(
        @Path("userId") userId: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): Call<ApiResponse<PageableDataResponse<User>>>

    @GET("user/{userId}/topic-action/list")
    fun getUserTopicActionList(
        @Path("userId") userId: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): Call<ApiResponse<PageableDataResponse<UserTopicAction>>>

    @GET("user/blocked/list")
    fun getUserBlockedUserList(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): Call<ApiResponse<PageableDataResponse<User>>>

    @GET("user/{userId}/bookmark/list")
    fun getUserBookmarkedTopicList(
        @Path("userId") userId: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): Call<ApiResponse<PageableDataResponse<Topic>>>

    /**
     * The activity-log list and the notification list come from different paths but decode into
     * the same UserActivityLog model.
     */
    @GET("user-activity-log/list")
    fun getUserActivityLogList(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): Call<ApiResponse<PageableDataResponse<UserActivityLog>>>

    @GET("user-notification/list")
    fun getUserNotificationList(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): Call<ApiResponse<PageableDataResponse<UserActivityLog>>>

    /**
     * Settings are sent as a map of setting names to nullable Booleans. How a null entry is
     * serialised depends on the JSON converter in use.
     */
    @PUT("user/notification-settings")
    fun updateNotificationSettings(
        @Body data: Map<String, Boolean?>,
    ): Call<ApiResponse<Boolean>>

    /**
     * deleteAccount and declineRating both post a UserDeleteAccountRequest body and return a
     * Boolean payload.
     */
    @POST("user/delete")
    fun deleteAccount(
        @Body data: UserDeleteAccountRequest,
    ): Call<ApiResponse<Boolean>>

    @POST("user/decline-rating")
    fun declineRating(
        @Body data: UserDeleteAccountRequest,
    ): Call<ApiResponse<Boolean>>



    /**
     * The country code comes back as one plain String inside ApiResponse.
     */
    @GET("country-code")
    fun getCountryCode(): Call<ApiResponse<String>>

    /**
     * Sign-up and login each come as two calls. signUp and login declare Unit and carry no payload
     * value. Only signUpVerify and loginVerify decode a LoginResponse.
     */
    @POST("user/sign-up")
    fun signUp(
        @Body request: MobileNumberRequest,
    ): Call<ApiResponse<Unit>>

    @POST("user/sign-up-verify")
    fun signUpVerify(
        @Body request: MobileNumberVerifyRequest,
    ): Call<ApiResponse<LoginResponse>>

    /**
     * The invitation code goes in its own InvitationCodeRequest body, and the reply is a Boolean.
     */
    @POST("user/sign-up-verify-invitation-code")
    fun signUpVerifyInvitationCode(
        @Body request: InvitationCodeRequest,
    ): Call<ApiResponse<Boolean>>

    @POST("user/login")
    fun login(
        @Body request: MobileNumberOrNicknameRequest,
    ): Call<ApiResponse<Unit>>

    @POST("user/login-verify")
    fun loginVerify(
        @Body request: MobileNumberOrNicknameVerifyRequest,
    ): Call<ApiResponse<LoginResponse>>

    /**
     * The nickname check declares Unit, so there is no payload value to read. The recommend call
     * sends the candidate nickname as a query and returns a list of strings.
     */
    @POST("user/sign-up-profile-nickname-check")
    fun signUpProfileNicknameCheck(
        @Body request: NicknameRequest,
    ): Call<ApiResponse<Unit>>

    @GET("user/sign-up-profile-nickname-recommend")
    fun signUpProfileNicknameRecommend(
        @Query("nickname") nickname: String,
    ): Call<ApiResponse<List<String>>>

    /**
     * signUpProfile returns LoginResponse.User, the same type as getMyProfile.
     */
    @POST("user/sign-up-profile")
    fun signUpProfile(
        @Body request: SignUpProfileRequest,
    ): Call<ApiResponse<LoginResponse.User>>

    @GET("user/zoom-jwt-token")
    fun getZoomJwtToken(): Call<ApiResponse<String>>

    /**
     * Playing a recording only posts its ID; the audio bytes are fetched separately through
     * downloadAudioRecording.
     */
    @POST("audio-recording/{audioRecordingId}/play")
    fun playAudioRecording(
        @Path("audioRecordingId") audioRecordingId: String,
    ): Call<ApiResponse<Unit>>



    @Streaming
    @Headers("Accept: audio/mp4")
    @GET
    fun downloadAudioRecording(@Url url: String): Call<ResponseBody>



    @Multipart
    @POST("audio-recording")
    fun uploadAudioRecording(
        @Part file: MultipartBody.Part,
        @Part("length") length: Double,
    ): Call<ApiResponse<AudioRecording>>

    /**
     * A null search is omitted, so only page and pageSize are sent.
     */
    @GET("topic/list")
    fun getTopicList(
        @Query("search") search: String? = null,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): Call<ApiResponse<PageableDataResponse<Topic>>>

    /**
     * The literal query fixes postOnly and sortField, and page and pageSize are appended. For
     * example, page = 2 and pageSize = 20 request
     * topic/list?postOnly=true&sortField=commentCount&page=2&pageSize=20.
     */
    @GET("topic/list?postOnly=true&sortField=commentCount")
    fun apiGetMostCommentedTopics(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): Call<ApiResponse<PageableDataResponse<Topic>>>

    /**
     * The course filter comes in two forms: list-slim decodes TopicSlim and list decodes full
     * Topic. The playlist and hashtag calls below follow the same pairing.
     */
    @GET("topic/list-slim?courseOnly=true")
    fun getCourseTopicsSlim(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): Call<ApiResponse<PageableDataResponse<TopicSlim>>>

    @GET("topic/list?courseOnly=true")
    fun getCourseTopics(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): Call<ApiResponse<PageableDataResponse<Topic>>>

    @GET("topic/playlist/list")
    fun getPlaylistTopics(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): Call<ApiResponse<PageableDataResponse<Topic>>>

    @GET("topic/playlist/list-slim")
    fun getPlaylistTopicsSlim(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): Call<ApiResponse<PageableDataResponse<TopicSlim>>>

    /**
     * The topic ID goes into the path and the result is paged as usual. The next-playlist call
     * takes only the ID and returns one unpaged TopicNextTopicPlaylistResponse.
     */
    @GET("topic/playlist/{topicId}/list")
    fun getPlaylistTopicTopics(
        @Path("topicId") topicId: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): Call<ApiResponse<PageableDataResponse<Topic>>>

    @GET("topic/playlist/{topicId}/next/list")
    fun getTopicPlaylistNextPlaylistTopics(
        @Path("topicId") topicId: String,
    ): Call<ApiResponse<TopicNextTopicPlaylistResponse>>

    /**
     * The background list takes no paging parameters and returns a plain List.
     */
    @GET("topic/background/list")
    fun getTopicBackgrounds(): Call<ApiResponse<List<TopicBackground>>>

    /**
     * This call has no user ID, unlike getUserBookmarkedTopicList, which names the user in its
     * path.
     */
    @GET("topic/bookmarked/list")
    fun getBookmarkedTopicList(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): Call<ApiResponse<PageableDataResponse<Topic>>>

    /**
     * The call is paged by a cursor instead of a page number: dateBefore and pageSize are sent and
     * a plain list of TopicOrEventResponse comes back. To read further, the caller supplies a new
     * dateBefore. The string is passed into the query as given, percent-encoded.
     */
    @GET("topic/latest/list")
    fun apiGetLatestTopicList(
        @Query("dateBefore") dateBefore: String,
        @Query("pageSize") pageSize: Int,
    ): Call<ApiResponse<List<TopicOrEventResponse>>>

    @GET("topic/list-recommended")
    fun apiGetRecommendedTopicList(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): Call<ApiResponse<PageableDataResponse<Topic>>>

    /**
     * excludeIds is a single non-nullable String, so it is always present in the URL. Its contents
     * go out as one query value and are not split here.
     */
    @GET("content/list-featured")
    fun getFeaturedContentList(
        @Query("excludeIds") excludeIds: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): Call<ApiResponse<PageableDataResponse<TopicOrEventResponse>>>

    /**
     * The latest-content call combines excludeIds with the dateBefore cursor and, like
     * apiGetLatestTopicList, returns an unpaged list.
     */
    @GET("content/list-latest")
    fun getLatestContentList(
        @Query("excludeIds") excludeIds: String,
        @Query("dateBefore") dateBefore: String,
        @Query("pageSize") pageSize: Int,
    ): Call<ApiResponse<List<TopicOrEventResponse>>>

    @GET("topic/{topicId}/audio-comment/list")
    fun getTopicAudioCommentList(
        @Path("topicId") topicId: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): Call<ApiResponse<PageableDataResponse<TopicAudioComment>>>

    /**
     * Posting an audio comment returns the whole Topic rather than a comment, unlike
     * createTopicTextComment, which returns a Comment.
     */
    @POST("topic/{topicId}/audio-comment")
    fun createTopicAudioComment(
        @Path("topicId") topicId: String,
        @Body data: TopicAudioCommentRequest,
    ): Call<ApiResponse<Topic>>

    @DELETE("topic/{topicId}/audio-comment/{topicAudioCommentId}")
    fun deleteTopicAudioComment(
        @Path("topicId") topicId: String,
        @Path("topicAudioCommentId") topicAudioCommentId: String,
    ): Call<ApiResponse<Boolean>>

    @GET("avatar/list")
    fun getAvatars(): Call<ApiResponse<List<Avatar>>>

    @GET("screen/search")
    fun getScreenSearch(): Call<ApiResponse<ScreenSearchResponse>>

    /**
     * The hashtag text goes into a path segment and is percent-encoded, so characters such as
     * spaces, '#' or '/' stay inside that one segment.
     */
    @GET("hashtag/{hashtag}/topic/list")
    fun getHashtagTopicList(
        @Path("hashtag") hashtag: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): Call<ApiResponse<PageableDataResponse<Topic>>>

    @GET("hashtag/{hashtag}/topic/list-slim")
    fun getHashtagTopicListSlim(
        @Path("hashtag") hashtag: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): Call<ApiResponse<PageableDataResponse<TopicSlim>>>

    /**
     * The recently-viewed and trending-post calls return only the slim TopicSlim form, with no
     * full-Topic counterpart.
     */
    @GET("topic/list-recently-viewed-post-slim")
    fun getRecentlyViewedTopicListSlim(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): Call<ApiResponse<PageableDataResponse<TopicSlim>>>

    @GET("topic/list-trending-post-slim")
    fun getTrendingPostTopicListSlim(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): Call<ApiResponse<PageableDataResponse<TopicSlim>>>

    /**
     * Register, bind and unbind all post the same NotificationRequest and differ only in path. All
     * three declare Void, so no reply value is read.
     */
    @POST("notification/register")
    fun notificationRegister(
        @Body request: NotificationRequest,
    ): Call<ApiResponse<Void>>

    @POST("notification/bind")
    fun notificationBind(
        @Body request: NotificationRequest,
    ): Call<ApiResponse<Void>>

    @POST("notification/unbind")
    fun notificationUnbind(
        @Body request: NotificationRequest,
    ): Call<ApiResponse<Void>>

    /**
     * notificationClick and viewArticle post only an ID in the path, with no body.
     */
    @POST("notification/{notificationId}/click")
    fun notificationClick(
        @Path("notificationId") notificationId: String,
    ): Call<ApiResponse<Void>>

    @POST("article/{articleId}/view")
    fun viewArticle(
        @Path("articleId") articleId: String,
    ): Call<ApiResponse<Void>>
}

/*
 * Keeps app-wide state in one singleton object. Some values live only in memory for the life of
 * the process: the user, the fetched config and country code, the push fields and a dismiss
 * callback. The rest are properties backed by Hawk storage, whose getters and setters call Hawk
 * with a fixed string key on every access, so those values survive restarts. The two fetch methods
 * check the in-memory field first. If it is empty they start an asynchronous request through the
 * shared API client, store the cast result, and only then call the handler.
 */
package com.solralix.carersgarden.common

import com.solralix.carersgarden.model.AppConfig
import com.solralix.carersgarden.model.response.LoginResponse
import com.solralix.carersgarden.service.BaseCallback
import com.solralix.carersgarden.service.CarersGardenApiClient
import com.solralix.carersgarden.service.enqueue
import com.orhanobut.hawk.Hawk
import java.util.Date

/**
 * Every member is reached through AppData directly, so all callers in the process share the same
 * values.
 */
object AppData {

    /**
     * Kept in memory only, never written to Hawk, so it is null again after the process restarts
     * until something assigns it.
     */
    var user: LoginResponse.User? = null

    /**
     * Acts as the cache that getAppConfig checks. It becomes non-null only after a successful
     * fetch, and setting it back to null makes the next getAppConfig call request the config
     * again.
     */
    var appConfig: AppConfig? = null

    // Returns the cached config, or fetches it once and caches it
    fun getAppConfig(handler: ((AppConfig) -> Unit)) {
        // When the config is cached, the handler runs synchronously inside this call; otherwise it
        // runs later from the network callback, so callers must not rely on either timing. The
        // field is set only once a response arrives, so every call made before then takes the else
        // branch and starts its own request.
        if (appConfig != null) {
            handler.invoke(AppData.appConfig!!)
        }
        else {
            val carersGardenApiService = CarersGardenApiClient.services
            // Only the success path is overridden here, and the handler is invoked only from it.
            carersGardenApiService.getAppConfig().enqueue(object : BaseCallback<Any>() {
                override fun onAPISuccess(response: Any) {
                    // Unchecked cast: if the response is not an AppConfig, a ClassCastException is
                    // thrown before the cache is set or the handler runs.
                    val appConfig = response as AppConfig
                    // Qualified with AppData because the local val of the same name shadows the
                    // property.
                    AppData.appConfig = appConfig
                    handler.invoke(appConfig)
                }
            })
            CarersGardenApiClient.hud
        }
    }

    /**
     * Cache for getCountryCode, held in memory only, with the same fetch-on-null rule as
     * appConfig.
     */
    var countryCode: String? = null

    // Returns the cached country code, or fetches it once and caches it
    fun getCountryCode(handler: ((String) -> Unit)) {
        // Same timing as getAppConfig: the handler is immediate when cached and asynchronous
        // otherwise, and calls made before the first response each start a request.
        if (countryCode != null) {
            handler.invoke(countryCode!!)
        }
        else {
            val carersGardenApiService = CarersGardenApiClient.services
            carersGardenApiService.getCountryCode().enqueue(object : BaseCallback<Any>() {
                override fun onAPISuccess(response: Any) {
                    // The response must be a String; any other type throws here, so the cache
                    // stays null and the handler is not called.
                    val countryCode = response as String
                    AppData.countryCode = countryCode
                    handler.invoke(countryCode)
                }
            })
            CarersGardenApiClient.hud
        }
    }


    /**
     * These key strings are what Hawk stores values under, so renaming a key leaves any value
     * already saved under the old name unreachable.
     */
    private const val hawkSessionToken = "SESSION_TOKEN"
    /**
     * Returns null when no token has been stored under the key.
     */
    var sessionToken: String?
        get() {
            return Hawk.get(hawkSessionToken)
        }
        set(value) {
            Hawk.put(hawkSessionToken, value)
        }

    private const val hawkShowCreateAudioCommentCount = "SHOW_CREATE_AUDIO_COMMENT_COUNT"
    var showCreateAudioCommentCount: Int
        get() {
            // Uses Hawk's default-value overload, so the count reads 0 until first written.
            return Hawk.get(hawkShowCreateAudioCommentCount, 0)
        }
        set(value) {
            Hawk.put(hawkShowCreateAudioCommentCount, value)
        }

    private const val hawkTopicLastViewedCommentCountMap = "TOPIC_LAST_VIEWED_COMMENT_COUNT"
    /**
     * Returns an empty map when nothing is stored. The type is read-only, so to update one entry,
     * read the map, build a new one and assign it whole. For example, with {"a" to 3} stored,
     * assigning map + ("a" to 5) writes {"a" to 5} back under the key.
     */
    var topicLastViewedCommentCountMap: Map<String, Int>
        get() {
            return Hawk.get(hawkTopicLastViewedCommentCountMap) ?: emptyMap()
        }
        set(value) {
            Hawk.put(hawkTopicLastViewedCommentCountMap, value)
        }

    private const val hawkEventLastViewedCommentCountMap = "EVENT_LAST_VIEWED_COMMENT_COUNT"
    var eventLastViewedCommentCountMap: Map<String, Int>
        get() {
            return Hawk.get(hawkEventLastViewedCommentCountMap) ?: emptyMap()
        }
        set(value) {
            Hawk.put(hawkEventLastViewedCommentCountMap, value)
        }

    private const val hawkEventAddedToCalendarIds = "EVENT_ADDED_TO_CALENDAR_IDS"
    /**
     * Falls back to an empty list when unset; like the maps, it is changed only by assigning a
     * whole new list.
     */
    var eventAddedToCalendarIds: List<String>
        get() {
            return Hawk.get(hawkEventAddedToCalendarIds) ?: emptyList()
        }
        set(value) {
            Hawk.put(hawkEventAddedToCalendarIds, value)
        }

    private const val hawkShowedEarphoneReminderPopUp = "SHOWED_EARPHONE_REMINDER_POP_UP"
    /**
     * The elvis fallback means the flag reads false until true is stored. The other Boolean flags
     * in this object follow the same rule.
     */
    var showedEarphoneReminderPopUp: Boolean
        get() {
            return Hawk.get(hawkShowedEarphoneReminderPopUp) ?: false
        }
        set(value) {
            Hawk.put(hawkShowedEarphoneReminderPopUp, value)
        }

    private const val hawkLastClearCacheDate = "LAST_CLEAR_CACHE_DATE"
    /**
     * Null when no date has been saved.
     */
    var lastClearCacheDate: Date?
        get() {
            return Hawk.get(hawkLastClearCacheDate)
        }
        set(value) {
            Hawk.put(hawkLastClearCacheDate, value)
        }


    private const val hawkChatChannelFilter = "CHAT_CHANNEL_FILTER"
    var chatChannelFilter: String?
        get() {
            return Hawk.get(hawkChatChannelFilter)
        }
        set(value) {
            Hawk.put(hawkChatChannelFilter, value)
        }

    private const val hawkAppOpenDates = "APP_OPEN_DATES"
    /**
     * Empty list until first assigned; each assignment replaces the whole stored list.
     */
    var appOpenDates: List<String>
        get() {
            return Hawk.get(hawkAppOpenDates) ?: emptyList()
        }
        set(value) {
            Hawk.put(hawkAppOpenDates, value)
        }

    private const val hawkLastRequestRatingPopupShowDate = "LAST_REQUEST_RATING_POPUP_SHOW_DATE"
    /**
     * Null until a date is stored under its key.
     */
    var lastRequestRatingPopupShowDate: Date?
        get() {
            return Hawk.get(hawkLastRequestRatingPopupShowDate)
        }
        set(value) {
            Hawk.put(hawkLastRequestRatingPopupShowDate, value)
        }

    private const val hawkShowCaseHome = "SHOW_CASE_HOME"
    /**
     * One of several Boolean flags, each under its own key, so setting one leaves the others
     * unchanged.
     */
    var showCaseHome: Boolean
        get() {
            return Hawk.get(hawkShowCaseHome) ?: false
        }
        set(value) {
            Hawk.put(hawkShowCaseHome, value)
        }

    private const val hawkShowCaseHome2 = "SHOW_CASE_HOME_2"
    var showCaseHome2: Boolean
        get() {
            return Hawk.get(hawkShowCaseHome2) ?: false
        }
        set(value) {
            Hawk.put(hawkShowCaseHome2, value)
        }

    private const val hawkShowCaseCreateTopicFloatingButton = "SHOW_CASE_CREATE_TOPIC_FLOATING_BUTTON"
    var showCaseCreateTopicFloatingButton: Boolean
        get() {
            return Hawk.get(hawkShowCaseCreateTopicFloatingButton) ?: false
        }
        set(value) {
            Hawk.put(hawkShowCaseCreateTopicFloatingButton, value)
        }

    private const val hawkShowCaseEvent = "SHOW_CASE_EVENT"
    var showCaseEvent: Boolean
        get() {
            return Hawk.get(hawkShowCaseEvent) ?: false
        }
        set(value) {
            Hawk.put(hawkShowCaseEvent, value)
        }

    // MARK: Topic details
    private const val hawkShowCaseTopicDetailsPlayStop = "SHOW_CASE_TOPIC_DETAILS_PLAY_STOP"
    /**
     * Each topic-details flag is independent: a fresh install reads all of them as false.
     */
    var showCaseTopicDetailsPlayStop: Boolean
        get() {
            return Hawk.get(hawkShowCaseTopicDetailsPlayStop) ?: false
        }
        set(value) {
            Hawk.put(hawkShowCaseTopicDetailsPlayStop, value)
        }

    private const val hawkShowCaseTopicDetailsListenAudioComments1 = "SHOW_CASE_TOPIC_DETAILS_LISTEN_AUDIO_COMMENTS_1"
    var showCaseTopicDetailsListenAudioComments1: Boolean
        get() {
            return Hawk.get(hawkShowCaseTopicDetailsListenAudioComments1) ?: false
        }
        set(value) {
            Hawk.put(hawkShowCaseTopicDetailsListenAudioComments1, value)
        }

    private const val hawkShowCaseTopicDetailsListenAudioComments2 = "SHOW_CASE_TOPIC_DETAILS_LISTEN_AUDIO_COMMENTS_2"
    var showCaseTopicDetailsListenAudioComments2: Boolean
        get() {
            return Hawk.get(hawkShowCaseTopicDetailsListenAudioComments2) ?: false
        }
        set(value) {
            Hawk.put(hawkShowCaseTopicDetailsListenAudioComments2, value)
        }

    private const val hawkShowCaseTopicDetailsAddAudioComment = "SHOW_CASE_TOPIC_DETAILS_ADD_AUDIO_COMMENT"
    var showCaseTopicDetailsAddAudioComment: Boolean
        get() {
            return Hawk.get(hawkShowCaseTopicDetailsAddAudioComment) ?: false
        }
        set(value) {
            Hawk.put(hawkShowCaseTopicDetailsAddAudioComment, value)
        }

    private const val hawkShowCaseTopicDetailsViewTextComments = "SHOW_CASE_TOPIC_DETAILS_VIEW_TEXT_COMMENTS"
    var showCaseTopicDetailsViewTextComments: Boolean
        get() {
            return Hawk.get(hawkShowCaseTopicDetailsViewTextComments) ?: false
        }
        set(value) {
            Hawk.put(hawkShowCaseTopicDetailsViewTextComments, value)
        }

    private const val hawkShowCaseTopicDetailsAddTextComment = "SHOW_CASE_TOPIC_DETAILS_ADD_TEXT_COMMENT"
    var showCaseTopicDetailsAddTextComment: Boolean
        get() {
            return Hawk.get(hawkShowCaseTopicDetailsAddTextComment) ?: false
        }
        set(value) {
            Hawk.put(hawkShowCaseTopicDetailsAddTextComment, value)
        }

    private const val hawkShowCaseUserNotifications = "SHOW_CASE_USER_NOTIFICATIONS"
    var showCaseUserNotifications: Boolean
        get() {
            return Hawk.get(hawkShowCaseUserNotifications) ?: false
        }
        set(value) {
            Hawk.put(hawkShowCaseUserNotifications, value)
        }

    private const val hawkShowCaseTabEvent = "SHOW_CASE_TAB_EVENT"
    var showCaseTabEvent: Boolean
        get() {
            return Hawk.get(hawkShowCaseTabEvent) ?: false
        }
        set(value) {
            Hawk.put(hawkShowCaseTabEvent, value)
        }


    private const val hawkShowCaseChatWithFriendsLastShowDate = "SHOW_CASE_CHAT_WITH_FRIENDS_LAST_SHOW_DATE"
    /**
     * Stored separately from the show count below, so the date and the count must each be written
     * on their own.
     */
    var showCaseChatWithFriendsLastShowDate: Date?
        get() {
            return Hawk.get(hawkShowCaseChatWithFriendsLastShowDate)
        }
        set(value) {
            Hawk.put(hawkShowCaseChatWithFriendsLastShowDate, value)
        }

    private const val hawkShowCaseChatWithFriendsShowCount = "SHOW_CASE_CHAT_WITH_FRIENDS_SHOW_COUNT"
    var showCaseChatWithFriendsShowCount: Int
        get() {
            // Falls back to 0 through the elvis operator when no count is stored, matching the
            // default-value form used for the audio comment count.
            return Hawk.get(hawkShowCaseChatWithFriendsShowCount) ?: 0
        }
        set(value) {
            Hawk.put(hawkShowCaseChatWithFriendsShowCount, value)
        }

    private const val hawkShowCaseProfileSearchFriends = "SHOW_CASE_PROFILE_SEARCH_FRIENDS"
    var showCaseProfileSearchFriends: Boolean
        get() {
            return Hawk.get(hawkShowCaseProfileSearchFriends) ?: false
        }
        set(value) {
            Hawk.put(hawkShowCaseProfileSearchFriends, value)
        }

    private const val hawkShowCaseProfileChatWithFriends = "SHOW_CASE_PROFILE_CHAT_WITH_FRIENDS"
    var showCaseProfileChatWithFriends: Boolean
        get() {
            return Hawk.get(hawkShowCaseProfileChatWithFriends) ?: false
        }
        set(value) {
            Hawk.put(hawkShowCaseProfileChatWithFriends, value)
        }

    private const val hawkShowCaseUserProfileFollow = "SHOW_CASE_USER_PROFILE_FOLLOW"
    var showCaseUserProfileFollow: Boolean
        get() {
            return Hawk.get(hawkShowCaseUserProfileFollow) ?: false
        }
        set(value) {
            Hawk.put(hawkShowCaseUserProfileFollow, value)
        }

    private const val hawkShowCaseChatFilter = "SHOW_CASE_CHAT_FILTER"
    var showCaseChatFilter: Boolean
        get() {
            return Hawk.get(hawkShowCaseChatFilter) ?: false
        }
        set(value) {
            Hawk.put(hawkShowCaseChatFilter, value)
        }

    /**
     * Callback kept in memory only, null until assigned; callers must invoke it null-safely, and
     * it is not cleared automatically after use.
     */
    var fullscreenYoutubePlayerDismissHandler: ((Float) -> Unit)? = null


    /// push notification
    var pushId: String? = null
    /**
     * Like pushId and pushNotificationId, held in memory only and null until set, so the values
     * are lost when the process ends.
     */
    var pushType: String? = null
    var pushNotificationId: String? = null
}

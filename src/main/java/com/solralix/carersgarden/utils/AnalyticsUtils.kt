/*
 * Records analytics events through Firebase Analytics from a single shared object. Screen views go
 * through logScreenName, which builds a parameter bundle, logs a screen_view event, and keeps that
 * bundle and the current time so the next screen view can first report how long the previous
 * screen was shown, via logScreenViewTime. Apart from logScreenName and logScreenViewTime, every
 * public method calls the private logEvent with a fixed action name, the category "engagement",
 * and optionally a label under a chosen key. logEvent adds topic, playlist, event and user fields,
 * and lets a callback add more. Every path creates the FirebaseAnalytics instance on
 * BaseActivity.currentActivity the first time it is needed and copies the signed-in user from
 * AppData.user into user properties.
 */
package com.solralix.carersgarden.utils

import android.os.Bundle
import com.solralix.carersgarden.base.BaseActivity
import com.solralix.carersgarden.common.AppData
import com.solralix.carersgarden.model.Article
import com.solralix.carersgarden.model.Event
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.model.User
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Date

/**
 * Helper for logging screen views and events to Firebase Analytics.
 */
object AnalyticsUtils {

    /**
     * Bundle from the most recent screen view, or null before the first one. logScreenViewTime
     * adds keys to this same object and logs it again, so it serves both as remembered state and
     * as the payload of the duration event.
     */
    var lastScreenBundle: Bundle? = null
    /**
     * Time of the most recent screen view. logScreenName sets it together with lastScreenBundle,
     * and the duration is reported only when both are non-null.
     */
    var lastScreenDate: Date? = null

    /**
     * Each optional argument that is non-null adds its own keys to the screen_view bundle, so one
     * method covers plain screens and screens about a topic, event, article, user or hashtag.
     */
    fun logScreenName(
        screenName: ScreenName,
        topic: Topic? = null,
        event: Event? = null,
        article: Article? = null,
        user: User? = null,
        hashtag: String? = null
    ) {
        // The FirebaseAnalytics instance is cached in a field of whichever activity is current, so
        // each activity creates its own instance on the first analytics call made while it is
        // current.
        val activity = BaseActivity.currentActivity
        // Lazy setup: the instance is fetched and collection is turned on only when the activity's
        // field is still null, so later calls reuse the same instance.
        if (activity.mFirebaseAnalytics == null) {
            activity.mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity)
            activity.mFirebaseAnalytics!!.setAnalyticsCollectionEnabled(true)
        }

        // The user block runs only when AppData.user is non-null, so logging before sign-in sends
        // the screen view without refreshing user properties.
        activity.mFirebaseAnalytics?.let { firebaseAnalytics ->
            AppData.user?.let { user ->
                firebaseAnalytics.setUserProperty("user_id", user.id)
                // user_number is set to the same user.id value as user_id.
                firebaseAnalytics.setUserProperty("user_number", user.id)
                // Gender is sent as a user property only on this screen-view path; logEvent does
                // not set it.
                firebaseAnalytics.setUserProperty("user_gender", user.gender)
                // Sets the Firebase user id to the same value as the user_id property.
                firebaseAnalytics.setUserId(user.id)
            }

            // A fresh bundle is used for each screen view, because the previous one is still held
            // in lastScreenBundle for the duration event.
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName.value)
            // The screen class is always the fixed string "MainActivity", whatever activity is
            // actually current.
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "MainActivity")
            topic?.let {
                bundle.putString("topic_id", topic.id)
                bundle.putString("topic_title", topic.title)
                // The type is sent through toString(), so the value recorded is whatever that
                // type's string form produces.
                bundle.putString("topic_type", topic.type.toString())
            }
            event?.let {
                bundle.putString("event_id", event.id)
                bundle.putString("event_name", event.name)
            }
            article?.let {
                bundle.putString("article_id", article.id)
                bundle.putString("article_title", article.title)
            }
            // This user is the one shown on the screen, which can differ from the signed-in user
            // set as a property above; its id goes into the bundle under "user_id".
            user?.let {
                bundle.putString("user_id", user.id)
            }
            hashtag?.let {
                bundle.putString("hashtag", hashtag)
            }
            // The new screen view is logged before the previous screen's time, so in the event
            // stream the duration event follows the screen_view that ended it.
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)

            // Log the time spent on the previous screen before replacing it
            lastScreenBundle?.let {
                // Both fields must be set for a duration to exist. logScreenViewTime reads the
                // fields itself, so it has to run before they are overwritten below. For example,
                // a previous view at 10:00:00.000 and this one at 10:00:12.500 give 12.5 seconds
                // for the previous screen.
                lastScreenDate?.let {
                    // logScreenViewTime repeats the FirebaseAnalytics setup check, which is
                    // harmless here because the instance already exists.
                    logScreenViewTime()
                }
            }
            // The stored bundle is the object just logged, and logScreenViewTime will later add
            // action, category and seconds keys to it.
            lastScreenBundle = bundle
            lastScreenDate = Date()
        }
    }

    // Logs how many seconds have passed since the last screen view
    fun logScreenViewTime() {
        // This method is public, so it can also be called outside logScreenName. It does not clear
        // the stored fields, so calling it again before the next screen view measures from the
        // same start time and logs another event.
        val activity = BaseActivity.currentActivity
        if (activity.mFirebaseAnalytics == null) {
            activity.mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity)
            activity.mFirebaseAnalytics!!.setAnalyticsCollectionEnabled(true)
        }

        // Nothing is logged before the first screen view, because both stored fields are still
        // null then.
        activity.mFirebaseAnalytics?.let { firebaseAnalytics ->
            lastScreenBundle?.let { screenBundle ->
                lastScreenDate?.let { date ->
                    screenBundle.putString("action", "screen_view_time")
                    // The same keys are written again on each call, so repeated calls overwrite
                    // them instead of adding new ones.
                    screenBundle.putString("category", "engagement")
                    val now = Date().time
                    val then = date.time
                    // The milliseconds between the two Date values are divided by 1000 as a
                    // Double, so fractions are kept: 12500 ms becomes 12.5.
                    val secondsSpent = (now - then).toDouble() / 1000
                    // The seconds key is added to the bundle that also still holds the screen
                    // name, class and any topic, event, article, user or hashtag fields from that
                    // view, so the duration is reported against those fields.
                    screenBundle.putDouble("seconds", secondsSpent)
                    // The event name is screen_view_time, and the bundle also carries "action"
                    // with the same value.
                    firebaseAnalytics.logEvent("screen_view_time", screenBundle)
                    // The screen name is read back out of the stored bundle only for the local log
                    // line.
                    LogUtils.log("[APP] [AnalyticsUtils] screenName: ${screenBundle.get(FirebaseAnalytics.Param.SCREEN_NAME)} | seconds: $secondsSpent")
                }
            }
        }
    }

    /**
     * Every public event method except logScreenName and logScreenViewTime goes through here.
     * action is both the Firebase event name and an "action" parameter. A label is written only
     * when one is given, and each entity argument adds its own group of keys.
     */
    private fun logEvent(
        action: String,
        category: String,
        labelKey: String? = null,
        label: String? = null,
        topic: Topic? = null,
        topicPlaylist: Topic? = null,
        event: Event? = null,
        user: User? = null,
        bundleHandler: ((bundle: Bundle) -> Unit)? = null
    ) {
        val activity = BaseActivity.currentActivity
        if (activity.mFirebaseAnalytics == null) {
            activity.mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity)
            activity.mFirebaseAnalytics!!.setAnalyticsCollectionEnabled(true)
        }

        // As in logScreenName, the user properties are refreshed only when AppData.user is
        // non-null.
        activity.mFirebaseAnalytics?.let { firebaseAnalytics ->
            AppData.user?.let { user ->
                firebaseAnalytics.setUserProperty("user_id", user.id)
                firebaseAnalytics.setUserProperty("user_number", user.id)
                // Unlike logScreenName, no gender property is set on this path.
                firebaseAnalytics.setUserId(user.id)
            }
            // When there is no label, the local log prints the literal text "null" in its place.
            LogUtils.log("LoggedEvent: $action - label: ${label ?: "null"}")

            val bundle = Bundle()
            bundle.putString("action", action)
            bundle.putString("category", category)
            // A null label adds no label key, even when labelKey is given.
            label?.let {
                // labelKey picks the parameter name and falls back to "label". For example,
                // logHomeTabClick("Saved") stores "tab" = "Saved".
                bundle.putString(labelKey ?: "label", label)
            }

            topic?.let {
                bundle.putString("topic_id", topic.id)
                bundle.putString("topic_title", topic.title)
                bundle.putString("topic_type", topic.type.toString())
            }
            // The playlist uses keys with a topic_playlist_ prefix, so it can sit alongside a
            // topic in one bundle. In this object, only logAudioPlayTime passes a non-null
            // playlist.
            topicPlaylist?.let {
                bundle.putString("topic_playlist_id", topicPlaylist.id)
                bundle.putString("topic_playlist_title", topicPlaylist.title)
                bundle.putString("topic_playlist_type", topicPlaylist.type.toString())
            }
            event?.let {
                bundle.putString("event_id", event.id)
                bundle.putString("event_name", event.name)
            }
            // As in logScreenName, this is the user the action concerns, not the signed-in user
            // set as a property.
            user?.let {
                bundle.putString("user_id", user.id)
            }
            // The handler runs after all standard keys are written, so any key it writes with the
            // same name replaces the standard value. logSearch and logAudioPlayTime use it for
            // their extra fields.
            bundleHandler?.invoke(bundle)
            // The bundle is logged with action as the event name, and it also carries "action" and
            // "category".
            firebaseAnalytics.logEvent(action, bundle)
        }
    }

    // UC - Home
    fun logHomeTabClick(tab: String) {
        // The tab name goes under the "tab" key rather than "label".
        logEvent("home_tab_click", "engagement", label = tab, labelKey = "tab",
            topic = null, topicPlaylist = null, event = null, user = null, bundleHandler = null)
    }

    // UC - Search Landing
    fun logSearchTabClick(tab: String) {
        logEvent("search_tab_click", "engagement", label = tab, labelKey = "tab",
            topic = null, topicPlaylist = null, event = null, user = null, bundleHandler = null)
    }

    // UC - Search Landing
    fun logSearchLandingLatestContentClick(topic: Topic? = null, event: Event? = null) {
        // Topic and event both default to null. With neither given, the bundle holds only action
        // and category.
        logEvent("search_landing_latest_content_click", "engagement",
            label = null, labelKey = null,
            topic = topic, topicPlaylist = null, event = event, user = null, bundleHandler = null)
    }
    fun logSearchLandingHashtagClick(hashtag: String) {
        // The hashtag text itself goes under the "hashtag" key.
        logEvent("search_landing_hashtag_click", "engagement", label = hashtag, labelKey = "hashtag",
            topic = null, topicPlaylist = null, event = null, user = null, bundleHandler = null)
    }
    fun logSearchLandingTrendingTopicClick(topic: Topic) {
        logEvent("search_landing_trending_topic_click", "engagement",
            label = null, labelKey = null,
            topic = topic,  topicPlaylist = null, event = null, user = null, bundleHandler = null)
    }
    fun logSearchLandingHashtagContentClick(hashtag: String, topic: Topic? = null, event: Event? = null) {
        // Combines the hashtag label with the topic or event that was opened from it. Either
        // content argument may be null.
        logEvent("search_landing_hashtag_content_click", "engagement",
            label = hashtag, labelKey = "hashtag",
            topic = topic,  topicPlaylist = null, event = event, user = null, bundleHandler = null)
    }
    fun logSearchLandingRecentlyViewedTopicClick(topic: Topic) {
        logEvent("search_landing_recently_viewed_topic_click", "engagement",
            label = null, labelKey = null,
            topic = topic,  topicPlaylist = null, event = null, user = null, bundleHandler = null)
    }
    fun logSearchLandingPlaylistTopicClick(topic: Topic) {
        logEvent("search_landing_playlist_topic_click", "engagement",
            label = null, labelKey = null,
            topic = topic,  topicPlaylist = null, event = null, user = null, bundleHandler = null)
    }
    fun logSearchLandingCourseTopicClick(topic: Topic) {
        logEvent("search_landing_course_topic_click", "engagement",
            label = null, labelKey = null,
            topic = topic,  topicPlaylist = null, event = null, user = null, bundleHandler = null)
    }
    fun logSearchLandingFeaturedContentClick(topic: Topic? = null, event: Event? = null) {
        logEvent("search_landing_featured_content_click", "engagement",
            label = null, labelKey = null,
            topic = topic, topicPlaylist = null, event = event, user = null, bundleHandler = null)
    }

    // UC - My Profile
    fun logMyProfileTabClick(tab: String) {
        logEvent("my_profile_tab_click", "engagement", label = tab, labelKey = "tab",
            topic = null,  topicPlaylist = null,  event = null, user = null, bundleHandler = null)
    }

    fun logMyProfilePostedTopicClick(topic: Topic) {
        logEvent("my_profile_posted_topic_click", "engagement",
            label = null, labelKey = null,
            topic = topic,  topicPlaylist = null, event = null, user = null, bundleHandler = null)
    }
    fun logMyProfileBookmarkedTopicClick(topic: Topic) {
        logEvent("my_profile_bookmarked_topic_click", "engagement",
            label = null, labelKey = null,
            topic = topic,  topicPlaylist = null, event = null, user = null, bundleHandler = null)
    }
    fun logMyProfileFollowingUserClick(user: User) {
        logEvent("my_profile_following_user_click", "engagement",
            label = null, labelKey = null,
            topic = null,  topicPlaylist = null, event = null, user = user, bundleHandler = null)
    }
    fun logMyProfileFollowerUserClick(user: User) {
        logEvent("my_profile_follower_user_click", "engagement",
            label = null, labelKey = null,
            topic = null,  topicPlaylist = null, event = null, user = user, bundleHandler = null)
    }

    // UC - User Profile
    fun logUserProfileTabClick(tab: String, user: User) {
        // Sends the tab under "tab" and the id of the viewed profile's user under "user_id".
        logEvent("user_profile_tab_click", "engagement", label = tab, labelKey = "tab",
            topic = null,  topicPlaylist = null, event = null, user = user, bundleHandler = null)
    }
    fun logUserProfilePostedTopicClick(topic: Topic) {
        logEvent("user_profile_posted_topic_click", "engagement",
            label = null, labelKey = null,
            topic = topic,  topicPlaylist = null, event = null, user = null, bundleHandler = null)
    }
    fun logUserProfileFollowerUserClick(user: User) {
        logEvent("user_profile_follower_user_click", "engagement",
            label = null, labelKey = null,
            topic = null,  topicPlaylist = null, event = null, user = user, bundleHandler = null)
    }

    // UC - Search
    fun logSearch(type: String, page: Int, searchString: String) {
        // The trailing lambda is the bundleHandler, adding the search type, the page number as an
        // Int and the query text on top of action and category.
        logEvent("search", "engagement", label = null, labelKey = null,
            topic = null,  topicPlaylist = null, event = null, user = null) { bundle ->
            bundle.putString("type", type)
            bundle.putInt("page", page)
            bundle.putString("search", searchString)
        }
    }

    // UC - Follow
    fun logUserFollow(user: User) {
        logEvent("user_follow", "engagement", label = null, labelKey = null,
            topic = null,  topicPlaylist = null, event = null, user = user, bundleHandler = null)
    }
    fun logUserUnfollow(user: User) {
        logEvent("user_unfollow", "engagement", label = null, labelKey = null,
            topic = null,  topicPlaylist = null, event = null, user = user, bundleHandler = null)
    }

    fun logTopicCardClick(topic: Topic) {
        logEvent("topic_card_click", "engagement", label = null, labelKey = null,
            topic = topic,  topicPlaylist = null, event = null, user = null, bundleHandler = null)
    }
    fun logTopicCardButtonClick(button: String, topic: Topic) {
        // The button name goes under "button", alongside the topic's id, title and type.
        logEvent("topic_card_button_click", "engagement", label = button, labelKey = "button",
            topic = topic,  topicPlaylist = null, event = null, user = null, bundleHandler = null)
    }
    fun logTopicLike(topic: Topic) {
        logEvent("topic_like", "engagement", label = null, labelKey = null,
            topic = topic,  topicPlaylist = null, event = null, user = null, bundleHandler = null)
    }
    fun logTopicUnlike(topic: Topic) {
        logEvent("topic_unlike", "engagement", label = null, labelKey = null,
            topic = topic,  topicPlaylist = null, event = null, user = null, bundleHandler = null)
    }
    fun logTopicBookmark(topic: Topic) {
        logEvent("topic_bookmark", "engagement", label = null, labelKey = null,
            topic = topic,  topicPlaylist = null, event = null, user = null, bundleHandler = null)
    }
    fun logTopicUnbookmark(topic: Topic) {
        logEvent("topic_unbookmark", "engagement", label = null, labelKey = null,
            topic = topic,  topicPlaylist = null, event = null, user = null, bundleHandler = null)
    }
    fun logTopicShare(topic: Topic) {
        logEvent("topic_share", "engagement", label = null, labelKey = null,
            topic = topic,  topicPlaylist = null, event = null, user = null, bundleHandler = null)
    }
    fun logTopicHashtagClick(topic: Topic, hashtag: String) {
        logEvent("topic_hashtag_click", "engagement", label = hashtag, labelKey = "hashtag",
            topic = topic,  topicPlaylist = null, event = null, user = null, bundleHandler = null)
    }

    fun logTopicPostPlay(topic: Topic) {
        logEvent("topic_post_play", "engagement", label = null, labelKey = null,
            topic = topic,  topicPlaylist = null, event = null, user = null, bundleHandler = null)
    }
    fun logTopicPostPause(topic: Topic) {
        logEvent("topic_post_pause", "engagement", label = null, labelKey = null,
            topic = topic,  topicPlaylist = null, event = null, user = null, bundleHandler = null)
    }

    // UC - Topic Post
    fun logTopicPostCreate(topic: Topic) {
        logEvent("topic_post_create", "engagement", label = null, labelKey = null,
            topic = topic,  topicPlaylist = null, event = null, user = null, bundleHandler = null)
    }
    fun logTopicPostEdit(topic: Topic) {
        logEvent("topic_post_edit", "engagement", label = null, labelKey = null,
            topic = topic,  topicPlaylist = null, event = null, user = null, bundleHandler = null)
    }
    fun logTopicPostAudioCommentCreate(topic: Topic) {
        logEvent("topic_post_audio_comment_create", "engagement", label = null, labelKey = null,
            topic = topic,  topicPlaylist = null, event = null, user = null, bundleHandler = null)
    }
    fun logTopicTextCommentCreate(topic: Topic, comment: String) {
        // The comment text itself goes under the "comment" key.
        logEvent("topic_text_comment_create", "engagement", label = comment, labelKey = "comment",
            topic = topic,  topicPlaylist = null, event = null, user = null, bundleHandler = null)
    }
    fun logTopicTextCommentLike(topic: Topic, comment: String) {
        logEvent("topic_text_comment_like", "engagement", label = comment, labelKey = "comment",
            topic = topic,  topicPlaylist = null, event = null, user = null, bundleHandler = null)
    }
    fun logTopicTextCommentUnlike(topic: Topic, comment: String) {
        logEvent("topic_text_comment_unlike", "engagement", label = comment, labelKey = "comment",
            topic = topic,  topicPlaylist = null, event = null, user = null, bundleHandler = null)
    }

    // UC - Event Post
    fun logEventCardButtonClick(button: String, event: Event) {
        // The button name goes under "button" with the event's id and name.
        logEvent("event_card_button_click", "engagement", label = button, labelKey = "button",
            topic = null,  topicPlaylist = null, event = event, user = null, bundleHandler = null)
    }
    // When user clicks the Event card.
    fun logEventCardClick(event: Event) {
        logEvent("event_card_click", "engagement", label = null, labelKey = null,
            topic = null,  topicPlaylist = null, event = event, user = null, bundleHandler = null)
    }

    fun logEventShare(event: Event) {
        logEvent("event_share", "engagement", label = null, labelKey = null,
            topic = null,  topicPlaylist = null, event = event, user = null, bundleHandler = null)
    }
    fun logEventDetailsButtonClick(button: String, event: Event) {
        // Same parameter shape as the card button event, but under its own action name.
        logEvent("event_details_button_click", "engagement", label = button, labelKey = "button",
            topic = null,  topicPlaylist = null, event = event, user = null, bundleHandler = null)
    }
    fun logEventRegister(event: Event) {
        logEvent("event_register", "engagement", label = null, labelKey = null,
            topic = null,  topicPlaylist = null, event = event, user = null, bundleHandler = null)
    }
    fun logEventRegisterUpdate(event: Event) {
        logEvent("event_register_update", "engagement", label = null, labelKey = null,
            topic = null,  topicPlaylist = null, event = event, user = null, bundleHandler = null)
    }
    fun logEventRegisterCancel(event: Event) {
        logEvent("event_register_cancel", "engagement", label = null, labelKey = null,
            topic = null,  topicPlaylist = null, event = event, user = null, bundleHandler = null)
    }
    fun logEventHashtagClick(event: Event, hashtag: String) {
        logEvent("event_hashtag_click", "engagement", label = hashtag, labelKey = "hashtag",
            topic = null, topicPlaylist = null, event = event, user = null, bundleHandler = null)
    }
    fun logEventCommentCreate(event: Event, comment: String) {
        // The action names in these three comment methods begin with event_text_comment, not
        // event_comment as the method names do.
        logEvent("event_text_comment_create", "engagement", label = comment, labelKey = "comment",
            topic = null,  topicPlaylist = null, event = event, user = null, bundleHandler = null)
    }
    fun logEventCommentLike(event: Event, comment: String) {
        logEvent("event_text_comment_like", "engagement", label = comment, labelKey = "comment",
            topic = null,  topicPlaylist = null, event = event, user = null, bundleHandler = null)
    }
    fun logEventCommentUnlike(event: Event, comment: String) {
        logEvent("event_text_comment_unlike", "engagement", label = comment, labelKey = "comment",
            topic = null,  topicPlaylist = null, event = event, user = null, bundleHandler = null)
    }

    // UC - Topic Post / Courses
    fun logTopicCoursePlayAll(topic: Topic) {
        logEvent("topic_course_play_all", "engagement", label = null, labelKey = null,
            topic = topic,  topicPlaylist = null, event = null, user = null, bundleHandler = null)
    }
    fun logTopicCoursePause(topic: Topic) {
        logEvent("topic_course_pause", "engagement", label = null, labelKey = null,
            topic = topic,  topicPlaylist = null, event = null, user = null, bundleHandler = null)
    }
    fun logTopicCourseLessonPlaylistExpand(topic: Topic, lesson: String) {
        // The lesson string goes under "lesson". The collapse method below uses the same key, so
        // only the action name tells expand from collapse.
        logEvent("topic_course_lesson_playlist_expand", "engagement", label = lesson, labelKey = "lesson",
            topic = topic,  topicPlaylist = null, event = null, user = null, bundleHandler = null)
    }
    fun logTopicCourseLessonPlaylistCollapse(topic: Topic, lesson: String) {
        logEvent("topic_course_lesson_playlist_collapse", "engagement", label = lesson, labelKey = "lesson",
            topic = topic,  topicPlaylist = null, event = null, user = null, bundleHandler = null)
    }
    fun logTopicCourseLessonAudioClick(topic: Topic, audio: String) {
        // The audio string goes under "audio" with the course topic.
        logEvent("topic_course_lesson_audio_click", "engagement", label = audio, labelKey = "audio",
            topic = topic,  topicPlaylist = null, event = null, user = null, bundleHandler = null)
    }

    // UC - Topic Post / PSL
    // the option they vote on
    fun logPollVote(topic: Topic, option: String) {
        // The chosen option's text is sent under "option" with the poll's topic.
        logEvent("poll_vote", "engagement", label = option, labelKey = "option",
            topic = topic,  topicPlaylist = null, event = null, user = null, bundleHandler = null)
    }

    // UC - Topic Post / Playlists
    fun logPlaylistPlayAll(topic: Topic) {
        logEvent("playlist_play_all", "engagement", label = null, labelKey = null,
            topic = topic,  topicPlaylist = null, event = null, user = null, bundleHandler = null)
    }
    fun logPlaylistPause(topic: Topic) {
        logEvent("playlist_pause", "engagement", label = null, labelKey = null,
            topic = topic,  topicPlaylist = null, event = null, user = null, bundleHandler = null)
    }
    fun logPlaylistAudioClick(topic: Topic, audio: String) {
        // The audio string goes under "audio". playlist_audio_more_click uses the same key.
        logEvent("playlist_audio_click", "engagement", label = audio, labelKey = "audio",
            topic = topic,  topicPlaylist = null, event = null, user = null, bundleHandler = null)
    }
    fun logPlaylistAudioMoreClick(topic: Topic, audio: String) {
        logEvent("playlist_audio_more_click", "engagement", label = audio, labelKey = "audio",
            topic = topic,  topicPlaylist = null, event = null, user = null, bundleHandler = null)
    }

    fun logMorePopupDetailsClick(topic: Topic) {
        // Only the topic fields identify what the popup was opened for.
        logEvent("more_popup_details_click", "engagement", label = null, labelKey = null,
            topic = topic,  topicPlaylist = null, event = null, user = null, bundleHandler = null)
    }
    fun logMorePopupCommentClick(topic: Topic) {
        logEvent("more_popup_comment_click", "engagement", label = null, labelKey = null,
            topic = topic,  topicPlaylist = null, event = null, user = null, bundleHandler = null)
    }

    fun logSignUp() {
        // No entity or label is attached, so the event carries only action and category, plus the
        // user properties when AppData.user is set.
        logEvent("sign_up", "engagement", label = null, labelKey = null,
            topic = null, topicPlaylist = null, event = null, user = null, bundleHandler = null)
    }

    fun logSignUpCompleteProfile() {
        logEvent("sign_up_complete_profile", "engagement", label = null, labelKey = null,
            topic = null, topicPlaylist = null, event = null, user = null, bundleHandler = null)
    }

    fun logLogin() {
        logEvent("login", "engagement", label = null, labelKey = null,
            topic = null,  topicPlaylist = null, event = null, user = null, bundleHandler = null)
    }

    fun logLogout() {
        logEvent("logout", "engagement", label = null, labelKey = null,
            topic = null,  topicPlaylist = null, event = null, user = null, bundleHandler = null)
    }

    // UC - When they have clicked the button.
    fun logShare() {
        // A generic share event with no topic or event, unlike logTopicShare and logEventShare.
        logEvent("share", "engagement", label = null, labelKey = null,
            topic = null, topicPlaylist = null, event = null, user = null, bundleHandler = null)
    }

    // UC - YouTube video played
    fun logYoutubeVideoPlayed(youtubeVideoId: String) {
        // The video id goes under the "youtube_video_id" key.
        logEvent("youtube_video_played", "engagement", label = youtubeVideoId, labelKey = "youtube_video_id", topic = null, topicPlaylist = null, event = null, user = null, bundleHandler = null)
    }

    // UC - Audio play time
    fun logAudioPlayTime(topic: Topic?, topicPlaylist: Topic?, name: String, seconds: Double) {
        // The caller supplies the seconds here, unlike logScreenViewTime, which computes them from
        // stored dates. The topic and playlist may each be null, which leaves out their key
        // groups, while name and seconds are always added by the handler.
        logEvent("audio_play_time", "engagement", label = null, labelKey = null,
            topic = topic, topicPlaylist = topicPlaylist, event = null, user = null) { bundle ->
            bundle.putString("name", name)
            bundle.putDouble("seconds", seconds)
        }
    }
}

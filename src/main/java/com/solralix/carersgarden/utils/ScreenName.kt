/*
 * Gives each app screen a fixed kebab-case string identifier in value, grouped by area. Entry
 * names and strings mostly match, with one exception noted below.
 */
package com.solralix.carersgarden.utils

/**
 * Every value in this enum is distinct, so a string maps back to at most one entry.
 */
enum class ScreenName(val value: String) {
    Home("home"),
    Activity("activity"),
    CreateTopic("create-topic"),
    Search("search"),
    MyProfile("my-profile"),
    AboutUs("about-us"),
    Faq("faq"),
    PrivacyPolicy("privacy-policy"),
    TermsOfUse("terms-of-use"),
    UserProfile("user-profile"),
    TopicDetails("topic-details"),
    TopicDetailsCoursePlaylist("topic-details-course-playlist"),
    TopicDetailsCourseArticles("topic-details-course-articles"),
    /**
     * The string says "read-and-listen" while the constant says ReadOrListen, so lookups must use
     * the value as written rather than derive it from the name.
     */
    TopicDetailsPostReadOrListen("topic-details-post-read-and-listen"),
    TopicDetailsPostAudioComments("topic-details-post-audio-comments"),
    TopicDetailsTextComments("topic-details-text-comments"),
    CreateTopicAudioComment("create-topic-audio-comment"),

    PollOptions("poll-options"),
    PollResult("poll-result"),

    PlaylistDetails("playlist-details"),
    ArticleDetails("article-details"),
    HashtagTopics("hashtag-topics"),
    AudioPlayer("audio-player"),

    EventList("event-list"),
    EventDetails("event-details"),
    EventForm("event-form"),

    CommentList("comment-list"),

    ChatChannelList("chat-channel-list"),

    ActivityNotificationSettings("activity-notification-settings"),
}

/*
 * Holds one event's details, its registrant list and mutable engagement counters. Its status
 * properties compare dates with the current time on every read, so results change as time passes
 * without the object changing.
 */
package com.solralix.carersgarden.model

import java.math.BigDecimal
import java.util.Date

/**
 * The var counters and flags can be updated in place. Being data-class properties, they take part
 * in equals and hashCode, so updating one changes equality.
 */
data class Event(
    val id: String,
    val badge: Badge,
    val badgeCustomColor: String,
    val badgeCustomLabel: String,
    val zoomMeetingNumber: String,
    val zoomMeetingPasscode: String,
    val slug: String,
    val imageListing: Asset,
    val imageDetails: Asset,
    val detailsYoutubeVideoId: String?,
    val name: String,
    val description: String,
    val remarks: String,
    val nature: String,
    val publishDate: Date,
    val registrationStartDate: Date,
    val registrationEndDate: Date,
    val startDate: Date,
    val endDate: Date,
    val participant: Int,
    val fee: Double,
    val feeDescription: String,
    val organizer: String,
    val organizerDescription: String,
    val enableLocation: Boolean,
    val locationName: String,
    val locationAddress: String,

    val locationLatitude: BigDecimal,
    val locationLongitude: BigDecimal,

    val formRequires: String,
    val participantOptions: String,
    val identityOptions: String,
    val receivePromotionQuestion: String?,
    val questions: List<EventQuestion>,
    val hashtags: List<String>,
    val review: Boolean?,
    val reviewSubtitle: String?,
    val reviewTitle: String?,
    val reviewYoutubeVideoId: String?,

    val registrantUsers: List<User>,

    var viewCount: Int,
    var liked: Boolean,
    var likeCount: Int,
    var commentCount: Int,
    var registrationCount: Int,
    var offlineParticipantCount: Int,

    var registered: Boolean
) {
    /**
     * Both bounds are strict. Before the start date, this and isRegistrationClosed are both false.
     */
    val isOpenForRegistration: Boolean
        get() =
            registrationStartDate < Date() && Date() < registrationEndDate

    /**
     * At exactly registrationEndDate, neither this nor isOpenForRegistration is true.
     */
    val isRegistrationClosed: Boolean
        get() =
            Date() > registrationEndDate

    // A streaming event is never treated as ended, even past its end date
    val isEnded: Boolean
        get() =
            endDate < Date() && badge != Badge.Streaming

    /**
     * Streaming is the only value the status properties check; it keeps isEnded false.
     */
    enum class Badge {
        None,
        AlmostFull,
        Full,
        Streaming,
        Custom
    }
}

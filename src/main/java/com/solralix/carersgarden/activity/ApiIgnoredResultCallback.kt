/*
 * One open, do-nothing success handler shared by many actions under the aliases below. Subclasses
 * override onAPISuccess when a success needs a follow-up, such as posting an event.
 */
package com.solralix.carersgarden.activity

import com.solralix.carersgarden.service.BaseCallback

/**
 * For calls whose answer needs no handling, as MainActivity updates the local state before sending
 * them; a failure shows BaseCallback's dialog. Any? because some of them carry no data.
 */
open class ApiIgnoredResultCallback : BaseCallback<Any?>() {
    /**
     * Left empty, and the response is not read at all.
     */
    override fun onAPISuccess(response: Any?) {
    }
}

/**
 * Every alias is the same class, so changing it changes all of these actions at once.
 */
typealias ApiViewTopicCallback = ApiIgnoredResultCallback
typealias ApiTopicLikeCallback = ApiIgnoredResultCallback
typealias ApiTopicUnlikeCallback = ApiIgnoredResultCallback
typealias ApiTopicBookmarkCallback = ApiIgnoredResultCallback
typealias ApiTopicUnbookmarkCallback = ApiIgnoredResultCallback
typealias ApiEventViewCallback = ApiIgnoredResultCallback
typealias ApiEventLikeCallback = ApiIgnoredResultCallback
typealias ApiEventUnlikeCallback = ApiIgnoredResultCallback
typealias ApiUserFollowerRemoveCallback = ApiIgnoredResultCallback
typealias ApiUserMuteCallback = ApiIgnoredResultCallback
typealias ApiUserUnmuteCallback = ApiIgnoredResultCallback
typealias ApiUserBlockCallback = ApiIgnoredResultCallback
typealias ApiUserUnblockCallback = ApiIgnoredResultCallback
typealias ApiUserRequestCancelCallback = ApiIgnoredResultCallback
typealias ApiUserUnfriendCallback = ApiIgnoredResultCallback

/*
 * Generic success handler that passes the parsed response straight to the given lambda, while
 * errors stay with BaseCallback. The aliases below name its use for users, topics and events.
 */
package com.solralix.carersgarden.activity

import com.solralix.carersgarden.model.Event
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.model.User
import com.solralix.carersgarden.service.BaseCallback

/**
 * Hands the fetched item to the callback.
 */
class ApiGetCallback<T>(private val callback: (T) -> Unit) : BaseCallback<T>() {
    override fun onAPISuccess(response: T) {
        callback(response)
    }
}

typealias ApiGetUserCallback = ApiGetCallback<User>
typealias ApiGetTopicCallback = ApiGetCallback<Topic>
typealias ApiGetEventCallback = ApiGetCallback<Event>

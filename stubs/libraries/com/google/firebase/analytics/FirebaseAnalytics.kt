// Stand-in for com.google.firebase:firebase-analytics (FirebaseAnalytics), which no registry here
// serves. No analytics service can be reached, so events and user data are kept in memory.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

class FirebaseAnalytics private constructor() {

    object Event {
        const val SCREEN_VIEW = "screen_view"
    }

    object Param {
        const val SCREEN_NAME = "screen_name"
        const val SCREEN_CLASS = "screen_class"
    }

    /** An event as it was logged, with the user data in force at that moment. */
    data class LoggedEvent(val name: String, val params: Bundle?, val userId: String?, val userProperties: Map<String, String?>)

    private val events = mutableListOf<LoggedEvent>()
    private val properties = linkedMapOf<String, String?>()
    private var collectionEnabled = true

    var userId: String? = null
        private set

    /** The events logged while collection was on, oldest first. */
    val loggedEvents: List<LoggedEvent> get() = synchronized(events) { events.toList() }

    val userProperties: Map<String, String?> get() = synchronized(events) { properties.toMap() }

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        collectionEnabled = enabled
    }

    fun setUserProperty(name: String, value: String?) {
        synchronized(events) { if (value == null) properties.remove(name) else properties.put(name, value) }
    }

    fun setUserId(id: String?) {
        userId = id
    }

    fun logEvent(name: String, params: Bundle?) {
        synchronized(events) {
            // This stub records any event name, unlike the real class, which drops events whose
            // names are too long, use bad characters or are reserved.
            if (collectionEnabled) events.add(LoggedEvent(name, params?.let { Bundle(it) }, userId, properties.toMap()))
        }
    }

    companion object {
        private val instance = FirebaseAnalytics()

        /** One instance for the whole process, whichever context asks. */
        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}

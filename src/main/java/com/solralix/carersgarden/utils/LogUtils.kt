/*
 * Thin wrappers over Logger's debug and JSON output, with an optional tag per call.
 */
package com.solralix.carersgarden.utils

import com.orhanobut.logger.Logger

/**
 * Debug logging through Logger, which CarersGardenApplication sets up with an AndroidLogAdapter.
 */
object LogUtils {
    fun log(message: String?) {
        // A null message is logged as the text null, because toString is called on the nullable
        // value.
        Logger.d(message.toString())
    }

    fun logWithTag(tag: String, message: String) {
        Logger.t(tag).d(message)
    }

    fun logJsonWithTag(tag: String, json: String) {
        Logger.t(tag).json(json)
    }
}

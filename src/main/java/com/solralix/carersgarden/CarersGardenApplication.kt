/*
 * Sets up process-wide services once, when the app process starts. It stores itself in a static
 * reference, adds the Android log adapter, initialises Hawk storage, configures the SendBird UI
 * kit and registers an activity lifecycle tracker. The SendBird adapter reads the logged-in user
 * from AppData each time the kit asks, so the chat identity follows whatever user AppData holds at
 * that moment.
 */
package com.solralix.carersgarden

import android.app.Application
import com.solralix.carersgarden.common.AppData
import com.orhanobut.hawk.Hawk
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.sendbird.android.SendBirdException
import com.sendbird.android.handlers.InitResultHandler
import com.sendbird.uikit.SendBirdUIKit
import com.sendbird.uikit.adapter.SendBirdUIKitAdapter
import com.sendbird.uikit.consts.ReplyType
import com.sendbird.uikit.interfaces.UserInfo

class CarersGardenApplication: Application() {
    companion object {
        /**
         * Assigned first thing in onCreate. Reading it before the Application exists throws
         * UninitializedPropertyAccessException, and the private setter stops other code from
         * replacing it.
         */
        lateinit var sharedInstance: CarersGardenApplication
            private set
    }

    override fun onCreate() {
        super.onCreate()
        sharedInstance = this
        initLogger()
        initHawk()
        initSendBird()
        registerActivityLifecycleCallbacks(AppLifecycleTracker())
    }

    private fun initLogger() {
        Logger.addLogAdapter(AndroidLogAdapter())
    }
    private fun initHawk() {
        Hawk.init(this)
            .build()
    }
    private fun initSendBird() {
        SendBirdUIKit.init(object : SendBirdUIKitAdapter {
            override fun getAppId(): String {
                return "YOUR_SENDBIRD_APP_ID"
            }
            override fun getAccessToken(): String {
                return ""
            }
            override fun getUserInfo(): UserInfo? {
                // When nobody is logged in this gives null, so the kit receives no user info.
                // Otherwise the nickname is force-unwrapped and throws for a user without one.
                val loginUser = AppData.user
                return loginUser?.let {
                    object : UserInfo {
                        override fun getUserId(): String {
                            return loginUser.id
                        }
                        override fun getNickname(): String {
                            return loginUser.nickname!!
                        }
                        override fun getProfileUrl(): String {
                            // Tries the uploaded profile image first, then the avatar emoticon
                            // image, and uses an empty string when neither has a URL.
                            return loginUser.profileImage?.url
                                ?: loginUser.avatarColorEmoticon?.image?.url ?: ""
                        }
                    }
                }
            }
            override fun getInitResultHandler(): InitResultHandler {
                return object : InitResultHandler {
                    override fun onInitSucceed() {
                    }
                    override fun onInitFailed(e: SendBirdException) {
                    }
                    override fun onMigrationStarted() {
                    }
                }
            }
        }, this)
        SendBirdUIKit.setReplyType(ReplyType.QUOTE_REPLY)
    }
}

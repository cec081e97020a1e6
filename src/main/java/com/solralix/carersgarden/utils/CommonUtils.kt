/*
 * Supplies shared screen and device details, wraps HTML fragments in a styled page, and wires up a
 * showcase overlay, the Firebase push token and an embedded YouTube player. Screen values and the
 * status bar height are read from BaseActivity.currentActivity, so an activity must be current
 * before they are used. getShowCaseView uses statusBarHeight to place its focus area.
 * setupYoutubePlayer keeps its playback state in locals captured by its listeners and stores a
 * resume callback in AppData.fullscreenYoutubePlayerDismissHandler.
 */
package com.solralix.carersgarden.utils

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.solralix.carersgarden.R
import com.solralix.carersgarden.activity.FullscreenYoutubePlayerActivity
import com.solralix.carersgarden.activity.MainActivity
import com.solralix.carersgarden.base.BaseActivity
import com.solralix.carersgarden.common.AppData
import com.solralix.carersgarden.extension.px
import com.solralix.carersgarden.extension.toColorInt
import com.solralix.carersgarden.view.AppTextView
import com.google.firebase.messaging.FirebaseMessaging
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import me.toptas.fancyshowcase.FancyShowCaseView
import me.toptas.fancyshowcase.FocusShape
import me.toptas.fancyshowcase.listener.OnViewInflateListener

object CommonUtils {
    // The top of the visible display frame is where the status bar ends
    val statusBarHeight: Int
        get() {
            // Not cached: each read measures the current activity's window again.
            val rect = Rect()
            BaseActivity.currentActivity.window.decorView.getWindowVisibleDisplayFrame(rect)
            return rect.top
        }

    /**
     * Only this getter writes the field here, so once a non-zero width is read it keeps that first
     * value even if the display size later changes; a zero reading is not kept and is measured
     * again on the next read.
     */
    var screenWidth: Int = 0
        get() {
            if (field == 0) {
                val dm = DisplayMetrics()
                BaseActivity.currentActivity.windowManager.defaultDisplay.getMetrics(dm)
                field = dm.widthPixels
            }
            return field
        }
        private set

    /**
     * Cached the same way as screenWidth, but from heightPixels.
     */
    var screenHeight = 0
        get() {
            if (field == 0) {
                val dm = DisplayMetrics()
                BaseActivity.currentActivity.windowManager.defaultDisplay.getMetrics(dm)
                field = dm.heightPixels
            }
            return field
        }
        private set

    /**
     * Null or empty input gives an empty string; a string whose first character is already upper
     * case comes back unchanged, otherwise only that character is upper-cased, e.g. "abc x"
     * becomes "Abc x".
     */
    private fun capitalize(str: String?): String {
        if (str == null || str.isEmpty()) {
            return ""
        }

        val first = str[0]

        return if (Character.isUpperCase(first)) {
            str
        } else {
            "${Character.toUpperCase(first)}${str.substring(1)}"
        }
    }

    val deviceName: String
        get() {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            // The check is case-sensitive: manufacturer "abc" with model "abc X1" gives "Abc X1",
            // while manufacturer "abc" with model "X1" gives "Abc X1" from the second branch.
            return if (model.startsWith(manufacturer)) {
                capitalize(model)
            } else capitalize(manufacturer) + " " + model
        }

    /**
     * body is inserted as-is, without escaping, inside a full page with a fixed stylesheet;
     * ordered lists without the list-style-lower-alpha class get nested counters such as "1.2",
     * and images and iframes are stretched to the full width.
     */
    fun getFormattedHtmlString(body: String): String {
        return """
            <html>
            <head>
            <style type="text/css">
            html, body{
                margin: 0;
                padding: 0;
                background-color: #EBEBEC;
            }
            * {
                line-break: anywhere;
            }
            p, body {
                margin: 0;
                padding: 0;
                font-size: 22px;
                line-height: 1.5;
                color: #040000;
                -webkit-font-smoothing: antialiased;
                -moz-osx-font-smoothing: grayscale;
            }
            p strong, body strong {
                margin: 0;
                padding: 0;
                font-size: 22px;
                font-weight: bold;
                line-height: 1.5;
            }
            h1 {
                font-size: 30px;
                font-weight: bold;
                line-height: 1.5;
            }
            h2 {
                font-size: 28px;
                font-weight: bold;
                line-height: 1.5;
            }
            h3 {
                font-size: 26px;
                font-weight: bold;
                line-height: 1.5;
            }
            h4 {
                font-size: 24px;
                font-weight: bold;
                line-height: 1.5;
            }
            h1:first-child, h2:first-child, h3:first-child, h4:first-child, h5:first-child {
                margin-top: 0;
            }
            ul, ol {
                margin: 0;
                padding: 0;
                padding-left: 1.75rem;
            }
            ul > li:not(:last-child), ol > li:not(:last-child) {
                margin-bottom: 0.5rem;
            }
            ol:not(.list-style-lower-alpha) {
              list-style-type: none;
              counter-reset: item;
              margin: 0;
              padding: 0;
            }
            ol:not(.list-style-lower-alpha) > li {
              display: table;
              counter-increment: item;
              margin-bottom: 0.6em;
            }
            ol:not(.list-style-lower-alpha) > li:before {
              content: counters(item, ".") ". ";
              display: table-cell;
              padding-right: 0.6em;    
            }
            li ol:not(.list-style-lower-alpha) > li {
              margin: 0;
            }
            li ol:not(.list-style-lower-alpha) > li:before {
              content: counters(item, ".") " ";
            }
            .list-style-lower-alpha {
                list-style: lower-alpha;
            }
            p {
                margin: 0 0 0.5rem;
                padding: 0;
            }
            body > *:not(:first-child):not(li) {
                margin-top: 25px;
            }
            a {
                color: #149681;
            }
            img {
                width: 100%;
                height: auto;
            }
            iframe {
                width: 100%;
            }
            </style>
            </head>
            <body>
            $body
            </body>
            </html>
        """.trimIndent()
    }

    /**
     * Returns the built overlay without showing it; context must be an Activity or the cast below
     * throws, and size sets both sides of the focus area, whose corner radius is half of size.
     */
    fun getShowCaseView(context: Context, focusView: View, label: String, size: Int = 110): FancyShowCaseView {
        val fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in)
        val fadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_out)

        val rect = Rect()
        // The focus centre is the view's visible centre with y shifted up by the status bar
        // height, e.g. a centre at y 500 with a 60-pixel bar gives 440.
        focusView.getGlobalVisibleRect(rect)
        val x = rect.centerX()
        val y = rect.centerY() - statusBarHeight

        val fancyShowCaseView = FancyShowCaseView.Builder(context as Activity)
            .backgroundColor(R.color.showCaseBackgroundColor.toColorInt(context))
            .focusRectAtPosition(x, y, size.px, size.px)
            .focusShape(FocusShape.ROUNDED_RECTANGLE)
            .roundRectRadius((size / 2).px)
            .customView(R.layout.view_show_case_hint, object : OnViewInflateListener {
                override fun onViewInflated(view: View) {
                    val llRoot: LinearLayout = view.findViewById(com.solralix.carerschat.R.id.llRoot)
                    val tvHint: AppTextView = view.findViewById(R.id.tvHint)

                    tvHint.text = label

                    // Place the hint above the highlighted area
                    val params = llRoot.layoutParams as RelativeLayout.LayoutParams
                    // Left and right margins are 32.px, and the top margin is measured from the
                    // focus area's top edge, y minus (size / 2).px, moved up a further 32.px plus
                    // 144.px; a focus area near the top of the screen gives a negative top margin.
                    params.setMargins(
                        32.px, y - (size / 2).px - 32.px - 144.px, 32.px, 0
                    )

                    llRoot.layoutParams = params
                }
            })
            .enterAnimation(fadeInAnimation)
            .exitAnimation(fadeOutAnimation)
            .disableFocusAnimation()
            .build()

        // Set after build because the listener needs the built view; when the exit fade ends, the
        // overlay is removed.
        fadeOutAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                fancyShowCaseView.removeView()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })

        return fancyShowCaseView
    }

    /**
     * onSuccess runs only when the token request succeeds; a failed request returns without a call
     * or any log.
     */
    fun getFcmPushToken(onSuccess: (token: String) -> Unit) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                return@addOnCompleteListener
            }

            val token = task.result
            LogUtils.log("FCM Push Token: $token")

            // The token is passed on as a string.
            onSuccess(token.toString())
        }
    }

    /**
     * seconds and mYoutubePlayer are shared only by the listeners added in this call; each call
     * adds a new pair of listeners to the view.
     */
    fun setupYoutubePlayer(context: Context, youTubePlayerView: YouTubePlayerView, videoId: String) {
        var seconds = 0f
        var mYoutubePlayer: YouTubePlayer? = null
        youTubePlayerView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                // The video is cued at 0 seconds, not played, and the player is kept so the
                // fullscreen handler can pause, seek and resume it later.
                youTubePlayer.cueVideo(videoId, 0f)

                mYoutubePlayer = youTubePlayer
            }

            override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
                if (state == PlayerConstants.PlayerState.PLAYING) {
                    // Logged on every change into PLAYING, so a resume after a pause or seek logs
                    // again.
                    AnalyticsUtils.logYoutubeVideoPlayed(videoId)
                }
            }

            override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
                // Holds the latest position, which is passed to the fullscreen activity as its
                // start point.
                seconds = second
            }
        })

        youTubePlayerView.addFullScreenListener(object : YouTubePlayerFullScreenListener {
            // Play fullscreen in a separate activity and resume here at the position it reports back
            override fun onYouTubePlayerEnterFullScreen() {
                // The "videoId" and "startSeconds" keys carry the video and the current position,
                // and MainActivity.current must not be null or the !! throws.
                context.startActivity(MainActivity.current!!.getChangeActivityIntent(
                    FullscreenYoutubePlayerActivity::class.java, Bundle().apply {
                        putString("videoId", videoId)
                        putFloat("startSeconds", seconds)
                    }, true
                ))
                // The inline view leaves its own fullscreen mode at once, so only the separate
                // activity shows the video fullscreen.
                youTubePlayerView.exitFullScreen()

                mYoutubePlayer?.pause()
                // Each entry replaces the stored handler; when it is called with a position, it
                // waits 500 ms and then seeks and plays, and does nothing if the player never
                // became ready.
                AppData.fullscreenYoutubePlayerDismissHandler = { newPosition ->
                    Handler().postDelayed({
                        mYoutubePlayer?.seekTo(newPosition)
                        mYoutubePlayer?.play()
                    }, 500)
                }
            }

            // Nothing to do here, because the view leaves fullscreen right after entering it.
            override fun onYouTubePlayerExitFullScreen() {}
        })
    }
}

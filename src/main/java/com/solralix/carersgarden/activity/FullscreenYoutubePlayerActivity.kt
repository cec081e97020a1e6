/*
 * Plays one YouTube video in full screen, starting at a position given in the launching intent.
 * When the player is ready the video is cued, and once it reaches the cued state playback starts.
 * While it plays, seconds tracks the current position. Leaving full screen and pressing back both
 * pass that position to AppData's dismiss handler before the activity finishes.
 */
package com.solralix.carersgarden.activity

import android.os.Bundle
import com.solralix.carersgarden.base.BaseActivity
import com.solralix.carersgarden.common.AppData
import com.solralix.carersgarden.databinding.ActivityFullscreenYoutubePlayerBinding
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener

class FullscreenYoutubePlayerActivity: BaseActivity() {

    private lateinit var binding: ActivityFullscreenYoutubePlayerBinding
    /**
     * Holds the last position reported by onCurrentSecond. If playback never reports progress, the
     * handler receives 0.
     */
    var seconds = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFullscreenYoutubePlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val extras = intent.extras!!
        val videoId = extras.getString("videoId")!!
        // getFloat returns 0 when the key is missing, so playback then starts from the beginning.
        val startSeconds = extras.getFloat("startSeconds")

        binding.vYoutubePlayer.addYouTubePlayerListener(object: AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                // cueVideo only loads the video; the VIDEO_CUED state change below is what starts
                // playback.
                youTubePlayer.cueVideo(videoId, startSeconds)
            }
            override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
                if (state == PlayerConstants.PlayerState.VIDEO_CUED) {
                    youTubePlayer.play()
                }
            }
            override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
                seconds = second
            }
        })
        binding.vYoutubePlayer.enterFullScreen()
        binding.vYoutubePlayer.addFullScreenListener(object: YouTubePlayerFullScreenListener {
            override fun onYouTubePlayerEnterFullScreen() {
            }
            override fun onYouTubePlayerExitFullScreen() {
                // The handler is optional. When AppData holds none, the activity just finishes.
                AppData.fullscreenYoutubePlayerDismissHandler?.let { it(seconds) }
                finish()
            }
        })
    }

    override fun onBackPressed() {
        AppData.fullscreenYoutubePlayerDismissHandler?.let { it(seconds) }
        finish()
    }
}

/*
 * Runs audio playback as a foreground service around an ExoPlayer instance. It keeps a list of
 * PlayerAudioItem values whose positions match the player's media items one for one, and the
 * getters use that match to look up the playing item's title, text, image and topic. A player
 * listener times how long each item plays and sends that to analytics, and it reports each newly
 * reached recording to the API. When a playlist finishes, the listener fetches the next playlist
 * and appends it. A PlayerNotificationManager shows the media notification and keeps the service
 * in the foreground; cancelling that notification stops the service.
 */
package com.solralix.carersgarden

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.solralix.carersgarden.activity.MainActivity
import com.solralix.carersgarden.common.AppData
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.model.local.PlayerAudioItem
import com.solralix.carersgarden.model.response.TopicNextTopicPlaylistResponse
import com.solralix.carersgarden.service.BaseCallback
import com.solralix.carersgarden.service.CarersGardenApiClient
import com.solralix.carersgarden.service.enqueue
import com.solralix.carersgarden.utils.AnalyticsUtils
import com.solralix.carersgarden.utils.LogUtils
import com.solralix.carersgarden.view.PlayerView
import com.solralix.carersgarden.view.dialog.EarphoneReminderDialog
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import java.util.Date

class AudioPlayerService : Service() {
    companion object {
        /**
         * Set in onCreate and cleared on every stop path in this class, so other code can reach
         * the running service or find null once it is stopping.
         */
        var current: AudioPlayerService? = null
    }

    lateinit var mPlayer: SimpleExoPlayer
    private lateinit var playerNotificationManager: PlayerNotificationManager
    /**
     * The placeholder notification and the notification manager both use this id, so the manager's
     * media notification replaces the placeholder rather than adding a second one.
     */
    private var notificationId = 123
    private var channelId = "channelId"
    private var dataSourceFactory: DataSource.Factory? = null

    /**
     * Non-null only when the queue came from a playlist; it makes reaching the end of playback
     * load and append the next playlist.
     */
    private var currentPlaylistId: String? = null

    /**
     * Entry i describes the player's media item i. Every change goes through addAudioToQueue,
     * playAudio or clear, which update this list and the player together, so currentWindowIndex
     * can index it directly.
     */
    private val queuedPlayerAudioItems = mutableListOf<PlayerAudioItem>()

    /**
     * The item being timed and when its timing began; both are set when playback starts and reset
     * to null after the elapsed time is logged.
     */
    private var playingPlayerAudioItem: PlayerAudioItem? = null
    private var playingPlayerAudioItemPlayDate: Date? = null

    override fun onCreate() {
        super.onCreate()

        initPlayer()

        current = this
    }

    fun initPlayer() {
        mPlayer = SimpleExoPlayer.Builder(this).build()

        mPlayer.addListener(object : Player.Listener {
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                // Read after the transition, so this is the index of the newly reached item.
                val windowIndex = mPlayer.currentWindowIndex

                // Closes the timing for the item that was playing and starts timing the new one,
                // so each item is credited only with its own seconds.
                if (playingPlayerAudioItem != null) {
                    onIsPlayingChanged(false)
                    onIsPlayingChanged(true)
                }

                // Guards against an index past the queue, which could happen if the two lists got
                // out of step.
                if (windowIndex <= queuedPlayerAudioItems.size - 1) {
                    val playerAudioItem = queuedPlayerAudioItems[windowIndex]

                    startPlayingAudio(playerAudioItem)
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                // Does nothing while the player has no media items.
                currentPlayerAudioItem?.let { currentPlayerAudioItem ->
                    if (isPlaying) {
                        playingPlayerAudioItem = currentPlayerAudioItem
                        playingPlayerAudioItemPlayDate = Date()
                    } else {
                        // The tracked item gets the credit; the current item is the fallback if
                        // nothing was being tracked.
                        val playedItem = playingPlayerAudioItem ?: currentPlayerAudioItem
                        var audioName = playingPlayerAudioItem?.title ?: "-"
                        audioName = audioName.replace("\n", " ")

                        // Milliseconds turned into fractional seconds: a start at 10,000 ms and a
                        // stop at 25,500 ms give 15.5.
                        val seconds =
                            (Date().time - playingPlayerAudioItemPlayDate!!.time) / 1000.0
                        LogUtils.log("[APP] [AudioPlayer] audioName: ${audioName} | seconds: ${seconds}")
                        AnalyticsUtils.logAudioPlayTime(
                            topic = playedItem.topic,
                            topicPlaylist = playedItem.topicPlaylist,
                            name = audioName,
                            seconds = seconds
                        )

                        playingPlayerAudioItem = null
                        playingPlayerAudioItemPlayDate = null
                    }
                }
            }

            override fun onPlaybackStateChanged(state: Int) {
                // Only a queue started with a playlist id chains on; a single item or a list
                // without an id just stops.
                if (state == Player.STATE_ENDED) {
                    currentPlaylistId?.let { playlistId ->
                        val updatedPlayerAudioItems = queuedPlayerAudioItems

                        CarersGardenApiClient.services
                            .getTopicPlaylistNextPlaylistTopics(playlistId)
                            .enqueue(object : BaseCallback<Any?>() {
                                override fun onAPISuccess(response: Any?) {
                                    (response as TopicNextTopicPlaylistResponse).let { resp ->
                                        resp.topic?.let { topic ->
                                            val nextPlayerAudioItems =
                                                resp.playlistTopics.mapTo(mutableListOf()) {
                                                    PlayerAudioItem(
                                                        type = "topic",
                                                        imageUrl = it.imageSquareUrl,
                                                        title = it.title,
                                                        description = "話題",
                                                        topic = it,
                                                        topicPlaylist = topic
                                                    )
                                                }

                                            // With 3 items already queued and 2 fetched, this
                                            // plays a 5-item list from index 3, the first new
                                            // item. The new playlist's id lets chaining continue
                                            // after it ends too.
                                            playAudio(
                                                playerAudioItems = updatedPlayerAudioItems + nextPlayerAudioItems,
                                                index = updatedPlayerAudioItems.size,
                                                playlistId = topic.id
                                            )
                                        }
                                    }
                                }
                            })

                        CarersGardenApiClient.hud
                    }
                }
            }
        })

        // Produces DataSource instances through which media data is loaded.
        dataSourceFactory = DefaultHttpDataSource.Factory()
            .setUserAgent(Util.getUserAgent(this, "CarersChat"))

        playerNotificationManager =
            PlayerNotificationManager.Builder(this, notificationId, channelId, object :
                    PlayerNotificationManager.MediaDescriptionAdapter {
                    override fun createCurrentContentIntent(player: Player): PendingIntent? {
                        val playerIntent = Intent(this@AudioPlayerService, MainActivity::class.java)
                        // From Android M onward the PendingIntent is marked immutable; newer
                        // Android versions require mutability to be stated explicitly.
                        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            PendingIntent.getActivity(
                                this@AudioPlayerService, 0, playerIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            )
                        } else {
                            PendingIntent.getActivity(
                                this@AudioPlayerService,
                                0,
                                playerIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT
                            )
                        }
                    }

                    override fun getCurrentContentText(player: Player): String {
                        return currentAudioText ?: ""
                    }

                    override fun getCurrentContentTitle(player: Player): String {
                        return currentAudioTitle ?: ""
                    }

                    override fun getCurrentLargeIcon(
                        player: Player,
                        callback: PlayerNotificationManager.BitmapCallback
                    ): Bitmap? {
                        // Returns null right away and delivers the bitmap later through the
                        // callback once Picasso has it. If loading fails, the notification simply
                        // has no large icon.
                        currentAudioImageUrl?.let {
                            Picasso.get().load(it).into(object : Target {
                                override fun onBitmapLoaded(
                                    bitmap: Bitmap?,
                                    from: Picasso.LoadedFrom?
                                ) {
                                    bitmap?.let {
                                        callback.onBitmap(it)
                                    }
                                }

                                override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {

                                }

                                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

                                }
                            })
                        }

                        return null
                    }
                })
                .setChannelNameResourceId(R.string.channel_name)
                .setChannelDescriptionResourceId(R.string.channel_desc)
                .setNotificationListener(object : PlayerNotificationManager.NotificationListener {
                    override fun onNotificationPosted(
                        notificationId: Int,
                        notification: Notification,
                        onGoing: Boolean
                    ) {
                        // Promotes the service with the manager's own notification each time that
                        // notification is posted.
                        startForeground(notificationId, notification)
                    }

                    override fun onNotificationCancelled(
                        notificationId: Int,
                        dismissedByUser: Boolean
                    ) {
                        // Dismissing the media notification ends the service.
                        stopSelf()

                        current = null
                    }
                })
                .build()
        playerNotificationManager.setPlayer(mPlayer)

        // A bare notification on the same channel and id, posted at once so the service is in the
        // foreground before the player has anything to show.
        val notification = NotificationCompat.Builder(this, channelId)
            .setPriority(
                NotificationCompat.PRIORITY_DEFAULT
            ).build()
        startForeground(notificationId, notification)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Asks the system to recreate the service if it is killed; the intent is null on such a
        // restart.
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    fun startPlayingAudio(playerAudioItem: PlayerAudioItem) {
        // Only items that carry a recording are reported. The API response is ignored, and the
        // recording's local played state and count are updated directly.
        playerAudioItem.audioRecording?.let { audioRecording ->
            CarersGardenApiClient.services.playAudioRecording(audioRecording.id)
                .enqueue(object : BaseCallback<Any?>() {
                    override fun onAPISuccess(response: Any?) {

                    }
                })

            CarersGardenApiClient.hud

            audioRecording.played = true
            audioRecording.playedCount++
        }
    }

    /**
     * Every getter below returns null when the player is empty and otherwise reads the queue entry
     * at the player's current index.
     */
    val currentPlayerAudioItem: PlayerAudioItem?
        get() {
            if (mPlayer.mediaItemCount > 0) {
                val windowIndex = mPlayer.currentWindowIndex

                return queuedPlayerAudioItems[windowIndex]
            }

            return null
        }

    val currentAudioImageUrl: String?
        get() {
            if (mPlayer.mediaItemCount > 0) {
                val windowIndex = mPlayer.currentWindowIndex

                return queuedPlayerAudioItems[windowIndex].imageUrl
            }

            return null
        }

    val currentAudioTitle: String?
        get() {
            if (mPlayer.mediaItemCount > 0) {
                val windowIndex = mPlayer.currentWindowIndex

                return queuedPlayerAudioItems[windowIndex].title
            }

            return null
        }

    val currentAudioText: String?
        get() {
            if (mPlayer.mediaItemCount > 0) {
                val windowIndex = mPlayer.currentWindowIndex

                return queuedPlayerAudioItems[windowIndex].description
            }

            return null
        }

    val currentAudioTopic: Topic?
        get() {
            if (mPlayer.mediaItemCount > 0) {
                val windowIndex = mPlayer.currentWindowIndex

                return queuedPlayerAudioItems[windowIndex].topic
            }

            return null
        }


    val currentAudioUrl: String?
        get() {
            if (mPlayer.mediaItemCount > 0) {
                val windowIndex = mPlayer.currentWindowIndex

                return queuedPlayerAudioItems[windowIndex].audioUrl
            }

            return null
        }

    private fun addAudioToQueue(playerAudioItem: PlayerAudioItem) {
        queuedPlayerAudioItems.add(playerAudioItem)

        // Precondition: every queued item needs an audio URL, or this throws.
        val audioUrl = playerAudioItem.audioUrl!!
        mPlayer.addMediaItem(MediaItem.fromUri(audioUrl))
    }

    fun playAudio(playerAudioItem: PlayerAudioItem) {
        val play = {
            clear()

            addAudioToQueue(playerAudioItem)

            mPlayer.seekTo(0, 0L)

            LogUtils.log("AudioPlayerService - mediaItemCount : ${mPlayer.mediaItemCount}")

            // prepare player
            mPlayer.prepare()

            // start playing
            mPlayer.setPlayWhenReady(true)

            PlayerView.current?.checkPrevNextButton()
        }

        // The first play waits for the earphone reminder dialog to be confirmed; `play` runs from
        // its callback, and MainActivity.current must be set.
        if (!AppData.showedEarphoneReminderPopUp) {
            EarphoneReminderDialog.newInstance(MainActivity.current!!) {
                play()
            }.show()
        } else {
            play()
        }

        // Set right away, even while the dialog is still open, so a single item never chains on to
        // a playlist.
        currentPlaylistId = null
    }

    fun playAudio(
        playerAudioItems: List<PlayerAudioItem>,
        index: Int = 0,
        playlistId: String? = null
    ) {
        // Clearing first restarts indices at 0, so index refers to a position in playerAudioItems.
        // The items are set in one call that starts at index, before prepare(), so playback starts
        // on that item and only that item is reported as started (and counted as played).
        val play = {
            clear()

            queuedPlayerAudioItems.addAll(playerAudioItems)
            mPlayer.setMediaItems(playerAudioItems.map { MediaItem.fromUri(it.audioUrl!!) }, index, 0L)

            LogUtils.log("AudioPlayerService - mediaItemCount : ${mPlayer.mediaItemCount}")

            // prepare player
            mPlayer.prepare()
            mPlayer.setPlayWhenReady(true)

            PlayerView.current?.checkPrevNextButton()
        }

        if (!AppData.showedEarphoneReminderPopUp) {
            EarphoneReminderDialog.newInstance(MainActivity.current!!) {
                play()
            }.show()
        } else {
            play()
        }

        // Assigned before the dialog callback runs; a null id turns chaining off.
        currentPlaylistId = playlistId
    }

    fun play() {
        // The isPlaying checks make play and pause safe to call when the player is already in the
        // requested state.
        if (!mPlayer.isPlaying) {
            mPlayer.play()
        }
    }

    fun pause() {
        if (mPlayer.isPlaying) {
            mPlayer.pause()
        }
    }

    fun playOrPause() {
        if (mPlayer.isPlaying) {
            mPlayer.pause()
        } else {
            // After playback has ended, pressing play replays the last item from its start: with 4
            // items it seeks to index 3.
            if (mPlayer.mediaItemCount > 0 && mPlayer.getPlaybackState() == Player.STATE_ENDED) {
                mPlayer.seekTo(mPlayer.mediaItemCount - 1, 0L)

                // Seeking inside the item already current is not an item transition, so the
                // listener would not report it; the play is reported here.
                startPlayingAudio(queuedPlayerAudioItems[mPlayer.mediaItemCount - 1])
            }

            mPlayer.setPlayWhenReady(true)
        }
    }

    fun clear() {
        queuedPlayerAudioItems.clear()
        // Empties the player's list together with the queue so the indices stay matched.
        mPlayer.setMediaItems(mutableListOf())
    }

    fun stopForegroundService() {
        stopSelf()

        current = null
    }

    override fun onDestroy() {
        // The notification manager is detached before the player is released, so it stops using
        // the player first.
        playerNotificationManager.setPlayer(null)
        mPlayer.release()
        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // Removing the app's task stops playback and the service.
        stopSelf()

        current = null
    }
}

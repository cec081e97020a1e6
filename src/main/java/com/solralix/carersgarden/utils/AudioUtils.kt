/*
 * Plays audio recordings from the app's cache directory through one shared MediaPlayer,
 * downloading a recording first when it is not cached yet. downloadAndPlayAudio derives a cache
 * file name from the URL's last path segment. It then either plays the existing file or fetches it
 * with the API client, writes the body to disk on a background task and calls startPlayingAudio.
 * startPlayingAudio stops any current player and stores the new one in mediaPlayer, which the
 * query and control methods read. A null mediaPlayer means nothing is loaded, which
 * isCompletedPlaying reports as finished.
 */
package com.solralix.carersgarden.utils

import android.media.MediaPlayer
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import com.solralix.carersgarden.base.BaseActivity
import com.solralix.carersgarden.model.AudioRecording
import com.solralix.carersgarden.service.CarersGardenApiClient
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object AudioUtils
{
    // Holds the one active player, set only after start succeeds and cleared on completion or
    // stop, so at most one recording is held at a time.
    private var mediaPlayer: MediaPlayer? = null

    fun startPlayingAudio(filename: String, startMsec: Int = 0, onCompletedHandler: () -> Unit = {})
    {
        // Work is posted to the main looper, so calls made from the download's background task and
        // from the UI reach mediaPlayer one after another on the same thread.
        Handler(Looper.getMainLooper()).post {
            // Stops and resets the previous player before the new one replaces the reference.
            stopPlayingAudio()
            val fileName = BaseActivity.currentActivity.cacheDir.path + "/" + filename

            try {
                val player = MediaPlayer()
                player.setDataSource(fileName)
                player.prepare()
                // prepare() is synchronous, so the player is ready to seek here; for example, a
                // startMsec of 15000 starts playback 15 seconds in.
                player.seekTo(startMsec)
                player.start()
                // Completion clears mediaPlayer before the handler runs, so the handler sees
                // isCompletedPlaying() as true.
                player.setOnCompletionListener {
                    mediaPlayer = null
                    onCompletedHandler()
                }
                mediaPlayer = player
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    // True after natural completion, after stopPlayingAudio and before anything has played, since
    // all three leave mediaPlayer null.
    fun isCompletedPlaying(): Boolean = (mediaPlayer == null)

    fun isPlaying(): Boolean
    {
        mediaPlayer?.let {
            return it.isPlaying
        }

        return false
    }

    fun getCurrentPosition(): Int
    {
        mediaPlayer?.let {
            return it.currentPosition
        }

        // Position is in milliseconds, and 0 is returned when no player is loaded.
        return 0
    }

    fun stopPlayingAudio()
    {
        mediaPlayer?.let {
            // stop() is called only on a playing player, while reset() returns the player to its
            // idle state either way.
            if (it.isPlaying) it.stop()
            it.reset()
        }

        mediaPlayer = null
    }

    fun seekTo(msec: Int)
    {
        mediaPlayer?.let {
            it.seekTo(msec)
        }
    }

    fun pause()
    {
        mediaPlayer?.let {
            it.pause()
        }
    }

    fun downloadAndPlayAudio(
        audioRecording: AudioRecording,
        startMsec: Int = 0,
        onDownloadSuccessHandler: () -> Unit = {},
        onCompletedHandler: () -> Unit = {})
    {
        val downloadURL = audioRecording.url
        // For example, a URL ending in "/recordings/abc.mp3" gives the cache name "abc.mp3", so
        // two URLs with the same last segment share one cached file.
        val fileName = downloadURL.split("/").last()
        val targetPath = BaseActivity.currentActivity.cacheDir.path + "/" + fileName
        val f = File(targetPath)

        // Recordings are cached by file name; play the cached copy if present
        if (f.exists())
        {
            LogUtils.log("File Exist: $fileName")
            // The success handler fires before playback, matching the order used in the download
            // path.
            onDownloadSuccessHandler()
            AudioUtils.startPlayingAudio(fileName, startMsec, onCompletedHandler)
        }
        else
        {
            val client = CarersGardenApiClient.services
            client.downloadAudioRecording(downloadURL)
                .enqueue(object : Callback<ResponseBody>
                {
                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>)
                    {
                        if (response.isSuccessful)
                        {
                            LogUtils.log("Server contacted SUCCESS")

                            // Writing the body to disk runs off the main thread on an AsyncTask,
                            // and playback is then posted back to the main thread by
                            // startPlayingAudio.
                            object: AsyncTask<Void, Void, Void>() {
                                override fun doInBackground(vararg params: Void?): Void?
                                {
                                    response.body()?.let {
                                        val success = writeResponseBodyToDisk(targetPath, it)
                                        if (!success)
                                        {
                                            // A failed write deletes the partial file, so the next
                                            // call downloads again instead of finding a truncated
                                            // copy in the cache.
                                            f.delete()
                                            LogUtils.log("File download success: " + success)
                                            return null
                                        }
                                        onDownloadSuccessHandler()
                                        LogUtils.log("File download success: " + success)
                                        AudioUtils.startPlayingAudio(fileName, startMsec, onCompletedHandler)
                                    }

                                    return null
                                }
                            }.execute()
                        }
                        else
                        {
                            LogUtils.log("Server contacted FAIL")

                            try {
                                LogUtils.log(response.errorBody()!!.string())
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable)
                    {
                        LogUtils.log("Error")
                    }
                })
        }
    }

    private fun writeResponseBodyToDisk(path: String, body: ResponseBody): Boolean
    {
        try {
            val targetFile = File(path)

            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null

            try {
                // Copies in 4096-byte chunks until read returns -1; for example, a 10000-byte body
                // takes reads of 4096, 4096 and 1808 bytes.
                val fileReader = ByteArray(4096)

                body.contentLength()

                inputStream = body.byteStream()
                outputStream = FileOutputStream(targetFile)

                while (true) {
                    val read = inputStream.read(fileReader)
                    if (read == -1) {
                        break
                    }
                    outputStream.write(fileReader, 0, read)
                }

                outputStream.flush()

                return true
            } catch (e: IOException) {
                return false
            } finally {
                inputStream?.close()
                outputStream?.close()
            }
        } catch (e: IOException) {
            // Returns false if creating the file or closing a stream in the finally block throws
            // an IOException.
            return false
        }
    }
}

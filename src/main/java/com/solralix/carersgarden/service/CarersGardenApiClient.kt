/*
 * Builds, once per process, the Retrofit implementation of CarersGardenServices, with a Gson that
 * parses dates and caches each Topic, Event and User it parses in their stores. It also owns the
 * shared progress HUD and a counter of pending requests. enqueue raises the counter and may show
 * the HUD, and BaseCallback calls requestResponded on each reply so the HUD closes once the
 * counter reaches zero.
 */
package com.solralix.carersgarden.service

import com.solralix.carersgarden.base.BaseActivity
import com.solralix.carersgarden.common.EventStore
import com.solralix.carersgarden.common.TopicStore
import com.solralix.carersgarden.common.UserStore
import com.solralix.carersgarden.model.Event
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.model.User
import com.solralix.carersgarden.model.response.ApiResponse
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.kaopiz.kprogresshud.KProgressHUD
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

object CarersGardenApiClient {
    private val okHttpClient: OkHttpClient
    private val gson: Gson
    val services: CarersGardenServices
    var hud: KProgressHUD? = null
    /**
     * Counts requests started through enqueue below that have not yet reached requestResponded; it
     * is reset only when a HUD is dismissed.
     */
    private var countRequestApi = 0

    /**
     * Unlike the Call.enqueue extensions, this counts the request, so the HUD stays up until every
     * counted request has replied.
     */
    fun <T> enqueue(call: Call<ApiResponse<T>>, callback: BaseCallback<T>, withHud: Boolean) {
        call.enqueue(callback)
        countRequestApi++
        if(hud == null && withHud) {
            hud = KProgressHUD.create(BaseActivity.currentActivity)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setAnimationSpeed(1)
                    .show()
        }
    }

    /**
     * Example: two calls enqueued with withHud set the counter to 2. The first reply lowers it to
     * 1 and the HUD stays, and the second lowers it to 0 and dismisses the HUD. With no HUD
     * showing, the counter is not reset and can go below zero.
     */
    fun requestResponded() {
        countRequestApi--
        if(countRequestApi <= 0) {
            hud?.let {
                countRequestApi = 0
                it.dismiss()
                hud = null
            }
        }
    }

    init {
        gson = GsonBuilder()
                .registerTypeAdapter(Date::class.java, JsonDeserializer { json, _, _ ->
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())
                    // A new SimpleDateFormat per value avoids sharing that non-thread-safe class
                    // between parses. The pattern's Z reads a numeric offset from the string, so
                    // the parsed instant does not depend on this zone. Text that does not match
                    // yields null instead of failing the whole response.
                    dateFormat.timeZone = TimeZone.getDefault()
                    return@JsonDeserializer try {
                        dateFormat.parse(json.asString)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                        null
                    }
                })
                .registerTypeAdapter(Topic::class.java, JsonDeserializer { json, _, _ ->
                    return@JsonDeserializer try {
                        // A plain Gson() keeps this adapter from calling itself. As a result,
                        // fields inside the Topic, including dates and nested topics, use Gson's
                        // default parsing rather than the adapters registered here.
                        val topic = Gson().fromJson(json.asJsonObject, Topic::class.java)
                        val mTopic = TopicStore.get(topic)
                        // Keep the cached sub-topics when the response leaves them out
                        if(topic.topics == null && mTopic?.topics != null) topic.topics = mTopic.topics
                        // Storing the merged topic lets later parses of the same topic fall back
                        // on these sub-topics.
                        TopicStore.put(topic)
                        topic
                    } catch (e: ParseException) {
                        e.printStackTrace()
                        null
                    }
                })
                .registerTypeAdapter(Event::class.java, JsonDeserializer { json, _, _ ->
                    return@JsonDeserializer try {
                        // Unlike Topic, nothing from a cached copy is merged in before the event
                        // goes to EventStore.
                        val event = Gson().fromJson(json.asJsonObject, Event::class.java)
                        EventStore.put(event)
                        event
                    } catch (e: ParseException) {
                        e.printStackTrace()
                        null
                    }
                })
                .registerTypeAdapter(User::class.java, JsonDeserializer { json, _, _ ->
                    return@JsonDeserializer try {
                        val user = Gson().fromJson(json.asJsonObject, User::class.java)
                        UserStore.put(user)
                        user
                    } catch (e: ParseException) {
                        e.printStackTrace()
                        null
                    }
                })
                .create()

        // All three timeouts are 10 seconds, and HeaderInterceptor runs on every request sent
        // through this client.
        val okHttpBuilder = OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(HeaderInterceptor())

        okHttpClient = okHttpBuilder.build()

        // The carersgarden.api.baseUrl system property overrides the built-in base URL; Retrofit
        // requires the value to end with a slash.
        val retrofit = Retrofit.Builder()
                .baseUrl(System.getProperty("carersgarden.api.baseUrl") ?: "https://api.garden-service.example/api/app/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build()
        // Calls created from services decode replies with the Gson above, so the store updates
        // happen while responses are parsed.
        services = retrofit.create(CarersGardenServices::class.java)
    }
}

// Stands in for the Carers Garden API server: an okhttp3 MockWebServer on 127.0.0.1 whose
// Dispatcher routes each request of CarersGardenServices (method + path pattern) to a handler over
// BackendState, answering ApiResponse JSON as the app's Gson converter reads it.
@file:JvmName("BackendMain")

package com.solralix.carersgarden.backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import com.solralix.carersgarden.model.AppVersion
import com.solralix.carersgarden.model.response.ApiResponse
import com.solralix.carersgarden.model.response.ApiStatus
import com.solralix.carersgarden.model.response.PageableDataResponse
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.lang.reflect.Type
import java.net.InetAddress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.logging.Level
import java.util.logging.Logger

/** One request as a handler sees it: path parameters, query, body and the signed-in user. */
class ApiCall(val state: BackendState, val request: RecordedRequest, val url: HttpUrl, val params: Map<String, String>, private val gson: Gson) {
    val viewer: UserRecord? = request.headers.values("Authorization").firstOrNull { it.startsWith("Bearer ") }
        ?.let { state.sessionUser(it.removePrefix("Bearer ")) }
    /** The signed-in user; a request without a valid session token is answered 401. */
    val me: UserRecord get() = viewer ?: fail("UserUnauthorizedException", 401)
    val bodyText: String by lazy { request.body.readUtf8() }

    fun p(name: String) = params.getValue(name)
    fun q(name: String): String? = url.queryParameter(name)
    fun int(name: String, default: Int) = q(name)?.toIntOrNull() ?: default
    fun <T> body(type: Class<T>): T = gson.fromJson(bodyText, type) ?: fail("RequestInvalidException")
    fun <T> body(type: Type): T = gson.fromJson<T>(bodyText, type) ?: fail("RequestInvalidException")
    fun stringMap(): Map<String, String?> = body(object : TypeToken<Map<String, String?>>() {}.type)

    /** A page as the app asks for it: page counts from 0, pageSize items each. */
    fun <T, R> page(all: List<T>, view: (T) -> R): PageableDataResponse<R> {
        val size = int("pageSize", 20).coerceAtLeast(1)
        return PageableDataResponse(all.drop(int("page", 0) * size).take(size).map(view), all.size)
    }

    fun <T> page(all: List<T>) = page(all) { it }
}

class Route(val method: String, val segments: List<String>, val handler: ApiCall.() -> Any?) {
    fun match(method: String, path: List<String>): Map<String, String>? {
        if (method != this.method || path.size != segments.size) return null
        val params = HashMap<String, String>()
        for ((pattern, value) in segments.zip(path)) {
            if (pattern.startsWith("{")) params[pattern.trim('{', '}')] = value
            else if (pattern != value) return null
        }
        return params
    }
}

/** The routes of one server: `get("topic/{topicId}") { ... }` maps a method and path to a handler. */
class Router {
    val routes = ArrayList<Route>()
    private fun add(method: String, path: String, handler: ApiCall.() -> Any?) { routes.add(Route(method, path.split("/"), handler)) }
    fun get(path: String, handler: ApiCall.() -> Any?) = add("GET", path, handler)
    fun post(path: String, handler: ApiCall.() -> Any?) = add("POST", path, handler)
    fun put(path: String, handler: ApiCall.() -> Any?) = add("PUT", path, handler)
    fun delete(path: String, handler: ApiCall.() -> Any?) = add("DELETE", path, handler)

    /** The route that matches with the fewest parameters, so "topic/list" wins over "topic/{topicId}". */
    fun find(method: String, path: List<String>) = routes.mapNotNull { r -> r.match(method, path)?.let { r to it } }
        .minByOrNull { it.second.size }
}

class CarersGardenBackend(val state: BackendState = BackendState(), private val seed: Boolean = true) {
    private val server = MockWebServer()
    /** MockWebServer logs each request at INFO; the stand-in keeps to warnings. */
    private val serverLog = Logger.getLogger(MockWebServer::class.java.name).apply { level = Level.WARNING }
    private val router = Router().also { backendRoutes(it, state) }
    private val basePath = "/api/app/"

    /** Dates as the app's Gson reads them: yyyy-MM-dd'T'HH:mm:ss.SSSZ (nested ones through Gson's ISO reader). */
    val gson: Gson = GsonBuilder().registerTypeAdapter(Date::class.java, JsonSerializer<Date> { date, _, _ ->
        JsonPrimitive(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date))
    }).create()

    /** Starts on 127.0.0.1 (port 0 picks a free one) and, the first time, fills in the seed. */
    fun start(port: Int = 0): CarersGardenBackend {
        server.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = synchronized(state) { answer(request) }
        })
        server.start(InetAddress.getByName("127.0.0.1"), port)
        state.baseUrl = baseUrl
        if (seed && state.users.isEmpty()) BackendSeed.fill(state)
        return this
    }

    fun stop() = server.shutdown()

    /** The app's API base URL for this stand-in, e.g. http://127.0.0.1:8080/api/app/ */
    val baseUrl: String get() = "http://127.0.0.1:${server.port}$basePath"

    /** The last OTP code sent to this mobile number, as the SMS would bring it. */
    fun lastOtp(mobileNumber: String) = synchronized(state) { state.lastOtp(mobileNumber) }

    /** Sets the versions the version check answers, to bring up the forced or optional update dialog. */
    fun setVersion(forceUpdateVersion: String, optionalUpdateVersion: String = forceUpdateVersion, message: String = "A new version is available.") =
        synchronized(state) { state.version = AppVersion("android", forceUpdateVersion, message, optionalUpdateVersion, message, state.version.downloadUrl) }

    /** Adds a signed-up (Active) user, as if they had come through sign-up and profile. */
    fun addUser(nickname: String, mobileNumber: String, countryCode: String = "852"): UserRecord = synchronized(state) {
        state.addUser(countryCode, mobileNumber).apply { this.nickname = nickname; avatarId = state.emoticon(null).id; status = "Active" }
    }

    /** Adds an invitation code that sign-up accepts. */
    fun addInvitationCode(code: String) = synchronized(state) { state.invitationCodes[code] = null }

    private fun json(code: Int, body: Any?) = MockResponse().setResponseCode(code)
        .setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body))

    private fun answer(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return json(400, null)
        val base = basePath.trim('/').split("/")
        val segments = url.pathSegments()
        if (segments.size <= base.size || segments.take(base.size) != base) return errorReply(ApiError(404, "RouteNotFoundException"))
        val path = segments.drop(base.size).filter { it.isNotEmpty() }
        val (route, params) = router.find(request.method ?: "GET", path) ?: return errorReply(ApiError(404, "RouteNotFoundException"))
        return try {
            when (val data = ApiCall(state, request, url, params, gson).(route.handler)()) {
                is MockResponse -> data
                else -> json(200, ApiResponse(ApiStatus(1000, "Success", null), data))
            }
        } catch (e: ApiError) {
            errorReply(e)
        } catch (e: Exception) {
            errorReply(ApiError(400, "RequestInvalidException"))
        }
    }

    private fun errorReply(e: ApiError) = json(e.http, ApiResponse(ApiStatus(4000, e.message ?: e.errorClass, e.errorClass), null))
}

/** Starts the stand-in on the port given (default 8080), prints its base URL and serves until stopped. */
fun main(args: Array<String>) {
    val backend = CarersGardenBackend().start(args.firstOrNull()?.toInt() ?: 8080)
    println("Backend stand-in serving at ${backend.baseUrl}")
    println("Point the app at it with -Dcarersgarden.api.baseUrl=${backend.baseUrl}")
    Runtime.getRuntime().addShutdownHook(Thread { backend.stop() })
    Thread.currentThread().join()
}

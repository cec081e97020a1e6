/*
 * Times each OkHttp call and logs a JSON summary of the request: URL, method, parameters,
 * duration, content type and status. A JSON response has its whole body read into a string. It
 * gets only a one-line log entry and is rebuilt with the same content so callers can still read
 * it. Other responses are logged as the JSON summary and returned as they are.
 */
package com.solralix.carersgarden.service

import com.solralix.carersgarden.utils.LogUtils
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import java.io.IOException
import java.util.Locale

class LoggingInterceptor : Interceptor {
    private val TAG = "LoggingInterceptor"

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val originalRequest = chain.request()

        // Taken before proceed, so the measured time includes the network round trip and later
        // interceptors but not reading the body.
        val t1 = System.nanoTime()

        val url = String.format(Locale.getDefault(), "%s://%s%s", originalRequest.url().scheme(), originalRequest.url().host(), originalRequest.url().encodedPath())
        val method = originalRequest.method()
        val params = getFormattedParams(originalRequest)


        val response = chain.proceed(originalRequest)

        val responseBody = response.body()

        val t2 = System.nanoTime()

        // Nanoseconds divided by 1e6 give milliseconds to one decimal, e.g. 12,345,678 ns becomes
        // "12.3 MS", with the decimal separator of the default locale.
        val time = String.format(Locale.getDefault(), "%.1f MS", (t2 - t1) / 1e6)
        val contentType = responseBody!!.contentType().toString()

        val newResponse: Response


        if (contentType.contains("application/json")) {
            val responseJson = responseBody.string()
            val requestJsonObject = buildRequestJsonObject(url, method, params, time, contentType, response.code())
            LogUtils.logWithTag(TAG, "($time) $method - $url")
            // The body has been consumed, so the response is rebuilt with its content
            newResponse = response.newBuilder().body(ResponseBody.create(response.body()!!.contentType(), responseJson)).build()
        } else {
            val requestJsonObject = buildRequestJsonObject(url, method, params, time, contentType, response.code())
            val jsonObject = JsonObject()
            jsonObject.add("Request", requestJsonObject)
            LogUtils.logJsonWithTag(TAG, requestJsonObject.toString())
            newResponse = response
        }


        return newResponse
    }

    private fun getFormattedLog(requestJsonObject: JsonObject, responseBody: String): String {
        val responseJsonObject: JsonElement
        val jsonObject = JsonObject()
        val json = JsonParser()

        responseJsonObject = json.parse(responseBody)

        jsonObject.add("Request", requestJsonObject)
        jsonObject.add("Response", responseJsonObject)

        return jsonObject.toString()
    }

    private fun buildRequestJsonObject(url: String, method: String, params: String, time: String, contentType: String, responseCode: Int): JsonObject {
        val jsonLog = JsonObject()
        jsonLog.addProperty("Request_Url", url)
        jsonLog.addProperty("Method", method)
        jsonLog.addProperty("params", params)
        jsonLog.addProperty("Time", time)
        jsonLog.addProperty("Content_Type", contentType)
        jsonLog.addProperty("Response_Code", responseCode)

        return jsonLog
    }

    companion object {

        /**
         * A GET to ?a=1&b=2 gives {a=1,b=2}. Values are looked up by name, so a repeated name
         * shows its first value each time. Other methods split the raw body on &, so a form body
         * gives the same shape and a JSON body appears unchanged inside the braces. With no body
         * the result is {}.
         */
        private fun getFormattedParams(request: Request): String {
            var params = "{"

            if (request.method().equals("get", true)) {
                for (index in 0 until request.url().querySize()) {
                    params += request.url().queryParameterName(index)+ "=" + request.url().queryParameter(request.url().queryParameterName(index))
                    if (index != request.url().querySize() - 1) {
                        params += ","
                    }
                }
            } else {
                val paramStr = requestBodyToString(request)

                if (paramStr != null) {
                    val strings = paramStr.split("&").toTypedArray()
                    for (index in strings.indices) {
                        params += strings[index]
                        if (index != strings.size - 1)
                            params += ","
                    }
                }
            }

            params += "}"

            return params
        }

        /**
         * Writes the body into an okio Buffer and decodes it as UTF-8. Returns null when there is
         * no body, and the exception message in place of the body if writing fails.
         */
        private fun requestBodyToString(request: Request): String? {
            var str : String? = null
            try {
                val copy = request.newBuilder().build()
                val buffer = Buffer()
                if(copy.body() != null){
                    copy.body()!!.writeTo(buffer)
                    str =  buffer.readUtf8()
                }

            } catch (e: Exception) {
                str = e.message
            }

            return str
        }

    }
}

/*
 * Adds fixed client headers to each outgoing OkHttp request, plus a Bearer Authorization header
 * when AppData holds a session token, then proceeds down the chain and returns the response
 * unchanged.
 */
package com.solralix.carersgarden.service

import com.solralix.carersgarden.common.AppData
import com.solralix.carersgarden.utils.CommonUtils
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class HeaderInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val requestBuilder = original.newBuilder()

        requestBuilder.addHeader("X-Frontend-Type", "mobile-app")
        requestBuilder.addHeader("X-Device-OS", "Android/" + CommonUtils.deviceName)
        requestBuilder.addHeader("X-App-Version", "1.2.5")
        // The token is read on every request, so setting or clearing it in AppData affects the
        // next call.
        val sessionToken = AppData.sessionToken
        // The session token is not sent to amazonaws.com hosts
        if(sessionToken != null && !original.url().toString().contains("amazonaws.com")){
            requestBuilder.addHeader("Authorization", "Bearer $sessionToken")
        }

        val request = requestBuilder.build()
        val response = chain.proceed(request)

        return response
    }
}

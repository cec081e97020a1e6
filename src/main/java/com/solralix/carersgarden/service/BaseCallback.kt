/*
 * Turns a Retrofit reply wrapped in ApiResponse into one of two hooks: onAPISuccess for a
 * successful HTTP reply with status code 1000, or onAPIFailure for error bodies and transport
 * failures. By default, onAPIFailure shows an OkDialog on the current activity. Each reply or
 * failure first lowers the pending-request counter in CarersGardenApiClient so the shared progress
 * HUD can close.
 */
package com.solralix.carersgarden.service

import android.util.Log

import com.solralix.carersgarden.R
import com.solralix.carersgarden.base.BaseActivity
import com.solralix.carersgarden.model.response.ApiResponse
import com.solralix.carersgarden.view.dialog.OkDialog
import com.google.gson.Gson

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class BaseCallback<T>: Callback<ApiResponse<T>> {
    companion object {
        private const val TAG = "BaseCallback"
    }

    override fun onResponse(call: Call<ApiResponse<T>>, response: Response<ApiResponse<T>>) {
        CarersGardenApiClient.requestResponded()

        if (response.isSuccessful) {
            val body = response.body()
            // A successful HTTP reply with a null body or a status code other than 1000 reaches
            // neither hook.
            if (body?.status?.code == 1000) onAPISuccess(body.data)
        } else {
            try {
                val httpCode = response.code()
                // A missing error body or JSON that does not parse lands in the catch below and is
                // reported through onFailure with the generic connection-error text.
                val errorData = response.errorBody()!!.string()
                val apiResponse = Gson().fromJson(errorData, ApiResponse::class.java)
                val apiCode = apiResponse.status.code
                val apiMessage = apiResponse.status.message

                // A 401 logs the user out instead of reaching onAPIFailure, so overridden failure
                // handlers never see it.
                if (httpCode == 401) BaseActivity.currentActivity.forceLogout()
                else onAPIFailure(apiMessage, apiResponse.status.errorClass)
            } catch (ex: Exception) {
                onFailure(call, Throwable(BaseActivity.currentActivity.getString(R.string.dialog_server_connection_error)))
                ex.printStackTrace()
            }
        }
    }

    override fun onFailure(call: Call<ApiResponse<T>>, t: Throwable) {
        CarersGardenApiClient.requestResponded()
        Log.i(TAG, "onFailure: ")
        t.printStackTrace()
        // Falls back to the generic text when the throwable carries no message; errorClass is
        // always null on this path.
        val message = t.message ?: BaseActivity.currentActivity.getString(R.string.dialog_server_connection_error)
        onAPIFailure(message, null)
    }

    open fun onAPIFailure(message: String, errorClass: String?) {
        OkDialog.newInstance(BaseActivity.currentActivity, message).show()
    }

    abstract fun onAPISuccess(response: T)
}

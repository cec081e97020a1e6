/*
 * Adds enqueue overloads to Retrofit calls that wrap the reply in a BaseCallback and can show a
 * spinning KProgressHUD, kept in CarersGardenApiClient.hud. A HUD is created only when none is
 * showing, so overlapping calls share one. These overloads do not raise CarersGardenApiClient's
 * request counter. When no counted request is pending, the first reply takes the counter from 0 to
 * -1, dismisses the HUD and resets the counter to 0.
 */
package com.solralix.carersgarden.service

import com.solralix.carersgarden.base.BaseActivity
import com.solralix.carersgarden.model.response.ApiResponse
import com.kaopiz.kprogresshud.KProgressHUD

import retrofit2.Call

inline fun <T> Call<ApiResponse<T>>.enqueue(callback: BaseCallback<T>, withHud: Boolean) {
    enqueue(callback)
    if(CarersGardenApiClient.hud == null && withHud) {
        CarersGardenApiClient.hud = KProgressHUD.create(BaseActivity.currentActivity)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setAnimationSpeed(1)
            .show()
    }
}

/**
 * Lets a caller pass only a success lambda; failures fall through to BaseCallback's default
 * dialog.
 */
inline fun <reified T> Call<ApiResponse<T>>.enqueue(withHud: Boolean, crossinline onSuccess: (T) -> Unit) {
    enqueue(object : BaseCallback<T>() {
        override fun onAPISuccess(response: T) {
            onSuccess(response)
        }
    })
    if(CarersGardenApiClient.hud == null && withHud) {
        CarersGardenApiClient.hud = KProgressHUD.create(BaseActivity.currentActivity)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setAnimationSpeed(1)
            .show()
    }
}

/**
 * onFail receives the server's errorClass, or an empty string when there is none, as for transport
 * failures. Returning true suppresses the default dialog, and returning false still shows it.
 */
inline fun <reified T> Call<ApiResponse<T>>.enqueue(withHud: Boolean, crossinline onSuccess: (T) -> Unit, crossinline onFail: (String) -> Boolean) {
    enqueue(object : BaseCallback<T>() {
        override fun onAPISuccess(response: T) {
            onSuccess(response)
        }

        override fun onAPIFailure(message: String, errorClass: String?) {
            if(!onFail(errorClass ?: "")) {
                super.onAPIFailure(message, errorClass)
            }
        }
    })
    if(CarersGardenApiClient.hud == null && withHud) {
        CarersGardenApiClient.hud = KProgressHUD.create(BaseActivity.currentActivity)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setAnimationSpeed(1)
            .show()
    }
}

/**
 * For a callback whose data type is not the call's own, such as the untyped BaseCallback<Any?>
 * callbacks (needed where the data may be null, as with ApiResponse<Void>). The data is handed over
 * as Gson parsed it for the call's type.
 */
@Suppress("UNCHECKED_CAST")
fun Call<out ApiResponse<*>>.enqueue(callback: BaseCallback<*>) {
    (this as Call<ApiResponse<Any?>>).enqueue(callback as BaseCallback<Any?>)
}

// Stand-in for com.livinglifetechway:quickpermissions-kotlin (runWithPermissions), which no
// registry here serves.
package com.livinglifetechway.quickpermissions_kotlin

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.livinglifetechway.quickpermissions_kotlin.util.QuickPermissionsOptions
import com.livinglifetechway.quickpermissions_kotlin.util.QuickPermissionsRequest

/**
 * Runs [callback] at once when every permission is granted; otherwise asks Android for the missing
 * ones and runs it when they are granted, or tells [options] of the refusal.
 */
fun FragmentActivity.runWithPermissions(
    vararg permissions: String,
    options: QuickPermissionsOptions = QuickPermissionsOptions(),
    callback: () -> Unit
) {
    val missing = permissions.filter {
        ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED
    }
    if (missing.isEmpty()) {
        callback()
        return
    }
    val asker = PermissionsAskFragment()
    asker.permissions = missing.toTypedArray()
    asker.options = options
    asker.callback = callback
    supportFragmentManager.beginTransaction().add(asker, PermissionsAskFragment::class.java.name).commitAllowingStateLoss()
}

/** A fragment without a view that asks for the permissions and hears Android's answer. */
internal class PermissionsAskFragment : Fragment() {
    var permissions = emptyArray<String>()
    var options = QuickPermissionsOptions()
    var callback: (() -> Unit)? = null
    private var askedAgain = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated after a process death there is no block left to run.
        if (callback == null) finish() else ask()
    }

    @Suppress("DEPRECATION")
    private fun ask() = requestPermissions(permissions, REQUEST_CODE)

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode != REQUEST_CODE) return
        val denied = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) != PackageManager.PERMISSION_GRANTED }
        when {
            denied.isEmpty() && permissions.isNotEmpty() -> {
                finish()
                callback?.invoke()
            }
            // This stub asks again at once without any message, unlike the library, which first
            // shows a dialog with the rationale message unless a rationale method is given.
            options.handleRationale && !askedAgain && denied.any { shouldShowRequestPermissionRationale(it) } -> {
                askedAgain = true
                ask()
            }
            denied.any { !shouldShowRequestPermissionRationale(it) } && options.permanentDeniedMethod != null ->
                options.permanentDeniedMethod!!.invoke(QuickPermissionsRequest { finish() })
            else -> finish()
        }
    }

    private fun finish() {
        if (isAdded) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    private companion object {
        const val REQUEST_CODE = 7301
    }
}

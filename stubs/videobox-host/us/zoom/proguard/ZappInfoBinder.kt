// Stand-in for the host program's binder of the app information service (other processes ask it for the running apps).
package us.zoom.proguard

import android.os.Binder
import android.os.Parcel

class ZappInfoBinder private constructor() : Binder() {
    private val runningApps = LinkedHashSet<String>()

    fun setAppRunning(appId: String, running: Boolean) {
        synchronized(runningApps) { if (running) runningApps.add(appId) else runningApps.remove(appId) }
    }

    /** Transaction 1 answers the running app ids as a string list. */
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        if (code != TRANSACTION_RUNNING_APPS) return super.onTransact(code, data, reply, flags)
        reply?.writeStringList(synchronized(runningApps) { runningApps.toList() })
        return true
    }

    companion object {
        const val TRANSACTION_RUNNING_APPS = FIRST_CALL_TRANSACTION

        val instance: ZappInfoBinder = ZappInfoBinder()
    }
}

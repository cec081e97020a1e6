/*
 * Decides which op type a shortcut resolves to for audio meetings, and returns 0 to reject it.
 * Only types 6 and 7 are accepted. Edit mode returns the type unchanged. Disabled or restricted
 * params give 0. Otherwise the result is 6 when the service's checkSession accepts the session id
 * and 7 when it does not, whichever of the two came in. The service is created lazily, only when
 * that last check is reached.
 */
package com.belrozo.videobox.view.adapter.composeBox.ops.impl

import us.zoom.core.helper.ZMLog
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.NavContext2
import us.zoom.proguard.ShortcutOpHandler
import us.zoom.proguard.ShortcutParam
import us.zoom.proguard.ShortcutService
import us.zoom.proguard.ShortcutServiceProvider

open class AudioMeetingShortcutsControl(
    private val inst: MessengerInstance,
    private val navContext: NavContext2
) : ShortcutOpHandler {

    private val serviceLazy = lazy {
        ShortcutServiceProvider.create(inst, navContext)
    }

    private fun getService(): ShortcutService {
        return serviceLazy.value
    }

    override fun resolveType(p: ShortcutParam): Int {
        val type = p.optType()
        if (type != 7 && type != 6) {
            ZMLog.e(
                "$this", "optType[${type}] is not matched with $this"
            )
            return 0
        }
        if (p.isEditMode()) {
            return type
        }
        if (p.isDisabled()) {
            return 0
        }
        if (p.isRestricted()) {
            return 0
        }
        if (getService().checkSession(p.sessionId())) {
            return 6
        }
        return 7
    }
}

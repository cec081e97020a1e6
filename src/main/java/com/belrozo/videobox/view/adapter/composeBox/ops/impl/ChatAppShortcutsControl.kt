/*
 * Resolves op types of 65536 and above for chat app shortcuts, and returns 0 to reject one. The
 * type is rejected when the lazily created service reports chat apps disabled. A restricted param
 * passes only if the service allows restricted use. For example, type 65536 that is restricted and
 * allowed resolves to 65536.
 */
package com.belrozo.videobox.view.adapter.composeBox.ops.impl

import us.zoom.core.helper.ZMLog
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.NavContext2
import us.zoom.proguard.ShortcutOpHandler
import us.zoom.proguard.ShortcutParam
import us.zoom.proguard.ShortcutService
import us.zoom.proguard.ShortcutServiceProvider

class ChatAppShortcutsControl(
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
        if (type < 65536) {
            ZMLog.e(
                "$this", "optType[${type}] is not matched with $this"
            )
            return 0
        }
        if (!getService().isChatAppEnabled()) {
            return 0
        }

        if (p.isRestricted()) {
            // Restriction is checked after the enabled check, so a disabled chat app gives 0 even
            // when restricted use is allowed.
            return if (getService().allowsRestricted()) type else 0
        }

        return type
    }
}

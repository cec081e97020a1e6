// Stand-in for the host program's summary of a chat for its title: channel kind, muted, encrypted, account status and classification.
package us.zoom.proguard

import com.belrozo.videobox.ptapp.IMProtos

class SessionBriefInfo(
    var isPrivateChannel: Boolean = false,
    var isMuted: Boolean = false,
    var isEncrypted: Boolean = false,
    var accountStatusInfo: AccountStatusInfo? = null,
    var classificationInfo: IMProtos.ChatClassificationInfo? = null,
) {
    /** False while the engine is connecting. */
    var isConnected: Boolean = true

    fun hasClassification(): Boolean = classificationInfo != null

    fun isE2E(): Boolean = isEncrypted

    fun setE2E(e2e: Boolean) { isEncrypted = e2e }

    fun setAccountStatus(info: AccountStatusInfo?) { accountStatusInfo = info }

    fun setSessionTag(info: IMProtos.ChatClassificationInfo?) { classificationInfo = info }
}

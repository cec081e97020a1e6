// Stand-in for the host program's summary of a chat for its title: channel kind, muted, encrypted, account status and classification.
package us.zoom.proguard

import com.belrozo.videobox.ptapp.IMProtos

class SessionBriefInfo(
    val isPrivateChannel: Boolean,
    val isMuted: Boolean,
    val isEncrypted: Boolean,
    val accountStatusInfo: AccountStatusInfo?,
    val classificationInfo: IMProtos.ChatClassificationInfo?,
) {
    fun hasClassification(): Boolean = classificationInfo != null
}

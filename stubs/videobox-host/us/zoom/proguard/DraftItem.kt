// Stand-in for the host program's draft as the drafts and scheduled screens show it.
package us.zoom.proguard

import com.belrozo.videobox.ptapp.ZMsgProtos

class DraftItem(
    @get:JvmName("sessionIdValue") val sessionId: String,
    val threadId: String,
    val threadServerTime: Long,
    val lastEditingTime: Long,
    val createdTime: Long,
    val serverModifiedTime: Long,
    val serverCreatedTime: Long,
    val scheduledTime: Long,
    val draftText: String?,
    val msgInputs: ZMsgProtos.MsgInputsForDraft?,
    val offset: ZMsgProtos.FontStyle?,
    val imCount: Int,
    val pmcCount: Int,
    @get:JvmName("draftIdValue") val draftId: String,
    val isCloudEnabled: Boolean,
    val isLegacyDraft: Boolean,
    val draftSyncStage: Int,
) {
    val threadTime: Long get() = threadServerTime
    val editTime: Long get() = lastEditingTime

    fun getSessionId(): String = sessionId
    fun getDraftId(): String = draftId

    private fun attachments() = offset?.itemList?.filter { it.filePath.isNotEmpty() } ?: emptyList()

    fun getImageCount(): Int = attachments().count { isImagePath(it.filePath) }
    fun getFileCount(): Int = attachments().size - getImageCount()
    fun hasAttachments(): Boolean = attachments().isNotEmpty()

    /** The sync stage: -1 failed, 1 no upload needed, 6 text sent, 7 every file sent; others still uploading. */
    fun getUploadStatus(): Int = draftSyncStage

    override fun toString() = "DraftItem($draftId, $sessionId, $threadId, \"$draftText\")"

    private fun isImagePath(path: String) =
        path.substringAfterLast('.', "").lowercase() in setOf("png", "jpg", "jpeg", "gif", "webp", "bmp")
}

// Stand-in for the host program's scheduled message access used by the scheduling screens.
package us.zoom.proguard

import com.belrozo.videobox.ptapp.ZMsgProtos.DraftItemInfo
import com.belrozo.videobox.ptapp.mm.ZoomChatSession

interface ScheduledMessageRepository {
    suspend fun getScheduledMessageList(): List<DraftItem>?
    suspend fun getSession(sessionId: String): ZoomChatSession?
    suspend fun updateScheduledMessage(info: DraftItemInfo): Boolean
    suspend fun scheduleDraft(sessionId: String, scheduleTime: Long)
    suspend fun deleteScheduledMessage(reqId: String): Boolean
    suspend fun getScheduledMessageItem(reqId: String): DraftItemInfo?
    suspend fun cancelScheduledMessage(reqId: String): Boolean
    suspend fun getOnlyScheduledCount(sessionId: String?): Int

    // The view model's calls, answered through the calls above.

    suspend fun getDraftInfo(draftId: String?): DraftItemInfo? = draftId?.let { getScheduledMessageItem(it) }

    suspend fun updateDraftInfo(info: DraftItemInfo): Boolean = updateScheduledMessage(info)

    suspend fun getChatSession(sessionId: String): ZoomChatSession? = getSession(sessionId)
}

// Stand-in for the host program's draft access used by the drafts screens.
package us.zoom.proguard

import android.content.Context

interface DraftsRepository {
    suspend fun getOnlyDraftCount(sessionId: String?): Int
    suspend fun getDraftItem(sessionId: String?): DraftItem?
    suspend fun isScheduledMessage(sessionId: String?): Boolean
    suspend fun hasSession(sessionId: String?): Boolean
    suspend fun getDraftList(): List<DraftItem>?
    suspend fun clearDraft(draftId: String?, sessionId: String?): Boolean
    suspend fun clearAllDrafts(): Boolean
    suspend fun getDraftCount(): Int
    suspend fun syncDraft(sessionId: String?, threadId: String?)
    suspend fun getActiveDraft(sessionId: String?, legacyId: String?): DraftItem?
    suspend fun saveDraft(sessionId: String?, threadId: String?, content: String?): Boolean
    suspend fun saveDrafts(drafts: List<DraftItem>?)
    suspend fun fetchThreadIfNeeded(sessionId: String?, threadId: String?, serverTime: Long): Boolean
    suspend fun deleteSessionDrafts(sessionId: String?)
    suspend fun migrateLegacyDraft(sessionId: String?, context: Context?)

    // The view models' calls, answered through the calls above.

    suspend fun loadDrafts(): List<DraftItem>? = getDraftList()

    suspend fun deleteAllDrafts(): Boolean = clearAllDrafts()

    /** Drafts of one session, or of all for null. */
    suspend fun getDraftCount(sessionId: String?): Int =
        if (sessionId == null) getDraftCount() else getOnlyDraftCount(sessionId)

    suspend fun getDraft(draftId: String?): DraftItem? =
        if (draftId == null) null else getDraftList()?.firstOrNull { it.draftId == draftId }

    suspend fun checkDraftExist(draftId: String?): Boolean = getDraft(draftId) != null

    suspend fun isSessionExist(sessionId: String?): Boolean = hasSession(sessionId)

    suspend fun isThreadExist(sessionId: String?, threadId: String?, threadTime: Long): Boolean =
        fetchThreadIfNeeded(sessionId, threadId, threadTime)

    suspend fun deleteDraft(draftId: String?, sessionId: String?, threadId: String?): Boolean =
        clearDraft(draftId, sessionId)

    suspend fun deleteDrafts(list: List<DraftItem>) {
        list.forEach { clearDraft(it.draftId, it.sessionId) }
    }

    /** A missing draft counts as empty. */
    suspend fun isDraftEmpty(draftId: String?): Boolean =
        getDraft(draftId)?.let { it.draftText.isNullOrEmpty() && (it.offset?.itemCount ?: 0) == 0 } ?: true

    suspend fun migrateIfLegacyDraft(draftId: String?, context: Context?) {
        getDraft(draftId)?.let { migrateLegacyDraft(it.sessionId, context) }
    }
}

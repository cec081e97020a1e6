/*
 * Turns the messenger's callback-based draft and thread requests into suspend calls, and passes
 * draft saves and deletes to the draft helper. Each asynchronous method sends a request and gets
 * back a request id. It then registers a listener that ignores callbacks carrying any other id,
 * and loops on delay until the listener zeroes its local remainingSteps counter or the polling
 * budget runs out. The listener writes its answer into a local captured by the loop, so the method
 * returns whatever the callback stored, or the initial value if no callback came. buildDraft
 * converts DraftItemInfo into DraftItem for every read path.
 */
package com.belrozo.videobox.repository

import android.content.Context
import com.belrozo.videobox.ptapp.DraftMessageMgrUI
import com.belrozo.videobox.ptapp.DraftMessageMgrUI.DraftMessageMgrUIListener
import com.belrozo.videobox.ptapp.IMProtos.ThreadDataResult
import com.belrozo.videobox.ptapp.ThreadDataUI.SimpleThreadDataUIListener
import com.belrozo.videobox.ptapp.ZMsgProtos
import com.belrozo.videobox.ptapp.ZMsgProtos.DraftItemInfo
import com.belrozo.videobox.ptapp.ZMsgProtos.DraftItemInfoList
import com.belrozo.videobox.ptapp.ZMsgProtos.MessageAtInfo
import kotlinx.coroutines.delay
import us.zoom.proguard.CloudDraftChecker
import us.zoom.proguard.DraftContent
import us.zoom.proguard.DraftItem
import us.zoom.proguard.DraftsRepository
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.StringUtils

/**
 * The read methods return a neutral value (0, false or null) when the messenger, its draft manager
 * or the UI singleton is absent, instead of throwing.
 */
class DraftsRepositoryImpl(
    private val zoomProvider: MessengerInstance
) : DraftsRepository {

    companion object {
        /**
         * Together with maxPollCount this caps each wait at 50 × 100 ms = 5 seconds. A callback
         * ends the wait only at the next 100 ms tick.
         */
        private const val pollIntervalMs = 100L
        private const val maxPollCount = 50
    }

    /**
     * A null sessionId is passed to the manager unchanged.
     */
    override suspend fun getOnlyDraftCount(sessionId: String?): Int {
        val messenger = zoomProvider.zoomMessenger ?: return 0
        val draftMgr = messenger.draftMessageMgr ?: return 0

        return draftMgr.getOnlyDraftCount(sessionId)
    }

    override suspend fun getDraftItem(sessionId: String?): DraftItem? {
        if (sessionId == null) return null

        var result: DraftItem? = null
        var remainingSteps = maxPollCount

        val messenger = zoomProvider.zoomMessenger ?: return null
        val draftMgr = messenger.draftMessageMgr ?: return null
        val draftMgrUI = DraftMessageMgrUI.getInstance() ?: return null

        // A null request id means nothing was requested, so there is no callback to wait for.
        val requestId = draftMgr.getMessageDraft(sessionId) ?: return null

        val listener = object : DraftMessageMgrUIListener() {
            override fun onGetMessageDraft(reqId: String, info: DraftItemInfo?) {
                // All callbacks from the manager reach every registered listener, so only the id
                // returned for this request is accepted.
                if (!StringUtils.isSameString(requestId, reqId)) return

                // Detaching here keeps later callbacks from writing into this finished call.
                DraftMessageMgrUI.getInstance()?.removeListener(this)

                result = if (info == null) {
                    null
                } else {
                    buildDraft(info)
                }

                // Zeroing the shared counter is what lets the loop below exit early. A null info
                // still ends the wait, with a null result.
                remainingSteps = 0
            }
        }

        draftMgrUI.addListener(listener)

        // Wait until the listener answers or the polling budget runs out
        while (remainingSteps > 0) {
            delay(pollIntervalMs)
            remainingSteps--
        }

        // Null comes back both when the manager reports no draft and when no answer arrives within
        // about 5 seconds.
        return result
    }

    override suspend fun isScheduledMessage(sessionId: String?): Boolean {
        val messenger = zoomProvider.zoomMessenger
        val draftMgr = messenger?.draftMessageMgr ?: return false

        return draftMgr.isScheduledMessage(sessionId)
    }

    override suspend fun hasSession(sessionId: String?): Boolean {
        // True when the messenger finds a session for the id. False when the messenger itself is
        // absent.
        return zoomProvider.zoomMessenger?.findSessionById(sessionId) != null
    }

    /**
     * Null means the request could not be made. If no callback arrives in time, the result is an
     * empty list instead.
     */
    override suspend fun getDraftList(): List<DraftItem>? {
        val result = arrayListOf<DraftItem>()
        var remainingSteps = maxPollCount

        val messenger = zoomProvider.zoomMessenger ?: return null
        val draftMgr = messenger.draftMessageMgr ?: return null
        val draftMgrUI = DraftMessageMgrUI.getInstance() ?: return null

        val requestId = draftMgr.getSessionMessageDrafts(null) ?: return null

        val listener = object : DraftMessageMgrUIListener() {
            override fun onGetSessionMessageDrafts(
                reqId: String,
                sessionId: String?,
                infoList: DraftItemInfoList?
            ) {
                if (!StringUtils.isSameString(requestId, reqId)) return

                DraftMessageMgrUI.getInstance()?.removeListener(this)

                // Drafts of blocked users are deleted through the helper and left out of the list,
                // so listing also cleans them up.
                infoList?.draftItemList?.forEach { draftItemInfo ->
                    if (zoomProvider.isBlockedUser(draftItemInfo.sessionId)) {
                        zoomProvider.draftHelper().removeBlockedDrafts(draftItemInfo.sessionId)
                        return@forEach
                    }

                    // buildDraft yields null for a draft with neither text nor offset items, so
                    // such drafts are dropped.
                    buildDraft(draftItemInfo)?.let { draftItem ->
                        result.add(draftItem)
                    }
                }

                remainingSteps = 0
            }
        }

        draftMgrUI.addListener(listener)

        while (remainingSteps > 0) {
            delay(pollIntervalMs)
            remainingSteps--
        }

        return result
    }

    override suspend fun clearDraft(draftId: String?, sessionId: String?): Boolean {
        // Removal is by draftId only. False when the messenger or its draft manager is absent.
        return zoomProvider.zoomMessenger?.draftMessageMgr?.removeDraft(draftId) ?: false
    }

    override suspend fun clearAllDrafts(): Boolean {
        // Returns true whatever clearAll does.
        zoomProvider.draftHelper().clearAll()

        return true
    }

    override suspend fun getDraftCount(): Int {
        val messenger = zoomProvider.zoomMessenger ?: return 0
        val draftMgr = messenger.draftMessageMgr ?: return 0

        return draftMgr.draftCount
    }

    override suspend fun syncDraft(sessionId: String?, threadId: String?) {

        if (StringUtils.isEmptyOrNull(sessionId)) return

    }

    /**
     * Works like getDraftItem but asks for the active draft, passing legacyId through.
     */
    override suspend fun getActiveDraft(sessionId: String?, legacyId: String?): DraftItem? {
        if (sessionId == null) return null

        var result: DraftItem? = null
        var remainingSteps = maxPollCount

        val messenger = zoomProvider.zoomMessenger ?: return null
        val draftMgr = messenger.draftMessageMgr ?: return null
        val draftMgrUI = DraftMessageMgrUI.getInstance() ?: return null

        val requestId = draftMgr.getActiveDraft(sessionId, legacyId) ?: return null

        val listener = object : DraftMessageMgrUIListener() {
            // The active-draft answer comes through the same onGetMessageDraft callback, so the
            // request id is the only way to tell the answers apart.
            override fun onGetMessageDraft(reqId: String, info: DraftItemInfo?) {
                if (!StringUtils.isSameString(requestId, reqId)) return

                DraftMessageMgrUI.getInstance()?.removeListener(this)

                result = if (info == null) {
                    null
                } else {
                    buildDraft(info)
                }

                remainingSteps = 0
            }
        }

        draftMgrUI.addListener(listener)

        while (remainingSteps > 0) {
            delay(pollIntervalMs)
            remainingSteps--
        }

        return result
    }

    override suspend fun saveDraft(sessionId: String?, threadId: String?, content: String?): Boolean {
        // Both ids are required. True means the helper call returned, not that the draft was
        // stored.
        if (sessionId == null) return false
        if (threadId == null) return false

        zoomProvider.draftHelper().saveDraft(sessionId, threadId, content)

        return true
    }


    override suspend fun saveDrafts(drafts: List<DraftItem>?) {
        // A null list is ignored. Any other list, including an empty one, goes to the helper.
        if (drafts == null) return

        zoomProvider.draftHelper().saveDrafts(drafts)
    }

    override suspend fun fetchThreadIfNeeded(sessionId: String?, threadId: String?, serverTime: Long): Boolean {
        var result = false
        var remainingSteps = maxPollCount

        val messenger = zoomProvider.zoomMessenger ?: return false
        val threadDataProvider = messenger.threadDataProvider ?: return false

        // If the message is already available locally, this returns true without sending any
        // request.
        if (threadDataProvider.getMessagePtr(sessionId, threadId) != null) return true

        // The numeric arguments are passed to getThreadData as they stand. A null pair means no
        // request was sent, so the result is false.
        val pair = threadDataProvider.getThreadData(sessionId, 1, threadId, serverTime, 1) ?: return false

        val listener = object : SimpleThreadDataUIListener() {
            override fun OnGetThreadData(getThreadDataResult: ThreadDataResult?) {
                super.OnGetThreadData(getThreadDataResult)

                if (StringUtils.isSameString(pair.xmsReqId, getThreadDataResult?.xmsReqId)) {
                    // The result is read back from the thread data provider, not from the
                    // callback, so true means the message is now available locally.
                    result = zoomProvider.zoomMessenger?.threadDataProvider?.getMessagePtr(sessionId, threadId) != null
                    remainingSteps = 0
                }
            }
        }

        zoomProvider.threadDataUi().addListener(listener)

        while (remainingSteps > 0) {
            delay(pollIntervalMs)
            remainingSteps--
        }

        // Removal happens after the loop, so the listener is detached both after an answer and
        // after a timeout.
        zoomProvider.threadDataUi().removeListener(listener)

        return result
    }

    override suspend fun deleteSessionDrafts(sessionId: String?) {
        // A null sessionId does nothing. Any other id goes to the helper.
        if (sessionId == null) return

        zoomProvider.draftHelper().deleteSessionDrafts(sessionId)
    }

    /**
     * Rewrites a session's legacy draft into the current format and saves it through the helper.
     * It returns nothing, so callers cannot see whether a conversion happened.
     */
    override suspend fun migrateLegacyDraft(sessionId: String?, context: Context?) {
        if (sessionId == null) return
        if (context == null) return

        var remainingSteps = maxPollCount

        val messenger = zoomProvider.zoomMessenger ?: return
        val draftMgr = messenger.draftMessageMgr ?: return
        val draftMgrUI = DraftMessageMgrUI.getInstance() ?: return
        val requestId = draftMgr.getMessageDraft(sessionId) ?: return

        val listener = object : DraftMessageMgrUIListener() {
            override fun onGetMessageDraft(reqId: String, info: DraftItemInfo?) {
                // Unlike the other waits, a callback for a different request also ends this wait.
                if (!StringUtils.isSameString(requestId, reqId)) {
                    remainingSteps = 0
                    return
                }

                DraftMessageMgrUI.getInstance()?.removeListener(this)

                if (info == null) {
                    remainingSteps = 0
                    return
                }

                // Only legacy drafts outside E2E chats are converted. Any other draft ends the
                // wait unchanged.
                if (!info.isLegacyDraft) {
                    remainingSteps = 0
                    return
                }

                if (zoomProvider.isE2EChat(info.sessionId)) {
                    remainingSteps = 0
                    return
                }

                // If parsing fails, the draft text becomes empty while the other fields are still
                // copied over.
                val draftData = DraftContent.parse(info)
                val builder = DraftItemInfo.newBuilder()

                builder.setDraftType(info.draftType)
                builder.setDraftId(info.draftId)
                builder.setSessionId(info.sessionId)
                builder.setThreadId(info.threadId)
                builder.setThreadServerTime(info.threadServerTime)
                builder.setCreatedTime(info.createdTime)
                builder.setLastEditingTime(info.lastEditingTime)
                builder.setActiveDraft(info.activeDraft)
                builder.setDraft(if (draftData == null) "" else draftData.text)

                // The offset is rebuilt by the helper from the stored offset, using the context
                // and session.
                builder.setOffset(zoomProvider.draftHelper().buildOffset(zoomProvider, context, info.sessionId, info.offset))
                builder.setServerCreatedTime(info.serverCreatedTime)
                builder.setServerModifiedTime(info.serverModifiedTime)
                builder.setScheduledTime(info.scheduledTime)
                builder.setIsCloudEnabled(CloudDraftChecker.isCloudEnabled(zoomProvider))
                // builder.offset is read back after setOffset, so the message inputs are built
                // against the rebuilt offset. Moving this line above setOffset would hand the
                // helper the builder's unset offset.
                builder.setMsgInputs(zoomProvider.draftHelper().buildMsgInputs(info.sessionId, info.threadId, draftData, builder.offset, info.msgInputs))
                builder.setDraftSyncStage(info.draftSyncStage)
                builder.setErrorCode(info.errorCode)
                // If this saved item reaches this method again, the legacy check stops it from
                // being converted a second time.
                builder.setIsLegacyDraft(false)

                val item = builder.build()

                zoomProvider.draftHelper().saveDraftItem(item)

                remainingSteps = 0
            }
        }

        draftMgrUI.addListener(listener)

        while (remainingSteps > 0) {
            delay(pollIntervalMs)
            remainingSteps--
        }
    }

    /**
     * Returns null when the content cannot be parsed, or when it has neither text nor offset
     * items. Otherwise it copies the info's fields and adds the two style counts.
     */
    private fun buildDraft(
        draftInfo: DraftItemInfo
    ): DraftItem? {
        val draftContent = DraftContent.parse(draftInfo)

        var imCount = 0
        var pmcCount = 0

        // Count items of the listed style types and, separately, other items in the style range
        if (draftInfo.hasOffset()) {
            // The when takes the first branch that matches. For example, type 1048576L is both
            // listed and in the range, but it only increments imCount. A type below 1048576L, or
            // at 549755813888L or above, counts toward neither.
            draftInfo.offset.itemList.forEach {
                when (it.type) {
                    16777216L,
                    8388608L,
                    1048576L,
                    536870912L,
                    67108864L -> {
                        imCount++
                    }
                    in 1048576L until 549755813888L -> {
                        pmcCount++
                    }
                }
            }
        }

        // A draft made only of offset items, with empty text, still produces an item.
        if (draftContent != null && (!StringUtils.isEmptyOrNull(draftContent.text) || (draftInfo.offset != null && draftInfo.offset.itemCount != 0))) {
            var legacyMsgInputs: ZMsgProtos.MsgInputsForDraft? = null
            // Legacy drafts get a copy of their stored inputs with the parsed at-infos appended.
            // Non-legacy drafts use the stored inputs as they are.
            if (draftInfo.isLegacyDraft) {
                val msgInputs1 = ZMsgProtos.MsgInputsForDraft.newBuilder(draftInfo.msgInputs)
                draftContent.atInfos?.forEach {
                    msgInputs1.addMessageAtInfoList(
                        MessageAtInfo.newBuilder()
                            .setJid(it.jid)
                            .setType(it.type)
                            .setPositionStart(it.positionStart)
                            .setPositionEnd(it.positionEnd)
                            .build()
                    )
                }
                legacyMsgInputs = msgInputs1.build()
            }

            return DraftItem(
                sessionId = draftInfo.sessionId,
                threadId = draftInfo.threadId,
                threadServerTime = draftInfo.threadServerTime,
                lastEditingTime = draftInfo.lastEditingTime,
                createdTime = draftInfo.createdTime,
                serverModifiedTime = draftInfo.serverModifiedTime,
                serverCreatedTime = draftInfo.serverCreatedTime,
                scheduledTime = draftInfo.scheduledTime,
                draftText = draftContent.text,
                msgInputs = legacyMsgInputs ?: draftInfo.msgInputs,
                offset = draftInfo.offset,
                imCount = imCount,
                pmcCount = pmcCount,
                draftId = draftInfo.draftId,
                isCloudEnabled = draftInfo.isCloudEnabled,
                isLegacyDraft = draftInfo.isLegacyDraft,
                draftSyncStage = draftInfo.draftSyncStage
            )
        }

        // Reached when parsing failed, or when there is no text and no offset item.
        return null
    }
}

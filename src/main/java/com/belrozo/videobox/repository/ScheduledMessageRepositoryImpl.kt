/*
 * Bridges suspend repository calls to the messenger's draft manager for scheduled and draft
 * messages. Update, schedule, delete, cancel and count go straight to the manager. They return
 * false or 0, or do nothing, when the messenger or manager is null. The two lookups work
 * differently: each issues a request, registers a listener on the DraftMessageMgrUI singleton,
 * then polls a shared IntRef countdown. The listener fills the shared result and zeroes the
 * countdown to end the wait early. Session drafts from blocked users are skipped, and the rest are
 * converted by toDraftItem.
 */
package com.belrozo.videobox.repository

import com.belrozo.videobox.ptapp.DraftMessageMgrUI
import com.belrozo.videobox.ptapp.DraftMessageMgrUI.DraftMessageMgrUIListener
import com.belrozo.videobox.ptapp.ZMsgProtos
import com.belrozo.videobox.ptapp.ZMsgProtos.DraftItemInfo
import com.belrozo.videobox.ptapp.ZMsgProtos.DraftItemInfoList
import com.belrozo.videobox.ptapp.mm.ZoomChatSession
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref.IntRef
import kotlin.jvm.internal.Ref.ObjectRef
import us.zoom.proguard.DraftItem
import us.zoom.proguard.DraftMessageContent
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.ScheduledMessageRepository
import us.zoom.proguard.StringUtils

/**
 * ZMEssenger相关处理实现类
 */
class ScheduledMessageRepositoryImpl(
    private val zmMessengerInst: MessengerInstance
) : ScheduledMessageRepository {

    /**
     * Returns null if the messenger, manager, UI singleton or request id is missing. Otherwise it
     * waits up to 50 × 100 ms, about 5 s, and returns whatever the listener collected, which is an
     * empty list if no matching reply arrives in time.
     */
    override suspend fun getScheduledMessageList(): List<DraftItem>? {
        val result = ArrayList<DraftItem>()
        val messenger = zmMessengerInst.zoomMessenger ?: return null
        val draftMessageMgr =
            messenger.draftMessageMgr ?: return null
        val draftMessageMgrUI = DraftMessageMgrUI.getInstance() ?: return null
        val reqMessage =
            draftMessageMgr.getScheduledMessages(null) ?: return null
        // The countdown is shared with the listener. Once the listener sets it to 0, the loop
        // exits on its next check, at most one interval after the callback.
        val timeout = IntRef()
        timeout.element = LISTENER_WAIT_LIMIT
        // The listener is registered after the request id is obtained. It removes itself only when
        // a reply with that id arrives.
        draftMessageMgrUI.addListener(SessionDraftsListener(reqMessage, timeout, this, result))
        while (timeout.element > 0) {
            timeout.element--
            delay(WAIT_INTERVAL_MS)
        }
        return result
    }

    /**
     * Returns null when the messenger is unavailable, otherwise whatever the messenger looks up
     * for this id.
     */
    override suspend fun getSession(sessionId: String): ZoomChatSession? {
        val messenger = zmMessengerInst.zoomMessenger ?: return null
        return messenger.getSessionById(sessionId)
    }

    /**
     * Like deleteScheduledMessage and cancelScheduledMessage, this reports false both when the
     * manager returns false and when the messenger or manager is null.
     */
    override suspend fun updateScheduledMessage(info: DraftItemInfo): Boolean {
        var result = false
        zmMessengerInst.zoomMessenger?.apply {
            draftMessageMgr?.apply {
                result = updateScheduledMessage(info)
            }
        }
        return result
    }

    /**
     * Does nothing when the messenger or manager is null, so the caller gets no signal of failure.
     */
    override suspend fun scheduleDraft(sessionId: String, scheduleTime: Long) {
        zmMessengerInst.zoomMessenger?.apply {
            draftMessageMgr?.apply {
                scheduleDraft(sessionId, scheduleTime)
            }
        }
    }

    override suspend fun deleteScheduledMessage(reqId: String): Boolean {
        var result = false
        zmMessengerInst.zoomMessenger?.apply {
            draftMessageMgr?.apply {
                result = deleteScheduledMessage(reqId)
            }
        }
        return result
    }

    /**
     * Uses the same request-then-poll pattern for a single draft. It returns null when any step is
     * missing or no matching reply arrives within about 5 s.
     */
    override suspend fun getScheduledMessageItem(reqId: String): DraftItemInfo? {
        val result = ObjectRef<DraftItemInfo?>()
        val messenger = zmMessengerInst.zoomMessenger ?: return null
        val draftMessageMgr =
            messenger.draftMessageMgr ?: return null
        val draftMessageMgrUI = DraftMessageMgrUI.getInstance() ?: return null
        val scheduledMessage =
            draftMessageMgr.getScheduledMessage(reqId) ?: return null
        val timeout = IntRef()
        timeout.element = LISTENER_WAIT_LIMIT
        val listener = MessageDraftListener(scheduledMessage, result, timeout)
        draftMessageMgrUI.addListener(listener)
        // The finally block removes the listener after a reply, after a timeout, or if the
        // coroutine is cancelled during delay.
        try {
            while (timeout.element > 0) {
                timeout.element--
                delay(WAIT_INTERVAL_MS)
            }
        } finally {
            draftMessageMgrUI.removeListener(listener)
        }
        return result.element
    }

    override suspend fun cancelScheduledMessage(reqId: String): Boolean {
        var result = false
        zmMessengerInst.zoomMessenger?.apply {
            draftMessageMgr?.apply {
                result = cancelScheduledMessage(reqId)
            }
        }
        return result
    }

    /**
     * A null sessionId is passed through unchanged; the result is 0 when the messenger or manager
     * is unavailable.
     */
    override suspend fun getOnlyScheduledCount(sessionId: String?): Int {
        var result = 0
        zmMessengerInst.zoomMessenger?.apply {
            draftMessageMgr?.apply {
                result = getOnlyScheduledCount(sessionId)
            }
        }
        return result
    }

    /**
     * 获取定时消息的监听
     * @param reqMessage 请求ID
     * @param result 结果
     * @param timeout 剩余等待次数
     */
    private class MessageDraftListener(
        var reqMessage: String,
        var result: ObjectRef<DraftItemInfo?>,
        var timeout: IntRef
    ) : DraftMessageMgrUIListener() {
        /**
         * Replies carrying a different request id are ignored.
         */
        override fun onGetMessageDraft(reqId: String, draft: DraftItemInfo?) {
            if (!StringUtils.isSameString(reqId, reqMessage)) {
                return
            }
            // A null draft is stored as-is and still ends the wait, so the caller returns null.
            result.element = draft
            timeout.element = 0
        }
    }

    /**
     * 获取草稿中消息的监听
     * @param reqMessage 请求ID
     * @param timeout 剩余等待次数
     * @param impl 消息实现类
     * @param result 结果
     */
    private class SessionDraftsListener(
        private val reqMessage: String,
        private val timeout: IntRef,
        private val impl: ScheduledMessageRepositoryImpl,
        private val result: MutableList<DraftItem>
    ) : DraftMessageMgrUIListener() {
        override fun onGetSessionMessageDrafts(
            reqId: String,
            UNUSED: String?,
            drafts: DraftItemInfoList?
        ) {
            if (!StringUtils.isSameString(reqMessage, reqId)) {
                return
            }
            // The listener unregisters on the first matching reply, before processing the drafts.
            DraftMessageMgrUI.getInstance()?.removeListener(this)
            if (drafts != null) {
                for (draft in drafts.draftItemList ?: emptyList()) {
                    // Drafts from blocked sessions go to the blocked-user helper and are left out
                    // of the result.
                    if (impl.zmMessengerInst.isBlockedUser(draft.sessionId)) {
                        impl.zmMessengerInst.blockedUserHelper
                            .handleBlockedSession(draft.sessionId)
                        continue
                    }
                    // Drafts that toDraftItem cannot convert (null) are dropped silently.
                    val item = impl.toDraftItem(draft)
                    if (item != null) {
                        result.add(item)
                    }
                }
            }
            // This runs even when drafts is null, ending the wait with an empty list.
            timeout.element = 0
        }
    }

    /**
     * 内部实现转换
     * @param draft 数据类
     * @return 草稿项
     */
    private fun toDraftItem(draft: DraftItemInfo): DraftItem? {
        // Returns null when no content can be built from the draft, or when the content has
        // neither text nor offset items.
        var item: DraftItem? = null
        val messageItem = DraftMessageContent.fromDraftItemInfo(draft)
        var atInfoCount = 0
        var atAllInfoCount = 0
        //获取是否所有人都@
        if (draft.hasOffset()) {
            for (joffset in draft.offset.itemList) {
                // Each offset type is checked against five exact values first, then against the
                // range [1L shl 20, 1L shl 39). For example, 1L shl 24 increments atAllInfoCount
                // and 1L shl 30 increments atInfoCount. 1L shl 19 or 1L shl 39 increments neither.
                if (joffset.type == 1L shl 24 || joffset.type == 1L shl 23 ||
                    joffset.type == 1L shl 20 || joffset.type == 1L shl 29 || joffset.type == 1L shl 26
                ) {
                    atAllInfoCount++
                } else if (joffset.type >= 1L shl 20 && joffset.type < 1L shl 39) {
                    atInfoCount++
                }
            }
        }
        // Offset items alone are enough to produce an item even if the text is empty.
        if (messageItem != null && (!StringUtils.isEmptyOrNull(messageItem.text)
                    || draft.offset != null && draft.offset.itemCount != 0)
        ) {
            //旧版草稿需补充@信息
            val inputItem =
                if (draft.isLegacyDraft) ZMsgProtos.MsgInputsForDraft.newBuilder(draft.msgInputs) else null
            // Only legacy drafts get a builder. It is seeded from the existing msgInputs, and
            // every at-info from the parsed content is appended. Non-legacy drafts keep
            // draft.msgInputs unchanged.
            inputItem?.apply {
                messageItem.atInfoList?.forEach {
                    addMessageAtInfoList(
                        ZMsgProtos.MessageAtInfo.newBuilder()
                            .setJid(it.jid)
                            .setType(it.type)
                            .setPositionStart(it.positionStart)
                            .setPositionEnd(it.positionEnd)
                            .build()
                    )
                }
            }
            item = DraftItem(
                draft.sessionId,
                draft.threadId,
                draft.threadServerTime,
                draft.lastEditingTime,
                draft.createdTime,
                draft.getServerModifiedTime(),
                draft.getServerCreatedTime(),
                draft.getScheduledTime(),
                messageItem.text,
                inputItem?.build() ?: draft.msgInputs,
                draft.getOffset(),
                atAllInfoCount,
                atInfoCount,
                draft.draftId,
                draft.getIsCloudEnabled(),
                draft.getIsLegacyDraft(),
                draft.getDraftSyncStage()
            )
        }
        return item
    }

    companion object {
        /**
         * 100 ms × LISTENER_WAIT_LIMIT of 50 gives the roughly 5 s upper bound on both listener
         * waits.
         */
        private const val WAIT_INTERVAL_MS = 100L
        private const val LISTENER_WAIT_LIMIT = 50
    }
}

/*
 * Schedules chat drafts to be sent later and reports the results to the UI through LiveData. Each
 * public method starts a coroutine in viewModelScope, reads or writes through the
 * scheduled-message and drafts repositories, and posts its outcome with postValue, so callers
 * observe the LiveData rather than the returned Job. Both scheduling paths work the same way: set
 * progress to false, poll the draft once a second while draftStatus reports UPLOADING, then either
 * post progressValue 0 on failure or schedule the draft, and set progress to true. The recipient
 * loaders post a name and timezone pair, which is blank for groups.
 */
package com.belrozo.videobox.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.ptapp.ZMsgProtos
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import us.zoom.proguard.DraftItem
import us.zoom.proguard.DraftUpdateHelper
import us.zoom.proguard.DraftsRepository
import us.zoom.proguard.ScheduledMessageRepository

class ScheduledMessageViewModel(
    private val scheduledMessageRepository: ScheduledMessageRepository,
    private val draftsRepository: DraftsRepository,
    private val draftUpdateHelper: DraftUpdateHelper,
) : ViewModel() {

    /**
     * Goes false when an update or scheduling job starts and true when it finishes. Paths that
     * stop early on a missing draft or a timeout leave it false.
     */
    private val _progress = MutableLiveData<Boolean>()
    val progress: LiveData<Boolean> = _progress

    private val _draftInfo = MutableLiveData<ZMsgProtos.DraftItemInfo?>()
    val draftInfoLive: LiveData<ZMsgProtos.DraftItemInfo?> = _draftInfo

    /**
     * Set to 0 when a draft cannot be found, times out while uploading, or fails. The shown code
     * posts no other value.
     */
    private val _progressValue = MutableLiveData<Int>()
    val progressValue: LiveData<Int> = _progressValue

    /**
     * First is the recipient's screen name and second is its timezone id. Both are empty strings
     * for group chats or when no session buddy is available.
     */
    private val _recipient = MutableLiveData<Pair<String, String>>()
    val recipient: LiveData<Pair<String, String>> = _recipient

    private val _draftText = MutableLiveData<String>()
    val draftText: LiveData<String> = _draftText

    /**
     * Rebuilds the stored draft proto with only the scheduled time changed and saves it. If no
     * draft is found for the id, the job ends with progress still false.
     */
    fun updateScheduleTime(draftId: String?, scheduledTime: Long): Job {
        return viewModelScope.launch {
            _progress.postValue(false)
            val draft = scheduledMessageRepository.getDraftInfo(draftId) ?: return@launch
            val updatedDraft = ZMsgProtos.DraftItemInfo.newBuilder(draft)
                .setScheduledTime(scheduledTime)
                .build()

            scheduledMessageRepository.updateDraftInfo(updatedDraft)
            _progress.postValue(true)
        }
    }

    fun loadScheduledMessage(draftId: String?): Job {
        return viewModelScope.launch {
            if (draftId == null) {
                return@launch
            }
            _draftInfo.postValue(scheduledMessageRepository.getDraftInfo(draftId))
        }
    }

    fun scheduleActiveDraft(sessionId: String?, threadId: String?, scheduledTime: Long): Job {
        return viewModelScope.launch {
            _progress.postValue(false)
            // The counter drops before the check, so the loop re-reads the draft at most 29 times.
            // It gives up on the 30th pass, after about 30 seconds of waiting.
            var maxRetry = 30
            var activeDraft = draftsRepository.getActiveDraft(sessionId, threadId) ?: run {
                _progressValue.postValue(0)
                return@launch
            }
            var draftStatus = draftStatus(activeDraft)
            // Poll once a second until the draft's upload finishes or the retries run out.
            while (draftStatus == DraftStatus.UPLOADING) {
                delay(1000L)
                maxRetry--
                if (maxRetry <= 0) {
                    _progressValue.postValue(0)
                    return@launch
                }
                activeDraft = draftsRepository.getActiveDraft(sessionId, threadId) ?: run {
                    _progressValue.postValue(0)
                    return@launch
                }
                draftStatus = draftStatus(activeDraft)
            }

            // FAIL here means draftStatus saw upload status -1. Unlike the timeout path, this one
            // also sets progress back to true.
            if (draftStatus == DraftStatus.FAIL) {
                _progressValue.postValue(0)
                _progress.postValue(true)
                return@launch
            }

            if (draftStatus == DraftStatus.GOOD) {
                // Waits one more second before scheduling. scheduleDraft below schedules without
                // this wait.
                delay(1000L)
                scheduledMessageRepository.scheduleDraft(activeDraft.getDraftId(), scheduledTime)
            }
            _progress.postValue(true)
        }
    }

    fun loadRecipientBySessionId(sessionId: String?): Job {
        return viewModelScope.launch {
            if (sessionId == null) {
                return@launch
            }
            // A null chat session falls into the else branch and posts an empty pair, the same
            // result as a group.
            val chatSession = scheduledMessageRepository.getChatSession(sessionId)
            if (chatSession?.isGroup == true) {
                _recipient.postValue(Pair("", ""))
            } else {
                val sessionBuddy = chatSession?.sessionBuddy
                val recipientName = sessionBuddy?.screenName ?: ""
                val recipientTimezone = sessionBuddy?.timezoneId ?: ""

                _recipient.postValue(Pair(recipientName, recipientTimezone))
            }
        }
    }

    /**
     * Uses the same polling flow as scheduleActiveDraft, but looks the draft up by id rather than
     * by session and thread.
     */
    fun scheduleDraft(draftId: String?, scheduledTime: Long): Job {
        return viewModelScope.launch {
            _progress.postValue(false)
            var maxRetry = 30
            var draft = draftsRepository.getDraft(draftId) ?: run {
                _progressValue.postValue(0)
                return@launch
            }

            var draftStatus = draftStatus(draft)
            // Poll once a second until the draft's upload finishes or the retries run out.
            while (draftStatus == DraftStatus.UPLOADING) {
                delay(1000L)
                maxRetry--
                if (maxRetry <= 0) {
                    _progressValue.postValue(0)
                    return@launch
                }
                draft = draftsRepository.getDraft(draftId) ?: run {
                    _progressValue.postValue(0)
                    return@launch
                }
                draftStatus = draftStatus(draft)
            }

            if (draftStatus == DraftStatus.FAIL) {
                _progressValue.postValue(0)
                _progress.postValue(true)
                return@launch
            }

            if (draftStatus == DraftStatus.GOOD) {
                scheduledMessageRepository.scheduleDraft(draft.getDraftId(), scheduledTime)
            }
            _progress.postValue(true)
        }
    }

    /**
     * Resolves the chat session from the draft's session id, then applies the same recipient rules
     * as loadRecipientBySessionId. Nothing is posted when the id or the draft is missing.
     */
    fun loadRecipientByDraftId(draftId: String?): Job {
        return viewModelScope.launch {
            if (draftId == null) {
                return@launch
            }
            val draft = draftsRepository.getDraft(draftId) ?: return@launch
            val chatSession = scheduledMessageRepository.getChatSession(draft.getSessionId())
            if (chatSession?.isGroup == true) {
                _recipient.postValue(Pair("", ""))
            } else {
                val sessionBuddy = chatSession?.sessionBuddy
                val recipientName = sessionBuddy?.screenName ?: ""
                val recipientTimezone = sessionBuddy?.timezoneId ?: ""

                _recipient.postValue(Pair(recipientName, recipientTimezone))
            }
        }
    }

    /**
     * Posts the active draft's id into draftText. A null sessionId or no active draft posts
     * nothing.
     */
    fun loadDraftByActiveDraft(sessionId: String?, threadId: String?): Job {
        return viewModelScope.launch {
            if (sessionId == null) {
                return@launch
            }
            val activeDraft = draftsRepository.getActiveDraft(sessionId, threadId) ?: return@launch
            _draftText.postValue(activeDraft.getDraftId())
        }
    }

    /**
     * Delegates straight to the repository. This job posts no LiveData.
     */
    fun migrateIfLegacyDraft(draftId: String?, context: Context?): Job {
        return viewModelScope.launch {
            draftsRepository.migrateIfLegacyDraft(draftId, context)
        }
    }

    /**
     * The checks run in order and the first match wins. No attachments, or upload status 1, gives
     * GOOD. Otherwise the status threshold depends on whether the file or image counts are
     * nonzero. Example: a draft with two files and status 6 skips the second rule because its
     * counts are nonzero, and skips the third because 6 < 7, so it stays UPLOADING.
     */
    private fun draftStatus(draft: DraftItem?): DraftStatus {
        if (draft == null) {
            return DraftStatus.FAIL
        }
        if (!draft.hasAttachments() || draft.getUploadStatus() == 1) {
            return DraftStatus.GOOD
        }

        if (draft.getFileCount() == 0 && draft.getImageCount() == 0 && draft.getUploadStatus() >= 6) {
            return DraftStatus.GOOD
        }


        if ((draft.getFileCount() > 0 || draft.getImageCount() > 0) && draft.getUploadStatus() >= 7) {
            return DraftStatus.GOOD
        }

        // Any unmatched status other than -1, including values below the thresholds, keeps the
        // caller polling.
        return if (draft.getUploadStatus() == -1) DraftStatus.FAIL else DraftStatus.UPLOADING
    }

    /**
     * UPLOADING keeps the scheduling loops polling, while FAIL and GOOD end them.
     */
    private enum class DraftStatus {
        UPLOADING, FAIL, GOOD
    }
}

/*
 * Holds the state of a drafts list screen and does its repository work in viewModelScope
 * coroutines. Each request sets isLoading true and calls DraftsRepository and ChatInfoRepository.
 * It posts results to private MutableLiveData fields, which are exposed as read-only LiveData, and
 * then sets isLoading false. Deletions post a DraftsUpdatedEvent on the default EventBus, and the
 * bulk deletes then reload through loadDraftsList, which filters and orders drafts by sortType.
 * Every update uses postValue, so observers receive it later on the main thread.
 */
package com.belrozo.videobox.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import us.zoom.proguard.ChatInfoRepository
import us.zoom.proguard.DraftItem
import us.zoom.proguard.DraftsRepository
import us.zoom.proguard.DraftsUpdatedEvent
import us.zoom.proguard.StringUtils

class DraftsViewModel(
    private val draftsRepository: DraftsRepository,
    private val chatInfoRepository: ChatInfoRepository,
) : ViewModel() {

    /**
     * Sort orders for the list. Each value is an integer code that fromValue maps back to its
     * constant; fromValue throws NoSuchElementException when no constant has that code.
     */
    enum class DraftSoftType(val value: Int) {
        MostRecent(0),
        Oldest(1),
        AtoZ(2),
        ZtoA(3);

        companion object {
            fun fromValue(value: Int) = values().first { it.value == value }
        }
    }

    /**
     * Reasons requestToEdit refuses to open a draft: its session is gone or, for a thread draft,
     * its thread is gone.
     */
    enum class DraftsErrorType {
        NoSession,
        NoThread,
    }

    private val _drafts = MutableLiveData<List<DraftItem>>()
    val drafts: LiveData<List<DraftItem>> = _drafts

    private val _deletedDraftId = MutableLiveData<String>()
    val deletedDraftId: LiveData<String> = _deletedDraftId

    private val _draftToOpen = MutableLiveData<DraftItem>()
    val draftToOpen: LiveData<DraftItem> = _draftToOpen

    /**
     * First is the draft's sessionId and second is its threadId, as posted by requestToEdit.
     */
    private val _editTarget = MutableLiveData<Pair<String, String>>()
    val editTarget: LiveData<Pair<String, String>> = _editTarget

    private val _isEmpty = MutableLiveData<Boolean>()
    val isEmpty: LiveData<Boolean> = _isEmpty

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    private val _error = MutableLiveData<DraftsErrorType>()
    val error: LiveData<DraftsErrorType> = _error

    private val _sortType = MutableLiveData(DraftSoftType.MostRecent)
    val sortType: LiveData<DraftSoftType> = _sortType

    /**
     * A null list from the repository leaves drafts and isEmpty at their previous values; loading
     * ends either way.
     */
    fun loadDraftsList() = viewModelScope.launch {
        _isLoading.postValue(true)
        delay(1000)
        draftsRepository.loadDrafts()?.let { list ->
            val handledList = mutableListOf<DraftItem>()
            // A draft whose session is gone is dropped. A draft with a threadId is added before
            // checkThreadExist runs, so the list keeps it regardless of that call.
            list.forEach { draft ->
                // check session is existed
                if (chatInfoRepository.isSessionExist(draft.sessionId)) {
                    handledList.add(draft)
                    if (!StringUtils.isEmptyOrNull(draft.threadId)) {
                        // check thread is existed
                        chatInfoRepository.checkThreadExist(draft.sessionId, draft.threadId, draft.threadTime, null)
                    }
                }
            }

            // sorting
            when (_sortType.value) {
                // Sorts by descending editTime: edits at 300, 100 and 200 come out as 300, 200,
                // 100. Lists of zero or one item skip sorting.
                DraftSoftType.MostRecent -> if (handledList.size > 1) {
                    handledList.sortWith { lhs, rhs ->
                        compareValues(rhs.editTime, lhs.editTime)
                    }
                }

                DraftSoftType.Oldest -> if (handledList.size > 1) {
                    handledList.sortWith { lhs, rhs ->
                        compareValues(lhs.editTime, rhs.editTime)
                    }
                }

                // Looks up the session name for both sides on every comparison; compareValues puts
                // a null name before any non-null name.
                DraftSoftType.AtoZ -> if (handledList.size > 1) {
                    handledList.sortWith { lhs, rhs ->
                        val lhsName = chatInfoRepository.getSessionName(lhs.sessionId)
                        val rhsName = chatInfoRepository.getSessionName(rhs.sessionId)
                        compareValues(lhsName, rhsName)
                    }
                }

                // Same lookup with the arguments swapped, so names sort descending and null names
                // come last.
                DraftSoftType.ZtoA -> if (handledList.size > 1) {
                    handledList.sortWith { lhs, rhs ->
                        val lhsName = chatInfoRepository.getSessionName(lhs.sessionId)
                        val rhsName = chatInfoRepository.getSessionName(rhs.sessionId)
                        compareValues(rhsName, lhsName)
                    }
                }

                else -> {}
            }
            // Posts a copy, so later changes to handledList don't reach observers.
            _drafts.postValue(handledList.toList())
            _isEmpty.postValue(handledList.isEmpty())
        }
        _isLoading.postValue(false)
    }

    fun requestToDeleteAll() = viewModelScope.launch {
        _isLoading.postValue(true)
        draftsRepository.deleteAllDrafts()
        var count = draftsRepository.getDraftCount(null)
        delay(1000)
        // poll until the count reaches zero or stops changing
        while (true) {
            // Example: the count read right after deletion is 5 and the read a second later is 3,
            // so the loop waits again; the next read is also 3, which matches the previous one, so
            // the loop ends.
            val bcount = count
            count = draftsRepository.getDraftCount(null)
            if (count == 0 || bcount == count) {
                break
            }
            delay(1000)
        }
        _isLoading.postValue(false)
        // Listeners are told only after polling settles, and then the list reloads with the
        // current sort.
        EventBus.getDefault().post(DraftsUpdatedEvent())
        loadDraftsList()
    }

    fun setSortType(sortType: DraftSoftType) {
        _sortType.postValue(sortType)
        loadDraftsList()
    }

    fun requestToEdit(draftId: String?) = viewModelScope.launch {
        _isLoading.postValue(true)
        draftsRepository.checkDraftExist(draftId)
        draftsRepository.getDraft(draftId)?.let { existedDraft ->
            if (StringUtils.isEmptyOrNull(existedDraft.threadId)) {
                if (!draftsRepository.isSessionExist(existedDraft.sessionId)) {
                    _error.postValue(DraftsErrorType.NoSession)
                    // Loading is cleared here because return@launch skips the final
                    // postValue(false).
                    _isLoading.postValue(false)
                    return@launch
                }
            } else {
                if (!draftsRepository.isThreadExist(
                        existedDraft.sessionId,
                        existedDraft.threadId,
                        existedDraft.threadTime
                    )
                ) {
                    _error.postValue(DraftsErrorType.NoThread)
                    _isLoading.postValue(false)
                    return@launch
                }
            }
            // Reached only when the target exists. A null draft posts nothing and just ends
            // loading.
            _editTarget.postValue(Pair(existedDraft.sessionId, existedDraft.threadId))
        }
        _isLoading.postValue(false)
    }

    fun requestToDelete(draftId: String?, sessionId: String?, threadId: String?) = viewModelScope.launch {
        _isLoading.postValue(true)
        val ret = draftsRepository.deleteDraft(draftId, sessionId, threadId)
        EventBus.getDefault().post(DraftsUpdatedEvent())
        delay(1000)
        // deletedDraftId is posted only when deleteDraft reports success, after a one-second wait;
        // isEmpty is refreshed either way from the repository count.
        if (ret) {
            _deletedDraftId.postValue(draftId)
        }

        if (draftsRepository.getDraftCount(null) > 0) {
            _isEmpty.postValue(false)
        } else {
            _isEmpty.postValue(true)
        }
        _isLoading.postValue(false)
    }

    /**
     * Same flow as requestToDeleteAll, but only the given drafts are removed before the count is
     * polled.
     */
    fun requestToDeleteSelected(list: List<DraftItem>) = viewModelScope.launch {
        _isLoading.postValue(true)
        draftsRepository.deleteDrafts(list)
        var count = draftsRepository.getDraftCount(null)
        delay(1000)
        // poll until the count reaches zero or stops changing
        while (true) {
            val bcount = count
            count = draftsRepository.getDraftCount(null)
            if (count == 0 || bcount == count) {
                break
            }
            delay(1000)
        }
        _isLoading.postValue(false)
        EventBus.getDefault().post(DraftsUpdatedEvent())
        loadDraftsList()
    }

    fun checkDraftEmpty(deletedDraftId: String?) = viewModelScope.launch {
        _isLoading.postValue(true)
        // A draft with content goes to draftToOpen; a missing or empty draft is reported through
        // deletedDraftId, so observers treat it as removed.
        draftsRepository.getDraft(deletedDraftId)?.let { draft ->
            if (!draftsRepository.isDraftEmpty(deletedDraftId)) {
                _draftToOpen.postValue(draft)
            } else {
                _deletedDraftId.postValue(deletedDraftId)
            }
        } ?: _deletedDraftId.postValue(deletedDraftId)

        // Only ever sets isEmpty true; a nonzero count leaves the previous value.
        if (draftsRepository.getDraftCount(null) == 0) {
            _isEmpty.postValue(true)
        }
        _isLoading.postValue(false)
    }

}

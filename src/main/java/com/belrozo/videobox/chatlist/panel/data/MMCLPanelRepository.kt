/*
 * Builds the ordered chat panel option list from the toolbar settings the messenger stores, and
 * writes edits back to it. Stored entries copy their index and hidden flag onto the matching
 * definition's item, unusable results fall back to a fixed default list, and each option is then
 * marked enabled by its availability check. Item state lives on the definitions themselves, so
 * each build or reset overwrites what the previous one left. Observers of pages re-query after
 * every posted update.
 */
package com.belrozo.videobox.chatlist.panel.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.mm.ZoomMessenger
import us.zoom.core.helper.ZMLog
import us.zoom.libtools.ZmBaseApplication
import us.zoom.proguard.PTAppHelper
import us.zoom.proguard.PanelRepository
import us.zoom.proguard.ToolbarUtils

object MMCLPanelRepository : PanelRepository<MMChatPanelOptDef> {
    private const val TAG = "MMCLPanelRepository"

    /**
     * Carries no data; each posted Unit only tells observers to rebuild. postValue may be called
     * from any thread, and posts made before delivery collapse into one notification.
     */
    private val updateLiveData = MutableLiveData<Unit>()

    /**
     * Used when no stored setting maps to a known option, and written back by a reset with indices
     * 0 to 6; CUSTOMIZE is not part of it.
     */
    private val defaultOptions = listOf(
        MMChatPanelOptDef.STARRED,
        MMChatPanelOptDef.FOLDERS,
        MMChatPanelOptDef.DRAFTS,
        MMChatPanelOptDef.BOOKMARKS,
        MMChatPanelOptDef.FILES,
        MMChatPanelOptDef.REMINDERS,
        MMChatPanelOptDef.CONTACT_REQUESTS,
    )

    /**
     * Options that need a runtime availability check; any option absent from this map counts as
     * enabled.
     */
    private val optionVerifiers = mapOf(
        MMChatPanelOptDef.FOLDERS to MMCLPanelRepository::verifyFolders,
        MMChatPanelOptDef.DRAFTS to MMCLPanelRepository::verifyDrafts,
        MMChatPanelOptDef.FILES to MMCLPanelRepository::verifyFiles,
        MMChatPanelOptDef.REMINDERS to MMCLPanelRepository::verifyReminders,
    )

    override val pages: LiveData<Unit>
        get() = updateLiveData

    private fun fetchRemoteOptions(): List<MMChatPanelOptDef>? {
        val messenger = getMessenger() ?: return null
        val items = mutableListOf<MMChatPanelOptDef>()
        val list = messenger.chatToolbarSettingList
        // Entries whose name fromName does not recognize are skipped, so they never reach the
        // panel.
        for (item in list) {
            MMChatPanelOptDef.fromName(item.name)?.let { def ->
                def.item.setIndex(item.index)
                def.item.setHidden(item.isHidden)
                items.add(def)
            }
        }
        ZMLog.d(TAG, "loadRemoteOptList: $items")
        return items
    }

    private fun getMessenger(): ZoomMessenger? {
        return PTAppHelper.getInstance().zoomMessenger
    }

    private fun verifyDrafts(): Boolean {
        return getMessenger()?.isDraftsMessagesTabEnabled ?: false
    }

    private fun verifyFiles(): Boolean {
        val zoomMessenger = getMessenger() ?: return false
        val myE2EMode = zoomMessenger.e2eGetMyOption()
        // An option value of 2 makes Files unavailable whatever the file content settings say.
        if (myE2EMode == 2) {
            return false
        }
        val fileCgrMgr = PTAppHelper.getInstance().zoomFileContentMgr
        val fileMgmtOption = fileCgrMgr?.fileContentMgmtOption
        // Requires the file content management option to equal 1 and file transfer not disabled; a
        // missing manager or option gives false.
        return (fileMgmtOption != null && fileMgmtOption == 1 && !PTAppHelper.getInstance().isFileTransferDisabled)
    }

    private fun verifyFolders(): Boolean {
        return PTAppHelper.getInstance().canShowFolder()
    }

    private fun verifyReminders(): Boolean {
        val messenger = getMessenger() ?: return false
        return messenger.isReminderFeatureEnabled()
    }

    /**
     * CUSTOMIZE is appended last, outside sorting and verification, and only when an application
     * context exists and the toolbar utility does not hide it.
     */
    fun getPanelOptions(): List<MMChatPanelOptDef> {
        val optionList = buildPanelList().toMutableList()
        val context = ZmBaseApplication.getApplication()
        if (context != null) {
            if (!ToolbarUtils.isCustomizeHidden(context)) {
                optionList.add(MMChatPanelOptDef.CUSTOMIZE)
            }
        }
        return optionList
    }

    fun onChatToolbarSettingsUpdated() {
        ZMLog.d(TAG, "onChatToolbarSettingsUpdate")
        updateLiveData.postValue(Unit)
    }

    fun notifyPanelChanged() {
        updateLiveData.postValue(Unit)
    }

    private fun buildPanelList(): List<MMChatPanelOptDef> {
        // No messenger (null) and an empty list both fall back to defaults, which keep the indices
        // their items already hold. Example: stored FILES at 0 and STARRED at 1 yield FILES,
        // STARRED.
        val optionList = fetchRemoteOptions().let {
            if (it.isNullOrEmpty()) {
                defaultOptions
            } else {
                it.sortedWith(PanelIndexComparator())
            }
        }
        // check by options
        for (def in optionList) {
            val verifier = optionVerifiers[def]
            val isEnabled = verifier?.invoke() ?: true
            if (!isEnabled) {
                ZMLog.d(TAG, "option $def is disabled!")
            }
            // Set on every build, so an option disabled earlier becomes enabled again once its
            // check passes.
            def.item.setEnabled(isEnabled)
        }
        ZMLog.d(TAG, "build panel list: $optionList")
        return optionList
    }

    override fun resetOptions(): Boolean {
        // Renumbers and unhides the defaults before saving, so the stored settings match the
        // default order.
        defaultOptions.forEachIndexed { index, def ->
            def.item.setIndex(index)
            def.item.setHidden(false)
        }
        val result = saveCustomOptions(defaultOptions)
        // Posted even when saving returns false, so observers still rebuild.
        updateLiveData.postValue(Unit)
        return result
    }

    override fun currentOptions(): List<MMChatPanelOptDef> {
        return buildPanelList()
    }

    override fun saveCustomOptions(list: List<MMChatPanelOptDef>): Boolean {
        // Without a messenger nothing is written and false is returned.
        val messenger = getMessenger() ?: return false
        ZMLog.d(TAG, "storeCustomOptions: $list")
        val data = mutableListOf<IMProtos.ChatToolbarSetting>()
        // Written in ascending index order using each item's current name, index and hidden flag.
        for (def in list.sortedWith(ToolbarIndexComparator())) {
            val item = def.item
            val setting = IMProtos.ChatToolbarSetting.newBuilder()
                .setName(item.getName())
                .setIndex(item.getIndex())
                .setIsHidden(item.isHidden())
                .build()
            data.add(setting)
        }
        messenger.setChatToolbarSettingList(data)
        return true
    }

    /**
     * Ascending by item index; sortedWith is stable, so equal indices keep their input order.
     */
    class PanelIndexComparator : Comparator<MMChatPanelOptDef> {
        override fun compare(o1: MMChatPanelOptDef, o2: MMChatPanelOptDef): Int {
            return compareValues(o1.item.getIndex(), o2.item.getIndex())
        }
    }

    class ToolbarIndexComparator : Comparator<MMChatPanelOptDef> {
        override fun compare(o1: MMChatPanelOptDef, o2: MMChatPanelOptDef): Int {
            return compareValues(o1.item.getIndex(), o2.item.getIndex())
        }
    }
}

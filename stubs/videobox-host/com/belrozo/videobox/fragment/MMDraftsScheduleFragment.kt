// Stand-in for the host program's scheduled page of the drafts screen: lists the engine's scheduled messages.
package com.belrozo.videobox.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.repository.ScheduledMessageRepositoryImpl
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import us.zoom.proguard.BaseChatFragment
import us.zoom.proguard.DraftOpenEvent
import us.zoom.proguard.PTAppHelper

class MMDraftsScheduleFragment : BaseChatFragment() {
    private val repository = ScheduledMessageRepositoryImpl(PTAppHelper.getInstance())
    private val adapter = DraftRowsAdapter { EventBus.getDefault().post(DraftOpenEvent(it.sessionId, it.threadId, it.draftId)) }
    private var list: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@MMDraftsScheduleFragment.adapter
            list = this
        }
    }

    override fun onResume() {
        super.onResume()
        viewLifecycleOwner.lifecycleScope.launch {
            repository.getScheduledMessageList()?.let { adapter.submit(it.sortedBy { item -> item.scheduledTime }) }
        }
    }

    fun getListView(): RecyclerView? = list
}

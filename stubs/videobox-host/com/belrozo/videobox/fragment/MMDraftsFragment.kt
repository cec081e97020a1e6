// Stand-in for the host program's drafts page of the drafts screen: lists the engine's drafts, opens one on tap, deletes in selection mode.
package com.belrozo.videobox.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.eventbus.ZMDraftEvent
import com.belrozo.videobox.repository.DraftsRepositoryImpl
import com.belrozo.videobox.viewmodel.DraftsViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import us.zoom.proguard.BaseChatFragment
import us.zoom.proguard.ChatInfoRepository
import us.zoom.proguard.DraftItem
import us.zoom.proguard.DraftOpenEvent
import us.zoom.proguard.PTAppHelper

class MMDraftsFragment : BaseChatFragment() {
    private lateinit var viewModel: DraftsViewModel
    private var list: RecyclerView? = null
    private var emptyView: TextView? = null
    private val adapter = DraftRowsAdapter { onDraftClick(it) }
    private var selecting = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inst = PTAppHelper.getInstance()
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                DraftsViewModel(DraftsRepositoryImpl(inst), ChatInfoRepository(inst)) as T
        })[DraftsViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        emptyView = TextView(context).apply { text = "No drafts"; visibility = View.GONE }
        list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@MMDraftsFragment.adapter
        }
        root.addView(emptyView)
        root.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.drafts.observe(viewLifecycleOwner) { adapter.submit(it) }
        viewModel.isEmpty.observe(viewLifecycleOwner) { emptyView?.visibility = if (it) View.VISIBLE else View.GONE }
        viewModel.deletedDraftId.observe(viewLifecycleOwner) { viewModel.loadDraftsList() }
        viewModel.loadDraftsList()
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ZMDraftEvent) {
        when (event.eventType) {
            ZMDraftEvent.EventType.DELETE_SELECT -> {
                selecting = true
                EventBus.getDefault().post(ZMDraftEvent(ZMDraftEvent.EventType.DELETE_SELECT_TO_PARENT))
            }
            ZMDraftEvent.EventType.CANCEL_DELETE_SELECT -> selecting = false
            else -> {}
        }
    }

    /** Opens the draft, or in selection mode deletes it. */
    private fun onDraftClick(item: DraftItem) {
        if (selecting) {
            viewModel.requestToDelete(item.draftId, item.sessionId, item.threadId)
        } else {
            EventBus.getDefault().post(DraftOpenEvent(item.sessionId, item.threadId, item.draftId))
        }
    }

    fun getListView(): RecyclerView? = list
}

/** One row per draft: the chat's name over the draft text. */
class DraftRowsAdapter(private val onClick: (DraftItem) -> Unit) : RecyclerView.Adapter<DraftRowsAdapter.Row>() {
    private var items: List<DraftItem> = emptyList()

    fun submit(list: List<DraftItem>) {
        items = list
        notifyDataSetChanged()
    }

    fun getItem(position: Int): DraftItem = items[position]

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
        val row = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return Row(row, TextView(parent.context).also { row.addView(it) }, TextView(parent.context).also { row.addView(it) })
    }

    override fun onBindViewHolder(holder: Row, position: Int) {
        val item = items[position]
        val session = PTAppHelper.getInstance().zoomMessenger?.getSessionById(item.sessionId)
        holder.title.text = session?.sessionName ?: item.sessionId
        holder.text.text = item.draftText
        holder.itemView.setOnClickListener { onClick(item) }
    }

    class Row(view: View, val title: TextView, val text: TextView) : RecyclerView.ViewHolder(view)
}

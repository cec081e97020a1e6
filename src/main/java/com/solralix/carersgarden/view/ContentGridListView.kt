/*
 * Shows a horizontally scrolling list that is filled page by page through a callback from the
 * caller. setupView must run before anything else uses the adapter, because it builds the adapter,
 * attaches a scroll listener and asks for the first page. Each fetch hands the callback the items
 * gathered so far. The callback replies with new items and whether more pages exist, and the reply
 * is appended to contents and the whole list is given to the adapter.
 */
package com.solralix.carersgarden.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solralix.carersgarden.R
import com.solralix.carersgarden.adapter.ContentGridRecyclerViewAdapter
import com.solralix.carersgarden.base.BaseLinearLayout
import com.solralix.carersgarden.databinding.ViewTopicGridListBinding

class ContentGridListView: BaseLinearLayout {

    interface Callback {
        fun contentOnClick(content: Any)
        fun fetchContents(fetchedContents: List<Any>, onFetched: (fetchedTopics: List<Any>, enablePaging: Boolean) -> Unit)
    }

    constructor(context: Context): super(context)

    constructor(context: Context, attributeSet: AttributeSet): super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int): super(context, attributeSet, defStyleAttr)

    lateinit var binding: ViewTopicGridListBinding
    lateinit var adapterContents: ContentGridRecyclerViewAdapter
    var callback: ContentGridListView.Callback? = null
    var enablePaging: Boolean = false
    var contents: MutableList<Any> = mutableListOf()

    override fun init(context: Context, attributeSet: AttributeSet?) {
        binding = ViewTopicGridListBinding.bind(LinearLayout.inflate(getContext(), R.layout.view_topic_grid_list, this))
    }

    fun setupView(hideCommentCount: Boolean = false, hideLikeCount: Boolean = false, callback: ContentGridListView.Callback) {
        this.callback = callback

        adapterContents = ContentGridRecyclerViewAdapter(
            hideCommentCount = hideCommentCount,
            hideLikeCount = hideLikeCount,
            callback = object : ContentGridRecyclerViewAdapter.Callback {
            override fun itemOnClick(content: Any) {
                // The callback is looked up at click time, so reassigning callback later redirects
                // clicks.
                this@ContentGridListView.callback?.contentOnClick(content)
            }
        })

        binding.rvTopicGrid.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rvTopicGrid.adapter = adapterContents
        binding.rvTopicGrid.addOnScrollListener(object: RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                recyclerView.layoutManager?.let {
                    (it as LinearLayoutManager).let { layoutManager ->
                        val totalItemCount = layoutManager.itemCount
                        // Despite its name, this is the index of the last visible item, and -1
                        // when none is shown.
                        val visibleItemCount = layoutManager.findLastVisibleItemPosition()
                        val visibleThreshold = 10
                        // This is true near the end, when fewer than about ten items remain
                        // unseen. For example, 25 items with item 15 last visible gives 25 >= 25,
                        // so a fetch starts.
                        val lastItem = (visibleItemCount + visibleThreshold) >= totalItemCount
                        if (enablePaging && totalItemCount > 0 && lastItem) {
                            // Paging is cleared before fetching so further scroll events cannot
                            // start a second request, and only the callback's reply can turn it
                            // back on.
                            enablePaging = false
                            fetchList()
                        }
                    }
                }
            }
        })

        fetchList()
    }

    fun fetchList() {
        // Nothing happens while callback is null, and if the callback never replies, paging stays
        // off.
        callback?.fetchContents(contents) { fetchedTopics, enablePaging ->
            contents.addAll(fetchedTopics)
            this.enablePaging = enablePaging
            adapterContents.setData(contents)
        }
    }

}

package com.belrozo.videobox.reorder

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Customized LayoutManager used for Custom Order List
 *
 * Methods are overridden to make sure every item fills the parent width.
 */
class CustomOrderLayoutManager(context: Context) :
    LinearLayoutManager(context,
        RecyclerView.VERTICAL,
        false
    ) {
    /**
     * RecyclerView uses these params for item views that lack their own, so such rows span the
     * full list width.
     */
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }
}

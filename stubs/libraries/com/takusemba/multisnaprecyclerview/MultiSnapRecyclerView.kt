// Stand-in for com.takusemba:multisnaprecyclerview (MultiSnapRecyclerView). The one version served
// here (com.github.takusemba:multisnaprecyclerview:1.3.3) is built on the old support library's
// RecyclerView, not androidx's, so it cannot hold the app's adapters.
package com.takusemba.multisnaprecyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/** A RecyclerView whose list comes to rest with an item snapped into place after a fling. */
class MultiSnapRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    init {
        // Snaps the item nearest the centre, and the library's gravity and interval attributes go
        // unread.
        LinearSnapHelper().attachToRecyclerView(this)
    }
}

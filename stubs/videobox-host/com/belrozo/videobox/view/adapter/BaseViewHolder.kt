// Stand-in for the host program's base view holder of the compose-box attachment lists.
package com.belrozo.videobox.view.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)

/*
 * Lists dialling region codes, each a pair of code and label, and passes the tapped pair to a
 * Callback.
 */
package com.solralix.carersgarden.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solralix.carersgarden.R
import com.solralix.carersgarden.databinding.ItemRegionCodeBinding
import com.solralix.carersgarden.view.AppTextView

class RegionCodeRecyclerViewAdapter(
    private var regionCodeList: List<Pair<String, String>>,
    private val callback: Callback
) : RecyclerView.Adapter<RegionCodeRecyclerViewAdapter.ViewHolder>() {

    private var context: Context? = null

    /**
     * Swaps in the new list by reference and redraws every row.
     */
    fun setData(data: List<Pair<String, String>>) {
        regionCodeList = data
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvLabel: AppTextView = itemView.findViewById<AppTextView>(R.id.tvLabel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        return ViewHolder(
            ItemRegionCodeBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        )
    }

    override fun getItemCount(): Int {
        return regionCodeList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val regionCode = regionCodeList[position]
        // For example, the pair ("1", "Canada") shows as "+1 Canada".
        holder.tvLabel.text = "+${regionCode.first} ${regionCode.second}"

        // The click hands back the whole pair, not its position, so the receiver does not depend
        // on the list order.
        holder.itemView.setOnClickListener {
            callback.regionCodeOnClick(regionCode)
        }
    }

    /**
     * Implemented by the screen that owns the list to receive the tapped region code.
     */
    interface Callback {
        fun regionCodeOnClick(regionCode: Pair<String, String>)
    }
}

/*
 * Supplies the rows of a PowerSpinner dropdown from a list of IconSpinnerItem and reports the
 * user's pick back to the spinner. setItems replaces the held list and redraws every row, and each
 * bound row's click calls notifyItemSelected. That method stores the new index, puts the chosen
 * item's icon at the start of the spinner with its arrow at the end, hands the item's text to the
 * spinner, and then tells the listener both the previous and the new selection.
 */
package com.solralix.carersgarden.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solralix.carersgarden.R
import com.solralix.carersgarden.extension.px
import com.solralix.carersgarden.view.AppTextView
import com.skydoves.powerspinner.IconSpinnerItem
import com.skydoves.powerspinner.OnSpinnerItemSelectedListener
import com.skydoves.powerspinner.PowerSpinnerInterface
import com.skydoves.powerspinner.PowerSpinnerView

class PowerSpinnerAdapter(powerSpinnerView: PowerSpinnerView) : RecyclerView.Adapter<PowerSpinnerAdapter.ViewHolder>(),
    PowerSpinnerInterface<IconSpinnerItem> {
    /**
     * Starts from the spinner's own selection, so a preselected index is reported as the previous
     * one on the first pick.
     */
    override var index: Int = powerSpinnerView.selectedIndex
    override val spinnerView: PowerSpinnerView = powerSpinnerView
    override var onSpinnerItemSelectedListener: OnSpinnerItemSelectedListener<IconSpinnerItem>? = null
    /**
     * Passed as is, without ().px, unlike the 4 used for item padding below.
     */
    private val compoundPadding = 12
    private val spinnerItems: MutableList<IconSpinnerItem> = mutableListOf()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    init {
        spinnerView.setCompoundDrawablePadding(compoundPadding)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_power_spinner, parent, false),
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = spinnerItems[position]
        holder.itemView.apply {
            findViewById<AppTextView>(R.id.tvItem).text = item.text
            // Row text lines up with the spinner's own left and right padding, with 4 dp of
            // vertical padding.
            setPadding(spinnerView.paddingLeft, 4.px, spinnerView.paddingRight, 4.px)
            setOnClickListener {
                // The position is captured at bind time; setItems rebinds every row, so it matches
                // the current list.
                notifyItemSelected(position)
            }
        }
    }

    override fun setItems(itemList: List<IconSpinnerItem>) {
        spinnerItems.clear()
        spinnerItems.addAll(itemList)
        notifyDataSetChanged()
    }

    override fun notifyItemSelected(index: Int) {
        val before = this.index
        this.index = index
        // A negative index is stored but leaves the spinner's icon and text unchanged and tells no
        // listener.
        if (index >= 0) {
            spinnerView.setCompoundDrawablesWithIntrinsicBounds(spinnerItems[index].icon, null, spinnerView.arrowDrawable, null)
            spinnerView.notifyItemSelected(index, spinnerItems[index].text)
            // An index of -1 means nothing was chosen yet, so the previous item is passed as null.
            onSpinnerItemSelectedListener?.onItemSelected(before, if (before == -1) null else spinnerItems[before], index, spinnerItems[index])
        }
    }

    override fun getItemCount(): Int = spinnerItems.size
}

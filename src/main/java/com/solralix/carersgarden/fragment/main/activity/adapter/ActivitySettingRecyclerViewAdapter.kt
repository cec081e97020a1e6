/*
 * Draws each notification setting as a row with its name and a switch, and reports switch flips to
 * its Callback by row position. The adapter never changes the settings itself: the owner updates
 * the entries in response to the callback, and it can replace the whole list through setData.
 */
package com.solralix.carersgarden.fragment.main.activity.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solralix.carersgarden.R
import com.solralix.carersgarden.databinding.ItemActivityNotificationSettingBinding
import com.solralix.carersgarden.model.response.LoginResponse
import com.solralix.carersgarden.view.AppSwitch
import com.solralix.carersgarden.view.AppTextView

class ActivitySettingRecyclerViewAdapter(
    private var listNotificationSetting: List<LoginResponse.NotificationSetting>,
    private val callback: Callback,
) : RecyclerView.Adapter<ActivitySettingRecyclerViewAdapter.ViewHolder>() {
    /**
     * Taken from the parent in onCreateViewHolder, so it stays null until the first row is
     * created.
     */
    var context: Context? = null

    interface Callback {
        fun onCheckedChange(position: Int, isChecked: Boolean)
    }

    /**
     * Replaces the list and rebinds all rows, since any entry may have changed.
     */
    fun setData(data: List<LoginResponse.NotificationSetting>) {
        this.listNotificationSetting = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val view =
            ItemActivityNotificationSettingBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return ViewHolder(view.root)
    }

    override fun getItemCount() = listNotificationSetting.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val notificationSetting = listNotificationSetting[position]
        holder.tvTitle.text = notificationSetting.name
        // The listener is cleared before isChecked is set. Otherwise the listener left over from
        // the row's earlier binding would fire and report a change for that earlier position.
        holder.swtNotification.setOnCheckedChangeListener(null)
        holder.swtNotification.isChecked = notificationSetting.enabled
        // Captures the position bound here; a later rebind installs a new listener in its place.
        holder.swtNotification.setOnCheckedChangeListener { _, value ->
            callback.onCheckedChange(position, value)
        }
    }

    class ViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: AppTextView = itemView.findViewById(R.id.tvTitle)
        val swtNotification: AppSwitch = itemView.findViewById(R.id.swtNotification)
    }
}

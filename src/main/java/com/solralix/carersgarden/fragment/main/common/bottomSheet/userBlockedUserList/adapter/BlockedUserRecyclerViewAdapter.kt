/*
 * Binds each list entry to a row with an avatar, a nickname and a block/unblock button. setData
 * replaces the whole list. Each bind resolves the entry through UserStore, so the row shows the
 * stored user's latest blocked flag. Button clicks go to the block or unblock methods of
 * MainActivity.current.
 */
package com.solralix.carersgarden.fragment.main.common.bottomSheet.userBlockedUserList.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solralix.carersgarden.R
import com.solralix.carersgarden.activity.MainActivity
import com.solralix.carersgarden.common.UserStore
import com.solralix.carersgarden.databinding.ItemBlockedUserBinding
import com.solralix.carersgarden.model.User
import com.solralix.carersgarden.view.AppTextView
import com.solralix.carersgarden.view.AvatarView

class BlockedUserRecyclerViewAdapter(
    private var userList: List<User>
) :
    RecyclerView.Adapter<BlockedUserRecyclerViewAdapter.ViewHolder>() {

    var context: Context? = null
    /**
     * Swaps in the given list reference and redraws every row; the fragment passes its own growing
     * list, so both share it.
     */
    fun setData(data: List<User>) {
        userList = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val itemBinding =
            ItemBlockedUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding.root)
    }

    override fun getItemCount(): Int = userList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Looked up in UserStore rather than used directly, so a block or unblock made elsewhere
        // shows on the next bind.
        val user = UserStore.get(userList[position])!!

        holder.vAvatar.setupView(user)
        holder.tvUserNickname.text = user.nickname
        // Listeners are set on every bind because holders are recycled: a blocked user gets the
        // gray unblock button, any other user the red block button. If MainActivity.current is
        // null, a click does nothing.
        if (user.blocked) {
            holder.tvBlockUnblock.setText(R.string.unblock)
            holder.tvBlockUnblock.setBackgroundResource(R.drawable.selector_button_gray_gradient)
            holder.tvBlockUnblock.setOnClickListener {
                MainActivity.current?.apiUserUnblock(user)
            }
        } else {
            holder.tvBlockUnblock.setText(R.string.block)
            holder.tvBlockUnblock.setBackgroundResource(R.drawable.selector_button_red_gradient)
            holder.tvBlockUnblock.setOnClickListener {
                MainActivity.current?.apiUserBlock(user)
            }
        }
    }

    /**
     * Finds the row's three views once per holder, so binds do not search the layout again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val vAvatar: AvatarView = itemView.findViewById(R.id.vAvatar)
        val tvUserNickname: AppTextView = itemView.findViewById(R.id.tvUserNickname)
        val tvBlockUnblock: AppTextView = itemView.findViewById(R.id.tvBlockUnblock)
    }
}

/*
 * Lists users, each with an avatar, nickname and blocked marker, plus one trailing control chosen
 * by the constructor flags: a chat entry when showChat is set, a remove-follower button when
 * showRemoveFollower is set, and otherwise a follow or unfollow toggle. Each bind re-reads the
 * user through UserStore.get and force-unwraps the result, so every listed user must resolve
 * there. Taps go to Callback, while the chat tap opens ChatChannelActivity directly through
 * MainActivity.current.
 */
package com.solralix.carersgarden.fragment.main.common.userProfileData.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.solralix.carersgarden.R
import com.solralix.carersgarden.activity.MainActivity
import com.solralix.carersgarden.activity.chat.ChatChannelActivity
import com.solralix.carersgarden.common.AppData
import com.solralix.carersgarden.common.UserStore
import com.solralix.carersgarden.databinding.ItemUserBinding
import com.solralix.carersgarden.model.User
import com.solralix.carersgarden.view.AppTextView
import com.solralix.carersgarden.view.AvatarView
import com.sendbird.uikit.activities.ChannelActivity

/**
 * showChat is tested before showRemoveFollower in onBindViewHolder, so when both are true the chat
 * mode wins.
 */
class UserRecyclerViewAdapter(private var userList: List<User>, private val showRemoveFollower: Boolean = false, private val showChat: Boolean = false, private val callback: Callback) : RecyclerView.Adapter<UserRecyclerViewAdapter.ViewHolder>() {

    var context: Context? = null

    /**
     * Replaces the list outright and redraws every row, with no diffing.
     */
    fun setData(data: MutableList<User>) {
        userList = data
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Despite its name, this field holds the llRoot LinearLayout, which is the whole-row tap
         * target.
         */
        val rlRoot: LinearLayout = itemView.findViewById(R.id.llRoot)
        val vAvatar: AvatarView = itemView.findViewById(R.id.vAvatar)
        val ivBlocked: ImageView = itemView.findViewById(R.id.ivBlocked)
        val tvUserNickname: AppTextView = itemView.findViewById(R.id.tvUserNickname)
        val ivMore: ImageView = itemView.findViewById(R.id.ivMore)
        val rlActionButton: RelativeLayout = itemView.findViewById(R.id.rlActionButton)
        val tvActionButton: AppTextView = itemView.findViewById(R.id.tvActionButton)
        val tvRemoved: AppTextView = itemView.findViewById(R.id.tvRemoved)
        val llChat: LinearLayout = itemView.findViewById(R.id.llChat)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        return ViewHolder(ItemUserBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).root
        )
    }

    override fun getItemCount(): Int = userList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The displayed fields come from the User that UserStore returns, not from the list entry
        // itself, and a null result throws here.
        val user = UserStore.get(userList[position])!!
        holder.vAvatar.setupView(user)
        holder.ivBlocked.visibility = if (user.blocked) View.VISIBLE else View.GONE
        holder.tvUserNickname.text = user.nickname
        // The more button is hidden on the signed-in user's own row.
        holder.ivMore.visibility = if (!user.isMe) View.VISIBLE else View.GONE
        holder.ivMore.setOnClickListener {
            callback.moreOnClick(user)
        }
        // These resets come before the mode branches because holders are recycled, and without
        // them a row could keep the chat, removed or action state of a user bound earlier.
        holder.tvRemoved.visibility = View.GONE
        holder.rlActionButton.visibility = View.VISIBLE
        holder.llChat.visibility = View.GONE
        if (showChat) {
            holder.tvActionButton.visibility = View.GONE
            holder.llChat.visibility = View.VISIBLE
            holder.llChat.setOnClickListener {
                // Channel URL is both user ids, sorted and joined with "_"
                val channelURL = arrayOf(AppData.user!!.id, user.id).sorted().joinToString("_")
                // Both MainActivity.current and AppData.user must be non-null when the tap
                // happens, not just when the row is bound.
                MainActivity.current!!.startActivity(
                    ChannelActivity.newIntentFromCustomActivity(
                        MainActivity.current!!,
                        ChatChannelActivity::class.java,
                        channelURL
                    )
                )
            }
            if (user.blocked) {
                holder.rlActionButton.visibility = View.GONE
            }
            // This runs after the blocked check, so for a blocked non-friend it makes
            // rlActionButton visible again and shows only the removed label.
            if (!user.friend) {
                holder.rlActionButton.visibility = View.VISIBLE
                holder.tvActionButton.visibility = View.GONE
                holder.ivMore.visibility = View.GONE
                holder.llChat.visibility = View.GONE
                holder.tvRemoved.visibility = View.VISIBLE
            }
        } else if (showRemoveFollower) {
            holder.rlActionButton.visibility = View.VISIBLE
            // Followers get a Remove button that calls removeFollowerUserOnClick, while anyone
            // else gets the tvRemoved label from the next branch.
            holder.tvActionButton.visibility = if (user.follower) View.VISIBLE else View.GONE

            if (user.follower) {
                holder.tvActionButton.text = context!!.getString(R.string.remove)
                holder.tvActionButton.setBackgroundResource(R.drawable.selector_button_gray_gradient)
                holder.tvActionButton.setOnClickListener {
                    callback.removeFollowerUserOnClick(user)
                }
            } else {
                holder.tvRemoved.visibility = View.VISIBLE
            }
        } else {
            // Default follow mode hides the whole action area on the signed-in user's own row.
            holder.rlActionButton.visibility = if (!user.isMe) View.VISIBLE else View.GONE
            // Text, background and listener are all set in each branch, so a recycled button never
            // keeps the handler of the opposite state.
            if (user.followed) {
                holder.tvActionButton.text = context!!.getString(R.string.followed)
                holder.tvActionButton.setBackgroundResource(R.drawable.selector_button_green_gradient)
                holder.tvActionButton.setOnClickListener {
                    callback.unfollowUserOnClick(user)
                }
            } else {
                holder.tvActionButton.text = context!!.getString(R.string.follow)
                holder.tvActionButton.setBackgroundResource(R.drawable.selector_button_gray_gradient)
                holder.tvActionButton.setOnClickListener {
                    callback.followUserOnClick(user)
                }
            }
            // This hides the button by comparing ids with AppData.user, while rlActionButton above
            // was hidden using isMe.
            holder.tvActionButton.visibility = if (AppData.user!!.id == user.id) View.GONE else View.VISIBLE
        }
        holder.rlRoot.setOnClickListener {
            callback.userOnClick(user)
        }
    }

    /**
     * Only userOnClick and moreOnClick must be implemented, and the three button actions default
     * to doing nothing, so callers override just the ones their mode uses.
     */
    interface Callback {
        fun userOnClick(user: User)
        fun moreOnClick(user: User)
        fun followUserOnClick(user: User) {}
        fun unfollowUserOnClick(user: User) {}
        fun removeFollowerUserOnClick(user: User) {}
    }
}

/*
 * Shows users as search rows with an avatar, a nickname and one friend action picked from the
 * user's flags. Each bind resolves the row's user through UserStore and uses that stored instance
 * for display and clicks. Row taps go to the host's Callback, friend requests go through
 * MainActivity.current, and cancelling or the menu opens a bottom sheet on the given
 * FragmentManager.
 */
package com.solralix.carersgarden.fragment.main.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.solralix.carersgarden.R
import com.solralix.carersgarden.activity.MainActivity
import com.solralix.carersgarden.common.UserStore
import com.solralix.carersgarden.databinding.ItemSearchUserBinding
import com.solralix.carersgarden.fragment.main.common.bottomSheet.userAction.UserActionBottomSheetFragment
import com.solralix.carersgarden.fragment.main.common.bottomSheet.userMenu.UserMenuBottomSheetFragment
import com.solralix.carersgarden.model.User
import com.solralix.carersgarden.view.AppTextView
import com.solralix.carersgarden.view.AvatarView

class SearchFriendsRecyclerViewAdapter(
    private val fragmentManager: FragmentManager,
    private var data: List<User>,
    private val callback: Callback
) :
    RecyclerView.Adapter<SearchFriendsRecyclerViewAdapter.ViewHolder>() {

    /**
     * Set each time a holder is created, so it stays null until the first row exists.
     */
    var context: Context? = null

    /**
     * Swaps the whole list and rebinds every visible row instead of animating individual changes.
     */
    fun setData(data: List<User>) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context

        return ViewHolder(ItemSearchUserBinding.inflate(LayoutInflater.from(parent.context), parent, false).root)
    }

    override fun getItemCount() = data.size

    /**
     * The store lookup is forced non-null, so a user the store cannot return throws when its row
     * binds.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {


        // Resolve the stored user instance for this row
        val itemData = UserStore.get(data[position])!!

        /*
        avatar
         */
        holder.vAvatar?.visibility = View.VISIBLE
        holder.vAvatar?.setupView(itemData)

        /*
        title
         */
        holder.tvTitle?.text = itemData.nickname

        // Only one button shows per row. With friend=true only More shows. With
        // friendRequesting=true and friend not true only Cancel shows. With both flags false or
        // null only Request shows.
        holder.tvFriendRequest.visibility = if (itemData.friendRequesting == true || itemData.friend == true) {
            View.GONE
        } else {
            View.VISIBLE
        }

        holder.tvFriendRequestCancel.visibility = if (itemData.friendRequesting == true && itemData.friend != true) {
            View.VISIBLE
        } else {
            View.GONE
        }

        holder.tvMore.visibility = if (itemData.friend == true) {
            View.VISIBLE
        } else {
            View.GONE
        }


        // Listeners are reassigned on each bind so a recycled holder acts on its new user.
        holder.llRoot.setOnClickListener {

            callback.itemOnClick(itemData)

        }

        holder.tvFriendRequest.setOnClickListener {

            // If no MainActivity is current, the tap does nothing.
            MainActivity.current?.apiUserRequest(itemData)

        }

        holder.tvFriendRequestCancel.setOnClickListener {

            UserActionBottomSheetFragment.newInstance(itemData, UserActionBottomSheetFragment.UserActionType.CancelFriendRequest).show(fragmentManager, "UserActionBottomSheetFragment")

        }

        holder.tvMore.setOnClickListener {

            UserMenuBottomSheetFragment.newInstance(itemData).show(fragmentManager, "UserMenuBottomSheetFragment")

        }


    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Avatar and title are nullable and updated with safe calls, while the root and buttons
         * are used directly.
         */
        val llRoot: LinearLayout = itemView.findViewById<LinearLayout>(R.id.llRoot)
        val vAvatar: AvatarView? = itemView.findViewById<AvatarView>(R.id.vAvatar)
        val tvTitle: AppTextView? = itemView.findViewById<AppTextView>(R.id.tvTitle)
        val tvFriendRequest: AppTextView = itemView.findViewById<AppTextView>(R.id.tvFriendRequest)
        val tvFriendRequestCancel: AppTextView = itemView.findViewById<AppTextView>(R.id.tvFriendRequestCancel)
        val tvMore: AppTextView = itemView.findViewById<AppTextView>(R.id.tvMore)

    }

    /**
     * Receives the stored user from UserStore, not the list element.
     */
    interface Callback {

        fun itemOnClick(item: User)

    }

}

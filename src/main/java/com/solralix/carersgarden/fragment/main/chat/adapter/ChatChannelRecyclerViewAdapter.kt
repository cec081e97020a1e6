/*
 * setData swaps in both lists and redraws every row. onCreateViewHolder inflates one row binding,
 * and onBindViewHolder fills that row from the channel at its position and routes the two clicks
 * to Callback. newChannelUrls is read only for the new badge, matched against each channel's url.
 */
package com.solralix.carersgarden.fragment.main.chat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solralix.carersgarden.R
import com.solralix.carersgarden.common.AppData
import com.solralix.carersgarden.databinding.ItemGroupChannelBinding
import com.solralix.carersgarden.extension.isOneToOne
import com.solralix.carersgarden.extension.timeBeforeNow
import com.sendbird.android.GroupChannel
import com.sendbird.android.Member
import com.squareup.picasso.Picasso
import java.util.Date

/**
 * One row per chat channel. A one-to-one channel shows the other member; a super channel shows its
 * member count and, until the user joins it, a join button. Channels in newChannelUrls are marked
 * new.
 */
class ChatChannelRecyclerViewAdapter(
    private var channelList: List<GroupChannel>,
    private var newChannelUrls: List<String>,
    private val callback: Callback
) : RecyclerView.Adapter<ChatChannelRecyclerViewAdapter.ViewHolder>() {

    /**
     * Keeps the given lists themselves and redraws every row.
     */
    fun setData(channels: List<GroupChannel>, newChannelUrls: List<String>) {
        this.channelList = channels
        this.newChannelUrls = newChannelUrls
        // Full refresh with no per-item diff, so every visible row binds again.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemGroupChannelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = channelList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val channel = channelList[position]
        val binding = holder.binding

        // The other member is chosen by nickname, not by id: it is the first member whose nickname
        // differs from the logged-in user's. If none differs, otherMember stays null and the
        // channel's own name and cover are used.
        val otherMember = if (channel.isOneToOne()) {
            channel.members.firstOrNull { it.nickname != AppData.user?.nickname }
        } else {
            null
        }
        binding.tvTitle.text = otherMember?.nickname ?: channel.name
        val iconUrl = otherMember?.profileUrl ?: channel.coverUrl
        // A null or empty url clears the image, so a recycled row does not keep the previous
        // channel's picture.
        if (iconUrl.isNullOrEmpty()) {
            binding.ivIcon.setImageDrawable(null)
        } else {
            Picasso.get().load(iconUrl).into(binding.ivIcon)
        }

        binding.tvMemberCount.text = channel.memberCount.toString()
        // The count is always set but shown only for super channels.
        binding.tvMemberCount.visibility = if (channel.isSuper) View.VISIBLE else View.GONE

        val lastMessage = channel.lastMessage
        binding.tvLastMessage.text = lastMessage?.message ?: ""
        // Date reads createdAt as epoch milliseconds. With no last message, both texts are blank.
        binding.tvLastMessageDate.text = lastMessage?.let { Date(it.createdAt).timeBeforeNow() } ?: ""

        val joined = channel.myMemberState == Member.MemberState.JOINED
        // For a super channel exactly one of the join and joined views shows; other channels show
        // neither.
        binding.rlJoin.visibility = if (channel.isSuper && !joined) View.VISIBLE else View.GONE
        binding.rlJoined.visibility = if (channel.isSuper && joined) View.VISIBLE else View.GONE
        binding.tvJoin.text = binding.root.context.getString(R.string.chat_channel_join)
        binding.rlNew.visibility = if (newChannelUrls.contains(channel.url)) View.VISIBLE else View.GONE

        val unreadCount = channel.unreadMessageCount
        binding.vUnreadMessageCount.visibility = if (unreadCount > 0) View.VISIBLE else View.GONE
        // For example, 150 unread shows 99+ and 7 shows 7. At 0 the badge is hidden, though its
        // text is still set to 0.
        binding.tvUnreadMessageCount.text = if (unreadCount > 99) "99+" else unreadCount.toString()

        // Set on every bind so a recycled row acts on the channel it now shows.
        binding.rlJoin.setOnClickListener {
            callback.joinOnClick(channel)
        }
        binding.rlRoot.setOnClickListener {
            callback.channelOnClick(channel)
        }
    }

    class ViewHolder(val binding: ItemGroupChannelBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Implemented by the owner. Each method receives the channel the tapped row showed at its last
     * bind.
     */
    interface Callback {
        fun joinOnClick(channel: GroupChannel)
        fun channelOnClick(channel: GroupChannel)
    }
}

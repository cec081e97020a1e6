// Stand-in for the chat SDK's internal GroupChannelDao (com.sendbird.android.db): the group channel
// cache that GroupChannelDaoImpl keeps in SQLite.
package com.sendbird.android.db

import android.util.Pair
import com.sendbird.android.GroupChannel
import com.sendbird.android.GroupChannelListQuery

interface GroupChannelDao {
    fun count(): Int

    fun clear()

    fun get(channelUrl: String): GroupChannel?

    fun upsert(channel: GroupChannel): Long

    fun update(channel: GroupChannel): Long

    fun upsertAll(channels: Collection<GroupChannel>): Boolean

    /** Returns the offset to go on from and the channels found. */
    fun fetchFromQuery(query: GroupChannelListQuery, offset: Int): Pair<Int, List<GroupChannel>>

    fun getLatestChannel(order: GroupChannelListQuery.Order): GroupChannel?

    fun deleteAll(channelUrls: List<String>): Int

    fun fetchAll(): List<GroupChannel>

    fun delete(channelUrl: String): Int
}

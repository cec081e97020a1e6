// Stand-in for the chat SDK's internal channel table definitions (com.sendbird.android): the
// columns that GroupChannelDaoImpl reads and the sort order of each GroupChannelListQuery.Order.
package com.sendbird.android

internal val CHANNEL_COLUMNS = arrayOf("channel_url")

internal val CHANNEL_COLUMNS_SERIALIZE = arrayOf(
    "channel_url", "serialized_data", "synced_range_oldest", "synced_range_latest", "synced_range_prev_done"
)

internal fun getOrderBy(order: GroupChannelListQuery.Order): String = when (order) {
    GroupChannelListQuery.Order.CHRONOLOGICAL -> "created_at DESC"
    GroupChannelListQuery.Order.LATEST_LAST_MESSAGE -> "last_message_ts DESC"
    GroupChannelListQuery.Order.CHANNEL_NAME_ALPHABETICAL -> "channel_name ASC"
}

/*
 * Keeps group channels in a local SQLite table, one row per channel URL, with the whole channel
 * stored as a serialized blob next to flattened columns that SQL can filter on. Writes turn a
 * channel into column values with toContentValues and pass them to the inherited writer helpers.
 * Reads go through cursorToEntity, which rebuilds the channel from the blob and reattaches its
 * stored synced message range. fetchFromQuery turns list-query filters into a WHERE clause, pages
 * through rows and returns the offset to resume from. Batch upserts and deletes each run inside a
 * single writer transaction.
 */
package com.sendbird.android

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQueryBuilder
import android.util.Pair

import com.sendbird.android.db.GroupChannelDao
import com.sendbird.android.log.Logger
import com.sendbird.android.log.Tag

/**
 * Inserts, updates, deletes and their transactions use the writer connection; the paged query in
 * fetchFromQuery and the transaction in fetchAll use the reader connection.
 */
class GroupChannelDaoImpl(writer: SQLiteDatabase, reader: SQLiteDatabase) :
    ContentProvider<GroupChannel>(writer, reader), GroupChannelDao {

    companion object {
        private const val TABLE_NAME = "sendbird_channel_table"

        private const val COL_CHANNEL_URL = "channel_url"
        private const val COL_CHANNEL_CREATED_AT = "created_at"
        private const val COL_HAS_LAST_MESSAGE = "has_last_message"
        private const val COL_IS_FROZEN = "is_frozen"
        private const val COL_IS_SUPER = "is_super"
        private const val COL_IS_BROADCAST = "is_broadcast"
        private const val COL_IS_PUBLIC = "is_public"
        private const val COL_CUSTOM_TYPE = "custom_type"
        private const val COL_MEMBER_COUNT = "member_count"
        private const val COL_MEMBER_STATE = "member_state"
        private const val COL_CHANNEL_NAME = "channel_name"
        private const val COL_LAST_MESSAGE_TS = "last_message_ts"

        private const val COL_SYNCED_RANGE_OLDEST = "synced_range_oldest"
        private const val COL_SYNCED_RANGE_LATEST = "synced_range_latest"
        private const val COL_SYNCED_RANGE_PREV_DONE = "synced_range_prev_done"

        private const val COL_SERIALIZED_DATA = "serialized_data"

        /**
         * Flags are INTEGER 0 or 1, defaulting to 0, and the URL is the primary key, so there is
         * at most one row per channel; IF NOT EXISTS makes running this on an existing database
         * leave the current table unchanged.
         */
        const val CHANNEL_TABLE_CREATE = "CREATE TABLE IF NOT EXISTS $TABLE_NAME (" +
            "$COL_CHANNEL_URL TEXT PRIMARY KEY, " +
            "$COL_CHANNEL_CREATED_AT INTEGER, " +
            "$COL_HAS_LAST_MESSAGE INTEGER DEFAULT 0, " +
            "$COL_IS_FROZEN INTEGER DEFAULT 0, " +
            "$COL_IS_SUPER INTEGER DEFAULT 0, " +
            "$COL_IS_BROADCAST INTEGER DEFAULT 0, " +
            "$COL_IS_PUBLIC INTEGER DEFAULT 0, " +
            "$COL_CUSTOM_TYPE TEXT, $COL_MEMBER_COUNT INTEGER, " +
            "$COL_MEMBER_STATE TEXT, $COL_CHANNEL_NAME TEXT, " +
            "$COL_LAST_MESSAGE_TS INTEGER, " +
            "$COL_SYNCED_RANGE_OLDEST INTEGER, " +
            "$COL_SYNCED_RANGE_LATEST INTEGER, " +
            "$COL_SYNCED_RANGE_PREV_DONE INTEGER DEFAULT 0, " +
            "$COL_SERIALIZED_DATA BLOB)"
    }

    override fun getTableName(): String = TABLE_NAME

    override fun cursorToEntity(cursor: Cursor): GroupChannel? {
        // A blob that does not rebuild into a GroupChannel makes the safe cast yield null; the
        // chunk update below is then skipped and null is returned.
        val value = cursor.getBlob(cursor.getColumnIndex(COL_SERIALIZED_DATA))
        val groupChannel = BaseChannel.buildFromSerializedData(value) as? GroupChannel

        cursor.getLong(cursor.getColumnIndex(COL_SYNCED_RANGE_OLDEST))
            .let { oldestTs ->
                if (oldestTs > 0L) {
                    val latestTs = cursor.getLong(cursor.getColumnIndex(COL_SYNCED_RANGE_LATEST))
                    val isDone = cursor.getInt(cursor.getColumnIndex(COL_SYNCED_RANGE_PREV_DONE)) == 1
                    groupChannel?.updateMessageChunk(MessageChunk(oldestTs, latestTs, isDone))
                }
            }

        return groupChannel
    }

    /**
     * The flattened columns copy fields that also live in the blob; fetchFromQuery filters on them
     * without deserializing, so they must stay consistent with the serialized data.
     */
    override fun toContentValues(channel: GroupChannel): ContentValues {
        with(channel) {
            return ContentValues().apply {
                put(COL_CHANNEL_URL, url)
                put(COL_CHANNEL_CREATED_AT, createdAt)
                // This flag is what the isIncludeEmpty filter in fetchFromQuery checks.
                put(COL_HAS_LAST_MESSAGE, if (lastMessage != null) 1 else 0)
                put(COL_IS_FROZEN, if (isFrozen) 1 else 0)
                put(COL_IS_SUPER, if (isSuper) 1 else 0)
                put(COL_IS_BROADCAST, if (isBroadcast) 1 else 0)
                put(COL_IS_PUBLIC, if (isPublic) 1 else 0)
                put(COL_CUSTOM_TYPE, customType)
                put(COL_MEMBER_COUNT, memberCount)
                put(COL_MEMBER_STATE, myMemberState.value)
                put(COL_CHANNEL_NAME, name)
                // Falls back to the channel's creation time, so a channel with no last message
                // still gets a timestamp.
                put(COL_LAST_MESSAGE_TS, lastMessage?.createdAt ?: createdAt)
                put(COL_SERIALIZED_DATA, serialize())
                // 0 stands for no chunk; cursorToEntity rebuilds a chunk only when this value is
                // above 0.
                put(COL_SYNCED_RANGE_OLDEST, messageChunk?.oldestTs ?: 0L)
                put(COL_SYNCED_RANGE_LATEST, messageChunk?.latestTs ?: 0L)
                put(COL_SYNCED_RANGE_PREV_DONE, if (messageChunk?.prevSyncDone == true) 1 else 0)
            }
        }
    }

    /**
     * Counts by loading the matching rows into a cursor; when the query yields no cursor the
     * result is 0.
     */
    override fun count(): Int {
        Logger.dt(Tag.DB, ">> GroupChannelDaoImpl::count()")
        query(TABLE_NAME, CHANNEL_COLUMNS)?.use {
            return it.count
        }
        return 0
    }

    override fun clear() {
        Logger.dt(Tag.DB, ">> clear")
        delete(TABLE_NAME, null, null)
    }

    /**
     * The URL is the primary key, so at most one row matches; no row, or a blob that is not a
     * group channel, gives null.
     */
    override fun get(channelUrl: String): GroupChannel? {
        Logger.dt(Tag.DB, ">> GroupChannelDaoImpl::get(), channelUrl=$channelUrl")

        val conditionArgs = arrayOf(channelUrl)

        query(TABLE_NAME, CHANNEL_COLUMNS_SERIALIZE, "$COL_CHANNEL_URL = ?", conditionArgs)?.use {
            return if (it.moveToFirst()) {
                cursorToEntity(it)
            } else {
                null
            }
        }

        return null
    }

    override fun upsert(channel: GroupChannel): Long {
        Logger.dt(Tag.DB, ">> GroupChannelDaoImpl::upsert() [%s]", channel.url)
        return super.upsert(TABLE_NAME, toContentValues(channel))
    }

    override fun update(channel: GroupChannel): Long {
        Logger.dt(Tag.DB, ">> GroupChannelDaoImpl::update() [%s]", channel.url)
        return super.update(TABLE_NAME, toContentValues(channel), "$COL_CHANNEL_URL = ?", arrayOf(channel.url))
    }

    override fun upsertAll(channels: Collection<GroupChannel>): Boolean {
        Logger.dt(Tag.DB, ">> GroupChannelDaoImpl::upsertAll(). channels: ${channels.size}")

        // An empty batch returns false without opening a transaction.
        if (channels.isEmpty()) {
            return false
        }

        // All upserts share one writer transaction: if any of them throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back the whole batch.
        writer.beginTransaction()
        try {
            channels.filterNotNull().forEach { channel -> upsert(channel) }
            writer.setTransactionSuccessful()

        } finally {
            writer.endTransaction()
        }

        return true
    }

    /**
     * Reads pages of query.limit rows starting at offset and keeps rows that deserialize and pass
     * query.belongsTo, until limit matches are held or a page comes back empty; returns the offset
     * after the last row examined, together with the matches.
     */
    override fun fetchFromQuery(query: GroupChannelListQuery, offset: Int): Pair<Int, List<GroupChannel>> {
        Logger.dt(Tag.DB, ">> GroupChannelDaoImpl::fetchFromQuery()")

        val fetchResults: MutableList<GroupChannel> = mutableListOf()
        var internalOffset = offset

        val queryBuilder = SQLiteQueryBuilder().apply {
            tables = TABLE_NAME
            // This always-true condition lets each later filter start with AND.
            appendWhere("$COL_CHANNEL_URL IS NOT NULL")
            if (!query.isIncludeEmpty) {
                appendWhere(" AND ")
                appendWhere("$COL_HAS_LAST_MESSAGE = 1")
            }
            if (!query.isIncludeFrozen) {
                appendWhere(" AND ")
                appendWhere("$COL_IS_FROZEN = 0")
            }
            query.superChannelFilter?.let {
                when (it) {
                    GroupChannelListQuery.SuperChannelFilter.SUPER_CHANNEL_ONLY -> {
                        appendWhere(" AND ")
                        appendWhere("$COL_IS_SUPER = 1")
                    }
                    GroupChannelListQuery.SuperChannelFilter.BROADCAST_CHANNEL_ONLY -> {
                        appendWhere(" AND ")
                        appendWhere("$COL_IS_BROADCAST = 1")
                    }
                    GroupChannelListQuery.SuperChannelFilter.NONSUPER_CHANNEL_ONLY -> {
                        appendWhere(" AND ")
                        appendWhere("$COL_IS_SUPER = 0")
                        appendWhere(" AND ")
                        appendWhere("$COL_IS_BROADCAST = 0")
                    }
                    else -> {
                    }
                }
            }
            query.publicChannelFilter?.let {
                when (it) {
                    GroupChannelListQuery.PublicChannelFilter.PUBLIC -> {
                        appendWhere(" AND ")
                        appendWhere("$COL_IS_PUBLIC = 1")
                    }
                    GroupChannelListQuery.PublicChannelFilter.PRIVATE -> {
                        appendWhere(" AND ")
                        appendWhere("$COL_IS_PUBLIC = 0")
                    }
                    else -> {
                    }
                }
            }
            // appendWhereEscapeString quotes the pattern as a string literal, and the trailing %
            // makes it a prefix match, so a filter of chat matches chat_1.
            query.customTypeStartsWithFilter?.let {
                appendWhere(" AND ")
                appendWhere("$COL_CUSTOM_TYPE LIKE ")
                appendWhereEscapeString("$it%")
            }
            query.customTypesFilter?.let {
                appendWhere(" AND ")
                appendWhere("$COL_CUSTOM_TYPE IS NOT NULL AND $COL_CUSTOM_TYPE IN ${toQueryString(it)}")
            }
            // SQL checks only the member count, so three user IDs keep channels with exactly three
            // members; any finer check is left to query.belongsTo in the read loop.
            query.userIdsExactFilter?.let {
                appendWhere(" AND ")
                appendWhere("$COL_MEMBER_COUNT = ${it.size}")
            }
            query.channelNameContainsFilter?.let {
                appendWhere(" AND ")
                appendWhere("$COL_CHANNEL_NAME LIKE ")
                appendWhereEscapeString("%$it%")
            }
            // Any state filter other than ALL and JOINED falls into the INVITED branch.
            if (query.memberStateFilter != GroupChannelListQuery.MemberStateFilter.ALL) {
                if (query.memberStateFilter == GroupChannelListQuery.MemberStateFilter.JOINED) {
                    appendWhere(" AND ")
                    appendWhere("$COL_MEMBER_STATE = '${Member.MemberState.JOINED.value}'")
                } else {
                    appendWhere(" AND ")
                    appendWhere("$COL_MEMBER_STATE = '${Member.MemberState.INVITED.value}'")
                }
            }
        }

        // Rows that belongsTo rejects leave the list short, so further pages are read until it
        // holds limit matches.
        while (fetchResults.size < query.limit) {
            var selectCount = 0
            // The limit string uses SQLite's offset, count form: with offset 20 and limit 10 it
            // reads rows 20 to 29 in the given order.
            queryBuilder.query(
                reader,
                CHANNEL_COLUMNS_SERIALIZE,
                null,
                null,
                null,
                null,
                getOrderBy(query.order),
                "$internalOffset, ${query.limit}"
            )
                ?.use {
                    selectCount = it.count
                    it.moveToFirst()
                    // Stops mid-page once the list is full, so unread rows are not added to the
                    // offset and the next call starts at the first of them.
                    while (!it.isAfterLast && fetchResults.size < query.limit) {
                        cursorToEntity(it)?.let { channel ->
                            if (query.belongsTo(channel)) {
                                fetchResults.add(channel)
                            }
                        }
                        // The offset moves past every row that was read, deserialized or not,
                        // matched or not. The returned offset then lets the next call resume
                        // after the last row examined.
                        internalOffset += 1

                        it.moveToNext()
                    }
                }

            Logger.dt(
                Tag.DB,
                "++ total fetched count=$selectCount, " +
                        "hasNext=${selectCount != 0}, " +
                        "fetched channel size=${fetchResults.size}"
            )

            // No cursor leaves selectCount at 0 as well; without this break, running out of rows
            // before the list is full would loop forever.
            if (selectCount == 0) break
        }

        // With limit 2, if only one of the first page's two rows passes, a second page is read
        // from offset 2; if its first row passes, the list is full and 3 is returned.
        return Pair(internalOffset, fetchResults)
    }

    /**
     * Reads one row under the given order, so the result is the first channel in that order; an
     * empty table or no cursor gives null.
     */
    override fun getLatestChannel(order: GroupChannelListQuery.Order): GroupChannel? {
        Logger.dt(Tag.DB, ">> GroupChannelDaoImpl::getLatestChannel()")
        query(
            tableName = TABLE_NAME,
            columns = CHANNEL_COLUMNS_SERIALIZE,
            sortOrder = getOrderBy(order),
            limit = "1"
        )?.use {
            return if (it.count == 0) null else {
                it.moveToFirst()
                cursorToEntity(it)
            }
        }
        return null
    }

    override fun deleteAll(channelUrls: List<String>): Int {
        Logger.dt(Tag.DB, ">> GroupChannelDaoImpl::deleteAll(), size=%s", channelUrls.size)
        // An empty list returns 0 without opening a transaction; otherwise all single-URL deletes
        // run in one writer transaction and their counts are summed.
        if (channelUrls.isEmpty()) return 0
        var deleteCount = 0
        try {
            writer.beginTransaction()
            channelUrls.forEach {
                deleteCount += delete(it)
            }
            writer.setTransactionSuccessful()
        } finally {
            writer.endTransaction()
        }
        return deleteCount
    }

    /**
     * Rows whose blob does not rebuild into a GroupChannel are dropped from the result.
     */
    override fun fetchAll(): List<GroupChannel> {
        Logger.dt(Tag.DB, ">> GroupChannelDaoImpl::fetchAll()")
        val fetchResults = mutableListOf<GroupChannel>()
        try {
            reader.beginTransaction()
            val cursor = query(TABLE_NAME, CHANNEL_COLUMNS_SERIALIZE)
            // A null cursor or zero rows returns an empty list early, and the finally block still
            // ends the reader transaction.
            if ((cursor?.count ?: 0) == 0) {
                cursor?.close()
                return emptyList()
            }

            cursor?.use {
                it.moveToFirst()
                while (!it.isAfterLast) {
                    cursorToEntity(it)?.let { channel ->
                        fetchResults.add(channel)
                    }
                    it.moveToNext()
                }
            }
            reader.setTransactionSuccessful()
        } finally {
            reader.endTransaction()
        }

        return fetchResults
    }

    /**
     * Matches on the URL, the primary key, so at most one row is removed.
     */
    override fun delete(channelUrl: String): Int {
        Logger.dt(Tag.DB, ">> GroupChannelDaoImpl::delete(), channelUrl=%s", channelUrl)
        return delete(TABLE_NAME, "$COL_CHANNEL_URL = ?", arrayOf(channelUrl))
    }
}

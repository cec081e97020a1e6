/*
 * Robolectric tests for GroupChannelDaoImpl, the SQLite cache of group channels. One test runs the
 * whole client against ChatServer to show that connect, messages, leave and disconnect write to
 * the on-disk cache. The others drive the DAO straight on in-memory databases: filters run in SQL,
 * fetchFromQuery pages by returning the next row offset along with the channels, and the write
 * methods return what they changed. Callbacks arrive on the main looper, so every step that
 * depends on one idles it first.
 */
package com.sendbird.android

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import com.sendbird.android.handlers.InitResultHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The group-channel cache: the chat client keeps the signed-in user's channels in SQLite through GroupChannelDaoImpl. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GroupChannelDaoImplTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs every task waiting on the main looper, which is where query and client callbacks are
     * delivered.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun page(query: GroupChannelListQuery): List<String> {
        var names: List<String>? = null
        // names stays null until the callback runs. The double-bang on return makes a callback
        // that never arrives fail the test.
        query.next { channels, e -> names = channels?.map { it.name }; assertNull(e) }
        idle()
        return names!!
    }

    @Test
    fun theUsersChannelsAreSavedReadUpdatedAndDropped() {
        // ChatServer is reset first so channels from other tests do not reach this user's cache.
        ChatServer.reset()
        SendBird.init("app", app, object : InitResultHandler {
            override fun onMigrationStarted() {}
            override fun onInitFailed(e: SendBirdException) {}
            override fun onInitSucceed() {}
        })
        SendBird.connect("ann", null) { _, e -> assertNull(e) }
        idle()
        ChatServer.createChannel("c1", "Carers", false, false, false, "ann", "bob")
        ChatServer.createChannel("c2", "Rota", false, false, false, "ann")
        // c3 has only bob as a member, which is why ann's cache count below is 2.
        ChatServer.createChannel("c3", "Other", false, false, false, "bob")
        ChatServer.deliverMessage("c1", "bob", "Hi all")
        // The client has already created this file. The same handle is passed as both constructor
        // arguments.
        val db = SQLiteDatabase.openDatabase(app.getDatabasePath("sendbird_cache.db").path, null, SQLiteDatabase.OPEN_READWRITE)
        val cache = GroupChannelDaoImpl(db, db)

        assertEquals(2, cache.count())
        assertEquals("Hi all", cache.get("c1")!!.lastMessage.message)
        // The default query leaves out channels with no last message, so Rota, which has no
        // message, is missing.
        assertEquals(listOf("Carers"), page(GroupChannel.createMyGroupChannelListQuery()))
        val all = GroupChannel.createMyGroupChannelListQuery().apply {
            isIncludeEmpty = true
            order = GroupChannelListQuery.Order.CHANNEL_NAME_ALPHABETICAL
        }
        assertEquals(listOf("Carers", "Rota"), page(all))

        cache.get("c1")!!.getMessagesByTimestamp(Long.MAX_VALUE, 10) { messages, _ -> assertEquals(1, messages.size) }
        idle()
        // One message fetched from the newest timestamp, with room for 10, is the whole history,
        // so the backward sync is marked done.
        assertTrue(cache.get("c1")!!.messageChunk!!.prevSyncDone)

        cache.get("c2")!!.leave { assertNull(it) }
        idle()
        assertNull(cache.get("c2"))
        // Leaving c2 removes its row, so fetchAll returns only c1.
        assertEquals(listOf("c1"), cache.fetchAll().map { it.url })

        SendBird.disconnect {}
        idle()
        // Disconnecting empties the cache.
        assertEquals(0, cache.count())
        db.close()
    }

    /**
     * JUnit makes a new instance for each test, so each test gets its own empty in-memory table.
     */
    private val memory: GroupChannelDaoImpl by lazy {
        val db = SQLiteDatabase.create(null).apply { execSQL(GroupChannelDaoImpl.CHANNEL_TABLE_CREATE) }
        GroupChannelDaoImpl(db, db)
    }

    /**
     * The defaults make a joined channel whose last message is at its creation time, so the
     * default query includes it.
     */
    private fun channel(url: String, name: String, createdAt: Long, customType: String = "", build: GroupChannel.() -> Unit = {}) =
        GroupChannel(url, name, "", createdAt, customType, false).apply {
            myMemberState = Member.MemberState.JOINED
            lastMessage = BaseMessage(createdAt, url, "m", User("bob", "Bob", ""), createdAt)
            build()
        }

    /**
     * fetchFromQuery returns the next offset as first and the channels as second. Only the names
     * are kept here.
     */
    private fun GroupChannelListQuery.names(offset: Int = 0) = memory.fetchFromQuery(this, offset).second.map { it.name }

    @Test
    fun queriesFilterInSqlAndPageOnUntilTheLimitIsMet() {
        fun members(vararg ids: String) = ids.map { Member(User(it, it, ""), Member.MemberState.JOINED) }.toMutableList()
        memory.upsertAll(listOf(
            channel("a", "Alpha", 1, "care-team") { isFrozen = true; members = members("ann", "bob"); memberCount = 2 },
            channel("b", "Beta", 2, "it's") { isSuper = true; members = members("ann", "cat"); memberCount = 2 },
            channel("c", "Gamma", 3, "care-home") { isPublic = true; myMemberState = Member.MemberState.INVITED; members = members("ann", "bob"); memberCount = 2 },
            channel("d", "Delta", 4) { lastMessage = null },
        ))
        fun query(build: GroupChannelListQuery.() -> Unit) = GroupChannelListQuery().apply(build)

        // The default order puts the newest created channel first. Delta drops out because it has
        // no last message.
        assertEquals(listOf("Gamma", "Beta", "Alpha"), query {}.names())
        assertEquals(listOf("Gamma", "Beta"), query { isIncludeFrozen = false }.names())
        assertEquals(listOf("Gamma", "Alpha"), query { customTypeStartsWithFilter = "care" }.names())
        // The apostrophe in "it's" checks that filter values are quoted correctly in the SQL. Beta
        // still matches.
        assertEquals(listOf("Beta"), query { customTypesFilter = listOf("it's", "none") }.names())
        assertEquals(listOf("Beta"), query { superChannelFilter = GroupChannelListQuery.SuperChannelFilter.SUPER_CHANNEL_ONLY }.names())
        assertEquals(listOf("Gamma"), query { publicChannelFilter = GroupChannelListQuery.PublicChannelFilter.PUBLIC }.names())
        assertEquals(listOf("Gamma"), query { memberStateFilter = GroupChannelListQuery.MemberStateFilter.INVITED }.names())
        assertEquals(listOf("Beta", "Alpha"), query { memberStateFilter = GroupChannelListQuery.MemberStateFilter.JOINED }.names())
        // Including empty channels brings back Delta, and every name has an "a", so all four are
        // listed.
        assertEquals(listOf("Delta", "Gamma", "Beta", "Alpha"), query { isIncludeEmpty = true; channelNameContainsFilter = "a" }.names())

        // Only Gamma and Alpha have exactly bob and ann, in any order. Beta has ann and cat, so
        // the exact filter skips it.
        val exact = query { userIdsExactFilter = listOf("bob", "ann"); limit = 1 }
        val first = memory.fetchFromQuery(exact, 0)
        assertEquals(listOf("Gamma") to 1, first.second.map { it.name } to first.first)
        val second = memory.fetchFromQuery(exact, first.first)
        // The second page starts at offset 1, skips Beta and stops at Alpha. The next offset is 3
        // because the offset counts rows scanned, not channels returned.
        assertEquals(listOf("Alpha") to 3, second.second.map { it.name } to second.first)
        assertEquals(emptyList<String>(), exact.names(3))
    }

    @Test
    fun aRowThatHoldsNoChannelIsPassedOverOnce() {
        val db = SQLiteDatabase.create(null).apply { execSQL(GroupChannelDaoImpl.CHANNEL_TABLE_CREATE) }
        val cache = GroupChannelDaoImpl(db, db)
        cache.upsert(channel("a", "Alpha", 1))
        // This row's serialized data holds no channel, so the DAO has nothing to build from it.
        db.execSQL("INSERT INTO sendbird_channel_table (channel_url, has_last_message, last_message_ts, serialized_data) VALUES ('z', 1, 9, ?)",
            arrayOf<Any>("{}".toByteArray()))

        val page = cache.fetchFromQuery(GroupChannelListQuery(), 0)
        // Only Alpha is returned, but the offset is 2, because the unreadable row still counts as
        // scanned and a later page will not read it again.
        assertEquals(listOf("Alpha") to 2, page.second.map { it.name } to page.first)
    }

    @Test
    fun writesReportWhatTheyChanged() {
        // Writing an empty list reports false, meaning nothing was changed.
        assertFalse(memory.upsertAll(emptyList()))
        assertNull(memory.getLatestChannel(GroupChannelListQuery.Order.CHRONOLOGICAL))
        assertEquals(emptyList<GroupChannel>(), memory.fetchAll())
        // Updating an unknown url affects 0 rows, and no row is added.
        assertEquals(0L, memory.update(channel("x", "Unknown", 1)))

        memory.upsert(channel("a", "Alpha", 1))
        memory.upsert(channel("b", "Beta", 2))
        // Upserting url a again replaces the row, so the count stays at 2 and the new name wins.
        memory.upsert(channel("a", "Alpha renamed", 1))
        assertEquals(2, memory.count())
        assertEquals("Beta", memory.getLatestChannel(GroupChannelListQuery.Order.CHRONOLOGICAL)!!.name)
        // update returns the number of rows changed, and the message chunk is stored with the
        // channel.
        assertEquals(1L, memory.update(channel("b", "Beta 2", 2) { updateMessageChunk(MessageChunk(5, 9, false)) }))
        assertEquals(MessageChunk(5, 9, false).latestTs, memory.get("b")!!.messageChunk!!.latestTs)
        assertEquals("Alpha renamed", memory.get("a")!!.name)
        assertEquals(0, memory.deleteAll(emptyList()))
        // Urls that are not in the table are ignored, so only the two real rows count.
        assertEquals(2, memory.deleteAll(listOf("a", "b", "zz")))
        memory.upsert(channel("c", "Gamma", 3))
        memory.clear()
        assertEquals(0, memory.count())
    }
}

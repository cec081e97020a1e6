// Stand-in for the chat SDK's internal ContentProvider (com.sendbird.android): the base of its
// SQLite caches (GroupChannelDaoImpl), with the row operations they share. Values are passed to
// SQLite as arguments.
package com.sendbird.android

import android.content.ContentValues
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase

abstract class ContentProvider<T>(protected val writer: SQLiteDatabase, protected val reader: SQLiteDatabase) {

    abstract fun getTableName(): String

    abstract fun cursorToEntity(cursor: Cursor): T?

    abstract fun toContentValues(t: T): ContentValues

    protected fun query(
        tableName: String,
        columns: Array<String>?,
        selection: String? = null,
        selectionArgs: Array<String>? = null,
        sortOrder: String? = null,
        limit: String? = null
    ): Cursor? = reader.query(tableName, columns, selection, selectionArgs, null, null, sortOrder, limit)

    /** Inserts the row, or replaces the row that has the same primary key. Returns the row id, -1 on failure. */
    protected fun upsert(tableName: String, values: ContentValues): Long =
        writer.insertWithOnConflict(tableName, null, values, SQLiteDatabase.CONFLICT_REPLACE)

    /** Returns the number of rows changed. */
    protected fun update(tableName: String, values: ContentValues, whereClause: String?, whereArgs: Array<String>?): Long =
        writer.update(tableName, values, whereClause, whereArgs).toLong()

    protected fun delete(tableName: String, whereClause: String?, whereArgs: Array<String>?): Int =
        writer.delete(tableName, whereClause, whereArgs)

    /** ('a', 'b', ...) with each value quoted as an SQL string literal, for an IN clause. */
    protected fun toQueryString(values: Collection<String>): String =
        values.joinToString(", ", "(", ")") { DatabaseUtils.sqlEscapeString(it) }
}

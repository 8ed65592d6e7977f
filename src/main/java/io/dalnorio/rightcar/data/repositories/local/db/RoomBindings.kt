/*
 * The bind helpers take the 1-based parameter index of a compiled statement, while the cursor
 * readers look a column up by name, so that column must be in the query's result or the lookup
 * throws.
 */
package io.dalnorio.rightcar.data.repositories.local.db

import android.database.Cursor

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * Binding and reading helpers shared by the hand-written DAO implementations: a null value is
 * bound as SQL NULL, and an SQL NULL column reads back as null.
 */

internal fun SupportSQLiteStatement.bindStringOrNull(index: Int, value: String?) {
    if (value == null) bindNull(index) else bindString(index, value)
}

internal fun SupportSQLiteStatement.bindDoubleOrNull(index: Int, value: Double?) {
    if (value == null) bindNull(index) else bindDouble(index, value)
}

internal fun SupportSQLiteStatement.bindBooleanOrNull(index: Int, value: Boolean?) {
    // Booleans are stored as integers: true binds 1 and false binds 0, and getBooleanOrNull and
    // getBoolean read any non-zero value back as true.
    if (value == null) bindNull(index) else bindLong(index, if (value) 1L else 0L)
}

internal fun Cursor.getStringOrNull(columnName: String): String? {
    val index = getColumnIndexOrThrow(this, columnName)
    return if (isNull(index)) null else getString(index)
}

internal fun Cursor.getDoubleOrNull(columnName: String): Double? {
    val index = getColumnIndexOrThrow(this, columnName)
    return if (isNull(index)) null else getDouble(index)
}

internal fun Cursor.getBooleanOrNull(columnName: String): Boolean? {
    val index = getColumnIndexOrThrow(this, columnName)
    return if (isNull(index)) null else getInt(index) != 0
}

/**
 * Unlike getBooleanOrNull, this has no null check, so it suits columns that are always bound as 1
 * or 0, such as attestationAllow.
 */
internal fun Cursor.getBoolean(columnName: String): Boolean =
    getInt(getColumnIndexOrThrow(this, columnName)) != 0

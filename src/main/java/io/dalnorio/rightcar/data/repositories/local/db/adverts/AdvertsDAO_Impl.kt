/*
 * Stores and reads the one adverts row for AdvertsDAO on Room's coroutine executors. An insert
 * turns the three advert lists into text with Converters and writes them under the fixed id 0. A
 * read turns the same three columns back into an AdvertsDataEntity, or gives null when the table
 * is empty. Both calls suspend and hand their work to CoroutinesRoom.execute.
 */
package io.dalnorio.rightcar.data.repositories.local.db.adverts

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement

import io.dalnorio.rightcar.data.repositories.local.db.bindStringOrNull
import io.dalnorio.rightcar.data.repositories.local.db.getStringOrNull
import io.dalnorio.rightcar.domain.entities.adverts.AdvertsDataEntity
import io.dalnorio.rightcar.utils.db.converters.Converters

import java.util.concurrent.Callable

/**
 * Room implementation of AdvertsDAO, written out by hand the way Room generates it. Each advert
 * list is a JSON column (Converters).
 */
@Suppress("ClassName", "LocalVariableName", "PropertyName")
class AdvertsDAO_Impl(private val __db: RoomDatabase) : AdvertsDAO {

    private val __converters: Converters = Converters()

    private val __insertionAdapterOfAdvertsDataEntity: EntityInsertionAdapter<AdvertsDataEntity> =
        object : EntityInsertionAdapter<AdvertsDataEntity>(__db) {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `adverts` (`id`,`adverts`,`advertsForMenu`,`advertsForSearch`) VALUES (?,?,?,?)"

            override fun bind(statement: SupportSQLiteStatement, entity: AdvertsDataEntity) {
                // The entity's own id is not bound, and every row is written as id 0, so with
                // INSERT OR REPLACE repeated inserts overwrite that one row rather than add rows.
                statement.bindLong(1, SINGLE_ROW_ID)
                statement.bindStringOrNull(2, __converters.fromMediaContentList(entity.adverts))
                statement.bindStringOrNull(3, __converters.fromMediaContentList(entity.advertsForMenu))
                statement.bindStringOrNull(4, __converters.fromMediaContentList(entity.advertsForSearch))
            }
        }

    override suspend fun insertSingleAdverts(advertsDataEntity: AdvertsDataEntity) {
        // Passing true makes Room run the callable on its transaction dispatcher, and the explicit
        // begin/end pair rolls the insert back unless setTransactionSuccessful was reached.
        CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
            override fun call() {
                __db.beginTransaction()
                try {
                    __insertionAdapterOfAdvertsDataEntity.insert(advertsDataEntity)
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            }
        })
    }

    override suspend fun getAdverts(): AdvertsDataEntity? {
        // A pooled query with no arguments; it is released in the finally below once the cursor is
        // closed, and must not be used after that.
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM adverts LIMIT 1", 0)
        val _cancellationSignal = createCancellationSignal()
        // The cancellation signal lets a cancelled coroutine cancel the running query.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<AdvertsDataEntity?> {
            override fun call(): AdvertsDataEntity? {
                val _cursor = query(__db, _statement, false, null)
                try {
                    // moveToFirst is false on an empty table, which gives null instead of an
                    // entity; the id column is not read back.
                    return if (_cursor.moveToFirst()) {
                        AdvertsDataEntity(
                            adverts = __converters.toMediaContentList(_cursor.getStringOrNull("adverts")),
                            advertsForMenu = __converters.toMediaContentList(_cursor.getStringOrNull("advertsForMenu")),
                            advertsForSearch = __converters.toMediaContentList(_cursor.getStringOrNull("advertsForSearch")),
                        )
                    } else null
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    companion object {
        private const val SINGLE_ROW_ID = 0L

        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}

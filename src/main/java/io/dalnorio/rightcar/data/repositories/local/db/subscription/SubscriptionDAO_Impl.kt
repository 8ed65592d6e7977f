/*
 * Stores and watches the single subscriptions row over a Room database. Both writes are suspend
 * calls that go through CoroutinesRoom.execute and run inside an explicit transaction. The insert
 * always binds SINGLE_ROW_ID as the row id, so each insert overwrites the same row. The three
 * reads are flows that rerun one pooled query whenever the subscriptions table is invalidated, and
 * they turn rows into entities through readSubscriptions. One JsonColumnConverters instance
 * encodes the bought list on both writes and decodes it on every read.
 */
package io.dalnorio.rightcar.data.repositories.local.db.subscription

import android.database.Cursor

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement

import io.dalnorio.rightcar.data.repositories.local.db.bindStringOrNull
import io.dalnorio.rightcar.data.repositories.local.db.getBoolean
import io.dalnorio.rightcar.data.repositories.local.db.getStringOrNull
import io.dalnorio.rightcar.domain.entities.subscription.SubscriptionData
import io.dalnorio.rightcar.domain.entities.subscription.SubscriptionsDataEntity
import io.dalnorio.rightcar.utils.db.converters.JsonColumnConverters

import java.util.concurrent.Callable

import kotlinx.coroutines.flow.Flow

/**
 * Room implementation of SubscriptionDAO, written out by hand the way Room generates it. The
 * bought subscriptions are a JSON column. The flows emit again after every write to the table.
 */
@Suppress("ClassName", "LocalVariableName", "PropertyName")
class SubscriptionDAO_Impl(private val __db: RoomDatabase) : SubscriptionDAO {

    /**
     * Shared by the insert, the update and readSubscriptions, so the bought list is written and
     * read back through the same conversion.
     */
    private val __jsonColumnConverters: JsonColumnConverters = JsonColumnConverters()

    private val __insertionAdapterOfSubscriptionsDataEntity: EntityInsertionAdapter<SubscriptionsDataEntity> =
        object : EntityInsertionAdapter<SubscriptionsDataEntity>(__db) {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `subscriptions` (`id`,`isSubscriptionsEnabled`,`subscriptionsCommonText`," +
                        "`subscriptionsBought`) VALUES (?,?,?,?)"

            override fun bind(statement: SupportSQLiteStatement, entity: SubscriptionsDataEntity) {
                // The entity's own id is not used. Every insert binds 0 here, so with OR REPLACE a
                // second insert overwrites the first row instead of adding another one.
                statement.bindLong(1, SINGLE_ROW_ID)
                // SQLite has no boolean type, so true is stored as 1 and false as 0.
                // readSubscriptions reads it back through getBoolean.
                statement.bindLong(2, if (entity.isSubscriptionsEnabled) 1L else 0L)
                statement.bindStringOrNull(3, entity.subscriptionsCommonText)
                // The bought list goes in as one JSON string. If the converter gives null, the
                // column is bound to NULL, and readSubscriptions turns a null decode into an empty
                // list.
                statement.bindStringOrNull(4, __jsonColumnConverters.fromSubscriptionDataList(entity.subscriptionsBought))
            }
        }

    private val __preparedStmtOfUpdateSubscriptionsBought: SharedSQLiteStatement =
        object : SharedSQLiteStatement(__db) {
            // There is no WHERE clause, so the new JSON is written to every row. With inserts
            // pinned to id 0, that is the one row. On an empty table nothing changes and no row is
            // created.
            override fun createQuery(): String = "UPDATE subscriptions SET subscriptionsBought = ?"
        }

    /**
     * Replaces the whole row, so the bought subscriptions are those of the given entity.
     */
    override suspend fun insertSingleSubscriptionsSetup(subscriptionsDataEntity: SubscriptionsDataEntity) {
        // The true flag makes Room run the callable on its transaction dispatcher instead of the
        // caller's thread.
        CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
            override fun call() {
                __db.beginTransaction()
                try {
                    __insertionAdapterOfSubscriptionsDataEntity.insert(subscriptionsDataEntity)
                    // Only reached when the insert did not throw. Without it, endTransaction rolls
                    // the write back.
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            }
        })
    }

    override suspend fun updateSubscriptionsBought(subscriptions: List<SubscriptionData>) {
        CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
            override fun call() {
                // The statement is acquired and bound before the transaction and released in the
                // outer finally. That way it goes back for reuse even when the update or the
                // transaction fails.
                val _stmt = __preparedStmtOfUpdateSubscriptionsBought.acquire()
                _stmt.bindStringOrNull(1, __jsonColumnConverters.fromSubscriptionDataList(subscriptions))
                try {
                    __db.beginTransaction()
                    try {
                        _stmt.executeUpdateDelete()
                        __db.setTransactionSuccessful()
                    } finally {
                        __db.endTransaction()
                    }
                } finally {
                    __preparedStmtOfUpdateSubscriptionsBought.release(_stmt)
                }
            }
        })
    }

    override fun getAllSubscriptionsSetupFlow(): Flow<List<SubscriptionsDataEntity>> {
        // Acquired once for each call of this method and reused by every rerun of the query. It
        // has zero bind arguments.
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM subscriptions", 0)
        // The false flag means the read runs without a transaction. The table list makes the
        // callable run again after each invalidation of subscriptions.
        return CoroutinesRoom.createFlow(__db, false, arrayOf("subscriptions"), object : Callable<List<SubscriptionsDataEntity>> {
            override fun call(): List<SubscriptionsDataEntity> {
                val _cursor = query(__db, _statement, false, null)
                try {
                    // The list is sized from the cursor's row count. An empty table gives an empty
                    // list, not null.
                    val _result = ArrayList<SubscriptionsDataEntity>(_cursor.count)
                    while (_cursor.moveToNext()) {
                        _result.add(readSubscriptions(_cursor))
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            // Gives the pooled statement back when the callable is garbage-collected, not when a
            // collection of the flow ends.
            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /**
     * Emits null while no row is stored.
     */
    override fun getFirstSubscriptionsDataEntity(): Flow<SubscriptionsDataEntity> {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM subscriptions LIMIT 1", 0)
        return CoroutinesRoom.createFlow<SubscriptionsDataEntity>(__db, false, arrayOf("subscriptions"), object : Callable<SubscriptionsDataEntity> {
            override fun call(): SubscriptionsDataEntity? {
                val _cursor = query(__db, _statement, false, null)
                try {
                    // LIMIT 1 without ORDER BY picks whichever row SQLite returns first. With the
                    // single pinned row, that is the row.
                    return if (_cursor.moveToFirst()) readSubscriptions(_cursor) else null
                } finally {
                    _cursor.close()
                }
            }

            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /**
     * Emits null while no row is stored.
     */
    override fun getSubscriptionsSetupCommonText(): Flow<String> {
        val _statement = RoomSQLiteQuery.acquire("SELECT subscriptionsCommonText FROM subscriptions LIMIT 1", 0)
        return CoroutinesRoom.createFlow<String>(__db, false, arrayOf("subscriptions"), object : Callable<String> {
            override fun call(): String? {
                val _cursor = query(__db, _statement, false, null)
                try {
                    // A stored NULL text is emitted as null here, while readSubscriptions turns
                    // the same value into an empty string.
                    return if (_cursor.moveToFirst()) _cursor.getStringOrNull("subscriptionsCommonText") else null
                } finally {
                    _cursor.close()
                }
            }

            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /**
     * Columns are read by name, not by position. A NULL common text becomes an empty string, and a
     * bought list that decodes to null becomes an empty list.
     */
    private fun readSubscriptions(_cursor: Cursor): SubscriptionsDataEntity {
        return SubscriptionsDataEntity(
            isSubscriptionsEnabled = _cursor.getBoolean("isSubscriptionsEnabled"),
            subscriptionsCommonText = _cursor.getStringOrNull("subscriptionsCommonText").orEmpty(),
            subscriptionsBought = __jsonColumnConverters.toSubscriptionDataList(_cursor.getStringOrNull("subscriptionsBought")).orEmpty(),
        )
    }

    companion object {
        /**
         * Bound as the id of every inserted row.
         */
        private const val SINGLE_ROW_ID = 0L

        /**
         * Empty because this class creates its JSON converter itself instead of getting it through
         * Room's converter lookup.
         */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}

/*
 * Stores the one app setup row for SetupDAO and reads it back in parts. The insertion adapter
 * always writes id 0. It turns the registration, rental rate, rental feedback and billing parts
 * into text with JsonColumnConverters, next to the plain siteKey and attestationAllow columns.
 * Most getters share querySingleRow, which runs a query on Room's executor and hands the first row
 * to a mapping lambda that picks the column it needs. The LiveData getter instead reruns its query
 * whenever the setup table changes.
 */
package io.dalnorio.rightcar.data.repositories.local.db.setup

import android.database.Cursor

import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement

import io.dalnorio.rightcar.data.repositories.local.db.bindStringOrNull
import io.dalnorio.rightcar.data.repositories.local.db.getBoolean
import io.dalnorio.rightcar.data.repositories.local.db.getStringOrNull
import io.dalnorio.rightcar.domain.entities.setup.SetupAttestationCaptcha
import io.dalnorio.rightcar.domain.entities.setup.SetupBilling
import io.dalnorio.rightcar.domain.entities.setup.SetupDataEntity
import io.dalnorio.rightcar.domain.entities.setup.SetupRegistration
import io.dalnorio.rightcar.domain.entities.setup.SetupRentalFeedback
import io.dalnorio.rightcar.domain.entities.setup.SetupRentalRate
import io.dalnorio.rightcar.utils.db.converters.JsonColumnConverters

import java.util.concurrent.Callable

/**
 * Room implementation of SetupDAO, written out by hand the way Room generates it. The setup parts
 * are JSON columns (JsonColumnConverters). Getters return null while no setup is stored.
 */
@Suppress("ClassName", "LocalVariableName", "PropertyName")
class SetupDAO_Impl(private val __db: RoomDatabase) : SetupDAO {

    private val __jsonColumnConverters: JsonColumnConverters = JsonColumnConverters()

    private val __insertionAdapterOfSetupDataEntity: EntityInsertionAdapter<SetupDataEntity> =
        object : EntityInsertionAdapter<SetupDataEntity>(__db) {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `setup` (`id`,`registration`,`rentalRate`,`rentalFeedback`,`billing`," +
                        "`siteKey`,`attestationAllow`) VALUES (?,?,?,?,?,?,?)"

            override fun bind(statement: SupportSQLiteStatement, entity: SetupDataEntity) {
                // Every setup is written as id 0, so repeated inserts overwrite the one row rather
                // than add rows.
                statement.bindLong(1, SINGLE_ROW_ID)
                statement.bindStringOrNull(2, __jsonColumnConverters.fromSetupRegistration(entity.registration))
                statement.bindStringOrNull(3, __jsonColumnConverters.fromSetupRentalRate(entity.rentalRate))
                statement.bindStringOrNull(4, __jsonColumnConverters.fromSetupRentalFeedback(entity.rentalFeedback))
                statement.bindStringOrNull(5, __jsonColumnConverters.fromSetupBilling(entity.billing))
                statement.bindStringOrNull(6, entity.siteKey)
                // attestationAllow is a non-null boolean stored as 1 or 0, and getSetupCaptcha
                // reads it back with getBoolean.
                statement.bindLong(7, if (entity.attestationAllow) 1L else 0L)
            }
        }

    private val __preparedStmtOfDeleteSetup: SharedSQLiteStatement =
        object : SharedSQLiteStatement(__db) {
            override fun createQuery(): String = "DELETE FROM setup"
        }

    override fun insertSingleSetup(setupDataEntity: SetupDataEntity) {
        // A blocking call with its own transaction; Room checks that it is not made from inside a
        // suspending transaction.
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfSetupDataEntity.insert(setupDataEntity)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Selects only siteKey and attestationAllow, so the name lookups below find both columns.
     */
    override suspend fun getSetupCaptcha(): SetupAttestationCaptcha =
        querySingleRow("SELECT siteKey, attestationAllow FROM setup LIMIT 1") { _cursor ->
            SetupAttestationCaptcha(
                siteKey = _cursor.getStringOrNull("siteKey").orEmpty(),
                attestationAllow = _cursor.getBoolean("attestationAllow"),
            )
        }

    override suspend fun getSetupRegistration(): SetupRegistration =
        querySingleRow("SELECT registration FROM setup LIMIT 1") { _cursor ->
            __jsonColumnConverters.toSetupRegistration(_cursor.getStringOrNull("registration"))
        }

    override fun getSetupRegistrationLiveData(): LiveData<SetupRegistration> {
        val _statement = RoomSQLiteQuery.acquire("SELECT registration FROM setup LIMIT 1", 0)
        // Reruns the callable after each change to the setup table while the LiveData is observed;
        // an empty table emits null.
        return __db.invalidationTracker.createLiveData<SetupRegistration>(arrayOf("setup"), false, object : Callable<SetupRegistration?> {
            override fun call(): SetupRegistration? {
                val _cursor = query(__db, _statement, false, null)
                try {
                    return if (_cursor.moveToFirst()) {
                        __jsonColumnConverters.toSetupRegistration(_cursor.getStringOrNull("registration"))
                    } else null
                } finally {
                    _cursor.close()
                }
            }

            // The same pooled statement serves every rerun, so it is released only when the
            // callable is garbage-collected.
            protected fun finalize() {
                _statement.release()
            }
        })
    }

    override suspend fun getSetupRentalFeedback(): SetupRentalFeedback =
        querySingleRow("SELECT rentalFeedback FROM setup LIMIT 1") { _cursor ->
            __jsonColumnConverters.toSetupRentalFeedback(_cursor.getStringOrNull("rentalFeedback"))
        }

    override suspend fun getSetupRentalRate(): SetupRentalRate =
        querySingleRow("SELECT rentalRate FROM setup LIMIT 1") { _cursor ->
            __jsonColumnConverters.toSetupRentalRate(_cursor.getStringOrNull("rentalRate"))
        }

    override suspend fun getSetupRentalFeedbackPhotoMaxSize(): String =
        querySingleRow("SELECT rentalFeedback FROM setup LIMIT 1") { _cursor ->
            __jsonColumnConverters.toSetupRentalFeedback(_cursor.getStringOrNull("rentalFeedback"))?.size
        }

    /**
     * False while no setup or no feedback part is stored.
     */
    override suspend fun getSetupRentalFeedbackEnabled(): Boolean =
        querySingleRow<Boolean?>("SELECT rentalFeedback FROM setup LIMIT 1") { _cursor ->
            __jsonColumnConverters.toSetupRentalFeedback(_cursor.getStringOrNull("rentalFeedback"))?.enabled
        } ?: false

    override suspend fun getSetupBilling(): SetupBilling =
        querySingleRow("SELECT billing FROM setup LIMIT 1") { _cursor ->
            __jsonColumnConverters.toSetupBilling(_cursor.getStringOrNull("billing"))
        }

    override suspend fun deleteSetup() {
        // Passing true hands the delete to Room's transaction dispatcher, and the outer finally
        // releases the shared statement even if the delete throws.
        CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
            override fun call() {
                val _stmt = __preparedStmtOfDeleteSetup.acquire()
                try {
                    __db.beginTransaction()
                    try {
                        _stmt.executeUpdateDelete()
                        __db.setTransactionSuccessful()
                    } finally {
                        __db.endTransaction()
                    }
                } finally {
                    __preparedStmtOfDeleteSetup.release(_stmt)
                }
            }
        })
    }

    /**
     * Runs a query without arguments off the main thread and maps its first row; null without one.
     */
    private suspend fun <T> querySingleRow(sql: String, readRow: (Cursor) -> T?): T {
        // sql must have no placeholders, since the statement is acquired with 0 arguments and
        // nothing is bound.
        val _statement = RoomSQLiteQuery.acquire(sql, 0)
        val _cancellationSignal = createCancellationSignal()
        // Passing false reads without a transaction, and the cancellation signal cancels the query
        // if the calling coroutine is cancelled.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<T> {
            override fun call(): T? {
                val _cursor = query(__db, _statement, false, null)
                try {
                    // readRow sees the cursor on the first row and must read columns by name from
                    // the selected list; the statement is released with the cursor in the finally,
                    // so each call acquires a fresh one.
                    return if (_cursor.moveToFirst()) readRow(_cursor) else null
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

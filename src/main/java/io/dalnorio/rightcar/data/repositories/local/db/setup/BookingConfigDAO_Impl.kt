/*
 * Writes and reads the booking configuration table for BookingConfigDAO. The insertion adapter
 * turns each of the three configuration parts into text with JsonColumnConverters. Each getter
 * reads one such column through queryColumn and converts it back only when it is not null. Every
 * method suspends and runs through CoroutinesRoom.execute.
 */
package io.dalnorio.rightcar.data.repositories.local.db.setup

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement

import io.dalnorio.rightcar.data.repositories.local.db.bindStringOrNull
import io.dalnorio.rightcar.data.repositories.local.db.getStringOrNull
import io.dalnorio.rightcar.domain.entities.setupBooking.BookingConfigCommonInner
import io.dalnorio.rightcar.domain.entities.setupBooking.BookingConfigDataEntity
import io.dalnorio.rightcar.domain.entities.setupBooking.BookingConfigRateInner
import io.dalnorio.rightcar.domain.entities.setupBooking.BookingConfigRentStopInner
import io.dalnorio.rightcar.utils.db.converters.JsonColumnConverters

import java.util.concurrent.Callable

/**
 * Room implementation of BookingConfigDAO, written out by hand the way Room generates it. Each
 * part of the configuration is a JSON column.
 */
@Suppress("ClassName", "LocalVariableName", "PropertyName")
class BookingConfigDAO_Impl(private val __db: RoomDatabase) : BookingConfigDAO {

    /**
     * One converter instance serves both directions: its from methods for binding and its to
     * methods for reading.
     */
    private val __jsonColumnConverters: JsonColumnConverters = JsonColumnConverters()

    private val __insertionAdapterOfBookingConfigDataEntity: EntityInsertionAdapter<BookingConfigDataEntity> =
        object : EntityInsertionAdapter<BookingConfigDataEntity>(__db) {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `booking_config` (`id`,`bookingCommon`,`bookingRateConfig`," +
                        "`bookingRentStopConfig`) VALUES (?,?,?,?)"

            override fun bind(statement: SupportSQLiteStatement, entity: BookingConfigDataEntity) {
                // The entity's own id is bound here, unlike the fixed id 0 used by the adverts and
                // setup adapters.
                statement.bindLong(1, entity.id.toLong())
                statement.bindStringOrNull(2, __jsonColumnConverters.fromBookingConfigCommonInner(entity.bookingCommon))
                statement.bindStringOrNull(3, __jsonColumnConverters.fromBookingConfigRateInner(entity.bookingRateConfig))
                statement.bindStringOrNull(4, __jsonColumnConverters.fromBookingConfigRentStopInner(entity.bookingRentStopConfig))
            }
        }

    override suspend fun insertSingleBookingConfig(bookingConfigDataEntity: BookingConfigDataEntity) {
        // Passing true runs the callable on Room's transaction dispatcher, and the begin/end pair
        // rolls the insert back if it throws.
        CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
            override fun call() {
                __db.beginTransaction()
                try {
                    __insertionAdapterOfBookingConfigDataEntity.insert(bookingConfigDataEntity)
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            }
        })
    }

    /**
     * No row and a NULL column both arrive here as null and skip the converter, so the result is
     * null in either case.
     */
    override suspend fun getBookingCommonConfig(): BookingConfigCommonInner? =
        queryColumn("SELECT bookingCommon FROM booking_config LIMIT 1", "bookingCommon")
            ?.let { __jsonColumnConverters.toBookingConfigCommonInner(it) }

    override suspend fun getBookingRateConfig(): BookingConfigRateInner? =
        queryColumn("SELECT bookingRateConfig FROM booking_config LIMIT 1", "bookingRateConfig")
            ?.let { __jsonColumnConverters.toBookingConfigRateInner(it) }

    override suspend fun getBookingRentStopConfig(): BookingConfigRentStopInner? =
        queryColumn("SELECT bookingRentStopConfig FROM booking_config LIMIT 1", "bookingRentStopConfig")
            ?.let { __jsonColumnConverters.toBookingConfigRentStopInner(it) }

    /**
     * The text of one column of the first row, off the main thread; null without a row.
     */
    private suspend fun queryColumn(sql: String, columnName: String): String? {
        // sql has no placeholders, hence 0 arguments; the pooled statement is released in the
        // finally below, after the cursor is closed.
        val _statement = RoomSQLiteQuery.acquire(sql, 0)
        val _cancellationSignal = createCancellationSignal()
        // Passing false reads without a transaction, and the cancellation signal cancels the query
        // if the coroutine is cancelled.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<String?> {
            override fun call(): String? {
                val _cursor = query(__db, _statement, false, null)
                try {
                    // columnName must be among the selected columns or the lookup throws; for
                    // example, queryColumn with bookingRateConfig reads that column of the first
                    // row.
                    return if (_cursor.moveToFirst()) _cursor.getStringOrNull(columnName) else null
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}

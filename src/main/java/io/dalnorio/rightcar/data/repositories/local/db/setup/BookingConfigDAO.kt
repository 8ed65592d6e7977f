/*
 * Declares storage of the booking configuration: one suspend insert that replaces a colliding
 * stored row, and three suspend reads that each return one part of the configuration.
 */
package io.dalnorio.rightcar.data.repositories.local.db.setup

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import io.dalnorio.rightcar.domain.entities.setupBooking.BookingConfigCommonInner
import io.dalnorio.rightcar.domain.entities.setupBooking.BookingConfigDataEntity
import io.dalnorio.rightcar.domain.entities.setupBooking.BookingConfigRateInner
import io.dalnorio.rightcar.domain.entities.setupBooking.BookingConfigRentStopInner

/**
 * The single booking configuration row (id 0). Getters return null while none is stored.
 */
@Dao
interface BookingConfigDAO {

    /**
     * Suspends, so the implementation runs it on Room's executor.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSingleBookingConfig(bookingConfigDataEntity: BookingConfigDataEntity)

    /**
     * Each read selects a single column, so the implementation converts only that part.
     */
    @Query("SELECT bookingCommon FROM booking_config LIMIT 1")
    suspend fun getBookingCommonConfig(): BookingConfigCommonInner?

    @Query("SELECT bookingRateConfig FROM booking_config LIMIT 1")
    suspend fun getBookingRateConfig(): BookingConfigRateInner?

    @Query("SELECT bookingRentStopConfig FROM booking_config LIMIT 1")
    suspend fun getBookingRentStopConfig(): BookingConfigRentStopInner?
}

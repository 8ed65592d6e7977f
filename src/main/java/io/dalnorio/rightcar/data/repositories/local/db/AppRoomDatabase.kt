/*
 * Declares the Room database: its five entity tables, one DAO getter per table, and the file name
 * and schema version shared by the builder and the implementation.
 */
package io.dalnorio.rightcar.data.repositories.local.db

import androidx.room.Database
import androidx.room.RoomDatabase

import io.dalnorio.rightcar.data.repositories.local.db.adverts.AdvertsDAO
import io.dalnorio.rightcar.data.repositories.local.db.profile.ProfileDAO
import io.dalnorio.rightcar.data.repositories.local.db.setup.BookingConfigDAO
import io.dalnorio.rightcar.data.repositories.local.db.setup.SetupDAO
import io.dalnorio.rightcar.data.repositories.local.db.subscription.SubscriptionDAO
import io.dalnorio.rightcar.domain.entities.ProfileDataEntity
import io.dalnorio.rightcar.domain.entities.adverts.AdvertsDataEntity
import io.dalnorio.rightcar.domain.entities.setup.SetupDataEntity
import io.dalnorio.rightcar.domain.entities.setupBooking.BookingConfigDataEntity
import io.dalnorio.rightcar.domain.entities.subscription.SubscriptionsDataEntity

/**
 * The app's local database: one row per table (profile, setup, booking config, adverts,
 * subscriptions), each replaced whenever the server sends a new one. Its implementation is
 * AppRoomDatabase_Impl, which Room.databaseBuilder finds by name.
 */
@Database(
    entities = [
        ProfileDataEntity::class,
        SetupDataEntity::class,
        BookingConfigDataEntity::class,
        AdvertsDataEntity::class,
        SubscriptionsDataEntity::class,
    ],
    version = AppRoomDatabase.DATABASE_VERSION,
    exportSchema = false
)
/**
 * Abstract, so the implementation supplies the DAOs; each getter returns the same instance on
 * repeat calls.
 */
abstract class AppRoomDatabase : RoomDatabase() {

    abstract fun profileDao(): ProfileDAO

    abstract fun setupDao(): SetupDAO

    abstract fun bookingConfig(): BookingConfigDAO

    abstract fun advertsDao(): AdvertsDAO

    abstract fun subscriptionDao(): SubscriptionDAO

    companion object {
        /**
         * Name of the database file the builder opens. Changing it opens a new, empty database and
         * leaves the old file behind.
         */
        const val DATABASE_NAME = "rightcar_database"
        const val DATABASE_VERSION = 1
    }
}

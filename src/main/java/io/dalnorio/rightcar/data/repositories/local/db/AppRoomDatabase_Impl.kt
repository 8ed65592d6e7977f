/*
 * Builds and opens the SQLite database for AppRoomDatabase. On first run the open helper creates
 * the five tables and records the identity hash that Room checks on each open; on a destructive
 * migration it drops them. The invalidation tracker watches the same five tables, clearAllTables
 * empties them in one transaction, and each DAO getter creates its DAO lazily, once per database
 * instance. TABLES ties these paths together, so a new table must be added there as well as to the
 * create statements.
 */
package io.dalnorio.rightcar.data.repositories.local.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomMasterTable
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import io.dalnorio.rightcar.data.repositories.local.db.adverts.AdvertsDAO
import io.dalnorio.rightcar.data.repositories.local.db.adverts.AdvertsDAO_Impl
import io.dalnorio.rightcar.data.repositories.local.db.profile.ProfileDAO
import io.dalnorio.rightcar.data.repositories.local.db.profile.ProfileDAO_Impl
import io.dalnorio.rightcar.data.repositories.local.db.setup.BookingConfigDAO
import io.dalnorio.rightcar.data.repositories.local.db.setup.BookingConfigDAO_Impl
import io.dalnorio.rightcar.data.repositories.local.db.setup.SetupDAO
import io.dalnorio.rightcar.data.repositories.local.db.setup.SetupDAO_Impl
import io.dalnorio.rightcar.data.repositories.local.db.subscription.SubscriptionDAO
import io.dalnorio.rightcar.data.repositories.local.db.subscription.SubscriptionDAO_Impl

/**
 * Room implementation of AppRoomDatabase, written out by hand the way Room generates it.
 * Room.databaseBuilder finds it by name. The schema has no migrations: a version change rebuilds
 * the database (the builder allows destructive migration).
 */
@Suppress("ClassName", "PropertyName")
class AppRoomDatabase_Impl : AppRoomDatabase() {

    @Volatile
    private var _profileDAO: ProfileDAO? = null

    @Volatile
    private var _setupDAO: SetupDAO? = null

    @Volatile
    private var _bookingConfigDAO: BookingConfigDAO? = null

    @Volatile
    private var _advertsDAO: AdvertsDAO? = null

    @Volatile
    private var _subscriptionDAO: SubscriptionDAO? = null

    /**
     * Room calls this while building the database. The returned helper opens the file named in
     * config and runs the callback below on create, open or version change.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(DATABASE_VERSION) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // Columns must match the entity fields in name, type and nullability, and each
                // table keys on a single INTEGER id.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `profile` (`id` INTEGER NOT NULL, `username` TEXT, `email` TEXT, " +
                            "`emailTemp` TEXT, `name` TEXT, `active` INTEGER NOT NULL, `documents` INTEGER NOT NULL, " +
                            "`documentsRequired` INTEGER, `hasCard` INTEGER, `bonus` TEXT, `regionTitle` TEXT, " +
                            "`regionCode` TEXT, `gesture` TEXT, `regionLat` REAL, `regionLon` REAL, " +
                            "`messageRegistrationNeed` TEXT, `messageRegistrationResendNeed` TEXT, " +
                            "`messageRegistrationSuccess` TEXT, `vehicles` TEXT, `levels` TEXT, PRIMARY KEY(`id`))"
                )
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `setup` (`id` INTEGER NOT NULL, `registration` TEXT, `rentalRate` TEXT, " +
                            "`rentalFeedback` TEXT, `billing` TEXT, `siteKey` TEXT, `attestationAllow` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`id`))"
                )
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `booking_config` (`id` INTEGER NOT NULL, `bookingCommon` TEXT, " +
                            "`bookingRateConfig` TEXT, `bookingRentStopConfig` TEXT, PRIMARY KEY(`id`))"
                )
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `adverts` (`id` INTEGER NOT NULL, `adverts` TEXT, `advertsForMenu` TEXT, " +
                            "`advertsForSearch` TEXT, PRIMARY KEY(`id`))"
                )
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `subscriptions` (`id` INTEGER NOT NULL, " +
                            "`isSubscriptionsEnabled` INTEGER NOT NULL, `subscriptionsCommonText` TEXT, " +
                            "`subscriptionsBought` TEXT, PRIMARY KEY(`id`))"
                )
                // Creates Room's master table and stores IDENTITY_HASH in it; later opens compare
                // the stored value with IDENTITY_HASH and LEGACY_HASH.
                db.execSQL(RoomMasterTable.CREATE_QUERY)
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH))
            }

            // Runs on a destructive migration: drops each table in TABLES, then lets the
            // registered callbacks react. The helper then runs createAllTables to rebuild the
            // tables.
            override fun dropAllTables(db: SupportSQLiteDatabase) {
                for (table in TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `$table`")
                }
                mCallbacks?.forEach { it.onDestructiveMigration(db) }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                mCallbacks?.forEach { it.onCreate(db) }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // The database is stored and the tracker set up before the callbacks run, so
                // queries made from an onOpen callback see a working tracker.
                mDatabase = db
                internalInitInvalidationTracker(db)
                mCallbacks?.forEach { it.onOpen(db) }
            }

            override fun onPreMigrate(db: SupportSQLiteDatabase) {
                dropFtsSyncTriggers(db)
            }

            override fun onPostMigrate(db: SupportSQLiteDatabase) {
            }

            // Accepts any existing schema, so a mismatch between these statements and the tables
            // on disk shows up only when a query touches it.
            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, IDENTITY_HASH, LEGACY_HASH)
        // Name and callback come from the builder's config, and the factory in config decides
        // which SQLite helper opens the file.
        val _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(_openCallback)
            .build()
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        // No shadow tables or views are mapped. The tracker observes the five tables by name, so
        // observable queries on them are re-run after writes.
        return InvalidationTracker(this, HashMap(0), HashMap(0), *TABLES)
    }

    override fun clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread()
        val _db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            // Deletes the rows but keeps the tables, all in one transaction, so a failure leaves
            // every table as it was.
            for (table in TABLES) {
                _db.execSQL("DELETE FROM `$table`")
            }
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // After the transaction ends, a full WAL checkpoint runs. VACUUM runs only when no
            // outer transaction is open, because SQLite refuses VACUUM inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * Lists the type converter classes each DAO needs; Room checks that each one was supplied when
     * the database is built.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        return mapOf(
            ProfileDAO::class.java to ProfileDAO_Impl.getRequiredConverters(),
            SetupDAO::class.java to SetupDAO_Impl.getRequiredConverters(),
            BookingConfigDAO::class.java to BookingConfigDAO_Impl.getRequiredConverters(),
            AdvertsDAO::class.java to AdvertsDAO_Impl.getRequiredConverters(),
            SubscriptionDAO::class.java to SubscriptionDAO_Impl.getRequiredConverters(),
        )
    }

    /**
     * There are no auto-migrations, so both hooks return empty values.
     */
    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = emptySet()

    override fun getAutoMigrations(
        autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> = emptyList()

    /**
     * Double-checked lazy creation: a read without the lock, then one more check under the lock,
     * so only one ProfileDAO_Impl exists per database. The other four getters follow the same
     * pattern.
     */
    override fun profileDao(): ProfileDAO {
        _profileDAO?.let { return it }
        synchronized(this) {
            return _profileDAO ?: ProfileDAO_Impl(this).also { _profileDAO = it }
        }
    }

    override fun setupDao(): SetupDAO {
        _setupDAO?.let { return it }
        synchronized(this) {
            return _setupDAO ?: SetupDAO_Impl(this).also { _setupDAO = it }
        }
    }

    override fun bookingConfig(): BookingConfigDAO {
        _bookingConfigDAO?.let { return it }
        synchronized(this) {
            return _bookingConfigDAO ?: BookingConfigDAO_Impl(this).also { _bookingConfigDAO = it }
        }
    }

    override fun advertsDao(): AdvertsDAO {
        _advertsDAO?.let { return it }
        synchronized(this) {
            return _advertsDAO ?: AdvertsDAO_Impl(this).also { _advertsDAO = it }
        }
    }

    override fun subscriptionDao(): SubscriptionDAO {
        _subscriptionDAO?.let { return it }
        synchronized(this) {
            return _subscriptionDAO ?: SubscriptionDAO_Impl(this).also { _subscriptionDAO = it }
        }
    }

    private companion object {
        /**
         * The order here is the order of drop, delete and tracking; every table created in
         * createAllTables must also appear here.
         */
        val TABLES = arrayOf("profile", "setup", "booking_config", "adverts", "subscriptions")
        /**
         * Must match the hash stored in the master table, or RoomOpenHelper rejects the file on
         * open; LEGACY_HASH is accepted as the alternative.
         */
        const val IDENTITY_HASH = "6f1c0d5b2e7a4c3f9b8d1e2a3c4b5d6e"
        const val LEGACY_HASH = "0b9a8c7d6e5f4a3b2c1d0e9f8a7b6c5d"
    }
}

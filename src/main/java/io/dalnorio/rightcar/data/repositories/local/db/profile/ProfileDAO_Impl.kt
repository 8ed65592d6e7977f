/*
 * Maps the profile entity to and from the profile table for ProfileDAO. All full-row reads go
 * through readProfile, which turns one cursor row into a ProfileDataEntity, while the insertion
 * adapter binds the same twenty columns in the order of its INSERT statement. The blocking insert
 * and the two updates run their own transaction on the calling thread. The suspend methods hand
 * the same kind of work to CoroutinesRoom.execute, and getProfile returns LiveData that reruns its
 * query whenever the profile table changes. The three SharedSQLiteStatement fields are compiled
 * once and reused, so each use must release what it acquires.
 */
package io.dalnorio.rightcar.data.repositories.local.db.profile

import android.database.Cursor

import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement

import io.dalnorio.rightcar.data.repositories.local.db.bindBooleanOrNull
import io.dalnorio.rightcar.data.repositories.local.db.bindDoubleOrNull
import io.dalnorio.rightcar.data.repositories.local.db.bindStringOrNull
import io.dalnorio.rightcar.data.repositories.local.db.getBooleanOrNull
import io.dalnorio.rightcar.data.repositories.local.db.getDoubleOrNull
import io.dalnorio.rightcar.data.repositories.local.db.getStringOrNull
import io.dalnorio.rightcar.domain.entities.ProfileDataEntity
import io.dalnorio.rightcar.utils.db.converters.Converters

import java.util.concurrent.Callable

/**
 * Room implementation of ProfileDAO, written out by hand the way Room generates it.
 */
@Suppress("ClassName", "LocalVariableName", "PropertyName")
class ProfileDAO_Impl(private val __db: RoomDatabase) : ProfileDAO {

    private val __converters: Converters = Converters()

    private val __insertionAdapterOfProfileDataEntity: EntityInsertionAdapter<ProfileDataEntity> =
        object : EntityInsertionAdapter<ProfileDataEntity>(__db) {
            // The column list and the bind indexes in bind must stay in step: the Nth name here
            // receives the value bound at index N.
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `profile` (`id`,`username`,`email`,`emailTemp`,`name`,`active`," +
                        "`documents`,`documentsRequired`,`hasCard`,`bonus`,`regionTitle`,`regionCode`,`gesture`," +
                        "`regionLat`,`regionLon`,`messageRegistrationNeed`,`messageRegistrationResendNeed`," +
                        "`messageRegistrationSuccess`,`vehicles`,`levels`) " +
                        "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            override fun bind(statement: SupportSQLiteStatement, entity: ProfileDataEntity) {
                // The entity's own id is bound here, not a fixed value.
                statement.bindLong(1, entity.id.toLong())
                statement.bindStringOrNull(2, entity.username)
                statement.bindStringOrNull(3, entity.email)
                statement.bindStringOrNull(4, entity.emailTemp)
                statement.bindStringOrNull(5, entity.name)
                // active and documents are non-null booleans bound as 1 or 0, while
                // documentsRequired and hasCard below may also be bound as NULL.
                statement.bindLong(6, if (entity.active) 1L else 0L)
                statement.bindLong(7, if (entity.documents) 1L else 0L)
                statement.bindBooleanOrNull(8, entity.documentsRequired)
                statement.bindBooleanOrNull(9, entity.hasCard)
                statement.bindStringOrNull(10, entity.bonus)
                statement.bindStringOrNull(11, entity.regionTitle)
                statement.bindStringOrNull(12, entity.regionCode)
                statement.bindStringOrNull(13, entity.gesture)
                statement.bindDoubleOrNull(14, entity.regionLat)
                statement.bindDoubleOrNull(15, entity.regionLon)
                statement.bindStringOrNull(16, entity.messageRegistrationNeed)
                statement.bindStringOrNull(17, entity.messageRegistrationResendNeed)
                statement.bindStringOrNull(18, entity.messageRegistrationSuccess)
                // The vehicle and level lists are stored as text produced by Converters, and
                // readProfile reads them back with the matching converters.
                statement.bindStringOrNull(19, __converters.fromVehicleInfoListToString(entity.vehicles))
                statement.bindStringOrNull(20, __converters.fromRegistrationLevelListToString(entity.levels))
            }
        }

    /**
     * These are shared compiled statements: acquire hands out the cached statement when it is
     * free, and release must follow each use so the next call can reuse it.
     */
    private val __preparedStmtOfUpdateProfileEmail: SharedSQLiteStatement =
        object : SharedSQLiteStatement(__db) {
            override fun createQuery(): String = "UPDATE profile SET email = ?"
        }

    private val __preparedStmtOfUpdateProfileRegion: SharedSQLiteStatement =
        object : SharedSQLiteStatement(__db) {
            override fun createQuery(): String =
                "UPDATE profile SET regionTitle = ?, regionCode = ?, regionLat = ?, regionLon = ?"
        }

    private val __preparedStmtOfDeleteProfile: SharedSQLiteStatement =
        object : SharedSQLiteStatement(__db) {
            override fun createQuery(): String = "DELETE FROM profile"
        }

    override fun insertSingleProfile(profileDataEntity: ProfileDataEntity) {
        // Room checks that this blocking call is not made from inside a suspending transaction;
        // the whole insert runs on the caller's thread.
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfProfileDataEntity.insert(profileDataEntity)
            // This is only reached when insert did not throw; without it, endTransaction rolls the
            // row back.
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    override fun getProfile(): LiveData<ProfileDataEntity> {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM profile LIMIT 1", 0)
        // The LiveData observes the profile table and reruns the callable after each change while
        // it has active observers; false means the read runs without a transaction.
        return __db.invalidationTracker.createLiveData<ProfileDataEntity>(arrayOf("profile"), false, object : Callable<ProfileDataEntity?> {
            override fun call(): ProfileDataEntity? {
                val _cursor = query(__db, _statement, false, null)
                try {
                    // An empty table emits null to observers.
                    return if (_cursor.moveToFirst()) readProfile(_cursor) else null
                } finally {
                    _cursor.close()
                }
            }

            // The callable reruns the same query on every change, so the pooled statement is kept
            // until the callable is garbage-collected rather than released after each read.
            protected fun finalize() {
                _statement.release()
            }
        })
    }

    override suspend fun getProfileSync(): ProfileDataEntity? {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM profile LIMIT 1", 0)
        val _cancellationSignal = createCancellationSignal()
        // A one-shot read: the statement is released right after the cursor, and the cancellation
        // signal stops the query if the calling coroutine is cancelled.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<ProfileDataEntity?> {
            override fun call(): ProfileDataEntity? {
                val _cursor = query(__db, _statement, false, null)
                try {
                    return if (_cursor.moveToFirst()) readProfile(_cursor) else null
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    override suspend fun isProfileHasCard(): Boolean? {
        val _statement = RoomSQLiteQuery.acquire("SELECT hasCard FROM profile LIMIT 1", 0)
        val _cancellationSignal = createCancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<Boolean?> {
            override fun call(): Boolean? {
                val _cursor = query(__db, _statement, false, null)
                try {
                    // Reads column 0, the only one selected: no row or a NULL hasCard both give
                    // null, and otherwise any non-zero value gives true.
                    return if (_cursor.moveToFirst() && !_cursor.isNull(0)) _cursor.getInt(0) != 0 else null
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    override fun updateProfileEmail(email: String) {
        __db.assertNotSuspendingTransaction()
        // The value is bound to the acquired shared statement before the transaction starts, and
        // the outer finally releases the statement even when the update fails.
        val _stmt = __preparedStmtOfUpdateProfileEmail.acquire()
        _stmt.bindString(1, email)
        try {
            __db.beginTransaction()
            try {
                // With no WHERE clause every profile row gets the new email, and the count of
                // changed rows is discarded.
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            __preparedStmtOfUpdateProfileEmail.release(_stmt)
        }
    }

    override fun updateProfileRegion(regionTitle: String, regionCode: String, regionLat: Double, regionLon: Double) {
        __db.assertNotSuspendingTransaction()
        val _stmt = __preparedStmtOfUpdateProfileRegion.acquire()
        // The bind indexes follow the placeholders: title 1, code 2, latitude 3, longitude 4.
        _stmt.bindString(1, regionTitle)
        _stmt.bindString(2, regionCode)
        _stmt.bindDouble(3, regionLat)
        _stmt.bindDouble(4, regionLon)
        try {
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            __preparedStmtOfUpdateProfileRegion.release(_stmt)
        }
    }

    override suspend fun deleteProfile() {
        // Passing true hands the delete to Room's transaction dispatcher instead of running it
        // directly in the suspending caller.
        CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
            override fun call() {
                val _stmt = __preparedStmtOfDeleteProfile.acquire()
                try {
                    __db.beginTransaction()
                    try {
                        _stmt.executeUpdateDelete()
                        __db.setTransactionSuccessful()
                    } finally {
                        __db.endTransaction()
                    }
                } finally {
                    __preparedStmtOfDeleteProfile.release(_stmt)
                }
            }
        })
    }

    /**
     * Looks each column up by name, so it works for any query that selects all profile columns;
     * id, active and documents are read without a null check, while the nullable fields map SQL
     * NULL to null.
     */
    private fun readProfile(_cursor: Cursor): ProfileDataEntity {
        return ProfileDataEntity(
            id = _cursor.getInt(getColumnIndexOrThrow(_cursor, "id")),
            username = _cursor.getStringOrNull("username"),
            email = _cursor.getStringOrNull("email"),
            emailTemp = _cursor.getStringOrNull("emailTemp"),
            name = _cursor.getStringOrNull("name"),
            active = _cursor.getInt(getColumnIndexOrThrow(_cursor, "active")) != 0,
            documents = _cursor.getInt(getColumnIndexOrThrow(_cursor, "documents")) != 0,
            documentsRequired = _cursor.getBooleanOrNull("documentsRequired"),
            hasCard = _cursor.getBooleanOrNull("hasCard"),
            bonus = _cursor.getStringOrNull("bonus"),
            regionTitle = _cursor.getStringOrNull("regionTitle"),
            regionCode = _cursor.getStringOrNull("regionCode"),
            gesture = _cursor.getStringOrNull("gesture"),
            regionLat = _cursor.getDoubleOrNull("regionLat"),
            regionLon = _cursor.getDoubleOrNull("regionLon"),
            messageRegistrationNeed = _cursor.getStringOrNull("messageRegistrationNeed"),
            messageRegistrationResendNeed = _cursor.getStringOrNull("messageRegistrationResendNeed"),
            messageRegistrationSuccess = _cursor.getStringOrNull("messageRegistrationSuccess"),
            vehicles = __converters.fromStringToVehicleInfoList(_cursor.getStringOrNull("vehicles")),
            levels = __converters.fromStringToRegistrationLevelList(_cursor.getStringOrNull("levels")),
        )
    }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}

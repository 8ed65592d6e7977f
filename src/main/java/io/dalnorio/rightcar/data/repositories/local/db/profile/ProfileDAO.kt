/*
 * Declares access to the profile table: one LiveData read that re-emits on change, suspend reads
 * of the whole row or of its hasCard flag, a blocking insert and blocking updates, and a suspend
 * delete.
 */
package io.dalnorio.rightcar.data.repositories.local.db.profile

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import io.dalnorio.rightcar.domain.entities.ProfileDataEntity

/**
 * The single profile row (id 0) of the signed-in user.
 */
@Dao
interface ProfileDAO {

    /**
     * A blocking call; REPLACE overwrites a stored row that collides with the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSingleProfile(profileDataEntity: ProfileDataEntity)

    @Query("SELECT * FROM profile LIMIT 1")
    fun getProfile(): LiveData<ProfileDataEntity>

    /**
     * Null when no profile is stored.
     */
    @Query("SELECT * FROM profile LIMIT 1")
    suspend fun getProfileSync(): ProfileDataEntity?

    @Query("SELECT hasCard FROM profile LIMIT 1")
    suspend fun isProfileHasCard(): Boolean?

    @Query("UPDATE profile SET email = :email")
    fun updateProfileEmail(email: String)

    /**
     * Like the email update, this has no WHERE clause, so it changes every profile row.
     */
    @Query("UPDATE profile SET regionTitle = :regionTitle, regionCode = :regionCode, regionLat = :regionLat, regionLon = :regionLon")
    fun updateProfileRegion(regionTitle: String, regionCode: String, regionLat: Double, regionLon: Double)

    @Query("DELETE FROM profile")
    suspend fun deleteProfile()
}

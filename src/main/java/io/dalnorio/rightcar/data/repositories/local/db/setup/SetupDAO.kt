/*
 * Declares access to the setup table: a blocking insert, suspend reads that each select one or two
 * columns and return the matching part, a LiveData of the registration part, and a suspend delete.
 */
package io.dalnorio.rightcar.data.repositories.local.db.setup

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import io.dalnorio.rightcar.domain.entities.setup.SetupAttestationCaptcha
import io.dalnorio.rightcar.domain.entities.setup.SetupBilling
import io.dalnorio.rightcar.domain.entities.setup.SetupDataEntity
import io.dalnorio.rightcar.domain.entities.setup.SetupRegistration
import io.dalnorio.rightcar.domain.entities.setup.SetupRentalFeedback
import io.dalnorio.rightcar.domain.entities.setup.SetupRentalRate

/**
 * The single app setup row (id 0) from the last successful setup request. Each getter returns one
 * part of it, null while no setup is stored.
 */
@Dao
interface SetupDAO {

    /**
     * Blocking, unlike most methods here; REPLACE overwrites a stored row that collides with the
     * new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSingleSetup(setupDataEntity: SetupDataEntity)

    /**
     * The only read that selects two plain columns instead of one JSON part.
     */
    @Query("SELECT siteKey, attestationAllow FROM setup LIMIT 1")
    suspend fun getSetupCaptcha(): SetupAttestationCaptcha

    @Query("SELECT registration FROM setup LIMIT 1")
    suspend fun getSetupRegistration(): SetupRegistration

    /**
     * Reads the same column as getSetupRegistration, but updates observers whenever the setup
     * table changes.
     */
    @Query("SELECT registration FROM setup LIMIT 1")
    fun getSetupRegistrationLiveData(): LiveData<SetupRegistration>

    @Query("SELECT rentalFeedback FROM setup LIMIT 1")
    suspend fun getSetupRentalFeedback(): SetupRentalFeedback

    @Query("SELECT rentalRate FROM setup LIMIT 1")
    suspend fun getSetupRentalRate(): SetupRentalRate

    /**
     * Reads the whole rentalFeedback column, which the implementation narrows to one value of that
     * part.
     */
    @Query("SELECT rentalFeedback FROM setup LIMIT 1")
    suspend fun getSetupRentalFeedbackPhotoMaxSize(): String

    @Query("SELECT rentalFeedback FROM setup LIMIT 1")
    suspend fun getSetupRentalFeedbackEnabled(): Boolean

    @Query("SELECT billing FROM setup LIMIT 1")
    suspend fun getSetupBilling(): SetupBilling

    @Query("DELETE FROM setup")
    suspend fun deleteSetup()
}

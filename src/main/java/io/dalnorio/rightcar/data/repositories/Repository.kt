/*
 * Declares the local store for the user profile and setup settings. It offers observable LiveData
 * reads, one-shot suspend reads that return null when nothing is stored, insert and update calls,
 * and deletion of the profile, token and setup.
 */
package io.dalnorio.rightcar.data.repositories

import androidx.lifecycle.LiveData

import io.dalnorio.rightcar.domain.entities.ProfileDataEntity
import io.dalnorio.rightcar.domain.entities.setup.SetupAttestationCaptcha
import io.dalnorio.rightcar.domain.entities.setup.SetupBilling
import io.dalnorio.rightcar.domain.entities.setup.SetupDataEntity
import io.dalnorio.rightcar.domain.entities.setup.SetupRegistration
import io.dalnorio.rightcar.domain.entities.setup.SetupRentalFeedback
import io.dalnorio.rightcar.domain.entities.setup.SetupRentalRate

interface Repository {
    fun getProfile(): LiveData<ProfileDataEntity>
    /**
     * Unlike getProfile, obtaining this observable requires a coroutine.
     */
    suspend fun getSetupRegistrationLiveData(): LiveData<SetupRegistration>
    fun insertNewProfile(profileDataEntity: ProfileDataEntity)
    fun insertNewSetup(setupDataEntity: SetupDataEntity)
    /**
     * Returns the stored profile once, or null, instead of a stream.
     */
    suspend fun getProfileSync(): ProfileDataEntity?
    suspend fun isProfileHasCard(): Boolean?
    suspend fun getSetupRentalRate(): SetupRentalRate?
    suspend fun getSetupRentalFeedback(): SetupRentalFeedback?
    suspend fun getSetupBilling(): SetupBilling?
    suspend fun getSetupCaptcha(): SetupAttestationCaptcha?
    suspend fun getSetupRegistration(): SetupRegistration?

    suspend fun getSetupRentalFeedbackEnabled(): Boolean?
    suspend fun getSetupRentalFeedbackPhotoMaxSize(): String?

    fun updateProfileEmail(email: String)
    /**
     * Region is stored as a title, a code and a latitude and longitude pair.
     */
    fun updateProfileRegion(
        regionTitle: String,
        regionCode: String,
        regionLat: Double,
        regionLon: Double
    )

    /**
     * Removes the profile and the token together in one call.
     */
    suspend fun deleteProfileAndToken()
    suspend fun deleteSetup()
}

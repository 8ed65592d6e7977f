/*
 * Implements Repository by handing profile and setup storage to two DAOs taken from the injected
 * Room database, and the auth token to UserPreferences. Nearly every method is a one-line
 * passthrough. Profile reads come two ways: as LiveData the DAO keeps updating, or as a one-shot
 * suspend read that may be null. Only deleteProfileAndToken touches two stores.
 */
package io.dalnorio.rightcar.data.repositories

import androidx.lifecycle.LiveData
import io.dalnorio.rightcar.data.repositories.local.db.AppRoomDatabase
import io.dalnorio.rightcar.data.repositories.local.db.profile.ProfileDAO
import io.dalnorio.rightcar.data.repositories.local.db.setup.SetupDAO
import io.dalnorio.rightcar.data.repositories.local.prefs.UserPreferences
import io.dalnorio.rightcar.domain.entities.ProfileDataEntity
import io.dalnorio.rightcar.domain.entities.setup.SetupAttestationCaptcha
import io.dalnorio.rightcar.domain.entities.setup.SetupBilling
import io.dalnorio.rightcar.domain.entities.setup.SetupDataEntity
import io.dalnorio.rightcar.domain.entities.setup.SetupRegistration
import io.dalnorio.rightcar.domain.entities.setup.SetupRentalFeedback
import io.dalnorio.rightcar.domain.entities.setup.SetupRentalRate
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RepositoryImpl @Inject constructor(
    private val appRoomDatabase: AppRoomDatabase,
    private val userPreferences: UserPreferences
) : Repository {

    /**
     * Both DAOs are fetched once at construction and reused by every call below.
     */
    private val profileDAO: ProfileDAO = appRoomDatabase.profileDao()
    private val setupDao: SetupDAO = appRoomDatabase.setupDao()

    override fun updateProfileEmail(email: String) {
        profileDAO.updateProfileEmail(email)
    }

    override fun insertNewProfile(profileDataEntity: ProfileDataEntity) {
        profileDAO.insertSingleProfile(profileDataEntity)
    }

    override fun updateProfileRegion(
        regionTitle: String,
        regionCode: String,
        regionLat: Double,
        regionLon: Double
    ) {
        profileDAO.updateProfileRegion(regionTitle, regionCode, regionLat, regionLon)
    }

    /**
     * Returns the DAO's LiveData object as is, so observers get the current profile and later
     * changes as the DAO emits them.
     */
    override fun getProfile(): LiveData<ProfileDataEntity> {
        return profileDAO.getProfile()
    }

    /**
     * One-shot read; callers must handle null, which is returned when the DAO yields no profile.
     */
    override suspend fun getProfileSync(): ProfileDataEntity? {
        return profileDAO.getProfileSync()
    }

    /**
     * The return type is inferred from the DAO call and must stay compatible with the Repository
     * declaration.
     */
    override suspend fun isProfileHasCard() = profileDAO.isProfileHasCard()

    /**
     * Clears the token before deleting the profile, so if the deletion throws, the token is
     * already gone.
     */
    override suspend fun deleteProfileAndToken() {
        userPreferences.clearAuthToken()
        profileDAO.deleteProfile()
    }

    /**
     * Stores the setup entity as a whole; the getters below read parts of it back through separate
     * DAO queries.
     */
    override fun insertNewSetup(setupDataEntity: SetupDataEntity) {
        setupDao.insertSingleSetup(setupDataEntity)
    }

    override suspend fun getSetupCaptcha(): SetupAttestationCaptcha {
        return setupDao.getSetupCaptcha()
    }

    override suspend fun getSetupRegistration(): SetupRegistration {
        return setupDao.getSetupRegistration()
    }

    /**
     * Suspends only to get the LiveData object; later changes arrive by observing it, not through
     * further calls.
     */
    override suspend fun getSetupRegistrationLiveData(): LiveData<SetupRegistration> {
        return setupDao.getSetupRegistrationLiveData()
    }

    override suspend fun getSetupRentalFeedback(): SetupRentalFeedback {
        return setupDao.getSetupRentalFeedback()
    }

    override suspend fun getSetupRentalRate(): SetupRentalRate {
        return setupDao.getSetupRentalRate()
    }

    /**
     * The size comes back as a String, so any numeric use needs parsing by the caller.
     */
    override suspend fun getSetupRentalFeedbackPhotoMaxSize(): String {
        return setupDao.getSetupRentalFeedbackPhotoMaxSize()
    }

    override suspend fun getSetupRentalFeedbackEnabled(): Boolean {
        return setupDao.getSetupRentalFeedbackEnabled()
    }

    override suspend fun getSetupBilling(): SetupBilling {
        return setupDao.getSetupBilling()
    }

    override suspend fun deleteSetup() {
        setupDao.deleteSetup()
    }
}

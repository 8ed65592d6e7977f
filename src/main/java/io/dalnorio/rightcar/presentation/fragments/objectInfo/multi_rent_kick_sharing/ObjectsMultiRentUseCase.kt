/*
 * Forwards rental actions, preference reads and writes, subscription and receipt requests to four
 * injected sources, keeping no state of its own besides one stored preference flow. Preferences
 * are read and written through UserPreferences, rent transitions and commands go to GatewayNew,
 * and subscriptions and receipts come from the profile and support repositories.
 */
package io.dalnorio.rightcar.presentation.fragments.objectInfo.multi_rent_kick_sharing

import io.dalnorio.rightcar.data.repositories.ProfileRepository
import io.dalnorio.rightcar.data.repositories.SupportRepository
import io.dalnorio.rightcar.data.repositories.local.prefs.UserPreferences
import io.dalnorio.rightcar.data.repositories.remote.GatewayNew
import io.dalnorio.rightcar.domain.entities.subscription.SubscriptionsDataEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import javax.inject.Inject

class ObjectsMultiRentUseCase @Inject constructor(
    private val userPreferences: UserPreferences,
    private val gatewayNew: GatewayNew,
    private val profileRepository: ProfileRepository,
    private val supportRepository: SupportRepository,
) {

    /**
     * Obtained once when the use case is built, so every collector shares this same Flow object.
     */
    val kickSharingActiveObjectIdFlow: Flow<Long> = userPreferences.getKickSharingActiveObjectIdFlow()

    suspend fun isInstructionsNeedHideAtStartRent(): Boolean {
        // first() suspends until the preference flow emits once, then stops collecting, giving a
        // one-off value rather than updates.
        return userPreferences.isKickSharingInstructionsStartRentHidden().first()
    }

    suspend fun updateSelectedObjectIdInPrefs(id: Long) {
        userPreferences.updateKickSharingActiveObjectId(id)
    }

    /**
     * Each gateway forwarder returns whatever result type GatewayNew declares, unchanged.
     */
    suspend fun payRentalDebtor(objectId: Long) = gatewayNew.payRentalDebtor(objectId)

    suspend fun rentStopValidate(objectId: Long) = gatewayNew.rentStopValidate(objectId)

    suspend fun cancelReserveObject(objectId: Long) = gatewayNew.reserveObjectCancel(objectId)

    suspend fun sendObjectCommand(objectId: Long, command: String) = gatewayNew.sendObjectCommand(objectId, command)

    suspend fun reservedToTaken(objectId: Long) = gatewayNew.reservedToTaken(objectId)

    suspend fun reservedToRated(objectId: Long) = gatewayNew.reservedToRated(objectId)

    suspend fun ratedToTaken(objectId: Long) = gatewayNew.ratedToTaken(objectId)

    /**
     * Delegates to the support repository's acceptance-statement lookup for this object.
     */
    suspend fun getReceipt(objectId: Long) = supportRepository.getCachedOrLoadNewAcceptanceStatement(objectId)

    /**
     * Unlike kickSharingActiveObjectIdFlow, this asks the repository for a flow on every call
     * instead of holding one.
     */
    fun getAllSubscriptionsSetupFlow(): Flow<List<SubscriptionsDataEntity>>{
       return profileRepository.getAllSubscriptionsSetupFlow()
    }
}

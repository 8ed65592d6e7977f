/*
 * Flattens ProfileData, with its nullable profile and region blocks, into one flat
 * ProfileDataEntity. A missing block leaves its nullable fields null, while the four flags fall
 * back to false.
 */
package io.dalnorio.rightcar.utils.db.mappers

import io.dalnorio.rightcar.domain.entities.ProfileDataEntity
import io.dalnorio.rightcar.domain.profile.ProfileData

object ProfileMapper {
    /**
     * Profile fields come from the profile block, region fields from the region block. Only the
     * vehicles the app supports are kept.
     */
    fun mapProfileDataToEntity(profileData: ProfileData): ProfileDataEntity {
        // Either block may be absent, so every field below is read through a safe call.
        val profile = profileData.profile
        val region = profileData.region
        // Example: with profile null, username, email and bonus become null, and active,
        // documents, documentsRequired and hasCard become false. Vehicles and levels come straight
        // from profileData and do not depend on either block.
        return ProfileDataEntity(
            username = profile?.username,
            email = profile?.email,
            emailTemp = profile?.emailTemp,
            name = profile?.name,
            active = profile?.active ?: false,
            documents = profile?.documents ?: false,
            documentsRequired = profile?.documentsRequired ?: false,
            hasCard = profile?.hasCard ?: false,
            bonus = profile?.bonus,
            regionTitle = region?.title,
            regionCode = region?.code,
            gesture = profile?.gesture,
            regionLat = region?.lat,
            regionLon = region?.lon,
            messageRegistrationNeed = profile?.messageRegistrationNeed,
            messageRegistrationResendNeed = profile?.messageRegistrationResendNeed,
            messageRegistrationSuccess = profile?.messageRegistrationSuccess,
            vehicles = profileData.supportedVehicles,
            levels = profileData.registrationLevels,
        )
    }
}

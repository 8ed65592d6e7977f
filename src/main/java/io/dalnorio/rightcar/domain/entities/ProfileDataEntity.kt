/*
 * Holds a user's profile data and turns raw fields into display values: a phone string, an email
 * line and a registration status message. The two registration checks decide which description is
 * chosen. Nullable flags fall back to false, and nullable messages fall back to empty text.
 */
package io.dalnorio.rightcar.domain.entities

import android.content.Context
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.domain.models.VehicleInfo
import io.dalnorio.rightcar.domain.profile.RegistrationLevelData
import io.dalnorio.rightcar.utils.StringInner

data class ProfileDataEntity(
    val id: Int = 0,
    val username: String?,
    val email: String?,
    val emailTemp: String?,
    val name: String?,
    val active: Boolean = false,
    val documents: Boolean = false,
    val documentsRequired: Boolean? = false,
    val hasCard: Boolean? = false,
    val bonus: String?,
    val regionTitle: String?,
    val regionCode: String?,
    val gesture: String?,
    val regionLat: Double?,
    val regionLon: Double?,
    val messageRegistrationNeed: String?,
    val messageRegistrationResendNeed: String?,
    val messageRegistrationSuccess: String?,
    val vehicles: List<VehicleInfo>? = null,
    val levels: List<RegistrationLevelData>? = null,
) {

    /**
     * Prefixes a non-empty username with a plus, so "79001234567" becomes "+79001234567"; a null
     * or empty username gives an empty string.
     */
    fun getPhoneNumber(): String {
        return if (username?.isNotEmpty() == true) "+$username" else ""
    }

    /**
     * A confirmed email wins over the temporary one, and blank values in both fields give a dash.
     */
    fun getEmailForShow(context: Context): String {
        return when {
            email?.isNotBlank() == true -> email
            // An unconfirmed address is shown through its own pattern
            emailTemp?.isNotBlank() == true -> context.resources.getString(
                R.string.profile_screen_email_pattern_for_unconfirmed,
                emailTemp
            )
            else -> "-"
        }
    }

    fun getSupportedVehicles(): List<VehicleInfo>? = vehicles
    fun getRegistrationLevels(): List<RegistrationLevelData>? = levels

    fun isRegistrationNeed(): Boolean = !documents

    /**
     * A null documentsRequired counts as false.
     */
    fun isRegistrationResendNeed(): Boolean = documentsRequired == true

    /**
     * Order matters: while documents is false, the need message is chosen even if
     * documentsRequired is true. A null message yields empty text rather than failing.
     */
    fun getRegistrationDescriptionText(): StringInner {
        return when {
            isRegistrationNeed() -> StringInner.createSimpleText(messageRegistrationNeed ?: "")
            isRegistrationResendNeed() -> StringInner.createSimpleText(
                messageRegistrationResendNeed ?: ""
            )
            else -> StringInner.createSimpleText(messageRegistrationSuccess ?: "")
        }
    }
    fun getGestureLink() = gesture
}

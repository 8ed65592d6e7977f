package io.dalnorio.rightcar.domain.models.inner.profile

import android.os.Parcelable
import io.dalnorio.rightcar.domain.models.setup.rental.RegisterSetupV2
import kotlinx.parcelize.Parcelize

/**
 * What registration an object needs from the user before it can be reserved, with the forms
 * loaded for it.
 */
@Parcelize
data class ProfileRegistrationInfo(
    private val registrationLevel: String?,
    private val isRegistrationNeed: Boolean,
    private val isResendDataNeed: Boolean,
    var registrationSetup: RegisterSetupV2? = null,
    var registrationResendSetup: RegisterSetupV2? = null
) : Parcelable {

    val levelName: String? get() = registrationLevel

    fun isRegistrationNeed(): Boolean = isRegistrationNeed

    fun isRegistrationResendNeed(): Boolean = isResendDataNeed

    /**
     * Registration is needed and no particular level is asked for.
     */
    fun isBaseRegistrationNeed(): Boolean = isRegistrationNeed && registrationLevel.isNullOrBlank()

    fun saveRegistrationSetup(registerSetupV2: RegisterSetupV2) {
        registrationSetup = registerSetupV2
    }

    fun saveRegistrationResendSetup(registerSetupV2: RegisterSetupV2) {
        registrationResendSetup = registerSetupV2
    }
}

/*
 * Routes a reservation that needs registration either to the registration screen or to loading a
 * missing setup first. It caches the object's registration info, and the two load handlers store
 * the loaded setup in that cache before they open the screen. Each time the screen opens, a flag
 * is raised so the caller knows object info must be refreshed; the caller reads and clears that
 * flag.
 */
package io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.select

import io.dalnorio.rightcar.domain.models.inner.profile.ProfileRegistrationInfo
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo
import io.dalnorio.rightcar.domain.models.setup.rental.RegisterSetupV2

internal class ObjectReserveRegistrationHelper(
    private val onRegistrationScreenOpenCallback: (ProfileRegistrationInfo) -> Unit,
    private val onRegistrationLoadCallback: (ProfileRegistrationInfo) -> Unit,
    private val onRegistrationRequiredLoadCallback: (ProfileRegistrationInfo) -> Unit
) {

    private var isUpdateObjectInfoRequired = false
    private var profileRegistrationInfo: ProfileRegistrationInfo? = null

    /**
     * Replaces any cached info. startRegistrationEvent, by contrast, only fills an empty cache.
     */
    fun initRegistrationInfoAfterObjectInfoUpdate(objectInfo: ObjectInfo?) {
        objectInfo ?: return
        profileRegistrationInfo = objectInfo.getProfileRegistrationInfo()
    }

    fun isUpdateObjectInfoNeed(): Boolean = isUpdateObjectInfoRequired

    fun clearIsUpdateObjectInfoNeed() {
        isUpdateObjectInfoRequired = false
    }

    /**
     * Does nothing if the setup came back null or no info is cached yet.
     */
    fun handleLoadRegistrationSetupRequired(registerSetupV2: RegisterSetupV2?) {
        if (registerSetupV2 != null && profileRegistrationInfo != null) {
            profileRegistrationInfo?.saveRegistrationResendSetup(registerSetupV2)
            profileRegistrationInfo?.also { showRegistrationScreen(it) }
        }
    }

    fun handleLoadRegistrationSetup(registerSetupV2: RegisterSetupV2?) {
        if (registerSetupV2 != null && profileRegistrationInfo != null) {
            profileRegistrationInfo?.saveRegistrationSetup(registerSetupV2)
            profileRegistrationInfo?.also { showRegistrationScreen(it) }
        }
    }

    fun startRegistrationEvent(objectInfo: ObjectInfo?) {
        objectInfo ?: return
        if (profileRegistrationInfo == null) {
            profileRegistrationInfo = objectInfo.getProfileRegistrationInfo()
        }
        profileRegistrationInfo?.let { registrationInfo ->
            when {
                objectInfo.isBaseRegistrationNeed() -> {
                    showRegistrationScreen(registrationInfo)
                }
                objectInfo.isRegistrationNeed -> {
                    if (registrationInfo.registrationSetup != null) {
                        showRegistrationScreen(registrationInfo)
                    } else {
                        onRegistrationLoadCallback(registrationInfo)
                    }
                }
                objectInfo.isRegistrationResendNeed -> {
                    if (registrationInfo.registrationResendSetup != null) {
                        showRegistrationScreen(registrationInfo)
                    } else {
                        onRegistrationRequiredLoadCallback(registrationInfo)
                    }
                }
            }
        }
    }

    /**
     * Every path that opens the screen goes through here, so the refresh flag is set before the
     * screen callback runs.
     */
    private fun showRegistrationScreen(profileRegistrationInfo: ProfileRegistrationInfo) {
        isUpdateObjectInfoRequired = true
        onRegistrationScreenOpenCallback(profileRegistrationInfo)
    }

}

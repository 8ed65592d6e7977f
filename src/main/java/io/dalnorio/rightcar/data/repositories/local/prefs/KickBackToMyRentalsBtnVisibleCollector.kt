/*
 * Reads the kick back-to-my-rentals visibility flag from each Preferences snapshot, wraps it in a
 * BackToMyRentalsFromPrefs and forwards it downstream.
 */
package io.dalnorio.rightcar.data.repositories.local.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class KickBackToMyRentalsBtnVisibleCollector(private val downstream: FlowCollector<BackToMyRentalsFromPrefs>) :
    FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // An absent key is read as false rather than skipping the emission, so downstream sees one
        // value per snapshot.
        val result = BackToMyRentalsFromPrefs(
            value[UserPreferencesImpl.KEY_KICK_BACK_TO_MY_RENTAlS_BTN_VISIBLE] ?: false
        )
        downstream.emit(result)
    }
}

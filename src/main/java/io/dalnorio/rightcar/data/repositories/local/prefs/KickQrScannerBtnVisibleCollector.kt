/*
 * Builds a QrScannerFromPrefs for each Preferences snapshot from the kick QR scanner visibility
 * flag and forwards it downstream.
 */
package io.dalnorio.rightcar.data.repositories.local.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class KickQrScannerBtnVisibleCollector(private val downstream: FlowCollector<QrScannerFromPrefs>) :
    FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // The first argument is always true; only the second comes from preferences, and it is
        // false when the key is missing.
        val result = QrScannerFromPrefs(
            true,
            value[UserPreferencesImpl.KEY_KICK_QR_SCANNER_BTN_VISIBLE] ?: false
        )
        downstream.emit(result)
    }
}

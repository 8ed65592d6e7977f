/*
 * Exposes a Preferences flow as a QrScannerFromPrefs flow; every collect call runs a fresh
 * upstream collection through a new KickQrScannerBtnVisibleCollector.
 */
package io.dalnorio.rightcar.data.repositories.local.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class KickQrScannerBtnVisibleFlow(private val upstream: Flow<Preferences>) :
    Flow<QrScannerFromPrefs> {

    override suspend fun collect(collector: FlowCollector<QrScannerFromPrefs>) {
        upstream.collect(KickQrScannerBtnVisibleCollector(collector))
    }
}

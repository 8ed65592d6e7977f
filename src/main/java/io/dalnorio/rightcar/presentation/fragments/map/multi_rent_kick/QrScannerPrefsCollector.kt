/*
 * Collects the QR scanner preference flow and shows or hides mapBtnFindQr according to the emitted
 * visibility flag.
 */
package io.dalnorio.rightcar.presentation.fragments.map.multi_rent_kick

import io.dalnorio.rightcar.data.repositories.local.prefs.QrScannerFromPrefs
import io.dalnorio.rightcar.extensions.changeVisibility
import kotlinx.coroutines.flow.FlowCollector

class QrScannerPrefsCollector(
    private val fragment: MapMultiFragment
) : FlowCollector<QrScannerFromPrefs> {

    override suspend fun emit(prefs: QrScannerFromPrefs) {
        fragment.binding.mapBtnFindQr.changeVisibility(prefs.isVisibleBtn)
    }
}

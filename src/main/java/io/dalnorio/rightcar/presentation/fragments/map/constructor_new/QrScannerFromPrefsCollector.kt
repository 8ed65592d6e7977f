/*
 * Shows or hides the map's QR scan button on each emitted QrScannerFromPrefs, following its
 * isVisibleBtn flag.
 */
package io.dalnorio.rightcar.presentation.fragments.map.constructor_new

import io.dalnorio.rightcar.data.repositories.local.prefs.QrScannerFromPrefs
import io.dalnorio.rightcar.extensions.changeVisibility

import kotlinx.coroutines.flow.FlowCollector

internal class QrScannerFromPrefsCollector(
    private val fragment: MapConstructorFragment
) : FlowCollector<QrScannerFromPrefs> {

    /**
     * Only visibility changes here; no activated state is set for this button.
     */
    override suspend fun emit(prefs: QrScannerFromPrefs) {
        fragment.binding.mapBtnFindQr.apply {
            changeVisibility(prefs.isVisibleBtn)
        }
    }
}

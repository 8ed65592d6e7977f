package io.dalnorio.rightcar.data.repositories.local.prefs

/**
 * The QR scanner button of one map: shown only when the scanner is enabled and the button is
 * switched on.
 */
data class QrScannerFromPrefs(
    private val isEnabled: Boolean,
    private val isBtnVisible: Boolean,
) {
    val isVisibleBtn: Boolean
        get() = isEnabled && isBtnVisible

    companion object {
        val default: QrScannerFromPrefs
            get() = QrScannerFromPrefs(false, false)
    }
}

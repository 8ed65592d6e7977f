package io.dalnorio.rightcar.data.repositories.local.prefs

/**
 * The parking-zone toggle of one map: the button shows only when the toggle is enabled and the
 * button is switched on; isToggleActive is the toggle's stored state.
 */
data class GeoPointToggleFromPrefs(
    private val isEnabled: Boolean,
    private val isBtnVisible: Boolean,
    val isToggleActive: Boolean,
) {
    val isVisibleBtn: Boolean
        get() = isEnabled && isBtnVisible

    companion object {
        val default: GeoPointToggleFromPrefs
            get() = GeoPointToggleFromPrefs(false, false, true)
    }
}

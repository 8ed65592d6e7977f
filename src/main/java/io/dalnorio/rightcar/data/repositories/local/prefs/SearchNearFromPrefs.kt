package io.dalnorio.rightcar.data.repositories.local.prefs

/**
 * The "search nearest" button of the car map: shown only when the search is enabled and the
 * button is switched on.
 */
data class SearchNearFromPrefs(
    private val searchNearEnabled: Boolean,
    private val searchNearBtnVisible: Boolean,
) {
    val isVisibleBtn: Boolean
        get() = searchNearEnabled && searchNearBtnVisible

    companion object {
        val default: SearchNearFromPrefs
            get() = SearchNearFromPrefs(searchNearEnabled = false, searchNearBtnVisible = false)
    }
}

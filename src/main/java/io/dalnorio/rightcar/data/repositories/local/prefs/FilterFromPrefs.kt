package io.dalnorio.rightcar.data.repositories.local.prefs

/**
 * The model filter of one map: the button shows only when the filter is enabled and the button is
 * switched on; the filter counts as active while model ids are chosen.
 */
data class FilterFromPrefs(
    private val isEnabled: Boolean,
    private val isBtnVisible: Boolean,
    val activeModelIds: String,
    val activeModelNames: String,
) {
    val isVisibleBtn: Boolean
        get() = isEnabled && isBtnVisible

    val isFiltersActivated: Boolean
        get() = activeModelIds.isNotBlank()

    companion object {
        val default: FilterFromPrefs
            get() = FilterFromPrefs(false, false, "", "")
    }
}

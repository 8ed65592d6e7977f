package io.dalnorio.rightcar.data.repositories.local.prefs

/**
 * Whether the map shows the "back to my rentals" button.
 */
data class BackToMyRentalsFromPrefs(
    val isVisibleBtn: Boolean,
) {
    companion object {
        val default: BackToMyRentalsFromPrefs
            get() = BackToMyRentalsFromPrefs(false)
    }
}

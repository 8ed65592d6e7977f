package io.dalnorio.rightcar.presentation.activities.localization

/**
 * A language the app offers: its code (e.g. "en"), its name in itself, and whether it is the
 * chosen one.
 */
data class LanguageItemData(
    val code: String,
    val title: String,
    val isSelected: Boolean
)

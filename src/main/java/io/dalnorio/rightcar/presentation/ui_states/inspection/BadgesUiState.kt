package io.dalnorio.rightcar.presentation.ui_states.inspection

import io.dalnorio.rightcar.domain.models.inspection.SwitchInspectionInfo

/**
 * The inspection badges (remarks the user can switch on) with their title and helper text.
 */
data class BadgesUiState(
    val isBadgesVisible: Boolean = false,
    val title: String? = null,
    val subtitle: String? = null,
    val items: List<SwitchInspectionInfo> = emptyList(),
) {
    val label: String?
        get() = title

    val helper: String?
        get() = subtitle

    /**
     * The field names of the badges switched on, sent as the rate comments.
     */
    val activeCommentsForSend: List<String>
        get() = items.filter { it.isActive }.mapNotNull { it.fieldName }
}

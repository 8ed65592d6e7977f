package io.dalnorio.rightcar.presentation.ui_states.constructor

import io.dalnorio.rightcar.domain.models.tariffs.Tariffs

/**
 * The tariffs shown for reserve; the selected one is the tariff flagged isSelected.
 */
data class TariffsInfoUi(
    val tariffs: List<Tariffs>,
) {
    val positionOfSelectedTariff: Int
        get() = tariffs.indexOfFirst { it.isSelected }

    val selectedTariff: Tariffs?
        get() = tariffs.firstOrNull { it.isSelected }
}

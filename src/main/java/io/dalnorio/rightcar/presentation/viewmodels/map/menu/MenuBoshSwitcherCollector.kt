package io.dalnorio.rightcar.presentation.viewmodels.map.menu

import io.dalnorio.rightcar.utils.rental.flows.Booking
import io.dalnorio.rightcar.utils.rental.flows.CarSharing
import io.dalnorio.rightcar.utils.rental.flows.KickSharing
import io.dalnorio.rightcar.utils.rental.flows.ObjectRentFlowType

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Обработка флоу типов аренды для видимых на экране объектов -
 * аренды на кике/каршеринге или брони.
 *
 * Первый элемент списка считается текущим объектом.
 *
 * Выставляет состояние [MenuViewModel._menuBoshSwitcherUiState],
 * нужное для скрытия и показа переключателя.
 */
internal class MenuBoshSwitcherCollector(
    private val viewModel: MenuViewModel,
) : FlowCollector<List<ObjectRentFlowType>> {

    override suspend fun emit(list: List<ObjectRentFlowType>) {
        val hasBookings = list.any { it is Booking }
        val hasActiveBooking = list.any { it is KickSharing || it is CarSharing }
        // The list must be non-empty: first() throws on an empty list, here and below.
        val currentIsNotBooking = list.first() !is Booking

        // The first element is stored as the current rent flow type on every emission, before any
        // switcher state changes.
        viewModel.currentRentFlowType = list.first()

        // The switcher is shown only when a booking sits alongside a kick or car rent; the second
        // flag is true when the current object is not a booking.
        if (hasActiveBooking && hasBookings) {
            viewModel._menuBoshSwitcherUiState.update {
                it.copy(true, currentIsNotBooking)
            }
        } else {
            // второй флаг остаётся прежним
            viewModel._menuBoshSwitcherUiState.update {
                it.copy(false)
            }
        }
    }

}

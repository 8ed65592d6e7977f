package io.dalnorio.rightcar.presentation.fragments.courier.main

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import java.util.Locale

/**
 * Counts the buy window down once a second, writing the left time (mm:ss) into the screen state.
 * When it runs out, the timer text is cleared, the state drops the waiting object and the
 * time-out dialog is asked for.
 */
suspend fun runBuyTimerCountdown(seconds: Long, vm: CourierMainViewModel) {
    var left = seconds
    while (left > 0) {
        val text = String.format(Locale.US, "%02d:%02d", left / 60, left % 60)
        vm.courierMainSimUiState.update { state ->
            vm.stateUseCase.updateViewWithSubscriptionBuyTimer(state, text)
        }
        delay(1000)
        left--
    }
    vm.courierMainSimUiState.update { state ->
        vm.stateUseCase.updateViewWithCountDownTimer(
            vm.stateUseCase.updateViewWithSubscriptionBuyTimer(state, null)
        )
    }
    vm.showSubscriptionBuyTimeOutDialogEvent.postValue(true)
}

/*
 * Builds each new CourierMainUiState from the previous one in response to an event: a courier id,
 * loaded object info, buy-timer text or the end of a countdown. Every method returns a copy rather
 * than changing state. The object-info and countdown updates both pass through
 * getActualComplexFlowState, which recomputes loadingState and isSubscriptionReady from objectInfo
 * and subscriptionState so these derived fields stay consistent with them.
 */
package io.dalnorio.rightcar.presentation.fragments.courier.main

import io.dalnorio.rightcar.domain.models.courier.CourierObjectInfo
import io.dalnorio.rightcar.presentation.ui_states.CourierMainUiState
import io.dalnorio.rightcar.presentation.ui_states.CourierMainUiState.LoadingState
import io.dalnorio.rightcar.presentation.ui_states.SubscriptionState

import javax.inject.Inject

class CourierMainUIStateUseCase @Inject constructor() {

    fun updateCourierId(
        current: CourierMainUiState,
        courierId: String?
    ): CourierMainUiState = current.copy(
        courierId = courierId
    )

    fun updateViewWithObjectInfo(
        current: CourierMainUiState,
        objectInfo: CourierObjectInfo?
    ): CourierMainUiState = getActualComplexFlowState(
        current.copy(
            subscriptionState = objectInfo?.activeSubscription?.let {
                // An active subscription takes priority over a buy timer; a null objectInfo, or
                // one with neither, yields Empty.
                SubscriptionState.ReadyForUse(it.mapToInnerData())
            } ?: objectInfo?.subscriptionBuyTimer?.let {
                SubscriptionState.WithTimerForBuy(it.stopAt)
            } ?: SubscriptionState.Empty,
            objectInfo = objectInfo
        )
    )

    fun updateViewWithSubscriptionBuyTimer(
        current: CourierMainUiState,
        timerValue: String?
    ): CourierMainUiState = if (!timerValue.isNullOrBlank()) {
        current.copy(
            subscriptionBuyTimerValue = timerValue
        )
    } else {
        // A null or blank timer value is stored as-is, except that when the field is already null
        // the same instance is returned unchanged.
        if (current.subscriptionBuyTimerValue == null) {
            current
        } else {
            current.copy(
                subscriptionBuyTimerValue = timerValue
            )
        }
    }

    fun updateViewWithCountDownTimer(
        current: CourierMainUiState
    ): CourierMainUiState = if (
        current.subscriptionState is SubscriptionState.WithTimerForBuy
    ) {
        // Once the buy countdown has ended, the subscription and object info are cleared, so the
        // recomputed loading state becomes EMPTY.
        getActualComplexFlowState(
            current.copy(
                subscriptionState = SubscriptionState.Empty,
                objectInfo = null
            )
        )
    } else {
        getActualComplexFlowState(current)
    }

    private fun getActualComplexFlowState(
        current: CourierMainUiState,
    ): CourierMainUiState {
        // EMPTY only when both are missing; for example, a null objectInfo with WithTimerForBuy
        // still gives FILL.
        val actualLoadingState = if (
            current.objectInfo == null &&
            current.subscriptionState == SubscriptionState.Empty
        ) {
            LoadingState.EMPTY
        } else {
            LoadingState.FILL
        }
        // Ready requires both loaded object info and a ReadyForUse subscription; ReadyForUse alone
        // is not enough.
        val actualSubscriptionState = current.objectInfo != null &&
                current.subscriptionState is SubscriptionState.ReadyForUse

        return current.copy(
            loadingState = actualLoadingState,
            isSubscriptionReady = actualSubscriptionState
        )
    }
}

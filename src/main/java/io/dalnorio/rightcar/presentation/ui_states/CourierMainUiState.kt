package io.dalnorio.rightcar.presentation.ui_states

import io.dalnorio.rightcar.domain.models.courier.CourierObjectInfo

/**
 * State of the courier main screen: the courier id, the first personal object, the state of its
 * subscription and the text of the buy countdown.
 */
data class CourierMainUiState(
    val loadingState: LoadingState = LoadingState.IDLE,
    val courierId: String? = null,
    val objectInfo: CourierObjectInfo? = null,
    val subscriptionState: SubscriptionState? = null,
    val isSubscriptionReady: Boolean = false,
    val subscriptionBuyTimerValue: String? = null,
) {
    val globalLoafingState: LoadingState
        get() = loadingState

    /**
     * The map of the courier's objects is offered once an object has a subscription ready for use.
     */
    val isMapButtonVisible: Boolean
        get() = isSubscriptionReady

    enum class LoadingState {
        IDLE,
        EMPTY,
        FILL
    }
}

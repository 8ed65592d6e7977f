/*
 * Drives the drawer menu from three sources, all started in init. The saved list of available
 * flows goes to MenuBoshSwitcherCollector. The subscription data and the wallet setting are
 * combined into menuUiState and subscriptionBtnVisible. The adverts are read once into
 * menuUiState.mediaContent. currentRentFlowType is shared state: the collector and setActiveFlow
 * write it, and the two switch methods read it to decide whether a switch event is sent. After the
 * screen acts on onAnotherFlowSwitchEvent, it calls clearOnAnotherFlowSwitchEvent.
 */
package io.dalnorio.rightcar.presentation.viewmodels.map.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.dalnorio.rightcar.domain.models.media.MediaContent
import io.dalnorio.rightcar.presentation.base.BaseViewModel
import io.dalnorio.rightcar.presentation.base.SingleLiveEvent
import io.dalnorio.rightcar.presentation.usecases.MenuSettingsUseCase
import io.dalnorio.rightcar.utils.rental.flows.Booking
import io.dalnorio.rightcar.utils.rental.flows.ObjectRentFlowType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

/**
 * State of the drawer menu of the main screens: which items it shows, the adverts gallery and the
 * sharing/booking switcher. A switch to another flow is sent once through onAnotherFlowSwitchEvent.
 */
class MenuViewModel(
    private val menuSettingsUseCase: MenuSettingsUseCase
) : BaseViewModel() {

    /**
     * Filled by two writers: the subscription/wallet collector sets the first three fields, and
     * the adverts load sets mediaContent.
     */
    data class MenuUiState(
        val isPaymentsWalletEnabled: Boolean = false,
        val isSubscriptionEnabled: Boolean = false,
        val isSubscriptionActive: Boolean = false,
        val mediaContent: List<MediaContent> = emptyList()
    )

    /**
     * isSharingActive is false while the booking flow is the current one.
     */
    data class MenuBoshSwitcher(
        val isVisible: Boolean = false,
        val isSharingActive: Boolean = true
    )

    private val _menuUiState = MutableStateFlow(MenuUiState())
    val menuUiState: StateFlow<MenuUiState> get() = _menuUiState

    /**
     * Internal rather than private, so code in this module outside the class can write it; the
     * collector in init is handed this view model.
     */
    internal val _menuBoshSwitcherUiState = MutableStateFlow(MenuBoshSwitcher())
    val menuBoshSwitcherUiState: StateFlow<MenuBoshSwitcher> get() = _menuBoshSwitcherUiState

    /**
     * The first of the available flows, set by MenuBoshSwitcherCollector on every emission.
     */
    var currentRentFlowType: ObjectRentFlowType? = null

    private val _onAnotherFlowSwitchEvent = SingleLiveEvent<ObjectRentFlowType?>()
    val onAnotherFlowSwitchEvent: LiveData<ObjectRentFlowType?> get() = _onAnotherFlowSwitchEvent

    /**
     * Mirrors isSubscriptionEnabled as LiveData for screens that observe it that way rather than
     * reading menuUiState.
     */
    private val _subscriptionBtnVisible = MutableLiveData<Boolean>()
    val subscriptionBtnVisible: LiveData<Boolean> get() = _subscriptionBtnVisible

    init {
        initBackgroundObserverIO {
            // Empty lists are dropped, so the collector only ever receives a list with at least
            // one flow.
            menuSettingsUseCase.availableFlowsAsFlow
                .filter { it.isNotEmpty() }
                .collect(MenuBoshSwitcherCollector(this@MenuViewModel))
        }
        initBackgroundObserverIO {
            // combine emits only once both flows have emitted, and again on every later change of
            // either. For example, a null subscription gives isSubscriptionEnabled and
            // isSubscriptionActive both false whatever the wallet flag is. Only the first bought
            // subscription is checked for being active.
            combine(
                menuSettingsUseCase.subscriptionDataEntity,
                menuSettingsUseCase.isPaymentsWalletEnabled
            ) { subscription, isPaymentsWalletEnabled ->
                Triple(
                    isPaymentsWalletEnabled,
                    subscription?.isSubscriptionsEnabled == true,
                    subscription?.subscriptionsBought?.firstOrNull()?.isActiveJustNow() == true
                )
            }.collect { (isPaymentsWalletEnabled, isSubscriptionEnabled, isSubscriptionActive) ->
                _subscriptionBtnVisible.postValue(isSubscriptionEnabled)
                // update copies the current state, so mediaContent set by the adverts load is kept
                // and not overwritten.
                _menuUiState.update {
                    it.copy(
                        isPaymentsWalletEnabled = isPaymentsWalletEnabled,
                        isSubscriptionEnabled = isSubscriptionEnabled,
                        isSubscriptionActive = isSubscriptionActive
                    )
                }
            }
        }
        launchAtViewModelScope {
            // Runs once per view model; null adverts leave the gallery empty.
            val adverts = menuSettingsUseCase.getLocalAdverts()
            _menuUiState.update { it.copy(mediaContent = adverts?.advertsForMenu.orEmpty()) }
        }
    }

    /**
     * Puts the flow of the opened screen first in the saved list of available flows.
     */
    fun setActiveFlow(objectRentFlowType: ObjectRentFlowType) {
        // Set at once, before the saved list is updated in the coroutine, so the switch methods
        // see the new flow immediately.
        currentRentFlowType = objectRentFlowType
        launchAtViewModelScope {
            menuSettingsUseCase.updateAvailableFlowsInPrefs(objectRentFlowType)
        }
    }

    /**
     * From the booking flow, switches to the first sharing flow the user has.
     */
    fun onMenuBoshSwitchSharing() {
        if (currentRentFlowType !is Booking) return
        launchAtViewModelScope {
            // first() takes one snapshot of the saved list. If it holds no flow other than
            // Booking, the coroutine returns and no event is posted.
            val sharingFlow = menuSettingsUseCase.availableFlowsAsFlow.first()
                .firstOrNull { it !is Booking } ?: return@launchAtViewModelScope
            _onAnotherFlowSwitchEvent.postValue(sharingFlow)
        }
    }

    fun onMenuBoshSwitchBooking() {
        // Already in the booking flow, so there is nothing to switch to.
        if (currentRentFlowType is Booking) return
        _onAnotherFlowSwitchEvent.postValue(Booking)
    }

    fun clearOnAnotherFlowSwitchEvent() {
        _onAnotherFlowSwitchEvent.call()
    }
}

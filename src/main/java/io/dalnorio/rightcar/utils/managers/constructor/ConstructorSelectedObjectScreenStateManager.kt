/*
 * Holds the reserve screen's UI state in one MutableStateFlow and changes it only through
 * copy-based updates, so collectors of reserveScreenUiState get each change as a new snapshot.
 * initUiState fills the whole state at once and queues a rental-flow screen event when object info
 * is present. Later calls patch single parts: tariffs, button variant, insurance switch, progress
 * flag or the pending screen event. The getters read derived values from the current snapshot. A
 * temporary object id is kept outside the flow and affects only the objectId getter.
 */
package io.dalnorio.rightcar.utils.managers.constructor

import io.dalnorio.rightcar.domain.models.inner.AddressData
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo
import io.dalnorio.rightcar.domain.models.tariffs.Tariffs
import io.dalnorio.rightcar.presentation.fragments.objectInfo.select.ButtonVariant
import io.dalnorio.rightcar.presentation.ui_states.constructor.ConstructorSelectedObjectInfoScreenEventsSealed
import io.dalnorio.rightcar.presentation.ui_states.constructor.InsuranceInfoUI
import io.dalnorio.rightcar.presentation.ui_states.constructor.SharingReserveScreenUiState
import io.dalnorio.rightcar.presentation.ui_states.constructor.SubscriptionInfoUI
import io.dalnorio.rightcar.presentation.ui_states.constructor.TariffsInfoUi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class ConstructorSelectedObjectScreenStateManager() {

    private val _reserveScreenUiState = MutableStateFlow(SharingReserveScreenUiState())
    val reserveScreenUiState get() = _reserveScreenUiState

    // Временный ID объекта, имеет приоритет над ID из состояния
    private var temporaryObjectId: String? = null

    fun initUiState(
        objectInfo: ObjectInfo?,
        subscriptionInfoUI: SubscriptionInfoUI?,
        isPhotosAndCharacteristicsVisible: Boolean,
        addressData: AddressData? = null,
        tariffsInfoUi: TariffsInfoUi? = null,
        insuranceInfoUi: InsuranceInfoUI? = null
    ) {
        // The event is always overwritten here: a null objectInfo sets screenEvent to null, so
        // re-initialising without an object drops any pending event.
        _reserveScreenUiState.update {
            val screenEvent = objectInfo?.let {
                ConstructorSelectedObjectInfoScreenEventsSealed.UpdateSelectedObjectInfoForRentalFlow(it)
            }
            it.copy(
                objectInfo = objectInfo,
                subscriptionViewInfo = subscriptionInfoUI,
                isPhotosAndCharacteristicsVisible = isPhotosAndCharacteristicsVisible,
                addressData = addressData,
                tariffsInfoUi = tariffsInfoUi,
                insuranceInfoUi = insuranceInfoUi,
                screenEvent = screenEvent
            )
        }
    }

    fun updateTariffs(updatedTariffs: List<Tariffs>) {
        _reserveScreenUiState.update {
            // The safe call on tariffsInfoUi means the update is lost if initUiState did not
            // supply a tariffs block, because a null tariffsInfoUi stays null.
            it.copy(tariffsInfoUi = it.tariffsInfoUi?.copy(tariffs = updatedTariffs))
        }
    }

    fun updateButtonVariant(buttonVariant: ButtonVariant) {
        // StateFlow already drops equal values, so this check only skips building a copy that
        // would not be emitted.
        if (_reserveScreenUiState.value.buttonVariant != buttonVariant) {
            _reserveScreenUiState.update {
                it.copy(buttonVariant = buttonVariant)
            }
        }
    }

    fun updateInsuranceCheckedState(isChecked: Boolean) {
        val insuranceInfoUi = _reserveScreenUiState.value.insuranceInfoUi
        // With no insurance block, null == isChecked is false, so the code falls through to
        // update, which still leaves insuranceInfoUi null.
        if (insuranceInfoUi?.isSwitchActive == isChecked) {
            return
        }

        _reserveScreenUiState.update {
            it.copy(insuranceInfoUi = it.insuranceInfoUi?.copy(isSwitchActive = isChecked))
        }
    }

    fun setTemporaryObjectId(objectId: String) {
        temporaryObjectId = objectId
    }

    fun clearTemporaryObjectId() {
        temporaryObjectId = null
    }

    val currentState: SharingReserveScreenUiState get() = _reserveScreenUiState.value

    val objectId: String get() {
        // toString is applied to a nullable value, so with no temporary id and no objectInfo the
        // result is the text "null", and this getter never returns null.
        return temporaryObjectId ?: _reserveScreenUiState.value.objectInfo?.objectId.toString()
    }

    val objectInfo: ObjectInfo? get() {
        return _reserveScreenUiState.value.objectInfo
    }

    val selectedTariff: Tariffs? get() {
        return _reserveScreenUiState.value.tariffsInfoUi?.selectedTariff
    }

    val tariffs: List<Tariffs>? get() {
        return _reserveScreenUiState.value.tariffsInfoUi?.tariffs
    }

    val insuranceInfoUi: InsuranceInfoUI? get() {
        return _reserveScreenUiState.value.insuranceInfoUi
    }

    val insuranceIdIfActive: String? get() {
        return _reserveScreenUiState.value.insuranceInfoUi?.getInsuranceIdIfActive()
    }

    val isBoughtSubscriptionActive: Boolean get() {
        // Comparing with true turns a missing subscription block into false.
        return _reserveScreenUiState.value.subscriptionViewInfo?.isBoughtSubscriptionActive == true
    }

    /**
     * Установка screen event (для навигационных команд)
     */
    fun setScreenEvent(event: ConstructorSelectedObjectInfoScreenEventsSealed) {
        // Не перезаписываем если уже есть event
        if (_reserveScreenUiState.value.screenEvent == null) {
            // A pending event must be taken with clearScreenEvent before another can be stored;
            // events offered in between are dropped, not queued.
            _reserveScreenUiState.update {
                it.copy(screenEvent = event)
            }
        }
    }

    /**
     * Очистка screen event после обработки
     */
    fun clearScreenEvent() {
        // StateFlow hands its latest value to every new collector, so an event left in the state
        // would be delivered again.
        _reserveScreenUiState.update {
            it.copy(screenEvent = null)
        }
    }

    fun showLocalProgress() {
        // The flag is a plain boolean, so one hideLocalProgress undoes any number of earlier show
        // calls.
        _reserveScreenUiState.update { currentState ->
            currentState.copy(localProgressShows = true)
        }
    }

    fun hideLocalProgress() {
        _reserveScreenUiState.update { currentState ->
            currentState.copy(localProgressShows = false)
        }
    }
}

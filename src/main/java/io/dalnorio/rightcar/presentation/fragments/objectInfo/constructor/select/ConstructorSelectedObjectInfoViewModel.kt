/*
 * Drives the screen that shows one selected object with its tariffs, subscription, route card,
 * insurance and a single action button. initSelectedObjectInfo either takes the ObjectInfo it is
 * handed or loads it by id. handleObjectInfo then fetches a constructor setup for the object's
 * type, which is cached per type, builds the UI parts that setup allows, and pushes them into
 * stateManager before choosing the button variant. User actions become screen events on
 * stateManager, and the view clears each one through clearScreenEvent. Reserving passes through
 * ObjectReserveHelper's tariff-warning gate before the network call, and registration is delegated
 * to ObjectReserveRegistrationHelper, which calls back here to load its setup.
 */
package io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.select

import io.dalnorio.rightcar.domain.models.inner.SelectedObject
import io.dalnorio.rightcar.domain.models.inner.profile.ProfileRegistrationInfo
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo
import io.dalnorio.rightcar.domain.models.setup.constructor.ConstructorSetupSelectObjectScreen
import io.dalnorio.rightcar.domain.models.tariffs.Tariffs
import io.dalnorio.rightcar.presentation.base.BaseViewModel
import io.dalnorio.rightcar.presentation.fragments.objectInfo.select.ButtonConstructorStart
import io.dalnorio.rightcar.presentation.fragments.objectInfo.select.ButtonRegistrationFull
import io.dalnorio.rightcar.presentation.fragments.objectInfo.select.ButtonRegistrationResend
import io.dalnorio.rightcar.presentation.fragments.objectInfo.select.ButtonReserve
import io.dalnorio.rightcar.presentation.fragments.objectInfo.select.ButtonVariant
import io.dalnorio.rightcar.presentation.ui_states.constructor.ConstructorSelectedObjectInfoScreenEventsSealed.OpenInsurancePreReserveScreen
import io.dalnorio.rightcar.presentation.ui_states.constructor.ConstructorSelectedObjectInfoScreenEventsSealed.OpenModelInfoEvent
import io.dalnorio.rightcar.presentation.ui_states.constructor.ConstructorSelectedObjectInfoScreenEventsSealed.OpenRegistrationScreen
import io.dalnorio.rightcar.presentation.ui_states.constructor.ConstructorSelectedObjectInfoScreenEventsSealed.OpenTariffConstructorScreen
import io.dalnorio.rightcar.presentation.ui_states.constructor.ConstructorSelectedObjectInfoScreenEventsSealed.OpenTariffFullInfoScreen
import io.dalnorio.rightcar.presentation.ui_states.constructor.ConstructorSelectedObjectInfoScreenEventsSealed.OpenTariffWarningScreen
import io.dalnorio.rightcar.presentation.ui_states.constructor.ConstructorSelectedObjectInfoScreenEventsSealed.UpdateStateAfterReserveObjectEvent
import io.dalnorio.rightcar.presentation.ui_states.constructor.InsuranceInfoUI
import io.dalnorio.rightcar.presentation.ui_states.constructor.SharingReserveScreenUiState
import io.dalnorio.rightcar.presentation.ui_states.constructor.SubscriptionInfoUI
import io.dalnorio.rightcar.presentation.ui_states.constructor.TariffsInfoUi
import io.dalnorio.rightcar.presentation.usecases.UserLocationUseCase
import io.dalnorio.rightcar.utils.analytics.events.base.AnalyticsBundleData
import io.dalnorio.rightcar.utils.analytics.events.rental.FlowSharingRentalAnalyticsEvent
import io.dalnorio.rightcar.utils.managers.constructor.ConstructorSelectedObjectScreenStateManager
import io.dalnorio.rightcar.utils.request_contracts.TariffConstructorActivityInputSettings
import io.dalnorio.rightcar.utils.rental.vehicles.VehicleUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

class ConstructorSelectedObjectInfoViewModel(
    private val useCase: ConstructorSelectedObjectInfoUseCase,
    private val userLocationUseCase: UserLocationUseCase,
) :
    BaseViewModel() {
    /**
     * Holds the object info, the tariffs, the temporary object id, the UI state and the pending
     * screen event; every method in this class reads and writes screen state only through this
     * manager.
     */
    private val stateManager = ConstructorSelectedObjectScreenStateManager()
    /**
     * Tracks whether the tariff warning has already been shown for the current object and tariff,
     * and decides whether a reserve attempt shows that warning or starts reserving.
     */
    private val objectReserveHelper = ObjectReserveHelper()
    /**
     * Links the registration helper back to this class: opening registration becomes a screen
     * event, and both setup loads run the network calls below, which hand their results back to
     * the helper.
     */
    private val objectReserveRegistrationHelper = ObjectReserveRegistrationHelper(
        onRegistrationScreenOpenCallback = {
            stateManager.setScreenEvent(OpenRegistrationScreen(it))
        },
        onRegistrationLoadCallback = {
            loadSetupRegistration(it)
        },
        onRegistrationRequiredLoadCallback = {
            loadSetupRegistrationRequired(it)
        }
    )

    /**
     * The same flow instance that stateManager updates, exposed so the view can collect it.
     */
    val reserveScreenUiState: MutableStateFlow<SharingReserveScreenUiState> = stateManager.reserveScreenUiState

    /**
     * Caches the last loaded setup. getConstructorSetup reuses it only while isVehicleTypeEquals
     * matches, and startReserveObject reads its warning flag, which counts as off while nothing is
     * cached.
     */
    private var constructorSetupSelectObjectScreen: ConstructorSetupSelectObjectScreen? = null

    /**
     * Runs before each new object is shown, so a stale temporary id is not reused and the tariff
     * warning can appear again for the new object.
     */
    private fun resetObjectData() {
        stateManager.clearTemporaryObjectId()
        objectReserveHelper.setTariffWarningAlreadyShows(false)
    }

    private fun initObservers() {

    }

    private fun clearObservers() {

    }

    init {
        // Registers a retry for the "object_info" error key, which is the key loadObjectInfo
        // reports failures under, so a retry runs the load again; no other key used in this class
        // is registered here.
        networkErrorResultsManager.updateRequestCallbacks(
            mapOf(
                "object_info" to { loadObjectInfo() }
            )
        )
    }

    /**
     * Handles two cases. If the selection carries only an id, the info is fetched; otherwise the
     * passed info is shown directly.
     */
    fun initSelectedObjectInfo(selectedObject: SelectedObject) {
        resetObjectData()

        if (selectedObject.objectInfo == null) {
            // loadObjectInfo reads the id back through stateManager.objectId, so it has to be
            // stored before the load starts.
            stateManager.setTemporaryObjectId(selectedObject.objectId)
            loadObjectInfo()
            return
        }

        // Skips rebuilding when equal info is already shown. The progress is hidden right after
        // handing off, but the UI state may arrive later, because handleObjectInfo finishes inside
        // a coroutine.
        if (stateManager.objectInfo != selectedObject.objectInfo) {
            handleObjectInfo(selectedObject.objectInfo)
            stateManager.hideLocalProgress()
        }
    }

    private fun loadObjectInfo() {
        val objectId = stateManager.objectId
        // With a blank id nothing happens and no progress is shown.
        if (objectId.isNotBlank()) {
            launchAtViewModelScope {
                stateManager.showLocalProgress()
                // The request runs on the IO dispatcher, and the coroutine suspends at await until
                // the result comes back.
                val response = async(Dispatchers.IO) {
                    useCase.loadObjectInfo(objectId)
                }.await()
                // On failure the temporary id is kept, so the retry registered under "object_info"
                // still has an id to load.
                if (!response.isSuccess) {
                    stateManager.hideLocalProgress()
                    addNewRequestError(response.failure, "object_info")
                } else {
                    stateManager.clearTemporaryObjectId()
                    stateManager.hideLocalProgress()
                    // If the response holds no objectInfo, handleObjectInfo ignores it and the
                    // screen stays as it was.
                    handleObjectInfo(response.data?.objectInfo)
                }
            }
        }
    }

    /**
     * Null info is ignored. Otherwise the registration helper is updated first, then the setup is
     * resolved, either at once from the cache or after a load, and only then is the UI built.
     */
    private fun handleObjectInfo(data: ObjectInfo?) {
        data?.let { objectInfo ->
            objectReserveRegistrationHelper.initRegistrationInfoAfterObjectInfoUpdate(objectInfo)
            getConstructorSetup(objectInfo.type ?: "") { setup ->
                launchAtViewModelScope {
                    // Only the first emission of the subscriptions flow is taken. The shown
                    // subscription is the first one bought in the first setup entry, and it is
                    // null if either list is empty.
                    val subscriptionInfoUi = if (setup.isSubscriptionVisible) {
                        val subscription = async(Dispatchers.IO) {
                            useCase.getAllSubscriptionsSetupFlow().first()
                        }.await()?.firstOrNull()?.subscriptionsBought?.firstOrNull()
                        SubscriptionInfoUI(
                            subscriptionBought = subscription,
                            startTripForFirstMinuteTariff = objectInfo.getStartTripForFirstMinuteTariff()
                        )
                    } else {
                        null
                    }
                    val routeCardData =
                        if (setup.isRouteCardVisible) objectInfo.getAddressData() else null
                    // The first tariff in the sorted list is selected by default
                    val tariffsForShow = objectInfo
                        .getSortedTariffs(setup.isTariffConstructorVisible)
                        .mapIndexed { index, tariffs ->
                            tariffs.copy(isSelected = index == 0)
                        }

                    val tariffsInfo = TariffsInfoUi(tariffsForShow)

                    // Insurance is shown only when the setup enables it and the object has one.
                    // The switch starts from the setup's default state.
                    val infoInfoUi = if (setup.isInsuranceVisible) {
                        objectInfo.getFirstInsurance()?.let { insuranceInfo ->
                            InsuranceInfoUI(
                                isSwitchActive = setup.isInsuranceSwitchStateDefaultActive,
                                insuranceInfo = insuranceInfo
                            )
                        }
                    } else {
                        null
                    }

                    stateManager.initUiState(
                        objectInfo,
                        subscriptionInfoUI = subscriptionInfoUi,
                        isPhotosAndCharacteristicsVisible = setup.isPhotosAndCharacteristicsVisible,
                        addressData = routeCardData,
                        tariffsInfoUi = tariffsInfo,
                        insuranceInfoUi = infoInfoUi
                    )

                    // Passes the tariff marked as selected, which is the first after sorting. An
                    // empty tariff list gives null here.
                    updateDisplayedButtonState(tariffsInfo.tariffs.firstOrNull { it.isSelected })
                }
            }
        }
    }

    /**
     * Used once the warning has been shown. Marking it as shown makes handleReserveTry go straight
     * to reserving on this second attempt.
     */
    fun continueReserveObjectAfterTariffWarningShow() {
        objectReserveHelper.setTariffWarningAlreadyShows(true)
        startReserveObject()
    }

    /**
     * The listener runs synchronously when the cache matches and asynchronously after a load
     * otherwise, so callers must not depend on when it runs.
     */
    private fun getConstructorSetup(
        vehicleType: String,
        onConstructorSetupReadyListener: (ConstructorSetupSelectObjectScreen) -> Unit
    ) {
        val currentSetup = constructorSetupSelectObjectScreen
        if (currentSetup != null && currentSetup.isVehicleTypeEquals(vehicleType)) {
            onConstructorSetupReadyListener.invoke(currentSetup)
        } else {
            launchAtViewModelScope {
                val setup = async(Dispatchers.IO) {
                    useCase.getConstructorScreenSetup(vehicleType)
                }.await()
                constructorSetupSelectObjectScreen = setup
                onConstructorSetupReadyListener.invoke(setup)
            }
        }
    }

    /**
     * The first matching case wins: registration needed, then registration resend, then no tariff,
     * then a constructor tariff, then a plain reserve. For example, an object that needs
     * registration with a constructor tariff selected still gets ButtonRegistrationFull. Nothing
     * changes while objectInfo is null.
     */
    private fun updateDisplayedButtonState(selectedTariffInfo: Tariffs?) {
        stateManager.objectInfo?.let { objectInfo ->
            stateManager.updateButtonVariant(
                when {
                    objectInfo.isRegistrationNeed -> {
                        ButtonRegistrationFull()
                    }

                    objectInfo.isRegistrationResendNeed -> {
                        ButtonRegistrationResend()
                    }

                    selectedTariffInfo == null -> {
                        ButtonReserve(isTariffSelected = false)
                    }

                    selectedTariffInfo.isConstructorType -> {
                        ButtonConstructorStart()
                    }

                    else -> ButtonReserve()
                }
            )
        }
    }

    /**
     * Ignored when no tariff is selected. A click on a different tariff moves the selection to it.
     * A second click on the already selected tariff opens its full info, but only for tariffs that
     * are not of the constructor type.
     */
    fun onTariffAdapterClick(tariffInfo: Tariffs) {
        val selectedTariff = stateManager.selectedTariff ?: return
        if (!selectedTariff.isEqualTariff(tariffInfo)) {
            // Only tariffs matching by isEqualTariff become selected. If the list is missing, the
            // tariffs are replaced with an empty list.
            val updatedTariffs = stateManager.tariffs?.map { tariff ->
                tariff.copy(
                    isSelected = tariff.isEqualTariff(tariffInfo)
                )
            } ?: listOf()
            // Re-arms the warning so that the newly chosen tariff's warning can be shown on the
            // next reserve attempt.
            objectReserveHelper.setTariffWarningAlreadyShows(false)
            stateManager.updateTariffs(updatedTariffs)
            updateDisplayedButtonState(tariffInfo)
        } else if (!tariffInfo.isConstructorType) {
            val objectInfo = stateManager.objectInfo
            // The info is generated inside a coroutine. If generation returns null, no screen
            // opens.
            launchAtViewModelScope {
                objectInfo?.let { selectedObject ->
                    VehicleUtils.generateTariffFullInfoBeforeReserveForShow(
                        objectInfo = selectedObject,
                        selectedTariffInfo = tariffInfo,
                        isSubscriptionActive = stateManager.isBoughtSubscriptionActive
                    )?.let {
                        stateManager.setScreenEvent(
                            OpenTariffFullInfoScreen(it)
                        )
                    }
                }
            }
        }
    }

    /**
     * Does nothing until object info has been loaded.
     */
    fun handleOnModelInfoClickListener() {
        val objectInfo = stateManager.objectInfo ?: return
        val modelShowedInfo = objectInfo.getModelShowedInfo()

        stateManager.setScreenEvent(
            OpenModelInfoEvent(data = modelShowedInfo)
        )
    }

    /**
     * Both registration variants call the same helper method, which works from the current object
     * info.
     */
    fun handleButtonActionClick(button: ButtonVariant) {
        when (button) {
            is ButtonReserve -> startReserveObject()
            is ButtonConstructorStart -> startOpenTariffConstructorScreen()
            is ButtonRegistrationFull -> {
                objectReserveRegistrationHelper.startRegistrationEvent(stateManager.objectInfo)
            }

            is ButtonRegistrationResend -> {
                objectReserveRegistrationHelper.startRegistrationEvent(stateManager.objectInfo)
            }
        }
    }

    /**
     * Clears the event held by stateManager. Every navigation in this class is delivered as such
     * an event.
     */
    fun clearScreenEvent() {
        stateManager.clearScreenEvent()
    }

    /**
     * Opens only when insurance is shown, and passes the switch's current state.
     */
    fun showInsurancePreReserveFragment() {
        stateManager.insuranceInfoUi?.let { insuranceInfoUI ->
            stateManager.setScreenEvent(
                OpenInsurancePreReserveScreen(
                    insuranceInfoUI.insuranceInfo,
                    insuranceInfoUI.isSwitchActive
                )
            )
        }
    }

    fun handleInsuranceCheckedState(isChecked: Boolean) {
        stateManager.updateInsuranceCheckedState(isChecked)
    }

    /**
     * The warning counts as enabled only if a setup is cached and its flag is true. The helper
     * either emits the warning event with its text or calls reserveObject.
     */
    private fun startReserveObject() {
        val objectInfo = stateManager.objectInfo
        val selectedTariffInfo = stateManager.selectedTariff
        objectReserveHelper.handleReserveTry(
            objectInfo = objectInfo,
            tariffWarningText = selectedTariffInfo?.tariffWarning,
            isTariffWarningEnabledBySetup = constructorSetupSelectObjectScreen?.isTariffWarningVisible == true,
            onReserveShowTariffWarningCallback = {
                stateManager.setScreenEvent(OpenTariffWarningScreen(it))
            },
            onReserveStartCallback = {
                reserveObject()
            }
        )
    }

    /**
     * Works from the current UI state and returns silently without a selected tariff or object
     * info. The insurance id is sent only while the insurance switch is active.
     */
    private fun startOpenTariffConstructorScreen() {
        with(stateManager.currentState) {
            val selectedTariff = this.tariffsInfoUi?.selectedTariff ?: return
            val objectInfo = this.objectInfo ?: return
            val insuranceId = this.insuranceInfoUi?.insuranceIdIfActive

            if (selectedTariff.isConstructorType) {
                // Location is optional. Missing coordinates are passed as null and the others as
                // strings.
                val userLocation = userLocationUseCase.latUserLocation

                val inputSettings = TariffConstructorActivityInputSettings(
                    objectInfo = objectInfo,
                    tariffInfo = selectedTariff,
                    insuranceId = insuranceId,
                    userLatitude = userLocation?.latitude?.toString(),
                    userLongitude = userLocation?.longitude?.toString(),
                    analyticsBundleData = AnalyticsBundleData(nameRouteEvent = FlowSharingRentalAnalyticsEvent.chapterNameForConstructor)
                )

                stateManager.setScreenEvent(OpenTariffConstructorScreen(inputSettings))
            }
        }
    }

    private fun reserveObject() {
        // Prevents a second reservation from starting while a progress dialog is already showing.
        if (isLoadingNow()) return

        val selectedTariff = stateManager.selectedTariff ?: return
        val objectId = stateManager.objectId
        val tariffType = selectedTariff.tariffType

        // Nothing is reserved for a tariff without a type, and the non-null assertion on
        // tariffType below relies on this check.
        tariffType?.let {
            showProgressDialog()
            launchAtViewModelScope {
                val response = async(Dispatchers.IO) {
                    val userLocation = userLocationUseCase.latUserLocation

                    // Sends confirm as 0 along with the selected tariff, the active insurance id
                    // if any, and the user's coordinates when known.
                    useCase.reserveObjectWithConfirm(
                        objectId = objectId,
                        tariffId = selectedTariff.tariffId.toInt(),
                        rentType = selectedTariff.tariffType!!,
                        confirm = 0,
                        insuranceId = stateManager.insuranceIdIfActive,
                        lat = userLocation?.latitude?.toString(),
                        lon = userLocation?.longitude?.toString(),
                    )
                }.await()

                // The dialog is cleared before branching, so it is hidden on success and on
                // failure alike.
                clearProgressDialog()

                if (!response.isSuccess) {
                    addNewRequestError(response.failure, "object_reserve")
                } else {
                    // On success the view gets the reserved object's id as a Long so it can
                    // refresh its state.
                    stateManager.setScreenEvent(UpdateStateAfterReserveObjectEvent(objectId.toLong()))
                }
            }
        }
    }

    /**
     * Runs only when the profile has a level name. Failures go under "no_handled", and the dialog
     * is cleared after either outcome.
     */
    private fun loadSetupRegistration(profileRegistrationInfo: ProfileRegistrationInfo) {
        profileRegistrationInfo.levelName?.let {
            showProgressDialog()
            launchAtViewModelScope {
                val setupResponse = async(Dispatchers.IO) {
                    useCase.loadSetupRegistration(it)
                }.await()
                if (!setupResponse.isSuccess) {
                    addNewRequestError(setupResponse.failure, "no_handled")
                } else {
                    objectReserveRegistrationHelper.handleLoadRegistrationSetup(setupResponse.data)
                }
                clearProgressDialog()
            }
        }
    }

    /**
     * Unlike loadSetupRegistration, this runs even when the level name is null and passes it
     * through unchanged.
     */
    private fun loadSetupRegistrationRequired(profileRegistrationInfo: ProfileRegistrationInfo) {
        showProgressDialog()
        launchAtViewModelScope {
            val setupResponse = async(Dispatchers.IO) {
                useCase.loadSetupRegistrationRequired(profileRegistrationInfo.levelName)
            }.await()
            if (!setupResponse.isSuccess) {
                addNewRequestError(setupResponse.failure, "no_handled")
            } else {
                objectReserveRegistrationHelper.handleLoadRegistrationSetupRequired(setupResponse.data)
            }
            clearProgressDialog()
        }
    }

    override fun onCleared() {
        clearObservers()
        super.onCleared()
    }

    /**
     * The helper sets this flag. It is cleared before reloading so that a later resume does not
     * load the object again.
     */
    fun onResume() {
        if (objectReserveRegistrationHelper.isUpdateObjectInfoNeed()) {
            objectReserveRegistrationHelper.clearIsUpdateObjectInfoNeed()
            loadObjectInfo()
        }
    }
}

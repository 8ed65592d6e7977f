/*
 * Holds the state behind a screen for one selected rental object: it loads the object, lists its
 * tariffs, opens registration flows and sends a reservation request. Data comes in through
 * initSelectedObjectInfo or loadObjectInfo, which post a result into objectInfoResponseLiveData.
 * The objectInfoLiveData mapping then stores the object, sorts and marks its tariffs, picks the
 * selected tariff and updates the action button. Reservation starts at onReserveObjectClick, which
 * checks gates kept in currentReserveStateInfo (agreements, then the tariff warning); each
 * continue method calls it again until reserveObject sends the request. Navigation and dialogs are
 * signalled through SingleLiveEvent fields, most with a clear method that calls call() on them.
 */
package io.dalnorio.rightcar.presentation.fragments.objectInfo.select

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import io.dalnorio.rightcar.data.dto.ObjectReserveContractResponse
import io.dalnorio.rightcar.data.dto.google.GoogleDirectionsResponse
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.entities.subscription.SubscriptionData
import io.dalnorio.rightcar.domain.models.InsuranceInfo
import io.dalnorio.rightcar.domain.models.inner.DialogSimpleModel
import io.dalnorio.rightcar.domain.models.inner.SelectedObject
import io.dalnorio.rightcar.domain.models.inner.modelInfo.ModelShowedInfo
import io.dalnorio.rightcar.domain.models.inner.profile.ProfileRegistrationInfo
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfoData
import io.dalnorio.rightcar.domain.models.setup.rental.RegisterSetupV2
import io.dalnorio.rightcar.domain.models.tariffs.Tariffs
import io.dalnorio.rightcar.extensions.map.LatLngNew
import io.dalnorio.rightcar.presentation.base.BaseViewModel
import io.dalnorio.rightcar.presentation.base.SingleLiveEvent
import io.dalnorio.rightcar.presentation.usecases.UserLocationUseCase
import io.dalnorio.rightcar.utils.adapters.tariffs.full_info.TariffFullInfo
import io.dalnorio.rightcar.utils.analytics.events.base.AnalyticsBundleData
import io.dalnorio.rightcar.utils.analytics.events.rental.FlowSharingRentalAnalyticsEvent
import io.dalnorio.rightcar.utils.rental.vehicles.VehicleUtils
import io.dalnorio.rightcar.utils.request_contracts.TariffConstructorActivityInputSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class ObjectSelectedInfoViewModel(
    private val useCase: ObjectSelectedInfoUseCase,
    private val userLocationUseCase: UserLocationUseCase
) : BaseViewModel() {

    /* Переменные
    ------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------- */

    private var currentSubscriptionInfo: SubscriptionData? = null

    /**
     * Id of the object being shown. When it is null, loadObjectInfo and reserveObject do nothing.
     * onProblemsButtonClicked converts it with toLongOrNull, so "123" gives 123 and a non-numeric
     * id gives null.
     */
    internal var selectedObjectId: String? = null
    private var selectedObjectInfo: ObjectInfo? = null
    /**
     * Start and end points for the route request: the user's last known location first, the
     * object's location second. It is set only after a successful loadObjectInfo and cleared by
     * resetObjectData.
     */
    private var coordinatesFromUserToObject: Pair<LatLngNew, LatLngNew>? = null
    /**
     * Tariff the reservation will use. reserveObject needs its id and its type to be non-null.
     */
    internal var selectedTariffInfo: Tariffs? = null
    /**
     * Index of the selected tariff in the list as posted to objectTariffsData, that is, after
     * sortingTariffs. resetObjectData sets it to 0.
     */
    var selectedTariffsPosition: Int = 0
        private set
    /**
     * Per-reservation state: the agreement and tariff-warning flags and the chosen insurance with
     * its on/off switch. The onReserveObjectClick gates read it, and clearSettings runs on it for
     * each new object and for each mapped object result.
     */
    var currentReserveStateInfo: ReserveStateInfo = ReserveStateInfo()

    /**
     * Cached registration info. objectRegistrationClick reuses it, so a setup that was loaded once
     * is not requested again.
     */
    internal var selectedProfileRegistrationInfo: ProfileRegistrationInfo? = null

    /**
     * Chooses the analytics chapter name. It stays false until initSettings sets it.
     */
    private var isCarSharingEvents: Boolean = false
    /**
     * Set when a registration screen is opened, so that the next onResume reloads the object once.
     */
    private var isUpdateObjectInfoRequired: Boolean = false

    /* LiveData
    ------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------- */

    private val _localProgressShow = SingleLiveEvent<Boolean>()
    /**
     * showLocalProgress posts true only when the value is not already true. Hiding posts null, not
     * false.
     */
    val localProgressShow: LiveData<Boolean> = _localProgressShow
    private val _openRegistrationNewEvent = SingleLiveEvent<ProfileRegistrationInfo>()
    val openRegistrationNewEvent = _openRegistrationNewEvent
    private val _objectInfoResponseLiveData =
        MutableLiveData<NetworkResultNew<ObjectInfoData>>()
    val objectInfoResponseLiveData: MutableLiveData<NetworkResultNew<ObjectInfoData>> get() = _objectInfoResponseLiveData
    internal val _registrationSetupRequestErrorSingleData =
        SingleLiveEvent<NetworkResultNew<RegisterSetupV2>>()
    val registrationSetupRequestErrorSingleData: SingleLiveEvent<NetworkResultNew<RegisterSetupV2>> get() = _registrationSetupRequestErrorSingleData
    private val _modelInfoShowEvent = SingleLiveEvent<ModelShowedInfo>()
    val modelInfoShowEvent get() = _modelInfoShowEvent
    private val _displayButtonLiveData = MutableLiveData<ButtonVariant>()
    val displayButtonLiveData: MutableLiveData<ButtonVariant> get() = _displayButtonLiveData
    private val _objectTariffsData = MutableLiveData<List<Tariffs>>()
    val objectTariffsData: MutableLiveData<List<Tariffs>> get() = _objectTariffsData
    private val _objectDirectionsNewLiveData =
        MutableLiveData<NetworkResultNew<GoogleDirectionsResponse>>()
    val objectDirectionsNewLiveData: MutableLiveData<NetworkResultNew<GoogleDirectionsResponse>> get() = _objectDirectionsNewLiveData
    private val _objectReserveErrorResponseLiveData =
        SingleLiveEvent<NetworkResultNew<ObjectReserveContractResponse>>()
    val objectReserveErrorResponseLiveData: SingleLiveEvent<NetworkResultNew<ObjectReserveContractResponse>> get() = _objectReserveErrorResponseLiveData
    /**
     * After a successful reservation, kick sharing posts the object id through the String event
     * and other types post true through the Boolean one. requestOpenContractReserveObject follows
     * a carsharing failure with invalidated rent that carries a document.
     */
    var requestUpdateStateAfterReserveObject = SingleLiveEvent<Boolean>()
    var requestUpdateStateWithObjectIdAfterReserveObject = SingleLiveEvent<String>()
    var requestOpenContractReserveObject = SingleLiveEvent<Boolean>()
    private val _openProblemsScreenIntent = SingleLiveEvent<Long>()
    val openProblemsScreenIntent get() = _openProblemsScreenIntent
    var eventShowEmptyObjectIdError = SingleLiveEvent<Int>()

    /**
     * Posted true to show the agreements dialog before reservation.
     * clearEventShowPreviewReservedBottomDialog posts false here instead of calling call().
     */
    var eventShowPreReservedAgreementsBottomDialog = SingleLiveEvent<Boolean>()

    private val _openTariffInfoWebViewBottomDialogEvent = SingleLiveEvent<String>()
    val openTariffInfoWebViewBottomDialogEvent get() = _openTariffInfoWebViewBottomDialogEvent

    // TODO НОВЫЙ ЭКРАН ИНФОРМАЦИИ О ТАРИФЕ
    private val _openTariffFullInfoNewScreenEvent = SingleLiveEvent<TariffFullInfo>()
    val openTariffFullInfoNewScreenEvent get() = _openTariffFullInfoNewScreenEvent

    /**
     * Carries the insurance and whether it is switched on. The pair is posted only when it differs
     * from the current value.
     */
    var showInsurancePreReserveFragmentEvent =
        SingleLiveEvent<Pair<InsuranceInfo, Boolean>>()
    private val _openReserveTariffWarningDialog = SingleLiveEvent<DialogSimpleModel>()
    val openReserveTariffWarningDialog get() = _openReserveTariffWarningDialog

    /* Инициализация LiveData
    ------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------- */

    val objectInfoLiveData = objectInfoResponseLiveData.map {
        // The mapping runs only while objectInfoLiveData has an active observer, on the main
        // thread, and its body has side effects. On a successful result it stores the object,
        // refreshes registration info, rebuilds the tariff list and resets the reserve state. A
        // null or failed result skips all of that and re-emits the object already stored.
        if (it != null && it.isSuccess()) {
            selectedObjectInfo = it.data?.objectInfo
            // Keeps selectedProfileRegistrationInfo in step with the newly mapped object. A null
            // object leaves the old value in place.
            updateProfileRegistrationSetup(selectedObjectInfo)

            // Обновление спсика тарифов
            val tariffsList = sortingTariffs(selectedObjectInfo?.getSortedTariffs(false) ?: emptyList())
            // With no tariffs, only the selected tariff is cleared; selectedTariffsPosition and
            // the button are left as they are.
            if (tariffsList.isEmpty()) {
                cleanSelectedTariff()
            } else {
                // The previous index survives reloads while it is still in range. Position 3 with
                // a two-item list falls back to 0.
                if (selectedTariffsPosition >= tariffsList.size) {
                    selectedTariffsPosition = 0
                }

                // Selection flags are set in sortingTariffs order, the same order the list is
                // posted in, so the stored position matches the displayed index.
                tariffsList.forEachIndexed { index, element ->
                    element.isSelected = selectedTariffsPosition == index
                }
                // Sets selectedTariffInfo and the button state. If this tariff differs from the
                // previous one, the warning-shown flag is also reset.
                updateSelectedTariff(tariffsList[selectedTariffsPosition])
            }

            // Сохранение выбранной страховки
            val insuranceInfo =
                selectedObjectInfo?.getFirstInsurance()
            // Insurance is assigned after clearSettings, so the reserve state ends up holding this
            // object's first insurance, or null when the object has none.
            currentReserveStateInfo.apply {
                clearSettings()
                selectedInsuranceInfo = insuranceInfo
            }

            // Posted last, after the selection flags and selectedTariffInfo are set.
            _objectTariffsData.postValue(tariffsList)
        }
        // The mapped value is whatever selectedObjectInfo holds, including after failed or null
        // results.
        selectedObjectInfo
    }

    /**
     * The answer is delivered through the callback after the suspend call returns, not through
     * LiveData.
     */
    fun isVehicleGalleryShow(isVehicleGalleryShow: (Boolean) -> Unit) {
        launchAtViewModelScope {
            isVehicleGalleryShow.invoke(useCase.isVehicleGalleryShow())
        }
    }

    fun clearOpenReserveTariffWarningDialogEvent() {
        _openReserveTariffWarningDialog.call()
    }

    /**
     * Read only when full tariff info is built, where an active subscription is passed as
     * isSubscriptionActive.
     */
    fun updateSubscriptionInfo(subscriptionData: SubscriptionData?) {
        this.currentSubscriptionInfo = subscriptionData
    }

    /**
     * Orders tariffs as minute, then constructor, then packet, keeping their order inside each
     * group. For example, [packet A, minute B, constructor C] becomes [B, C, A]. A tariff that
     * matches none of the three checks is dropped, and one that matches several appears once per
     * match.
     */
    private fun sortingTariffs(tariffsList: List<Tariffs>): List<Tariffs> {
        val minuteTariffs = tariffsList.filter { tariffs ->
            tariffs.isMinuteType()
        }

        val packetTariffs = tariffsList.filter { tariffs ->
            tariffs.isPacketType()
        }

        val constructorTariffs = tariffsList.filter { tariffs ->
            tariffs.isConstructorType()
        }

        return minuteTariffs.toMutableList().apply {
            addAll(constructorTariffs)
            addAll(packetTariffs)
        }
    }

    fun onProblemsButtonClicked() {
        // A null or non-numeric id posts null.
        _openProblemsScreenIntent.postValue(selectedObjectId?.toLongOrNull())
    }

    /**
     * Takes registration info from the object. A null object keeps the cached info unchanged.
     */
    private fun updateProfileRegistrationSetup(
        selectedObjectInfo: ObjectInfo?
    ) {
        if (selectedObjectInfo == null) {
            return
        }

        selectedProfileRegistrationInfo = selectedObjectInfo.getProfileRegistrationInfo()
    }

    /**
     * A click on the position already selected opens tariff details; a click elsewhere moves the
     * selection. The selected state lives both in the posted list copies and in
     * selectedTariffsPosition, and this method keeps the two in step.
     */
    fun onTariffAdapterClick(tariffInfo: Tariffs, clickedPosition: Int) {
        if (clickedPosition == selectedTariffsPosition) {
            when {
                // Nothing happens here; the constructor is opened through
                // objectTariffConstructorOpenClick.
                tariffInfo.isConstructorType() -> {
                    // TODO Ничего не делаем
                }
                // Without benefits, the raw tariff content is shown in the web view dialog, or an
                // empty string when there is no content.
                tariffInfo.getTariffBenefits().isNullOrEmpty() -> {
                    // TODO Открываем экран с информацией о тарифе через BottomDialog с WebView для открытия шаблона
                    _openTariffInfoWebViewBottomDialogEvent.postValue(
                        tariffInfo.getTariffContent() ?: ""
                    )
                }
                else -> {
                    // TODO Открываем экран с информацией о тарифе через новый фрагмент

                    if (selectedObjectInfo != null) {
                        // Full info needs the stored object, so with no object the click does
                        // nothing.
                        val tariffFullInfo =
                            VehicleUtils.generateTariffFullInfoBeforeReserveForShow(
                                objectInfo = selectedObjectInfo!!,
                                selectedTariffInfo = tariffInfo,
                                isSubscriptionActive = currentSubscriptionInfo?.isActiveJustNow() == true,
                            )

                        if (tariffFullInfo != null) {
                            // The same info already held by the event is not posted again.
                            if (_openTariffFullInfoNewScreenEvent.value != tariffFullInfo) {
                                _openTariffFullInfoNewScreenEvent.postValue(tariffFullInfo)
                            }
                        } else {
                            // When no full info can be built, the click falls back to the web view
                            // dialog.
                            _openTariffInfoWebViewBottomDialogEvent.postValue(
                                tariffInfo.getTariffContent() ?: ""
                            )
                        }
                    }
                }
            }
        } else {
            // The position is updated before the list is rebuilt.
            this.selectedTariffsPosition = clickedPosition

            val newTariffsList = mutableListOf<Tariffs>()
            // Rebuilds from the list value currently held, copying each tariff so the posted list
            // holds new objects. A tariff is flagged when it equals the clicked one apart from
            // isSelected, so several equal tariffs would all be flagged.
            _objectTariffsData.value?.toList()?.forEach { tariff ->
                newTariffsList.add(
                    tariff.copy(
                        // Сравнение без учёта текущего признака выбора
                        isSelected = tariff.copy(isSelected = false) == tariffInfo.copy(isSelected = false),
                    )
                )
            }

            _objectTariffsData.postValue(newTariffsList)
            updateSelectedTariff(tariffInfo)
        }
    }

    /**
     * Builds the warning dialog only when the object is kick sharing, the warning was not yet
     * shown and the selected tariff has a non-blank warning. Otherwise it returns null, which lets
     * reservation go on. The title comes from objectInfoLiveData.value, so it is null while that
     * mapping has produced no value.
     */
    private fun getTariffWarningDialogSimpleModel(isTariffWarningAlreadyShowed: Boolean): DialogSimpleModel? {
        val isNeedShowTariffWarning = VehicleUtils.isCurrentTypeKickSharing(
            selectedObjectInfo?.type
        ) && !isTariffWarningAlreadyShowed

        return if (isNeedShowTariffWarning && !selectedTariffInfo?.getTariffWarning()
                .isNullOrBlank()
        ) {
            DialogSimpleModel(
                contentString = selectedTariffInfo?.getTariffWarning(),
                titleStringRes = objectInfoLiveData.value?.getObjectVehicleType()?.getTariffWarningStringRes(),
                buttonTextStringRes = io.dalnorio.rightcar.R.string.bottom_dialog_reserve_tariff_warning_action,
            )
        } else {
            null
        }
    }

    /**
     * Checks three registration kinds in order. Base registration opens at once. Full or resend
     * registration opens at once if its setup is already cached; otherwise the setup is loaded
     * first. With no object, or no registration needed, nothing happens.
     */
    fun objectRegistrationClick() {
        if (selectedObjectInfo != null) {
            // Cached info wins; the object is asked only when nothing is cached.
            selectedProfileRegistrationInfo =
                (selectedProfileRegistrationInfo ?: selectedObjectInfo?.getProfileRegistrationInfo())
            if (selectedProfileRegistrationInfo?.isBaseRegistrationNeed() == true) {
                startOpenRegistrationNewEvent(selectedProfileRegistrationInfo!!)
            } else if (selectedProfileRegistrationInfo?.isRegistrationNeed() == true) {
                if (selectedProfileRegistrationInfo?.registrationSetup != null) {
                    startOpenRegistrationNewEvent(selectedProfileRegistrationInfo!!)
                } else {
                    loadSetupRegistration(selectedProfileRegistrationInfo!!)
                }
            } else if (selectedProfileRegistrationInfo?.isRegistrationResendNeed() == true) {
                if (selectedProfileRegistrationInfo?.registrationResendSetup != null) {
                    startOpenRegistrationNewEvent(selectedProfileRegistrationInfo!!)
                } else {
                    loadSetupRegistrationRequired(selectedProfileRegistrationInfo!!)
                }
            }
        }
    }

    /* Регистрация
    ------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------- */
    /**
     * Запрос на получение данных регистрации. Показываем результат запроса в ивенте [_registrationSetupRequestErrorSingleData], либо в [_openRegistrationNewEvent].
     * @param profileRegistrationInfo данные о типе регистрации
     */
    private fun loadSetupRegistration(profileRegistrationInfo: ProfileRegistrationInfo) {
        // Without a level name nothing happens: no progress, no request and no event.
        profileRegistrationInfo.levelName?.let { levelName ->
            showProgressDialog()
            launchAtViewModelScope {
                // The request runs on Dispatchers.IO; the rest of the block resumes in the
                // ViewModel scope.
                val nrn = async(Dispatchers.IO) {
                    useCase.loadSetupRegistration(levelName)
                }.await()

                // Progress is cleared before branching, so both success and error hide it.
                clearProgressDialog()
                if (nrn.isSuccess()) {
                    // The loaded setup is cached in a copy, so the next objectRegistrationClick
                    // opens without a request.
                    val registrationInfo = profileRegistrationInfo.copy(registrationSetup = nrn.data)
                    selectedProfileRegistrationInfo = registrationInfo
                    startOpenRegistrationNewEvent(registrationInfo)
                } else {
                    _registrationSetupRequestErrorSingleData.postValue(nrn)
                }
            }
        }
    }

    /**
     * Same flow as loadSetupRegistration but for the resend setup. It runs even when levelName is
     * null and passes that null on.
     */
    private fun loadSetupRegistrationRequired(profileRegistrationInfo: ProfileRegistrationInfo) {
        showProgressDialog()
        launchAtViewModelScope {
            val nrn = async(Dispatchers.IO) {
                useCase.loadSetupRegistrationRequired(profileRegistrationInfo.levelName)
            }.await()

            clearProgressDialog()
            if (nrn.isSuccess()) {
                val registrationInfo = profileRegistrationInfo.copy(registrationResendSetup = nrn.data)
                selectedProfileRegistrationInfo = registrationInfo
                startOpenRegistrationNewEvent(registrationInfo)
            } else {
                _registrationSetupRequestErrorSingleData.postValue(nrn)
            }
        }
    }

    /**
     * Starts showing a new object. State from the previous object is reset first and an analytics
     * event is sent. Then the object is either fetched by id or, when supplied, posted as a
     * successful result for the objectInfoLiveData mapping to process.
     */
    fun initSelectedObjectInfo(selectedObject: SelectedObject) {
        resetObjectData()

        // The chapter name depends on isCarSharingEvents, so initSettings has to run before this
        // for the carsharing chapter to be used.
        startSendingAnalyticsCustomEvent(
            FlowSharingRentalAnalyticsEvent.generateSelectedObjectInfoUpdatedEvent(
                FlowSharingRentalAnalyticsEvent.getChapterNameForSharing(
                    isCarSharingEvents,
                )
            )
        )
        if (selectedObject.objectInfo == null) {
            this.selectedObjectId = selectedObject.objectId
            // Fetches by id. If the id is null, loadObjectInfo does nothing.
            loadObjectInfo()
        } else if (selectedObjectInfo != selectedObject.objectInfo) {
            this.selectedObjectId = selectedObject.objectInfo?.objectId.toString()
            this.selectedObjectInfo = selectedObject.objectInfo
            // Wrapping the supplied object in a result lets the same mapping handle both routes.
            _objectInfoResponseLiveData.postValue(
                NetworkResultNew(
                    ObjectInfoData(objectInfo = selectedObject.objectInfo)
                )
            )
            hideLocalProgress()
        }
    }

    /**
     * Loads the object by id while local progress is shown, and posts the result for the mapping.
     * On success, the stored object becomes a copy with sorted tariffs, registration info is
     * refreshed and a route is requested.
     */
    fun loadObjectInfo() {
        if (selectedObjectId != null) {
            launchAtViewModelScope {
                showLocalProgress()
                val result = async(Dispatchers.IO) {
                    useCase.getObjectInfoWithoutDirections(selectedObjectId!!)
                }

                val nrn = result.await()
                // Posted even on failure, so the screen can show the error; progress is hidden
                // either way.
                _objectInfoResponseLiveData.postValue(nrn)
                hideLocalProgress()
                if (nrn.isSuccess()) {
                    selectedObjectInfo =
                        nrn.data?.objectInfo?.let { objectInfo ->
                            objectInfo.copy(
                                tariffsList = objectInfo.getSortedTariffs(false),
                            )
                        }

                    updateProfileRegistrationSetup(selectedObjectInfo)
                    // Directions are requested only after a successful load and only when a
                    // coordinates pair is held: the user's last known location and the object's.
                    // resetObjectData clears that pair to null.
                    coordinatesFromUserToObject = selectedObjectInfo?.let { info -> userLocationUseCase.getLatUserLocation()?.let { it to info.location } }
                    loadDirectionsNew(coordsPair = coordinatesFromUserToObject)
                }
            }
        }
    }

    /**
     * A null pair does nothing. The result is posted only when it differs from the value held.
     */
    private fun loadDirectionsNew(coordsPair: Pair<LatLngNew, LatLngNew>?) {
        coordsPair?.let {
            launchAtViewModelScope {
                val nrn = async(Dispatchers.IO) {
                    useCase.getDirectionsInfoNew(coordsPair = it)
                }.await()

                if (_objectDirectionsNewLiveData.value != nrn) {
                    _objectDirectionsNewLiveData.postValue(nrn)
                }
            }
        }
    }

    /**
     * Reservation passes its gates in this order: kick sharing agreements, then the tariff
     * warning, then the request. Each continue method records that its gate was passed and calls
     * this again, so the next gate gets checked.
     */
    fun onReserveObjectClick() {
        // Кик - показываем окно с соглашениями перед бронированием
        val isNeedShowReserveAgreements =
            VehicleUtils.isCurrentTypeKickSharing(selectedObjectInfo?.type)
                    && currentReserveStateInfo.isReserveAgreementsNeedShow()

        if (isNeedShowReserveAgreements) {
            eventShowPreReservedAgreementsBottomDialog.postValue(true)
            // Returns here, so the request waits until
            // continueReserveObjectAfterReserveAgreementsShow.
            return
        }

        val tariffWarningDialogSimpleModel = getTariffWarningDialogSimpleModel(
            currentReserveStateInfo.isTariffWarningAlreadyShowed(),
        )

        if (tariffWarningDialogSimpleModel != null) {
            // Not posted again if it equals the value already held.
            if (_openReserveTariffWarningDialog.value != tariffWarningDialogSimpleModel) {
                _openReserveTariffWarningDialog.postValue(tariffWarningDialogSimpleModel)
            }
            return
        }

        reserveObject()
    }

    /**
     * Does nothing when the reserve state holds no insurance.
     */
    fun showInsurancePreReserveFragment() {
        val selectedInsuranceInfo = currentReserveStateInfo.selectedInsuranceInfo ?: return

        currentReserveStateInfo.isSelectedInsuranceActive().let { isSelectedInsuranceActive ->
            val pair = Pair(selectedInsuranceInfo, isSelectedInsuranceActive)
            if (showInsurancePreReserveFragmentEvent.value != pair) {
                showInsurancePreReserveFragmentEvent.postValue(pair)
            }
        }
    }

    fun clearEventShowPreviewReservedBottomDialog() {
        eventShowPreReservedAgreementsBottomDialog.postValue(false)
    }

    fun clearEventShowPreviewInsuranceReservedBottomDialog() {
        showInsurancePreReserveFragmentEvent.call()
    }

    /**
     * Agreements are marked accepted before re-entering, so the agreements gate lets the call
     * through.
     */
    fun continueReserveObjectAfterReserveAgreementsShow() {
        currentReserveStateInfo.changeReserveAgreementsAlreadyShowed(
            isAlreadyAccepted = true,
        )
        onReserveObjectClick()
    }

    /**
     * Changes no state and goes through the gates again.
     */
    fun continueReserveObjectAfterInsuranceShow() {
        onReserveObjectClick()
    }

    /**
     * Marks the warning as shown, so getTariffWarningDialogSimpleModel returns null on re-entry.
     */
    fun continueReserveObjectAfterTariffWarningShow() {
        currentReserveStateInfo.changeTariffWarningAlreadyShowed(
            isAlreadyShowed = true
        )
        onReserveObjectClick()
    }

    private fun reserveObject() {
        // Sends nothing while isLoadingNow() is true or while the id, tariff id or tariff type is
        // missing. A failed check gives no event.
        if (!isLoadingNow() && selectedObjectId != null && selectedTariffInfo?.getTariffId() != null && selectedTariffInfo?.getTariffType() != null) {
            showProgressDialog()
            launchAtViewModelScope {
                val result = async(Dispatchers.IO) {
                    // The location is read inside the IO block. When it is null, both coordinates
                    // are sent as null.
                    val location = userLocationUseCase.getLatUserLocation()
                    useCase.reserveObjectWithConfirmC(
                        id = selectedObjectId!!,
                        tariffId = selectedTariffInfo?.getTariffId()!!,
                        tariffType = selectedTariffInfo?.getTariffType()!!,
                        confirm = 0,
                        insuranceId = currentReserveStateInfo.getSelectedInsuranceIdForReserve(),
                        latitude = location?.latitude?.toString(),
                        longitude = location?.longitude?.toString()
                    )
                }

                val nrn = result.await()

                // The analytics event is sent for success and failure alike, before the result is
                // handled.
                startSendingAnalyticsCustomEvent(
                    FlowSharingRentalAnalyticsEvent.generateReserveRequestExecuteEvent(
                        chapter = FlowSharingRentalAnalyticsEvent.getChapterNameForSharing(
                            isCarSharingEvents,
                        ),
                        scenario = "selected_object_info_screen",
                        nrn = nrn
                    )
                )
                clearProgressDialog()
                if (nrn.isSuccess()) {
                    // Kick sharing stores the reserved id through useCase and passes it on; other
                    // types post only true.
                    if (VehicleUtils.isCurrentTypeKickSharing(selectedObjectInfo?.type)) {
                        useCase.setSelectedObjectId(objectId = selectedObjectId)
                        requestUpdateStateWithObjectIdAfterReserveObject.postValue(selectedObjectId!!)
                    } else {
                        requestUpdateStateAfterReserveObject.postValue(true)
                    }
                } else {
                    // Каршеринг: при недействительной аренде с документом открываем договор
                    if (nrn.isRentInvalidate() &&
                        VehicleUtils.isCurrentTypeCarSharing(selectedObjectInfo?.type)
                        && nrn.data?.getDocument() != null
                    ) {
                        // Opens the contract only for a carsharing object whose failed result
                        // reports invalidated rent and carries a document. Every other failure
                        // goes to the error event.
                        requestOpenContractReserveObject.postValue(true)
                    } else {
                        _objectReserveErrorResponseLiveData.postValue(nrn)
                    }
                }
            }
        }
    }

    fun clearObjectReserveErrorResponseLiveData() {
        _objectReserveErrorResponseLiveData.call()
    }

    /* Функции для работы с данными
    ------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------- */
    fun resetObjectData() {
        selectedObjectInfo = null
        selectedObjectId = null
        selectedTariffsPosition = 0
        coordinatesFromUserToObject = null
        // Posting null makes the mapping run again without touching the tariffs.
        _objectInfoResponseLiveData.postValue(null)
        selectedTariffInfo = null
        // The reserve flags are cleared as well, so agreements and warnings are checked again for
        // the next object.
        currentReserveStateInfo.clearSettings()
    }

    /**
     * Applies the stored default insurance switch value to the reserve state before handing it to
     * the callback.
     */
    fun getDefaultInsuranceSwitchState(onFirstResultReady: (Boolean) -> Unit) {
        launchAtViewModelScope {
            val value = useCase.getInsuranceSwitchDefaultValue()
            handleInsuranceCheckedState(
                checkedState = value,
            )
            onFirstResultReady.invoke(value)
        }
    }

    /**
     * Resets the warning-shown flag only when the tariff differs, so selecting the same tariff
     * again does not bring the warning back. updateDisplayButtonState is called each time.
     */
    private fun updateSelectedTariff(tariffInfo: Tariffs) {
        if (this.selectedTariffInfo != tariffInfo) {
            currentReserveStateInfo.changeTariffWarningAlreadyShowed(
                false,
            )
        }

        this.selectedTariffInfo = tariffInfo

        updateDisplayButtonState(tariffInfo)
    }

    /**
     * Only the tariff is cleared; the position and the button state stay.
     */
    private fun cleanSelectedTariff() {
        selectedTariffInfo = null
    }

    /* Функции для обработки состояния загрузки
    ------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------- */

    private fun showLocalProgress() {
        if (_localProgressShow.value != true) {
            _localProgressShow.postValue(true)
        }
    }

    private fun hideLocalProgress() {
        // Observers see null rather than false when progress is hidden.
        _localProgressShow.postValue(null)
    }

    /**
     * The carsharing flag set here is read when initSelectedObjectInfo builds its analytics event.
     */
    fun initSettings(
        isReserveAgreementsEnable: Boolean,
        isCarSharing: Boolean,
    ) {
        currentReserveStateInfo.setReserveAgreementsSetting(isReserveAgreementsEnable)
        isCarSharingEvents = isCarSharing
    }

    /**
     * False until initConstructorSupportedSetup runs. While it is false,
     * objectTariffConstructorOpenClick does nothing.
     */
    private var isConstructorSupported: Boolean = false
    private val _openTariffConstructorScreenIntent = SingleLiveEvent<TariffConstructorActivityInputSettings>()
    val openTariffConstructorScreenIntent get() = _openTariffConstructorScreenIntent

    fun initConstructorSupportedSetup(isConstructorSupported: Boolean) {
        this.isConstructorSupported = isConstructorSupported
    }

    /**
     * Opens the tariff constructor for the selected object and its selected constructor tariff,
     * where the host supports the constructor.
     */
    fun objectTariffConstructorOpenClick() {
        val objectInfo = selectedObjectInfo ?: return
        // Needs constructor support and a selected constructor tariff; otherwise it returns
        // without posting.
        val tariffInfo = selectedTariffInfo?.takeIf { isConstructorSupported && it.isConstructorType() } ?: return
        // A null location sends null coordinates.
        val location = userLocationUseCase.getLatUserLocation()
        _openTariffConstructorScreenIntent.postValue(
            TariffConstructorActivityInputSettings(
                objectInfo = objectInfo,
                tariffInfo = tariffInfo,
                insuranceId = currentReserveStateInfo.getSelectedInsuranceIdForReserve(),
                userLatitude = location?.latitude?.toString(),
                userLongitude = location?.longitude?.toString(),
                analyticsBundleData = AnalyticsBundleData(nameRouteEvent = FlowSharingRentalAnalyticsEvent.chapterNameForConstructor)
            )
        )
    }

    fun clearOpenTariffConstructorScreenIntent() {
        _openTariffConstructorScreenIntent.call()
    }

    fun handleInsuranceCheckedState(checkedState: Boolean) {
        currentReserveStateInfo.changeSelectedInsuranceInfoActive(
            isActive = checkedState,
        )
    }

    /**
     * Flags a reload, so the object's registration state is fetched again on the next onResume.
     */
    internal fun startOpenRegistrationNewEvent(profileRegistrationInfo: ProfileRegistrationInfo) {
        isUpdateObjectInfoRequired = true
        _openRegistrationNewEvent.postValue(profileRegistrationInfo)
    }

    fun clearOpenRegistrationNewEvent() {
        _openRegistrationNewEvent.call()
    }

    /**
     * The flag is cleared before loading, so each registration opening causes at most one reload.
     */
    fun onResume() {
        if (isUpdateObjectInfoRequired) {
            isUpdateObjectInfoRequired = false
            this.loadObjectInfo()
        }
    }

    fun clearOpenProblemsScreenIntent() {
        _openProblemsScreenIntent.call()
    }

    /**
     * Picks the button by priority: registration needed, then registration resend, then no tariff
     * (a disabled reserve button), then a constructor tariff, then a plain reserve button. Nothing
     * is posted when no object is stored.
     */
    private fun updateDisplayButtonState(
        selectedTariffInfo: Tariffs?,
    ) {
        if (selectedObjectInfo == null) {
            return
        }

        when {
            selectedObjectInfo?.isRegistrationNeed == true -> {
                // TODO если нет прав, кнопка: Заполнить данные для бронирования
                updateDisplayButton(ButtonRegistrationFull())
            }
            selectedObjectInfo?.isRegistrationResendNeed == true -> {
                // TODO если код пришел: Завершить регистрацию
                updateDisplayButton(ButtonRegistrationResend())
            }
            selectedTariffInfo == null -> {
                updateDisplayButton(ButtonReserve(isEnabled = false))
            }
            selectedTariffInfo.isConstructorType() -> {
                // TODO если есть конструктор
                updateDisplayButton(ButtonConstructorStart())
            }
            else -> {
                updateDisplayButton(ButtonReserve())
            }
        }
    }

    private fun updateDisplayButton(newButtonState: ButtonVariant) {
        // Compared with equals, so an equal variant is not posted again.
        if (_displayButtonLiveData.value != newButtonState) {
            _displayButtonLiveData.postValue(newButtonState)
        }
    }

    fun handleOnModelInfoClickListener() {
        // With no object there is no event. The info is posted only when it differs from the info
        // already held.
        if (selectedObjectInfo != null) {
            val modelShowedInfo = selectedObjectInfo?.getModelShowedInfo()
            if (_modelInfoShowEvent.value != modelShowedInfo) {
                _modelInfoShowEvent.postValue(modelShowedInfo)
            }
        }
    }

    fun clearOpenTariffInfoWebViewBottomDialogEvent() {
        _openTariffInfoWebViewBottomDialogEvent.call()
    }

    fun clearOpenTariffFullInfoNewScreenEvent() {
        _openTariffFullInfoNewScreenEvent.call()
    }

    fun clearModelInfoShowEvent() {
        _modelInfoShowEvent.call()
    }
}

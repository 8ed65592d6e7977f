/*
 * Runs the rental screen for the user's active object. Button clicks move the rental between its
 * stages (reserved, rate, rated, taken, park, finish), with confirmation dialogs, the debtor
 * payment and the acceptance statement along the way. Each network step is checked against the
 * active rental id from the state manager, runs with a progress dialog, and ends by posting a
 * one-shot screen event or an error. The state manager also reports the active object through its
 * callback, and that starts or stops a once-per-second countdown published through the timer live
 * data. The rental feedback flag, loaded once at construction, decides whether finishing a rental
 * opens the photo screen first.
 */
package io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.rental

import androidx.lifecycle.MutableLiveData

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.models.Command
import io.dalnorio.rightcar.domain.models.inner.multi_rent.SharingRentalTimerData
import io.dalnorio.rightcar.domain.models.inspection.PhotoInspectionInfo
import io.dalnorio.rightcar.domain.models.inspection.SwitchInspectionInfo
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo
import io.dalnorio.rightcar.domain.models.rentSummary.RentSummary
import io.dalnorio.rightcar.domain.models.setup.constructor.ConstructorSetupRentalScreen
import io.dalnorio.rightcar.extensions.map.LatLngNew
import io.dalnorio.rightcar.presentation.base.BaseViewModel
import io.dalnorio.rightcar.presentation.models.bundles.SharingRentalStopPhotosBundle
import io.dalnorio.rightcar.presentation.ui_states.constructor.ConstructorRentalObjectInfoScreenEventsSealed
import io.dalnorio.rightcar.presentation.usecases.UserLocationUseCase
import io.dalnorio.rightcar.utils.StringInner
import io.dalnorio.rightcar.utils.dialogs.BottomDialogsHelper
import io.dalnorio.rightcar.utils.managers.constructor.ConstructorRentalObjectScreenStateManager
import io.dalnorio.rightcar.utils.managers.constructor.buttons.ButtonActionConfig
import io.dalnorio.rightcar.utils.managers.constructor.buttons.RentalButtonAction

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds two use cases and the location source; all screen state and events live in the state
 * manager, and this class only orchestrates requests and timers.
 */
class ConstructorRentalObjectInfoViewModel(
    internal val useCase: ConstructorRentalObjectInfoUseCase,
    internal val apiUseCase: ConstructorRentalApiUseCase,
    private val userLocationUseCase: UserLocationUseCase,
) : BaseViewModel() {

    /**
     * Holds the latest countdown for the active object, or null when there is no active object and
     * the timer has been stopped.
     */
    private val _objectRentalTimerLiveData = MutableLiveData<SharingRentalTimerData?>()
    val objectRentalTimerLiveData: MutableLiveData<SharingRentalTimerData?>
        get() = _objectRentalTimerLiveData

    /**
     * Stays false until initializeSetupData finishes, so a rental finished before then goes
     * straight to the rent stop request without the photo screen.
     */
    private var isRentalFeedbackEnabled: Boolean = false

    /**
     * Managers
     */

    internal val stateManager = ConstructorRentalObjectScreenStateManager { objectInfo ->
        objectInfo?.let { startTimerForObject(it) } ?: run {
            // With no active object the ticking is disposed first, so a pending tick cannot repost
            // a value after the live data is cleared.
            removeTimeSubscription()
            _objectRentalTimerLiveData.value = null
        }
    }

    /**
     * State data
     */

    val rentalMultiRentTitles = stateManager.rentalMultiRentTitles

    /**
     * Shares the state manager's UI state object, so reads here and in the manager see the same
     * value.
     */
    val rentalScreenUiState = stateManager.rentalScreenUiState

    /**
     * Screen events are one-shot, so the view calls this once it has consumed one to keep it from
     * being delivered again.
     */
    fun clearScreenEvent() {
        stateManager.clearScreenEvent()
    }

    /**
     * Subscriptions
     */

    private var timeSubscription: Disposable? = null

    /**
     * Lifecycle
     */

    init {
        // Registers an empty map of request callbacks, so no error is tied to a retry action on
        // this screen.
        networkErrorResultsManager.updateRequestCallbacks(mapOf())
        initializeSetupData()
    }

    fun getUserLastLatLng(): LatLngNew? = userLocationUseCase.getLatUserLocation()

    //Updates
    fun updateObjects(myObjects: List<ObjectInfo>, isCanAddMoreObjects: Boolean) {
        // The update runs on the IO dispatcher and is awaited, so the objects update finishes
        // before this coroutine completes.
        launchAtViewModelScope {
            async(Dispatchers.IO) {
                UpdateObjectsDeferred(this@ConstructorRentalObjectInfoViewModel, isCanAddMoreObjects, myObjects).execute()
            }.await()
        }
    }

    fun handlePhotoFromCamera(requestCode: Int, absolutePath: String) {
        // The progress dialog is cleared only through the callback, once the state manager has
        // handled the photo.
        stateManager.handlePhotoFromCamera(requestCode, absolutePath) {
            clearProgressDialog()
        }
    }

    //Timers
    private fun startTimerForObject(activeObjectInfo: ObjectInfo) {
        // Any earlier countdown is disposed before reading the new object's data, so two timers
        // never post into the same live data.
        removeTimeSubscription()
        if (activeObjectInfo.status != null) {
            // Objects with a null status, or with no timer data, get no timer; the old one has
            // still been stopped above.
            activeObjectInfo.getTimerInitData()?.let {
                val limit = it.limitTimerSeconds
                val current = it.currentTimerSeconds
                removeTimeSubscription()
                // Emits 0, 1, 2… starting at once; each tick counts seconds elapsed since the
                // timer started, on top of the already elapsed current seconds.
                timeSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { time ->
                        val isNegativeTimer = (limit - time - current) < 0
                        // Shows the remaining time, or the overrun once past the limit. With limit
                        // 600 and current 590: tick 10 gives 0 (not negative), and tick 15 gives
                        // 600-15-590 = -5, so it shows an overrun of 5.
                        val positiveOrNegativeTimer = if (isNegativeTimer) {
                            (time + current - limit)
                        } else {
                            (limit - time - current)
                        }
                        // Each tick builds fresh timer data from the object captured at start, so
                        // later changes to that object's fields only show after a restart.
                        _objectRentalTimerLiveData.postValue(
                            activeObjectInfo.getSharingRentalTimerData(
                                isNegativeTimer,
                                positiveOrNegativeTimer
                            )
                        )
                    }
            }
        }
    }

    /**
     * Nulls the reference so a later call finds nothing to dispose.
     */
    private fun removeTimeSubscription() {
        timeSubscription?.let {
            if (!it.isDisposed) it.dispose()
            timeSubscription = null
        }
    }

    override fun onCleared() {
        // Stops the interval so it does not keep posting after the ViewModel is gone.
        removeTimeSubscription()
        super.onCleared()
    }

    //Utils
    private fun initializeSetupData() {
        launchAtViewModelScope {
            // Loads the feedback flag off the main thread; the flag is read later by
            // startFinishRental.
            val isRentalFeedbackEnabledAsync = async(Dispatchers.IO) {
                useCase.getSetupRentalFeedbackEnabled()
            }
            isRentalFeedbackEnabled = isRentalFeedbackEnabledAsync.await()
        }
    }

    //Constructor
    internal fun getConstructorSetup(
        vehicleTypes: List<String>,
        onConstructorSetupReadyListener: (List<ConstructorSetupRentalScreen>) -> Unit
    ) {
        launchAtViewModelScope {
            // The rate setup is loaded only once; later calls reuse what the state manager already
            // holds.
            if (stateManager.isSetupRentalRateSetupEmpty()) {
                val rateAsync = async(Dispatchers.IO) {
                    useCase.getLocalSetupRentalRate()
                }
                // Each async is awaited before the next starts, so the rate and the subscription
                // check run one after another rather than in parallel.
                val rate = rateAsync.await()
                val rateIsEnabledAsync = async(Dispatchers.IO) {
                    SubscriptionBoughtActiveLoader(this@ConstructorRentalObjectInfoViewModel)()
                }
                stateManager.initSetupRentalRate(rate, rateIsEnabledAsync.await())
            }

            // Runs on every call, even when the rate setup was already present, and the listener
            // is invoked with the loaded list.
            val constructorSetupList = async(Dispatchers.IO) {
                ConstructorScreenSetupLoader(this@ConstructorRentalObjectInfoViewModel, vehicleTypes)()
            }
            onConstructorSetupReadyListener.invoke(constructorSetupList.await())
        }
    }

    //Buttons
    private fun reservedToRate(objectId: Long) {
        // Actions for any object other than the active rental are ignored, which keeps stale
        // buttons from acting on the wrong rental.
        if (!checkObjectId(objectId)) return
        launchAtViewModelScope {
            showProgressDialog()
            launch {
                // The API call is made inside the coroutine, and its result goes through the
                // common step handler, which closes the progress dialog.
                handleRentalStepResult(apiUseCase.objectReservedToRate(objectId), objectId)
            }
        }
    }

    private fun reservedToRated(objectId: Long) {
        if (!checkObjectId(objectId)) return
        launchAtViewModelScope {
            showProgressDialog()
            launch {
                handleRentalStepResult(apiUseCase.objectReservedToRated(objectId), objectId)
            }
        }
    }

    private fun reservedToTaken(objectId: Long) {
        if (!checkObjectId(objectId)) return
        launchAtViewModelScope {
            showProgressDialog()
            launch {
                handleRentalStepResult(apiUseCase.objectReservedToTaken(objectId), objectId)
            }
        }
    }

    fun reservedToCancelReserve(objectId: Long, isWithConfirm: Boolean) {
        if (!checkObjectId(objectId)) return
        // The first call only asks for confirmation; the cancel request is sent only on a call
        // with isWithConfirm set to true.
        if (!isWithConfirm) {
            stateManager.setScreenEvent(
                ConstructorRentalObjectInfoScreenEventsSealed.OpenReserveCancelConfirmationDialog(objectId)
            )
            return
        }
        launchAtViewModelScope {
            showProgressDialog()
            launch {
                handleRentalStepResult(apiUseCase.objectReservedCancel(objectId), objectId)
            }
        }
    }

    //rate
    private fun rateToRated(objectId: Long) {
        if (!checkObjectId(objectId)) return
        // Leaving the rate stage needs the inspection data to be complete (photos and the like);
        // otherwise an error dialog opens and no request is sent.
        if (!stateManager.isDataReadyForRate()) {
            stateManager.setScreenEvent(
                ConstructorRentalObjectInfoScreenEventsSealed.OpenMaterialDialogWithError(
                    StringInner.createStringRes(R.string.photos_count_is_less_then_need)
                )
            )
            return
        }
        // The progress dialog is shown before launching, and the action receives the launched
        // coroutine's scope.
        showProgressDialog()
        launchAtViewModelScope {
            launch {
                RateToRatedAction(this@ConstructorRentalObjectInfoViewModel, objectId)(this)
            }
        }
    }

    private fun rateToTaken(objectId: Long) {
        if (!checkObjectId(objectId)) return
        if (!stateManager.isDataReadyForRate()) {
            stateManager.setScreenEvent(
                ConstructorRentalObjectInfoScreenEventsSealed.OpenMaterialDialogWithError(
                    StringInner.createStringRes(R.string.photos_count_is_less_then_need)
                )
            )
            return
        }
        showProgressDialog()
        launchAtViewModelScope {
            launch {
                // The loader's result goes through the same step handler as the direct API steps.
                handleRentalStepResult(RateToTakenLoader(this@ConstructorRentalObjectInfoViewModel, objectId)(), objectId)
            }
        }
    }

    //rated
    private fun ratedToTaken(objectId: Long) {
        if (!checkObjectId(objectId)) return
        launchAtViewModelScope {
            showProgressDialog()
            launch {
                handleRentalStepResult(apiUseCase.objectRatedToTaken(objectId), objectId)
            }
        }
    }

    fun startFinishRental(objectId: Long, isWithConfirm: Boolean) {
        if (!checkObjectId(objectId)) return
        // Every finish button calls this with false first, so finishing always passes a
        // confirmation dialog before any request.
        if (!isWithConfirm) {
            stateManager.setScreenEvent(
                ConstructorRentalObjectInfoScreenEventsSealed.OpenRentalStopConfirmationDialog(objectId)
            )
            return
        }
        launchAtViewModelScope {
            showProgressDialog()
            val rentStopRequestAsync = async(Dispatchers.IO) {
                apiUseCase.rentStopValidate(objectId)
            }
            val rentStopRequestResult = rentStopRequestAsync.await()
            // The server first validates that the rental may stop; only then does either finish
            // path continue.
            if (rentStopRequestResult.isSuccess()) {
                if (isRentalFeedbackEnabled) {
                    // The progress dialog is closed and the 500 ms pause passes before the photo
                    // screen event is posted; the rent stop itself is not sent on this path.
                    clearProgressDialog()
                    delay(500L)
                    val handoverCertificateType =
                        stateManager.getHandoverCertificateTypeForActiveObjectId(objectId)
                    stateManager.setScreenEvent(
                        ConstructorRentalObjectInfoScreenEventsSealed.OpenRentStopPhotosScreen(
                            SharingRentalStopPhotosBundle(
                                objectId = objectId,
                                handoverCertificateType = handoverCertificateType,
                            )
                        )
                    )
                } else {
                    // Without feedback, the stop request follows directly; sendRentStop shows the
                    // progress dialog again and checks the id again.
                    sendRentStop(objectId)
                }
            } else {
                clearProgressDialog()
                addNewRequestError(rentStopRequestResult.failure, "no_handled")
            }
        }
    }

    private fun sendRentStop(objectId: Long) {
        if (!checkObjectId(objectId)) return
        showProgressDialog()
        launchAtViewModelScope {
            // Unlike the other steps, this request is not started on the IO dispatcher or in a
            // nested launch.
            handleRentalStepResult(apiUseCase.objectRentStop(objectId), objectId)
        }
    }

    //Debtor
    fun payRentalDebtor(objectId: Long) {
        if (!checkObjectId(objectId)) return
        showProgressDialog()
        launchAtViewModelScope {
            val payDebtorRequestAsync = async(Dispatchers.IO) {
                apiUseCase.payRentalDebtor(objectId)
            }
            val debtorRequestResult = payDebtorRequestAsync.await()
            // Success always opens the debtor sheet marked successful.
            if (debtorRequestResult.isSuccess()) {
                stateManager.setScreenEvent(
                    ConstructorRentalObjectInfoScreenEventsSealed.OpenRentalDebtorBottomScreen(
                        isSuccess = true,
                        objectId = objectId
                    )
                )
            } else {
                val error = debtorRequestResult.failure?.errorMessageText
                // Reasons supported by the bottom dialogs go to the shared error flow; otherwise a
                // non-blank server message is shown in the debtor sheet, and with no message the
                // snackbar gets the whole result.
                if (BottomDialogsHelper.isReasonsContainsSupportedItems(debtorRequestResult.failure?.reasons)) {
                    addNewRequestError(debtorRequestResult.failure, "no_handled")
                } else {
                    if (!error.isNullOrBlank()) {
                        stateManager.setScreenEvent(
                            ConstructorRentalObjectInfoScreenEventsSealed.OpenRentalDebtorBottomScreen(
                                isSuccess = false,
                                objectId = objectId,
                                messageError = error
                            )
                        )
                    } else {
                        stateManager.setScreenEvent(
                            ConstructorRentalObjectInfoScreenEventsSealed.OpenSnackbarWithError(debtorRequestResult)
                        )
                    }
                }
            }
            // Runs after every branch, so the progress dialog closes whether the payment succeeded
            // or failed.
            clearProgressDialog()
        }
    }

    //Construct
    fun handleRentalButtonClick(
        buttonActionConfig: ButtonActionConfig,
        objectId: Long
    ) {
        // Each button action maps to exactly one step; all finish actions share startFinishRental,
        // and the park and take-back actions open the command sender instead of calling the API.
        when (buttonActionConfig.action) {
            RentalButtonAction.RESERVED_TO_RATE -> reservedToRate(objectId)
            RentalButtonAction.RESERVED_TO_RATED -> reservedToRated(objectId)
            RentalButtonAction.RESERVED_TO_TAKEN -> reservedToTaken(objectId)
            RentalButtonAction.RESERVED_TO_CANCEL -> reservedToCancelReserve(
                objectId,
                false
            )

            RentalButtonAction.RATE_TO_RATED -> rateToRated(objectId)
            RentalButtonAction.RATE_TO_TAKEN -> rateToTaken(objectId)
            RentalButtonAction.RATE_TO_FINISH -> startFinishRental(objectId, false)
            RentalButtonAction.RATED_TO_TAKEN -> ratedToTaken(objectId)
            RentalButtonAction.RATED_TO_FINISH -> startFinishRental(objectId, false)
            RentalButtonAction.TAKEN_TO_PARK -> {
                // Checks the id carried in the command data, not the objectId argument; a button
                // without command data does nothing.
                buttonActionConfig.additionalCommandData?.let { commandSharingData ->
                    if (checkObjectId(commandSharingData.objectId)) {
                        stateManager.setScreenEvent(
                            ConstructorRentalObjectInfoScreenEventsSealed.OpenCommandSenderScreen(commandSharingData)
                        )
                    }
                }
            }

            RentalButtonAction.TAKEN_TO_FINISH -> startFinishRental(objectId, false)
            RentalButtonAction.PARK_TO_TAKEN -> {
                buttonActionConfig.additionalCommandData?.let { commandSharingData ->
                    if (checkObjectId(commandSharingData.objectId)) {
                        stateManager.setScreenEvent(
                            ConstructorRentalObjectInfoScreenEventsSealed.OpenCommandSenderScreen(commandSharingData)
                        )
                    }
                }
            }

            RentalButtonAction.PARK_TO_FINISH -> startFinishRental(objectId, false)
        }
    }

    //Command
    fun startOpenCommandSenderScreen(command: Command) {
        // Opens the command sender only when the state manager can build sharing data for this
        // command.
        stateManager.getCommandSharingDataForCommand(command)?.let {
            stateManager.setScreenEvent(
                ConstructorRentalObjectInfoScreenEventsSealed.OpenCommandSenderScreen(it)
            )
        }
    }

    /**
     * The common end of a rental step: the progress dialog closes; a success refreshes the rentals,
     * or shows the rent summary when the step returned one; a failure goes to the error flow.
     */
    private fun handleRentalStepResult(result: NetworkResultNew<*>, objectId: Long) {
        clearProgressDialog()
        if (result.isSuccess) {
            // Only a RentSummary payload gives a summary screen, keyed by the object id as text;
            // any other payload, or none, triggers a refresh of all objects.
            val rentSummaryView = (result.data as? RentSummary)?.toRentSummaryView(objectId.toString())
            stateManager.setScreenEvent(
                if (rentSummaryView != null) {
                    ConstructorRentalObjectInfoScreenEventsSealed.OpenRentalSummaryScreen(rentSummaryView)
                } else {
                    ConstructorRentalObjectInfoScreenEventsSealed.StartUpdateCommonObjectsState()
                }
            )
        } else {
            addNewRequestError(result.failure, "no_handled")
        }
    }

    //Inner
    private fun checkObjectId(objectId: Long): Boolean =
        with(stateManager.getActiveRentalObjectId()) {
            // A null active id rejects every request. With active id 42: checkObjectId(42) is true
            // and checkObjectId(7) is false.
            this != null && this == objectId
        }

    //Navigation
    fun startOpenTariffScreenIntent() {
        // Reads the current UI state once; with no tariff info loaded, nothing opens.
        stateManager.rentalScreenUiState.value.tariffFullInfo?.let {
            stateManager.setScreenEvent(
                ConstructorRentalObjectInfoScreenEventsSealed.OpenTariffFullInfoScreen(it)
            )
        }
    }

    //Inspection
    fun useCamera(data: PhotoInspectionInfo?) {
        stateManager.startCameraIntent(data)
    }

    fun deletePhoto(data: PhotoInspectionInfo) {
        stateManager.deletePhoto(data)
    }

    fun updateSwitchItemInfo(switchInfo: SwitchInspectionInfo) {
        stateManager.updateSwitchItemInfo(switchInfo)
    }

    fun handleUserComment(comment: String) {
        stateManager.handleUserComment(comment)
    }

    fun openAcceptanceStatement(objectId: Long) {
        // As with the rental steps, the statement loads only for the active rental object.
        if (!checkObjectId(objectId)) return
        launchAtViewModelScope {
            showProgressDialog()
            val acceptanceStatementRequest = async(Dispatchers.IO) {
                ReceiptLoader(this@ConstructorRentalObjectInfoViewModel, objectId)()
            }
            val statementRequestResult = acceptanceStatementRequest.await()
            if (statementRequestResult.isSuccess()) {
                val acceptanceData = statementRequestResult.data
                // A successful result with no data, or data that converts to no document, opens
                // nothing; the progress dialog still closes below.
                val document = acceptanceData?.toDocument()
                document?.let {
                    stateManager.setScreenEvent(
                        ConstructorRentalObjectInfoScreenEventsSealed.OpenAcceptanceActScreen(it)
                    )
                }
            } else {
                addNewRequestError(statementRequestResult.failure, "no_handled")
            }
            // Reached on success and on failure alike, closing the dialog shown at the start.
            clearProgressDialog()
        }
    }

}

/*
 * Backs the multi-rent kick-sharing screen by keeping the list of objects in rent, which one is
 * selected, the numbered tab strip and the map payload, and by turning user actions into one-shot
 * SingleLiveEvent intents. Selection comes from updateObjectsList or a tab click, is stored in
 * _selectedObject and persisted through the use case. An observer on _selectedObject restarts the
 * per-second rental timer for each newly selected object. Network actions show a progress dialog,
 * run a request, report analytics, and then either raise a follow-up event or record an error. The
 * forever observer and the timer subscription are released in onCleared.
 */
package io.dalnorio.rightcar.presentation.fragments.objectInfo.multi_rent_kick_sharing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.entities.subscription.SubscriptionData
import io.dalnorio.rightcar.domain.entities.subscription.SubscriptionsDataEntity
import io.dalnorio.rightcar.domain.models.Command
import io.dalnorio.rightcar.domain.models.Document
import io.dalnorio.rightcar.domain.models.InsuranceInfo
import io.dalnorio.rightcar.domain.models.Message
import io.dalnorio.rightcar.domain.models.additionalCommands.RentCommand
import io.dalnorio.rightcar.domain.models.inner.multi_rent.MultiRentTitleItem
import io.dalnorio.rightcar.domain.models.inner.multi_rent.RentalStateTimerData
import io.dalnorio.rightcar.domain.models.inner.navigation.CommandSharingData
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo
import io.dalnorio.rightcar.domain.models.rentSummary.RentSummary
import io.dalnorio.rightcar.domain.models.rentSummary.RentSummaryView
import io.dalnorio.rightcar.domain.models.tariffs.Tariff
import io.dalnorio.rightcar.extensions.postValueIfDiff
import io.dalnorio.rightcar.presentation.base.BaseViewModel
import io.dalnorio.rightcar.presentation.base.SingleLiveEvent
import io.dalnorio.rightcar.utils.adapters.tariffs.full_info.TariffFullInfo
import io.dalnorio.rightcar.utils.analytics.events.base.AnalyticsBundleData
import io.dalnorio.rightcar.utils.analytics.events.rental.FlowSharingRentalAnalyticsEvent
import io.dalnorio.rightcar.utils.rental.vehicles.VehicleUtils
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ObjectsMultiRentViewModel(internal val useCase: ObjectsMultiRentUseCase) : BaseViewModel() {

    /**
     * Receives one RentalStateTimerData per second from the timer started in startTimerV2.
     */
    private val _objectRentalTimerLiveData = MutableLiveData<RentalStateTimerData>()
    val objectRentalTimerLiveData: MutableLiveData<RentalStateTimerData> get() = _objectRentalTimerLiveData

    private val _objectsInRent = MutableLiveData<List<ObjectInfo>>()
    val objectsInRent:  LiveData<List<ObjectInfo>> get() = _objectsInRent

    private val _listMultiRentTitles = MutableLiveData<List<MultiRentTitleItem>>()
    val listMultiRentTitles: LiveData<List<MultiRentTitleItem>> get() = _listMultiRentTitles

    private val _selectedObject = MutableLiveData<ObjectInfo>()
    val selectedObject: MutableLiveData<ObjectInfo> get() = _selectedObject

    /**
     * Registered with observeForever in initObservers, so every value posted to _selectedObject,
     * including null, restarts the timer for that object.
     */
    private val objectInfoObserver = Observer<ObjectInfo> { startTimerV2(it) }

    /**
     * Holds the single running interval; startTimerV2 and onCleared dispose it through
     * removeTimeSubscription, so at most one timer runs at a time.
     */
    private var timeSubscription: Disposable? = null

    /**
     * Copied from the selected object whenever the selection changes, and read by
     * startOpenInsuranceScreenIntent.
     */
    private var selectedInsuranceInfo: InsuranceInfo? = null
    /**
     * Id of the selected object; 0 means none is known yet, which updateObjectsList treats as no
     * selection. Seeded from the use case flow in init and in updateObjectsList, and written back
     * to prefs when the selection changes.
     */
    internal var selectedObjectIdLocal: Long = 0
    /**
     * Set by setLocalSettings; when instructions are skipped, it chooses between the
     * reserved-to-rated and reserved-to-taken request.
     */
    private var isRatedStateEnabled: Boolean = false

    /**
     * Cached from the last updateObjectsList call, so a tab click can rebuild the title strip with
     * the same add-more item.
     */
    private var isCanAddMoreObjects: Boolean = false

    internal val _reservedLightCommandRequestSingleData = SingleLiveEvent<NetworkResultNew<Message>>()
    val reservedLightCommandRequestSingleData get() = _reservedLightCommandRequestSingleData

    internal val _rentalDebtorPayRequestResult = SingleLiveEvent<NetworkResultNew<Message>>()
    val rentalDebtorPayRequestResult: SingleLiveEvent<NetworkResultNew<Message>> get() = _rentalDebtorPayRequestResult

    internal val _rentStopValidateRequestResult = SingleLiveEvent<NetworkResultNew<Message>>()
    val rentStopValidateRequestResult: SingleLiveEvent<NetworkResultNew<Message>> get() = _rentStopValidateRequestResult

    internal val _rentStopResultFailure = SingleLiveEvent<NetworkResultNew<RentSummary>>()
    val rentStopResultFailure get() = _rentStopResultFailure

    internal val _showRentStopResultEvent = SingleLiveEvent<RentSummaryView>()
    val showRentStopResultEvent get() = _showRentStopResultEvent

    private val _afterRentStartLoadingEvent = SingleLiveEvent<Boolean>()
    val afterRentStartLoadingEvent: SingleLiveEvent<Boolean> get() = _afterRentStartLoadingEvent

    private val _showRentStartActivityEvent = SingleLiveEvent<ObjectInfo>()
    val showRentStartActivityEvent: SingleLiveEvent<ObjectInfo> get() = _showRentStartActivityEvent

    private val _openAcceptanceStatementForReadEvent = SingleLiveEvent<Document>()
    val openAcceptanceStatementForReadEvent get() = _openAcceptanceStatementForReadEvent

    //Open Rental Page Commands
    val rentedServerCommandsList: LiveData<List<RentCommand.ServerCommand>> = selectedObject.map {
        // Derived from the selection: a null or reserved object yields an empty list, otherwise
        // only its server commands are listed.
        if (it != null && !it.isReserved()) it.getOnlyServerCommands() else emptyList()
    }

    private val _openRentStopScreenIntent = SingleLiveEvent<ObjectInfo>()
    val openRentStopScreenIntent: SingleLiveEvent<ObjectInfo> get() = _openRentStopScreenIntent

    private val _openPreRentStopScreenDialogIntent = SingleLiveEvent<ObjectInfo>()
    val openPreRentStopScreenDialogIntent: SingleLiveEvent<ObjectInfo> get() = _openPreRentStopScreenDialogIntent

    private val _addMoreItemIntent = SingleLiveEvent<Boolean>()
    val addMoreItemIntent: SingleLiveEvent<Boolean> get() = _addMoreItemIntent

    private val _showedMapObjectsList = MutableLiveData<Pair<List<ObjectInfo>, Long>>()
    val showedMapObjectsList: MutableLiveData<Pair<List<ObjectInfo>, Long>> get() = _showedMapObjectsList

    private val _openInsuranceScreenIntent = SingleLiveEvent<InsuranceInfo>()
    val openInsuranceScreenIntent: SingleLiveEvent<InsuranceInfo> get() = _openInsuranceScreenIntent

    private val _openTariffScreenIntent = SingleLiveEvent<String>()
    val openTariffScreenIntent: SingleLiveEvent<String> get() = _openTariffScreenIntent

    private val _openTariffFullInfoNewScreenEvent = SingleLiveEvent<TariffFullInfo>()
    val openTariffFullInfoNewScreenEvent: SingleLiveEvent<TariffFullInfo> get() = _openTariffFullInfoNewScreenEvent

    /**
     * Set only through updateSubscriptionInfo; while it is null, the full tariff info is generated
     * with the subscription treated as not active.
     */
    private var currentSubscriptionInfo: SubscriptionData? = null

    private val _openProblemsScreenIntent = SingleLiveEvent<Long>()
    val openProblemsScreenIntent: SingleLiveEvent<Long> get() = _openProblemsScreenIntent

    private val _openInstructionsScreenIntent = SingleLiveEvent<ObjectInfo>()
    val openInstructionsScreenIntent: SingleLiveEvent<ObjectInfo> get() = _openInstructionsScreenIntent

    private val _openBottomCommandScreenIntent = SingleLiveEvent<CommandSharingData>()
    val openBottomCommandScreenIntent: SingleLiveEvent<CommandSharingData> get() = _openBottomCommandScreenIntent


    /**
     * The id is read asynchronously, so selectedObjectIdLocal stays 0 until the flow emits, while
     * the observer is registered immediately.
     */
    init {
        launchAtViewModelScope {
            selectedObjectIdLocal = useCase.kickSharingActiveObjectIdFlow.first()
        }
        initObservers()
    }

    /**
     * Each read of this property calls getAllSubscriptionsSetupFlow again and returns that flow
     * unchanged.
     */
    val allSubscriptionsSetupFlow: Flow<List<SubscriptionsDataEntity>> get() {
        return useCase.getAllSubscriptionsSetupFlow()
    }

    /**
     * Shows the progress dialog, then runs sendCommandLightToServerRequest in a child coroutine of
     * the same scope.
     */
    fun sendCommandLightToServer() {
        launchAtViewModelScope {
            showProgressDialog()
            launch {
                sendCommandLightToServerRequest()
            }
        }
    }

    fun payRentalDebtor() {
        // The id is captured before launching, so a selection change before the coroutine runs
        // does not change which object the debt payment targets.
        val objectsId = selectedObjectIdLocal
        launchAtViewModelScope {
            showProgressDialog()
            launch {
                payRentalDebtorRequest(objectsId)
            }
        }
    }

    fun clearReservedLightCommandRequestSingleData() {
        _reservedLightCommandRequestSingleData.call()
    }

    fun clearRentalDebtorPayRequestResult() {
        _rentalDebtorPayRequestResult.call()
    }

    fun clearRentStopValidateRequestResult(){
        _rentStopValidateRequestResult.call()
    }

    fun clearRentStopResultFailure() {
        _rentStopResultFailure.call()
    }

    fun clearShowRentStopResultEvent() {
        _showRentStopResultEvent.call()
    }

    /**
     * Entry point for a new list of rented objects. Besides storing the list, it picks the
     * selected object, rebuilds the tabs and the map payload, and persists the selection if it
     * changed.
     */
    fun updateObjectsList(objects: List<ObjectInfo>?, isCanAddMoreObjects: Boolean) {
        launchAtViewModelScope {
            this@ObjectsMultiRentViewModel.isCanAddMoreObjects = isCanAddMoreObjects

            val newSize = objects?.size ?: 0

            // analytics event
            val oldSize = _objectsInRent.value?.size ?: 0
            // Analytics fire only when an existing non-empty list grows, for example from 1 to 2
            // objects; the first load from 0 and shrinking lists are not reported.
            if (oldSize != 0 && oldSize < newSize) {
                startSendingAnalyticsCustomEvent(
                    FlowSharingRentalAnalyticsEvent.generateMultiRentObjectsIncreaseEvent(
                        FlowSharingRentalAnalyticsEvent.chapterNameForKickSharing,
                        oldSize,
                        newSize
                    )
                )
            }

            // Set synchronously rather than posted, so updateMultiRentTitleList,
            // updateObjectsAtMap and later reads of objectsInRent see the new list in this same
            // run.
            _objectsInRent.value = objects
            // Re-read from the use case flow on each update, so a stored selection replaces the
            // in-memory value before the tabs are built.
            selectedObjectIdLocal = useCase.kickSharingActiveObjectIdFlow.first()

            updateMultiRentTitleList(objects, isCanAddMoreObjects)

            var objectSelectedToTitles: ObjectInfo? = null

            // set selected objectInfo
            // if isObjectAdded <=> lastObject is selected
            // else if selectedObjectIdLocal is not empty => set selected objectInfo with selectedObjectIdLocal
            if (objects != null && objects.isNotEmpty()){
                // Growth from a non-empty list selects the appended last object: old 2, new 3
                // picks objects[2]. Otherwise a stored id is looked up, falling back to the first
                // object when absent; for example, id 57 missing from ids 10 and 20 selects 10.
                // With id 0 and no growth, the selection stays null.
                if (oldSize in 1 until newSize) {
                    objectSelectedToTitles = objects.last()
                } else if (selectedObjectIdLocal != 0L) {
                    objectSelectedToTitles = objects.firstOrNull{
                        it.objectId == selectedObjectIdLocal
                    } ?: objects.first()
                }
            }

            // Posting null here also reaches objectInfoObserver, which then stops the timer
            // without starting a new one.
            _selectedObject.postValue(objectSelectedToTitles)
            selectedInsuranceInfo = objectSelectedToTitles?.getRentalInsuranceInfo()
            // Only a non-null selection whose id changed is written to prefs, so an unchanged id
            // causes no write.
            if (objectSelectedToTitles != null && objectSelectedToTitles.objectId != selectedObjectIdLocal) {
                selectedObjectIdLocal = objectSelectedToTitles.objectId
                useCase.updateSelectedObjectIdInPrefs(selectedObjectIdLocal)
            }

            updateObjectsAtMap()
        }
    }

    /**
     * Builds the tab strip. Numbered tabs appear only for two or more objects, labelled by
     * position from 1, and the add-more tab is appended last when allowed. Example: ids 10, 20 and
     * 30 with 20 selected give tabs 1, 2 and 3 with 2 marked; one object with add-more allowed
     * gives just the add-more tab; an empty list with add-more not allowed gives no tabs.
     */
    private fun updateMultiRentTitleList(objects: List<ObjectInfo>?, isCanAddMoreObjects: Boolean) {
        val listTitles: MutableList<MultiRentTitleItem> = mutableListOf()
        var selectedObjectId = selectedObjectIdLocal

        if (!objects.isNullOrEmpty() && objects.size > 1) {
            // If the stored id is not in the list, the first tab is marked, matching the fallback
            // in updateObjectsList; the field itself is left unchanged here.
            if (objects.none { it.objectId == selectedObjectId }) {
                selectedObjectId = objects.first().objectId
            }

            objects.forEachIndexed { index, objectInfo ->
                listTitles.add(MultiRentTitleItem(title = (index + 1).toString(), objectId = objectInfo.objectId, isSelected = objectInfo.objectId == selectedObjectId))
            }
        }

        if (isCanAddMoreObjects) {
            listTitles.add(MultiRentTitleItem(isItAddMoreRent = true))
        }

        // Uses setValue, which LiveData only accepts on the main thread, unlike the postValue
        // calls elsewhere.
        _listMultiRentTitles.value = listTitles
    }

    /**
     * The add-more tab carries no object, so it opens the add flow; any other tab switches the
     * selection.
     */
    fun handleTitleAdapterOnClick(rentTitleItem: MultiRentTitleItem) {
        if (rentTitleItem.isItAddMoreRent) {
            startAddMoreItemIntent()
        } else {
            updateSelectedObjectIdInPrefs(rentTitleItem.objectId)
        }
    }

    /**
     * Switches the selection to currentId. Clicking the already selected tab does nothing, and an
     * id not in the current list is ignored. Otherwise, local id, insurance info, prefs, the
     * selected object, tabs and map are updated in that order.
     */
    private fun updateSelectedObjectIdInPrefs(currentId: Long) {
        if (selectedObjectIdLocal == currentId) return

        launchAtViewModelScope {
            val selectedObjectInfo = objectsInRent.value?.firstOrNull { it.objectId == currentId } ?: return@launchAtViewModelScope
            selectedObjectIdLocal = currentId
            selectedInsuranceInfo = selectedObjectInfo.getRentalInsuranceInfo()
            useCase.updateSelectedObjectIdInPrefs(currentId)
            _selectedObject.postValue(objectsInRent.value?.first { it.objectId == selectedObjectIdLocal})

            updateMultiRentTitleList(objectsInRent.value, isCanAddMoreObjects)
            updateObjectsAtMap()
        }
    }

    /**
     * Publishes the whole list together with the selected id for the map. Nothing is posted when
     * the list is empty or the selected id is not among the objects, so the map keeps its previous
     * payload.
     */
    private fun updateObjectsAtMap() {
        val currentObjectList = objectsInRent.value ?: emptyList()
        val selectedObjectId = currentObjectList.firstOrNull { it.objectId == selectedObjectIdLocal }?.objectId ?: -1L

        // -1 means the selected object can't be found
        if (currentObjectList.isNotEmpty() && selectedObjectId != -1L) {
            _showedMapObjectsList.postValue(Pair(currentObjectList, selectedObjectId))
        }
    }

    /**
     * Does nothing when no object is selected; the other selection-based intents below use the
     * same guard.
     */
    internal fun startPreOpenRentStopScreenIntent() {
        val objectInfo = selectedObject.value ?: return
        _openPreRentStopScreenDialogIntent.postValue(objectInfo)
    }

    fun clearOpenPreRentStopScreenIntent() {
        _openPreRentStopScreenDialogIntent.call()
    }

    private fun startOpenRentStopScreenIntent() {
        val objectInfo = selectedObject.value ?: return
        _openRentStopScreenIntent.postValue(objectInfo)
    }

    fun clearOpenRentStopScreenIntent() {
        _openRentStopScreenIntent.call()
    }

    /**
     * Raises the add-more intent and reports the click to analytics.
     */
    private fun startAddMoreItemIntent() {
        _addMoreItemIntent.postValue(true)
        startSendingAnalyticsCustomEvent(
            FlowSharingRentalAnalyticsEvent.generateMultiRentAddMoreClickEvent(
                FlowSharingRentalAnalyticsEvent.chapterNameForKickSharing
            )
        )
    }

    fun clearAddMoreItemIntent() {
        _addMoreItemIntent.call()
    }

    fun cancelReserve(objectId : Long) {
        launchAtViewModelScope {
            showProgressDialog()
            launch { cancelReserveRequest(objectId) }
        }
    }

    /**
     * Each call first disposes the running timer, so a null object, a null status or missing timer
     * data leaves no timer running. While the result is not negative, the shown value is limit -
     * tick - current; after that it becomes overtime, tick + current - limit. Example: limit 600
     * and current 100 show 500 at tick 0, 0 at tick 500, and overtime 1 at tick 501.
     */
    private fun startTimerV2(objectInfo: ObjectInfo?) {
        removeTimeSubscription()
        objectInfo ?: return
        val timerStatus = objectInfo.status ?: return

        objectInfo.getTimerInitData()?.let { timerInitData ->
            val timerLimit = timerInitData.limitTimerSeconds
            val timerCurrent = timerInitData.currentTimerSeconds

            removeTimeSubscription()
            // The interval has zero initial delay, so it emits at once and then every second;
            // ticks are observed on the Android main thread.
            timeSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val (timerValue, isOverflowTimer) = if (timerLimit - it - timerCurrent >= 0) {
                        Pair(timerLimit - it - timerCurrent, false)
                    } else {
                        Pair(
                            it + timerCurrent - timerLimit,
                            true
                        )
                    }

                    // Limits, tariff, reserved flag and mileage come from the same object snapshot
                    // on every tick, so they refresh only when a new object is selected.
                    _objectRentalTimerLiveData.postValue(
                        RentalStateTimerData(
                            status = timerStatus,
                            timerValue = timerValue,
                            isOverflowTimer = isOverflowTimer,
                            rentalLimits = objectInfo.getRentalLimits(),
                            tariffContent = objectInfo.tariffRentalInfo?.tariffData,
                            isReserved = objectInfo.isReserved(),
                            rentTakenDistance = RentalStateTimerData.InnerTakenData(
                                objectInfo.getRentalMileageNonZeroFullValue(),
                                objectInfo.getRentalMileage()
                            )
                        )
                    )
                }
        }
    }

    /**
     * Can be called repeatedly: it disposes only a live subscription and leaves the field null.
     */
    private fun removeTimeSubscription() {
        if (timeSubscription != null) {
            if (timeSubscription?.isDisposed == false) {
                timeSubscription?.dispose()
            }
            timeSubscription = null
        }
    }

    /**
     * Nothing is posted until a selection has supplied insurance info.
     */
    fun startOpenInsuranceScreenIntent() {
        selectedInsuranceInfo?.let {
            _openInsuranceScreenIntent.postValue(selectedInsuranceInfo)
        }
    }

    fun clearOpenInsuranceScreenIntent() {
        _openInsuranceScreenIntent.call()
    }

    fun updateSubscriptionInfo(subscriptionData: SubscriptionData?) {
        currentSubscriptionInfo = subscriptionData
    }

    /**
     * Objects with a non-empty benefits list get the full tariff screen; anything else, including
     * a null benefits list, goes to the plain content screen.
     */
    fun startOpenTariffScreenIntent() {
        val currentObjectInfo = selectedObject.value ?: return
        currentObjectInfo.tariffRentalInfo?.tariffBenefits?.let {
            if (it.isNotEmpty()) {
                startOpenTariffFullInfoNewScreenEvent(currentObjectInfo)
                return
            }
        }
        startOpenTariffOldInfoEvent(currentObjectInfo.tariffRentalInfo)
    }

    private fun startOpenTariffOldInfoEvent(tariff: Tariff?) {
        if (tariff?.tariffContent.isNullOrBlank()) return
        // Posts only when the content differs from the current event value, so repeated taps do
        // not re-post the same text until the event is cleared.
        if (_openTariffScreenIntent.value != tariff!!.tariffContent!!) {
            _openTariffScreenIntent.postValue(tariff.tariffContent)
        }
    }

    fun clearOpenTariffOldScreenIntent() {
        _openTariffScreenIntent.call()
    }

    private fun startOpenTariffFullInfoNewScreenEvent(objectInfo: ObjectInfo) {
        // When the generator returns null, the plain tariff content is shown instead. The
        // subscription flag is true only if subscription data was set and reports active just now.
        val data = VehicleUtils.generateTariffFullInfoAfterReserveForShow(objectInfo, currentSubscriptionInfo?.isActiveJustNow() == true)
            ?: return startOpenTariffOldInfoEvent(objectInfo.tariffRentalInfo)

        if (_openTariffFullInfoNewScreenEvent.value != data) {
            _openTariffFullInfoNewScreenEvent.postValue(data)
        }
    }

    fun clearOpenTariffFullInfoNewScreenEvent() {
        _openTariffFullInfoNewScreenEvent.call()
    }

    /**
     * Posts the current id as it is, including 0 when nothing has been selected yet.
     */
    fun startOpenProblemsScreenIntent() {
        _openProblemsScreenIntent.postValue(selectedObjectIdLocal)
    }

    fun clearOpenProblemsScreenIntent() {
        _openProblemsScreenIntent.call()
    }

    fun startInstructionsScreenIntent() {
        val currentObjectInfo = selectedObject.value ?: return
        // Uses the same duplicate guard as the tariff event, comparing by object equality.
        if (_openInstructionsScreenIntent.value != currentObjectInfo) {
            _openInstructionsScreenIntent.postValue(currentObjectInfo)
        }
    }

    fun clearInstructionsScreenIntent() {
        _openInstructionsScreenIntent.call()
    }

    /**
     * A null command, no selection, or a command the selected object does not have results in no
     * event. Otherwise, the command, object id, lock code and analytics source are bundled for the
     * bottom sheet.
     */
    fun startOpenBottomSheetCommandScreenIntent(command: Command?) {
        command ?: return
        selectedObject.value?.let {
            if (it.isCommandExist(command)) {
                val data = CommandSharingData(
                    command = command,
                    objectId = it.objectId,
                    lockCode = it.getLockCode(),
                    analyticsData = AnalyticsBundleData(
                        sendTo = FlowSharingRentalAnalyticsEvent.chapterNameForKickSharing,
                        sourceEvent = it.getSourceEventWithStatus(true),
                    )
                )
                _openBottomCommandScreenIntent.postValue(data)
            }
        }
    }

    fun clearOpenBottomSheetCommandScreenIntent() {
        _openBottomCommandScreenIntent.call()
    }

    /**
     * observeForever is not bound to a lifecycle, so clearObservers in onCleared has to remove
     * this observer.
     */
    private fun initObservers() {
        _selectedObject.observeForever (objectInfoObserver)
    }

    private fun clearObservers() {
        _selectedObject.removeObserver (objectInfoObserver)
    }

    /**
     * Runs the rated-to-taken request on the IO dispatcher and waits for it, then reports the
     * result to analytics. On success it raises afterRentStartLoadingEvent, skipping this if the
     * event already holds true; on failure it records the error with the "no_handled" tag. The
     * progress dialog is cleared on both paths.
     */
    fun handleRatedToTakenClick(objectId: Long) {
        launchAtViewModelScope {
            showProgressDialog()
            val nrn = async(Dispatchers.IO) {
                handleRatedToTakenRequest(objectId)
            }.await()
            startSendingAnalyticsCustomEvent(
                FlowSharingRentalAnalyticsEvent.generateRatedToTakenRequestExecuteEvent(
                    FlowSharingRentalAnalyticsEvent.chapterNameForKickSharing,
                    nrn.isSuccess,
                    nrn.exceptionMessageForAnalytics,
                    "multi_rent_object_info_screen",
                )
            )
            if (nrn.isSuccess) {
                if (_afterRentStartLoadingEvent.value != true){
                    _afterRentStartLoadingEvent.postValue(true)
                }
            } else {
                addNewRequestError(nrn.failure, "no_handled")
            }
            clearProgressDialog()
        }
    }

    /**
     * Shows the progress dialog, then runs checkRentStopValidateRequest in a child coroutine.
     */
    fun checkRentStopValidate(objectId : Long) {
        launchAtViewModelScope {
            showProgressDialog()
            launch { checkRentStopValidateRequest(objectId) }
        }
    }

    /**
     * When instructions are set to be hidden, the rent starts directly: through the rated state if
     * setLocalSettings enabled it, otherwise straight to taken. If they are not hidden, the rent
     * start screen event is raised once per distinct object.
     */
    fun checkSettingsAndStartRentInstructions(objectInfo: ObjectInfo) {
        launchAtViewModelScope {
            val needHideInstructions = useCase.isInstructionsNeedHideAtStartRent()
            if (needHideInstructions) {
                if (isRatedStateEnabled) objectsReservedToRated(objectInfo)
                else objectsReservedToTaken(objectInfo)
            } else {
                if (_showRentStartActivityEvent.value != objectInfo) {
                    _showRentStartActivityEvent.postValue(objectInfo)
                }
            }
        }
    }

    /**
     * Follows the same request, analytics, event and error sequence as handleRatedToTakenClick,
     * but shows the progress dialog before the coroutine is launched.
     */
    private  fun objectsReservedToTaken(objectInfo: ObjectInfo){
        showProgressDialog()
        launchAtViewModelScope {
            val nrn = async(Dispatchers.IO) {
                objectsReservedToTakenRequest(objectInfo)
            }.await()
            startSendingAnalyticsCustomEvent(
                FlowSharingRentalAnalyticsEvent.generateReservedToTakenRequestExecuteEvent(
                    FlowSharingRentalAnalyticsEvent.chapterNameForKickSharing,
                    nrn.isSuccess,
                    nrn.exceptionMessageForAnalytics,
                    "multi_rent_object_info_screen",
                )
            )
            if (nrn.isSuccess) {
                if (_afterRentStartLoadingEvent.value != true){
                    _afterRentStartLoadingEvent.postValue(true)
                }
            } else {
                addNewRequestError(nrn.failure, "no_handled")
            }
            clearProgressDialog()
        }
    }

    /**
     * Same sequence as objectsReservedToTaken, using the reserved-to-rated request and its
     * analytics event.
     */
    private fun objectsReservedToRated(objectInfo: ObjectInfo){
        showProgressDialog()
        launchAtViewModelScope {
            val nrn = async(Dispatchers.IO) {
                objectsReservedToRatedRequest(objectInfo)
            }.await()
            startSendingAnalyticsCustomEvent(
                FlowSharingRentalAnalyticsEvent.generateReservedToRatedRequestExecuteEvent(
                    FlowSharingRentalAnalyticsEvent.chapterNameForKickSharing,
                    nrn.isSuccess,
                    nrn.exceptionMessageForAnalytics,
                    "multi_rent_object_info_screen",
                )
            )
            if (nrn.isSuccess) {
                if (_afterRentStartLoadingEvent.value != true){
                    _afterRentStartLoadingEvent.postValue(true)
                }
            } else {
                addNewRequestError(nrn.failure, "no_handled")
            }
            clearProgressDialog()
        }
    }

    /**
     * Returns every server command after the first; with commands A, B and C the popup gets B and
     * C, and with fewer than two it gets an empty list.
     */
    fun getAdditionalCommandsListForPopup(): List<RentCommand.ServerCommand> {
        val list = rentedServerCommandsList.value ?: return listOf()
        return if (list.isNotEmpty() && list.size >= 2) {
            list.subList(1, list.size)
        } else {
            listOf()
        }
    }

    /**
     * Has to be called before checkSettingsAndStartRentInstructions for the rated path to be
     * taken; the flag defaults to false.
     */
    fun setLocalSettings(isRatedStateEnabled: Boolean){
        this.isRatedStateEnabled = isRatedStateEnabled
    }

    fun clearAfterRentStartLoadingEvent(){
        _afterRentStartLoadingEvent.call()
    }

    fun clearShowRentStartActivityEvent(){
        _showRentStartActivityEvent.call()
    }

    /**
     * Requests for any object other than the current selection are ignored. On success, the
     * document is posted through postValueIfDiff; a failure is recorded with the "no_handled" tag.
     */
    fun openAcceptanceStatement(objectId: Long) {
        if (objectId != selectedObjectIdLocal) return
        launchAtViewModelScope {
            showProgressDialog()
            val nrn = async(Dispatchers.IO) { openAcceptanceStatementRequest(objectId) }
                .await()
            if (nrn.isSuccess) {
                _openAcceptanceStatementForReadEvent.postValueIfDiff(nrn.data?.toDocument())
            } else {
                addNewRequestError(nrn.failure, "no_handled")
            }
            clearProgressDialog()
        }
    }

    fun clearOpenAcceptanceStatementForReadEvent() {
        _openAcceptanceStatementForReadEvent.call()
    }

    /**
     * Removes the forever observer and disposes the timer before the base class clears, so neither
     * outlives the ViewModel.
     */
    override fun onCleared() {
        clearObservers()
        removeTimeSubscription()
        super.onCleared()
    }
}

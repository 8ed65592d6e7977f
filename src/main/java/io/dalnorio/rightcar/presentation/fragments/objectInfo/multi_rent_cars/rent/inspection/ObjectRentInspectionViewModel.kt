/*
 * Drives the pre-rental inspection screen: it loads the rate setup to build a photo list and a
 * comment-switch list, runs a countdown, and sends the inspection or the acceptance to the server.
 * Setup arrives from two independent coroutines started in init, so the feedback flag may still be
 * null when a rent stop is requested. Photos go through a chain of events: useCamera stores the
 * chosen item and raises the permission event, the view then asks for the camera event, and the
 * shot comes back through handlePhotoFromCamera. The photo list always keeps the add-button entry
 * at index 0, so every count check adds one for it.
 */
package io.dalnorio.rightcar.presentation.fragments.objectInfo.multi_rent_cars.rent.inspection

import android.os.Looper
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.entities.setup.SetupFieldDetails
import io.dalnorio.rightcar.domain.entities.setup.SetupRentalRate
import io.dalnorio.rightcar.domain.models.AcceptanceStatement
import io.dalnorio.rightcar.domain.models.Message
import io.dalnorio.rightcar.domain.models.MessageInner
import io.dalnorio.rightcar.domain.models.RentSummary
import io.dalnorio.rightcar.domain.models.inner.register.RegisterPhotoItem
import io.dalnorio.rightcar.domain.models.inspection.PhotoInspectionInfo
import io.dalnorio.rightcar.domain.models.inspection.SwitchInspectionInfo
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo
import io.dalnorio.rightcar.extensions.map.LatLngNew
import io.dalnorio.rightcar.presentation.base.BaseViewModel
import io.dalnorio.rightcar.presentation.base.SingleLiveEvent
import io.dalnorio.rightcar.presentation.usecases.UserLocationUseCase
import io.dalnorio.rightcar.utils.CrashlyticsUtils
import io.dalnorio.rightcar.utils.rental.vehicles.types.Scooter
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class ObjectRentInspectionViewModel(
    val useCase: ObjectRentInspectionUseCase,
    private val userLocationUseCase: UserLocationUseCase
) : BaseViewModel() {

    /**
     * Each emission ends the running countdown through takeUntil, so showTime and onCleared stop
     * the old timer by pushing any value here.
     */
    private val mSubject = PublishSubject.create<Any>()

    /**
     * Photo field names with all required ones first, in setup order within each group;
     * getPhotosForRequest pairs them with shot paths by position.
     */
    private val _photosFieldNamesList: MutableList<String> = mutableListOf()

    private val _photosInfoData = MutableLiveData<List<PhotoInspectionInfo>>()
    private val _commentsInfoData = MutableLiveData<List<SwitchInspectionInfo>>()
    val commentsLabelText = MutableLiveData<String>()
    val photosLabelText = MutableLiveData<String>()

    /**
     * Number of required photo fields and of all photo fields, both filled by preparePhotos and
     * used as the lower and upper limits on shots.
     */
    private var _countOfPhotosMin: Int = 0
    private var _countOfPhotosMax: Int = 0

    val userLastLatLng: LatLngNew get() = userLocationUseCase.getLatUserLocation()

    val photosInfoData: LiveData<List<PhotoInspectionInfo>> get() = _photosInfoData
    val commentsInfoData: LiveData<List<SwitchInspectionInfo>> get() = _commentsInfoData

    private val _objectInfo = MutableLiveData<ObjectInfo>()
    val objectInfo: LiveData<ObjectInfo> get() = _objectInfo

    val _timeLiveData = MutableLiveData<String>()
    val timeLiveData: LiveData<String> get() = _timeLiveData

    val acceptanceLiveData = MutableLiveData<NetworkResultNew<AcceptanceStatement>>()
    val rentStopValidateLiveData = MutableLiveData<NetworkResultNew<Message>>()
    val rentStopLiveData = MutableLiveData<NetworkResultNew<RentSummary>>()
    val acceptLiveData = MutableLiveData<NetworkResultNew<Message>>()

    val totalCommentText = MutableLiveData<String>()

    private val _isNeedOpenRentStopPhotosFragment = MutableLiveData<Boolean>()
    val isNeedOpenRentStopPhotosFragment: LiveData<Boolean> get() = _isNeedOpenRentStopPhotosFragment

    private var setupRentalRate: SetupRentalRate? = null
    private var isRentalFeedbackEnabled: Boolean? = null

    fun clearIsNeedOpenRentStopPhotosFragment() {
        _isNeedOpenRentStopPhotosFragment.value = false
    }

    /**
     * The two requests run in separate coroutines, so neither waits for the other and their
     * results may arrive in either order.
     */
    private fun initializeSetupData() {
        launchAtViewModelScope {
            val deferred = async(Dispatchers.IO) { useCase.requestSetupRentalRate() }
            setupRentalRate = deferred.await()
            initSetupData(setupRentalRate)
        }
        launchAtViewModelScope {
            val deferred2 = async(Dispatchers.IO) { useCase.requestRentalFeedbackEnabled() }
            isRentalFeedbackEnabled = deferred2.await()
        }
    }

    private val _materialErrorDialogText: MutableLiveData<MessageInner> = MutableLiveData()
    val materialErrorDialogText: MutableLiveData<MessageInner> get() = _materialErrorDialogText

    val checkPermissionsSingleEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val openCameraIntentSingleEvent: SingleLiveEvent<RegisterPhotoItem> = SingleLiveEvent()
    private var selectedRegisterPhotoItem: RegisterPhotoItem? = null //поле для передачи одного
    /**
     * Each free-form shot started from the add button gets the next value, so ids run 1, 2, 3 and
     * so on.
     */
    private var localCounterPhotoId: Int = 0 //поле для создания одного

    init {
        initializeSetupData()
    }

    fun initObjectInfoData(objectInfo: ObjectInfo?) {
        _objectInfo.value = objectInfo
        showTime()
    }

    /**
     * A null setup is only logged, and neither list is filled, so the screen stays without photo
     * or comment entries.
     */
    fun initSetupData(setupRentalRate: SetupRentalRate?) {
        showProgressDialog()
        if (setupRentalRate == null) {
            CrashlyticsUtils.sendThrowableNonFatal("setupRentalRate = $setupRentalRate")
            clearProgressDialog()
        } else {
            handleSetupData(setupRentalRate)
        }
    }

    /**
     * preparePhotos is called here for its side effect on the name list and counters, and only the
     * size of its result decides whether the single add-button entry is posted. The null checks
     * keep lists already on screen from being replaced.
     */
    private fun handleSetupData(setupRentalRate: SetupRentalRate) {
        if (preparePhotos(setupRentalRate).size > 0 && _photosInfoData.value == null) {
            _photosInfoData.postValue(mutableListOf(PhotoInspectionInfo(id = 0, isMainAddButton = true)))
        }
        if (_commentsInfoData.value == null) {
            _commentsInfoData.postValue(prepareComments(setupRentalRate))
        }
        commentsLabelText.postValue(prepareCommentsLabel(setupRentalRate))
        photosLabelText.postValue(setupRentalRate.photosGroupLabel ?: "")
        clearProgressDialog()
    }

    /**
     * Only the first multiselect field that has values is used; each of its entries becomes a
     * switch that starts active, with the map key sent to the server and the value shown as the
     * title.
     */
    private fun prepareComments(setupRentalRate: SetupRentalRate): List<SwitchInspectionInfo> {
        val commentsData = mutableListOf<SwitchInspectionInfo>()
        setupRentalRate.rateFields?.filter { it.isInputTypeMultiselect && it.values != null }
            ?.getOrNull(0)?.values?.forEach { entry ->
                commentsData.add(SwitchInspectionInfo(title = entry.value, field_name = entry.key, isActive = true))
            }
        return commentsData
    }

    private fun prepareCommentsLabel(setupRentalRate: SetupRentalRate): String {
        return setupRentalRate.rateFields?.filter { it.isInputTypeMultiselect && it.values != null }
            ?.getOrNull(0)?.label ?: ""
    }

    /**
     * Required names go in at the current required count, so they stay ahead of optional ones. For
     * fields [optional A, required B, required C] the list grows [A], then [B, A], then [B, C, A],
     * ending with min 2 and max 3.
     */
    private fun preparePhotos(setupRentalRate: SetupRentalRate): List<PhotoInspectionInfo> {
        val photosFields: List<SetupFieldDetails> =
            setupRentalRate.rateFields?.filter { it.isInputTypePhoto } ?: emptyList()

        val photosInfoData = mutableListOf<PhotoInspectionInfo>()
        if (photosFields.isNotEmpty()) {
            photosFields.forEachIndexed { index, photo ->
                photosInfoData.add(
                    PhotoInspectionInfo(
                        id = index + 1,
                        contentInspectionLine = photo.label,
                        fieldKeyName = photo.fieldName,
                        required = photo.required == true
                    )
                )
                val fieldName = photo.fieldName ?: ""

                if (photo.required == true) {
                    _photosFieldNamesList.add(_countOfPhotosMin, fieldName) // обязательные поля сначала
                    _countOfPhotosMin++
                } else {
                    _photosFieldNamesList.add(fieldName)
                }
                _countOfPhotosMax++
            }
        }

        return photosInfoData
    }

    /**
     * A null argument means the add button was tapped. With max 3, a list of the button plus 3
     * shots has size 4, which fails the size < 4 check and shows the overload error.
     */
    fun useCamera(data: PhotoInspectionInfo?) {
        if (data != null) {
            startSelectedPhotoItemPermissionsIntent(data.toRegisterPhotoItem())
        } else {
            if (_photosInfoData.value!!.size < _countOfPhotosMax + 1) {
                this.startSelectedPhotoItemPermissionsIntent(
                    RegisterPhotoItem(
                        "",
                        id = ++localCounterPhotoId,
                        fieldName = "test",
                        maxPhotoSize = setupRentalRate?.photosMaxSize
                    )
                )
            } else {
                showMaterialErrorDialog(R.string.photos_count_is_overload)
            }
        }
    }

    /**
     * Removes the first element equal to data; if the list is null the screen gets an empty list.
     */
    fun deletePhoto(data: PhotoInspectionInfo) {
        val newData = _photosInfoData.value?.toMutableList()
        newData?.remove(data)
        _photosInfoData.value = newData ?: emptyList()
    }

    private fun showMaterialErrorDialog(resId: Int) {
        _materialErrorDialogText.value =
            MessageInner(null, resId)
    }

    fun clearMaterialErrorDialog() {
        _materialErrorDialogText.value = null
    }

    /**
     * The item at position is set to the opposite of the passed item's state, and the same list is
     * set again so that observers are notified.
     */
    fun updateSwitchItemInfo(switchInspectionInfo: SwitchInspectionInfo, position: Int) {
        _commentsInfoData.value?.let { data ->
            data.getOrNull(position)?.let {
                it.isActive = !switchInspectionInfo.isActive
                _commentsInfoData.value = data
            }
        }
    }

    private fun stopTime() {
        mSubject.onNext(Any())
    }

    /**
     * The timer is created only after the previous one is stopped, so calling this again through
     * initObjectInfoData never leaves two timers posting.
     */
    private fun showTime() {
        stopTime()
        val timerInitData = objectInfo.value?.getTimerInitData()
        val rate = timerInitData?.currentTimerSeconds
        val limit = timerInitData?.limitTimerSeconds

        if (rate == null || limit == null) {
            CrashlyticsUtils.sendThrowableNonFatal(Throwable("InspectionViewModel.showTime NullPointerException rate = $rate limit = $limit"))
        } else {
            // interval emits tick 0 at once, and takeWhile always lets it through, so a value is
            // shown even when time has run out. With limit 600 and rate 530 it shows 01:10, counts
            // down to 00:00 at tick 70 and stops at tick 71; if rate exceeds limit only 00:00 is
            // shown.
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .takeUntil(mSubject)
                    .takeWhile { tick -> tick == 0L || limit - rate - tick >= 0 }
                    .subscribe { tick ->
                        val secondsLeft = (limit - rate - tick).coerceAtLeast(0)
                        _timeLiveData.postValue(String.format("%02d:%02d", secondsLeft / 60, secondsLeft % 60))
                    }
                    .also { disposable -> addDisposable(disposable) }
        }
    }

    /**
     * Nothing happens while objectInfo is null; isRate picks between sending the inspection and
     * accepting the act.
     */
    fun handlePrimaryAction() {
        objectInfo.value?.let { info ->
            if (info.isRate()) {
                sendRateToServer()
            } else {
                sendAcceptAct()
            }
        }
    }

    /**
     * Validation happens before any request; on success the progress message depends on whether
     * the vehicle type is Scooter.
     */
    fun sendRateToServer() {
        if (isDataValid()) {
            val isCar = objectInfo.value!!.getObjectVehicleType() is Scooter
            if (isCar) {
                showProgressDialog(resStringMessage = R.string.message_rate_to_rated_scooter)
            } else {
                showProgressDialog(resStringMessage = R.string.message_rate_to_rated_car)
            }

            launchAtViewModelScope {
                val deferred = async(Dispatchers.IO) {
                    useCase.makeCarRateFilePath(
                        objectInfo.value!!.objectId,
                        getCommentsForRequest(),
                        getPhotosForRequest(),
                        totalCommentText.value ?: ""
                    )
                }
                // The result is posted to acceptanceLiveData whether or not it succeeded, and the
                // progress dialog is cleared only after that.
                deferred.await().let {
                    if (it.isSuccess) {
                        // Reposts the current ObjectInfo with the receipt and status set to
                        // "rated".
                        objectInfo.value?.copy(
                            receiptText = it.data?.receiptText,
                            receiptTitle = it.data?.receiptTitle,
                            status = "rated"
                        )?.let { info ->
                            _objectInfo.postValue(info)
                        } ?: CrashlyticsUtils.sendThrowableNonFatal("something was wrong")
                    }
                    acceptanceLiveData.postValue(it)
                }
                clearProgressDialog()
            }
        } else {
            showMaterialErrorDialog(R.string.photos_count_is_less_then_need)
        }
    }

    /**
     * Unlike sendRateToServer there is no validation here, and objectInfo must already be set or
     * the double-bang calls throw.
     */
    fun sendAcceptAct() {
        val idCar = objectInfo.value!!.objectId
        val isCar = objectInfo.value!!.getObjectVehicleType() is Scooter

        if (isCar) {
            showProgressDialog(resStringMessage = R.string.message_rated_to_taken_scooter)
        } else {
            showProgressDialog(resStringMessage = R.string.message_rated_to_taken_car)
        }

        launchAtViewModelScope {
            val deferred = async(Dispatchers.IO) {
                useCase.requestAcceptAct(idCar)
            }
            deferred.await().let {
                acceptLiveData.postValue(it)
            }
            clearProgressDialog()
        }
    }

    /**
     * Every active switch must have a field name, because a null one throws on the double-bang.
     */
    @VisibleForTesting
    internal fun getCommentsForRequest() = mutableListOf<String>().apply {
        _commentsInfoData.value?.forEach {
            if (it.isActive) add(it.field_name!!)
        }
    }

    /**
     * Photos without a path, such as the add-button entry, are skipped, and paths beyond the
     * number of field names are dropped. With names [B, C, A] and shots p1, p2, the map is B to p1
     * and C to p2.
     */
    @VisibleForTesting
    internal fun getPhotosForRequest() = mutableMapOf<String, String>().apply {
        val photos = photosInfoData.value
        if (photos != null && _photosFieldNamesList.isNotEmpty()) {
            var counter = 0
            photos.forEach {
                it.path.let { path ->
                    if (path != null && counter < _photosFieldNamesList.size) {
                        put(_photosFieldNamesList[counter], path)
                        counter++
                    }
                }
            }
        }
    }

    /**
     * The +1 counts the add-button entry, so with 2 required fields the list needs size 3. A null
     * list counts as size 1 and passes only when nothing is required.
     */
    @VisibleForTesting
    fun isDataValid(): Boolean {
        return (_photosInfoData.value?.size ?: 1) >= _countOfPhotosMin + 1
    }

    /**
     * On success the progress dialog is left open for checkSetupBeforeRentStop to close; on
     * failure the result is posted and the dialog closed here.
     */
    fun checkRentStopValidate() {
        showProgressDialog()
        launchAtViewModelScope {
            val deferred = async(Dispatchers.IO) { useCase.requestRentStopValidate(objectInfo.value!!.objectId) }
            val resultBody = deferred.await()
            when {
                resultBody.isSuccess -> {
                    checkSetupBeforeRentStop()
                }
                else -> {
                    rentStopValidateLiveData.postValue(resultBody)
                    clearProgressDialog()
                }
            }
        }
    }

    /**
     * Only an explicit true opens the photos screen. Both false and a flag not yet loaded go
     * straight to sendRentStop, and the null case is also logged.
     */
    private fun checkSetupBeforeRentStop() {
        when (isRentalFeedbackEnabled) {
            true -> {
                clearProgressDialog()
                // The flag is set on the main looper after 500 ms, so it is set directly, not
                // posted; the view resets it through clearIsNeedOpenRentStopPhotosFragment.
                android.os.Handler(Looper.getMainLooper()).postDelayed({
                    _isNeedOpenRentStopPhotosFragment.value = true
                }, 500)
            }
            else -> {
                if (isRentalFeedbackEnabled == null) {
                    CrashlyticsUtils.sendThrowableNonFatal("isRentalFeedbackEnabled = $isRentalFeedbackEnabled")
                }

                sendRentStop()
            }
        }
    }

    /**
     * Shows its own progress dialog, so it also works when called straight from the view, and
     * always posts the result, whether it succeeded or failed.
     */
    fun sendRentStop() {
        showProgressDialog()
        launchAtViewModelScope {
            val deferred = async(Dispatchers.IO) {
                useCase.cancelObjectInspection(objectInfo.value!!.objectId)
            }
            val resultBody = deferred.await()
            rentStopLiveData.postValue(resultBody)
            clearProgressDialog()
        }
    }

    override fun onCleared() {
        super.onCleared()
        stopTime()
    }

    /**
     * The request code serves as the photo id, so a new shot replaces any earlier entry with the
     * same id. It is inserted at index 1, just after the add button, so the newest shot comes
     * first; a null list becomes an empty list.
     */
    fun handlePhotoFromCamera(requestCode: Int, absolutePath: String) {
        val pendingPhotoResultInfo = PhotoInspectionInfo(id = requestCode, path = absolutePath)
        _photosInfoData.value?.toMutableList()?.also { photos ->
            photos.filter { it.id == pendingPhotoResultInfo.id }.getOrNull(0)?.let { oldPhotoInfo ->
                photos.remove(oldPhotoInfo)
            }
            photos.add(1, pendingPhotoResultInfo)
        }.also {
            _photosInfoData.value = it ?: emptyList()
            selectedRegisterPhotoItem = null // отдали ресурс - очистили
            clearProgressDialog()
        }
    }

    /**
     * While the permission event is still true, new requests are ignored, so a pending item is not
     * replaced until the view clears the event.
     */
    private fun startSelectedPhotoItemPermissionsIntent(registerPhotoItem: RegisterPhotoItem) {
        if (checkPermissionsSingleEvent.value == true) return
        selectedRegisterPhotoItem = registerPhotoItem
        checkPermissionsSingleEvent.postValue(true)
    }

    fun clearSelectedPhotoItemPermissionsIntent() {
        checkPermissionsSingleEvent.call()
    }

    /**
     * Does nothing if no item is pending, for example after handlePhotoFromCamera has already
     * released it.
     */
    fun createOpenChangePhotoDialogIntentSingleEvent() {
        selectedRegisterPhotoItem?.let { openCameraIntentSingleEvent.postValue(it) }
    }

    fun clearOpenChangePhotoDialogIntentSingleEvent() {
        openCameraIntentSingleEvent.call()
    }
}

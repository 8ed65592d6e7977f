/*
 * Drives the screen where a user ends a rental by attaching photos and a comment, then sends them
 * with the booking id. On creation it registers callbacks under the same string keys later used to
 * report failed requests, seeds the photo list and comment state, and loads booking info to start
 * a countdown timer. Photo capture is a chain of single events: a permission check, then a camera
 * request carrying the chosen item, then handlePhotoFromCamera. The rent-stop config (maximum
 * photo count, file size and field names) is fetched once and cached for both adding photos and
 * sending.
 */
package io.dalnorio.rightcar.presentation.fragments.booking.rentStop

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.data.repositories.BookingRentalRepository
import io.dalnorio.rightcar.data.repositories.BookingRepository
import io.dalnorio.rightcar.domain.entities.setupBooking.BookingConfigRentStopInner
import io.dalnorio.rightcar.domain.models.Document
import io.dalnorio.rightcar.domain.models.MessageInner
import io.dalnorio.rightcar.domain.models.booking.responses.BookingItemFullData
import io.dalnorio.rightcar.domain.models.inner.TimerInfoSealed
import io.dalnorio.rightcar.domain.models.inner.navigation.BookingFinishResultSealed.BookingFinishResult
import io.dalnorio.rightcar.domain.models.inner.register.RegisterPhotoItem
import io.dalnorio.rightcar.domain.models.inspection.PhotoInspectionInfo
import io.dalnorio.rightcar.extensions.postValueIfDiff
import io.dalnorio.rightcar.presentation.base.BaseViewModel
import io.dalnorio.rightcar.presentation.base.SingleLiveEvent
import io.dalnorio.rightcar.presentation.models.bundles.BookingRentalStopPhotosBundle
import io.dalnorio.rightcar.presentation.ui_states.inspection.CommentUiState
import io.dalnorio.rightcar.presentation.ui_states.inspection.PhotosUiState
import io.dalnorio.rightcar.utils.StringInner
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * Every public LiveData and StateFlow getter returns the same instance as its private backing
 * field.
 */
class BookingRentalStopPhotosViewModel(
    private val bundleData: BookingRentalStopPhotosBundle,
    private val bookingRepository: BookingRepository,
    internal val bookingRentalRepository: BookingRentalRepository,
) : BaseViewModel() {

    private val _bookingActiveTimerLiveData = MutableLiveData<StringInner?>()
    val bookingActiveTimerLiveData: MutableLiveData<StringInner?> get() = _bookingActiveTimerLiveData

    // переменные для подключения к ui
    private val _photosUiState = MutableStateFlow(PhotosUiState())
    val photosUiState: StateFlow<PhotosUiState> get() = _photosUiState

    private val _commentUiState = MutableStateFlow(CommentUiState())
    val commentUiState: StateFlow<CommentUiState> get() = _commentUiState

    /**
     * Starts from the bundle's certificate type and is never changed afterwards in this class.
     */
    private val _isHelperDocumentVisibleLiveData = MutableLiveData(bundleData.withCertificateType())
    val isHelperDocumentVisibleLiveData: MutableLiveData<Boolean> get() = _isHelperDocumentVisibleLiveData

    private val _checkPermissionsSingleEvent = SingleLiveEvent<Boolean?>()
    val checkPermissionsSingleEvent: SingleLiveEvent<Boolean?> get() = _checkPermissionsSingleEvent

    private val _openCameraIntentSingleEvent = SingleLiveEvent<RegisterPhotoItem?>()
    val openCameraIntentSingleEvent: SingleLiveEvent<RegisterPhotoItem?> get() = _openCameraIntentSingleEvent

    /**
     * Internal rather than private, so code in the same module can also post to or read this
     * event.
     */
    internal val _showBookingRentalStopResult =
        SingleLiveEvent<BookingFinishResult?>()
    val showBookingRentalStopResult: SingleLiveEvent<BookingFinishResult?>
        get() = _showBookingRentalStopResult

    private val _onTimerDownEvent = SingleLiveEvent<Boolean?>()
    val onTimerDownEvent: SingleLiveEvent<Boolean?> get() = _onTimerDownEvent

    private val _materialErrorDialogText = MutableLiveData<MessageInner?>()
    val materialErrorDialogText: MutableLiveData<MessageInner?> get() = _materialErrorDialogText

    private val _openDocumentViewEvent = SingleLiveEvent<Document?>()
    val openDocumentViewEvent: SingleLiveEvent<Document?> get() = _openDocumentViewEvent


    //internal vars

    private var bookingItemWithOnlyTimer: BookingItemFullData? = null

    /**
     * Cached by loadBookingRentStopConfig after the first load, so later photo and send actions
     * skip the request.
     */
    private var configRateInner: BookingConfigRentStopInner? = null
    /**
     * Holds the item between the permission event and the camera event, and is reset once a photo
     * arrives.
     */
    private var selectedRegisterPhotoItem: RegisterPhotoItem? = null

    /**
     * Only grows, so each new photo slot gets a distinct position: 1, 2, 3 and so on.
     */
    private var localCounterPhotoId = 0
    /**
     * At most one timer runs at a time, because startTimer disposes the previous subscription
     * first.
     */
    private var timerSubscription: Disposable? = null


    init {
        // These keys must match the keys passed to addNewRequestError, so that a failed call can
        // be linked to the method that re-sends it.
        networkErrorResultsManager.updateRequestCallbacks(
            mapOf(
                BOOKING_RENTAL_STOP to { bookingRentalStop() },
                "booking_booking_view" to { loadBookingInfo() },
            )
        )
        // Seeding comes before loadBookingInfo, so the photo list already starts with its add
        // button before any request runs.
        prepareSetupForPhotosAndUserComment()
        loadBookingInfo()
    }


    // methods for ui (их вызывает само mvvm приложение)

    val objectId: String
        get() = bundleData.objectId

    fun handleMainActionClick() {
        // Repeated taps while a request is in progress are ignored, so the rent stop cannot be
        // sent twice at once.
        if (isLoadingNow()) return
        sendFeedbackToServer()
    }

    /**
     * A null value means a new photo. A non-null value replaces an existing photo and skips the
     * count limit.
     */
    fun useCamera(data: PhotoInspectionInfo?) {
        if (data != null) { // в случаях, когда это повтрное редактирование существующей фотки и нужно пропустить проверки количества
            startSelectedPhotoItemPermissionsIntent(data.toRegisterPhotoItem())
            return
        }

        // The limit is checked inside the callback, which runs at once when the config is cached
        // and only after the request completes otherwise.
        loadBookingRentStopConfig { bookingConfigRateInner ->
            val currentUserPhotosCount = _photosUiState.value.onlyImages.size
            val maxCount = bookingConfigRateInner.photosCountMax
            val maxFileSize = bookingConfigRateInner.photoFileMaxSize

            // The check counts only real images, not the add button. With a maximum of 5 and 5
            // images, the error dialog is shown instead.
            if (currentUserPhotosCount < maxCount) {
                localCounterPhotoId += 1
                startSelectedPhotoItemPermissionsIntent(
                    RegisterPhotoItem(
                        filePath = "",
                        position = localCounterPhotoId,
                        label = "test",
                        maxFileSize = maxFileSize,
                    )
                )
            } else {
                showMaterialErrorDialog(R.string.photos_count_is_overload)
            }
        }
    }

    fun deletePhoto(data: PhotoInspectionInfo) {
        // List minus removes only the first element equal to data, so equality of
        // PhotoInspectionInfo decides which photo goes.
        _photosUiState.update { currentState ->
            currentState.copy(
                photos = currentState.photos - data
            )
        }
    }

    fun handleUserComment(comment: String) {
        _commentUiState.update { currentState ->
            currentState.copy(
                comment = comment
            )
        }
    }

    /**
     * requestCode becomes the photo id, so a code that matches an existing photo replaces that
     * photo instead of adding another.
     */
    fun handlePhotoFromCamera(requestCode: Int, absolutePath: String) {
        val item = PhotoInspectionInfo(
            id = requestCode,
            path = absolutePath
        )
        val currentPhotos = _photosUiState.value.photos.toMutableList()
        val oldItem = currentPhotos.find { it.id == item.id }

        // Example: [add, p2, p1] with a returned id of 1 first becomes [add, p2], and after the
        // insert it becomes [add, p1', p2].
        if (oldItem != null) { // если это добавление фотки, которая уже существует, то нужно ее из списка удалить перед повторным добавлением
            currentPhotos.remove(oldItem)
        }
        // Index 1 puts the newest photo right after the first entry, which
        // prepareSetupForPhotosAndUserComment sets as the main add button. This relies on the list
        // never being empty.
        currentPhotos.add(1, item)

        _photosUiState.update { currentState ->
            currentState.copy(
                photos = currentPhotos
            )
        }

        // Resetting here means createOpenChangePhotoDialogIntentSingleEvent posts nothing until a
        // new item is chosen.
        selectedRegisterPhotoItem = null
        clearProgressDialog()
    }


    // private methods

    private fun sendFeedbackToServer() {
        bookingRentalStop()
    }

    private fun loadBookingInfo() {
        val bookingId = bundleData.bookingId
        // With a blank id no request is made, so the timer is never started.
        if (bookingId.isBlank()) return
        launchAtViewModelScope {
            showProgressDialog()
            val requestWithResult = async {
                bookingRentalRepository.getBookingViewInfoOnlyTimer(bookingId)
            }.await()
            if (requestWithResult.isSuccess()) {
                bookingItemWithOnlyTimer = requestWithResult.data
                val bookingItemInner = requestWithResult.data
                // Only an active booking with a result gets a countdown. Any other status stops a
                // running timer and posts empty timer text.
                if (bookingItemInner != null && bookingItemInner.isStatusActive()) {
                    startTimer(bookingItemInner.getTimer())
                } else {
                    removeTimerSubscription()
                    hideTimerInfo()
                }
                clearProgressDialog()
            } else {
                // The failure is reported under the same key registered in init for this method.
                addNewRequestError(requestWithResult.failure, "booking_booking_view")
                clearProgressDialog()
            }
        }
    }


    fun getBookingDocumentInfo() {
        val documentType = bundleData.handoverCertificateType
        // Without a certificate type nothing is requested and no progress dialog is shown.
        if (documentType.isNullOrBlank()) return
        launchAtViewModelScope {
            showProgressDialog()
            val bookingId = bundleData.bookingId

            val requestWithResult = async(Dispatchers.IO) {
                bookingRentalRepository.getBookingDocumentInfo(bookingId, documentType)
            }.await()

            if (requestWithResult.isSuccess()) {
                val contentInner = requestWithResult.data
                val documentForOpen: Document? = contentInner?.toDocument()

                // A successful response that gives no convertible document posts nothing, but the
                // progress dialog is still cleared.
                if (documentForOpen != null)
                    _openDocumentViewEvent.postValueIfDiff(documentForOpen)

            } else {
                // The key "none" has no callback in the map registered in init.
                addNewRequestError(requestWithResult.failure, "none")
            }
            clearProgressDialog()
        }
    }

    private fun bookingRentalStop() {
        val bookingId = bundleData.bookingId
        if (bookingId.isBlank()) return
        showProgressDialog()

        // The comment is read when the method is called, before the config finishes loading, so
        // later edits are not sent.
        val comment = _commentUiState.value.userText
        loadBookingRentStopConfig { bookingConfigRateInner ->
            val images = _photosUiState.value.getImagesForSend(
                fieldNames = bookingConfigRateInner.generatePhotoFileNamesList()
            )
            launchAtViewModelScope {
                val requestWithResult = async {
                    bookingRentalRepository.bookingRentalStop(bookingId, comment, images)
                }.await()
                if (requestWithResult.isSuccess()) {

                    removeTimerSubscription()
                    // This assumes that a successful response always carries data, because the !!
                    // throws otherwise.
                    val bookingFinishResult =
                        BookingFinishResult.getBookingFinishResultFromBookingFullInfo(requestWithResult.data!!)
                    // The result is posted only when it differs from the current value, so an
                    // equal result is not delivered twice.
                    if (_showBookingRentalStopResult.value != bookingFinishResult) {
                        _showBookingRentalStopResult.postValue(bookingFinishResult)
                    }
                } else {
                    // Only the failure branch clears the progress dialog here, and the error is
                    // reported under the key registered in init.
                    addNewRequestError(requestWithResult.failure, BOOKING_RENTAL_STOP)
                    clearProgressDialog()
                }

            }
        }
    }

    private fun prepareSetupForPhotosAndUserComment() {
        _commentUiState.update { currentState ->
            currentState.copy(
                isUserCommentVisible = "comment".isNotBlank(),
                hint = "comment"
            )
        }

        // The starting list holds only the add-button entry with id 0, which useCamera's count
        // check leaves out.
        _photosUiState.update { currentState ->
            currentState.copy(
                isPhotosVisible = true,
                errorMessage = "",
                photos = listOf(
                    PhotoInspectionInfo(
                        id = 0,
                        isMainAddButton = true
                    )
                )
            )
        }
    }



    private fun showMaterialErrorDialog(@StringRes resString: Int) {
        _materialErrorDialogText.value = MessageInner(title = null, body = resString)
    }

    private fun startSelectedPhotoItemPermissionsIntent(registerPhotoItem: RegisterPhotoItem) {
        // While a permission request is still pending as true, new requests are dropped. This
        // lasts until clearSelectedPhotoItemPermissionsIntent runs.
        if (_checkPermissionsSingleEvent.value == true) return
        selectedRegisterPhotoItem = registerPhotoItem
        _checkPermissionsSingleEvent.postValue(true)
    }

    fun clearMaterialErrorDialog() {
        _materialErrorDialogText.value = null
    }

    fun clearSelectedPhotoItemPermissionsIntent() {
        _checkPermissionsSingleEvent.call()
    }

    fun createOpenChangePhotoDialogIntentSingleEvent() {
        // This is the second step of the capture chain and posts nothing if no item was chosen.
        selectedRegisterPhotoItem?.let { _openCameraIntentSingleEvent.postValue(it) }
    }

    fun clearOpenChangePhotoDialogIntentSingleEvent() {
        _openCameraIntentSingleEvent.call()
    }

    fun clearShowBookingRentalStopResult() {
        _showBookingRentalStopResult.call()
    }

    private fun startTimer(timerVal: TimerInfoSealed?) {
        if (timerVal == null) return
        // A timer without a remaining time starts nothing and leaves any running subscription in
        // place.
        val initTime = timerVal.leftTime ?: return

        removeTimerSubscription()
        // The interval emits 0, 1, 2 and so on, starting at once and then once a second. The
        // results are observed on the main thread.
        timerSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe { value: Long? ->
                value!!
                val leftTime = initTime - value
                // With initTime 3, the ticks give 3, 2, 1, 0, and the zero event fires on the
                // fourth tick. A start value of 0 fires on the first tick, and a negative start
                // value never fires.
                if (leftTime == 0L) {
                    handleTimerZeroState()
                }
                val timerText = timerVal.getReadyTimerTextForShow(leftTime)
                // Text is posted only when it differs from the current value under equals.
                if (_bookingActiveTimerLiveData.value != timerText)
                    _bookingActiveTimerLiveData.postValue(timerText)
            }
    }

    private fun handleTimerZeroState() {
        _onTimerDownEvent.postValue(true)
    }

    internal fun removeTimerSubscription() {
        timerSubscription?.let {
            // The reference is cleared even when the subscription was already disposed, so a later
            // startTimer starts clean.
            if (!it.isDisposed) it.dispose()
            timerSubscription = null
        }
    }

    private fun hideTimerInfo() {
        val timerEmptyText = StringInner.createSimpleText("")
        if (_bookingActiveTimerLiveData.value != timerEmptyText)
            _bookingActiveTimerLiveData.postValue(timerEmptyText)
    }

    fun clearOnTimerDownEvent() {
        _onTimerDownEvent.call()
    }

    fun clearOpenDocumentViewEvent() {
        _openDocumentViewEvent.call()
    }

    /**
     * When two calls arrive before the first load finishes, each one makes its own request. A null
     * response falls back to BookingConfigRentStopInner.default.
     */
    private fun loadBookingRentStopConfig(onConfigReady: (BookingConfigRentStopInner) -> Unit) {
        configRateInner?.let {
            onConfigReady(it)
            return
        }
        launchAtViewModelScope {
            val config = bookingRepository.getBookingRentStopConfig()
                ?: BookingConfigRentStopInner.default
            configRateInner = config
            onConfigReady(config)
        }
    }

    override fun onCleared() {
        // Disposing here keeps the interval from ticking after the ViewModel is cleared.
        removeTimerSubscription()
        super.onCleared()
    }

    companion object {
        private const val BOOKING_RENTAL_STOP = "booking_rental_stop"
    }

}

/*
 * setupBookingId stores the id and loads the booking. Each successful load or state change passes
 * through withWhoAmI and applyBookingInfo, which keep the booking, rebuild the StateFlow state
 * through uiStateUseCase and restart the countdown. Button taps are routed by the button kind in
 * that state. Failed requests go to the base error manager under a tag, and the map built in init
 * names the call to repeat for each tag. One-off screen actions go out through SingleLiveEvent
 * fields, and the rate config is cached after its first load.
 */
package io.dalnorio.rightcar.presentation.activities.booking.rental

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.entities.setupBooking.BookingConfigRateInner
import io.dalnorio.rightcar.domain.models.MessageInner
import io.dalnorio.rightcar.domain.models.booking.BookingParticipantsParcelable
import io.dalnorio.rightcar.domain.models.booking.responses.BookingItemFullData
import io.dalnorio.rightcar.domain.models.inner.register.RegisterPhotoItem
import io.dalnorio.rightcar.domain.models.inspection.PhotoInspectionInfo
import io.dalnorio.rightcar.presentation.base.BaseViewModel
import io.dalnorio.rightcar.presentation.base.SingleLiveEvent
import io.dalnorio.rightcar.presentation.models.bundles.BookingRentalStopPhotosBundle
import io.dalnorio.rightcar.presentation.ui_states.booking.rental.BookingRentalButtonsEnum
import io.dalnorio.rightcar.presentation.ui_states.booking.rental.BookingRentalScreenEventsSealed
import io.dalnorio.rightcar.presentation.ui_states.booking.rental.BookingRentalUiState
import io.dalnorio.rightcar.utils.StringInner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Booking screen: shows one booking and moves it through its states (cancel, pre-start, start,
 * rate with photos, sign the act, finish). Each state change is sent by one of the *Deferred
 * helpers, and the booking returned by the server replaces the shown one.
 */
class BookingRentalViewModel(
    internal val useCase: BookingRentalUseCase,
    private val uiStateUseCase: BookingRentalUiStateUseCase,
) : BaseViewModel() {

    /**
     * Empty until setupBookingId sets it; while blank, loadBookingInfo and sendStateChange return
     * at once without progress or requests.
     */
    internal var bookingId: String = ""

    /**
     * Changes go through update, with uiStateUseCase building the new state from the current one;
     * the click handlers read the button kind from here.
     */
    internal val _bookingRentalUiState = MutableStateFlow(BookingRentalUiState())
    val bookingRentalUiState: StateFlow<BookingRentalUiState> get() = _bookingRentalUiState

    private val _screenEvent = SingleLiveEvent<BookingRentalScreenEventsSealed?>()
    val screenEvent: SingleLiveEvent<BookingRentalScreenEventsSealed?> get() = _screenEvent

    /**
     * Countdown text, posted once per second by startTimer; null when the booking has no timer or
     * its time is already below zero.
     */
    private val _bookingTimerLiveData = MutableLiveData<StringInner?>()
    val bookingTimerLiveData: MutableLiveData<StringInner?> get() = _bookingTimerLiveData

    /**
     * Carries the payment page address for the PAYMENT_REQUIRED main button; a null or blank
     * address is not posted.
     */
    private val _openPaymentWebEvent = SingleLiveEvent<String?>()
    val openPaymentWebEvent: SingleLiveEvent<String?> get() = _openPaymentWebEvent

    /**
     * Set to true when a photo item is selected and the screen should check camera permissions;
     * while it stays true, further selections are ignored.
     */
    private val _checkPermissionsSingleEvent = SingleLiveEvent<Boolean?>()
    val checkPermissionsSingleEvent: SingleLiveEvent<Boolean?> get() = _checkPermissionsSingleEvent

    private val _openCameraIntentSingleEvent = SingleLiveEvent<RegisterPhotoItem?>()
    val openCameraIntentSingleEvent: SingleLiveEvent<RegisterPhotoItem?> get() = _openCameraIntentSingleEvent

    /**
     * Photo count errors for rating; set with value, so it must be written from the main thread,
     * and clearMaterialErrorDialog resets it to null.
     */
    private val _materialErrorDialogText = MutableLiveData<MessageInner?>()
    val materialErrorDialogText: MutableLiveData<MessageInner?> get() = _materialErrorDialogText

    /**
     * The last booking the server returned, null until the first success; the main action, finish
     * confirmation and resume reload do nothing without it.
     */
    private var bookingFullInfo: BookingItemFullData? = null
    private var timerJob: Job? = null
    /**
     * The photo item waiting for the permission check and the camera; cleared once a camera photo
     * is handled.
     */
    private var selectedRegisterPhotoItem: RegisterPhotoItem? = null
    /**
     * Gives new rate photos the positions and labels 1, 2, 3 and so on; it only grows, so a
     * deleted photo's number is not reused.
     */
    private var localCounterPhotoId = 0
    /**
     * The rate config, cached after its first load so later camera taps and rating do not ask the
     * use case again.
     */
    private var configRateInner: BookingConfigRateInner? = null

    /**
     * Each tag passed to addNewRequestError needs an entry here naming the call to repeat on
     * retry; the rate retry goes through sendRate, so the minimum photo count is checked again.
     */
    init {
        networkErrorResultsManager.updateRequestCallbacks(
            mapOf(
                BOOKING_VIEW to { loadBookingInfo() },
                BOOKING_CANCEL to { sendStateChange(BOOKING_CANCEL) { bookingCancelDeferred() } },
                BOOKING_PRE_START to { sendStateChange(BOOKING_PRE_START) { bookingPreStartDeferred() } },
                BOOKING_RENTAL_START to { sendStateChange(BOOKING_RENTAL_START) { bookingRentalStartDeferred() } },
                BOOKING_RENTAL_CANCEL to { sendStateChange(BOOKING_RENTAL_CANCEL) { bookingRentalCancelDeferred() } },
                BOOKING_RENTAL_SIGN_ACT to { sendStateChange(BOOKING_RENTAL_SIGN_ACT) { bookingRentalSignActDeferred() } },
                BOOKING_RENTAL_RATE to { sendRate() },
                BOOKING_RENTAL_ACT to { loadRentalAct() },
            )
        )
    }

    /**
     * Loads the booking once per id; a screen recreated for the same booking keeps its state.
     */
    fun setupBookingId(newBookingId: String) {
        if (bookingId == newBookingId) return
        bookingId = newBookingId
        loadBookingInfo()
    }

    fun handleOnResume() {
        // Reloads only after a first successful load, so a resume right after setup does not send
        // a second request alongside the setup one.
        if (bookingId.isNotBlank() && bookingFullInfo != null) loadBookingInfo()
    }

    fun loadBookingInfo() {
        if (bookingId.isBlank()) return
        showProgressDialog()
        launchAtViewModelScope {
            // The request runs on the IO dispatcher, and its result is awaited inside the launched
            // coroutine.
            val nrn = async(Dispatchers.IO) { useCase.loadBookingInfoFull(bookingId) }.await()
            val data = nrn.data
            // A success without data counts as a failure, so the error is registered under
            // BOOKING_VIEW and a retry reloads the booking.
            if (nrn.isSuccess && data != null) {
                applyBookingInfo(withWhoAmI(data))
            } else {
                addNewRequestError(nrn.failure, BOOKING_VIEW)
            }
            clearProgressDialog()
        }
    }

    // Main and secondary buttons; what they do depends on the booking's state.

    fun handleMainActionClick() {
        // Ignored until a booking is loaded; the booking supplies the payment address.
        val booking = bookingFullInfo ?: return
        // FUTURE_WITH_ALLOW_PRE_START and its guest form pre-start, PAYMENT_REQUIRED opens
        // payment, RESERVED starts, RATE rates, RATED signs the act and TAKEN asks to finish; any
        // other kind does nothing.
        when (_bookingRentalUiState.value.bookingRentalButtons) {
            BookingRentalButtonsEnum.FUTURE_WITH_ALLOW_PRE_START,
            BookingRentalButtonsEnum.FUTURE_WITH_ALLOW_PRE_START_GUEST ->
                sendStateChange(BOOKING_PRE_START) { bookingPreStartDeferred() }

            BookingRentalButtonsEnum.PAYMENT_REQUIRED -> {
                val paymentUrl = booking.getPaymentUrl()
                if (!paymentUrl.isNullOrBlank()) _openPaymentWebEvent.postValue(paymentUrl)
            }

            BookingRentalButtonsEnum.RESERVED ->
                sendStateChange(BOOKING_RENTAL_START) { bookingRentalStartDeferred() }

            BookingRentalButtonsEnum.RATE -> sendRate()

            BookingRentalButtonsEnum.RATED ->
                sendStateChange(BOOKING_RENTAL_SIGN_ACT) { bookingRentalSignActDeferred() }

            // Only a dialog is requested here; no request is sent.
            BookingRentalButtonsEnum.TAKEN ->
                _screenEvent.postValue(BookingRentalScreenEventsSealed.OpenBookingFinishConfirmationDialog(true))

            else -> {
                // no_op
            }
        }
    }

    fun handleSecondaryActionClick() {
        when (_bookingRentalUiState.value.bookingRentalButtons) {
            // Before the rental starts, this button asks for cancel confirmation; the guest
            // pre-start kind is not listed, so for it this button does nothing.
            BookingRentalButtonsEnum.FUTURE,
            BookingRentalButtonsEnum.FUTURE_WITH_ALLOW_PRE_START,
            BookingRentalButtonsEnum.RESERVED ->
                _screenEvent.postValue(BookingRentalScreenEventsSealed.OpenBookingCancelConfirmationDialog())

            BookingRentalButtonsEnum.PAYMENT_REQUIRED ->
                _screenEvent.postValue(
                    BookingRentalScreenEventsSealed.OpenBookingCancelConfirmationDialog(isPaymentRequiredStatus = true)
                )

            // Cancelling the rental while rating goes straight to the server, with no confirmation
            // dialog.
            BookingRentalButtonsEnum.RATE ->
                sendStateChange(BOOKING_RENTAL_CANCEL) { bookingRentalCancelDeferred() }

            BookingRentalButtonsEnum.RATED -> loadRentalAct()

            else -> {
                // no_op
            }
        }
    }

    fun handleCancelConfirmed() {
        sendStateChange(BOOKING_CANCEL) { bookingCancelDeferred() }
    }

    fun handleFinishConfirmed() {
        // No server call here: the booking id, the object id (empty when null) and the handover
        // certificate type go to the stop photos screen.
        val booking = bookingFullInfo ?: return
        _screenEvent.postValue(
            BookingRentalScreenEventsSealed.OpenBookingRentalStopPhotosResult(
                BookingRentalStopPhotosBundle(
                    bookingId = bookingId,
                    objectId = booking.objectId.orEmpty(),
                    handoverCertificateType = booking.getBookingHandoverCertificateTypeIfExists(),
                )
            )
        )
    }

    fun handleParticipantsClick() {
        _screenEvent.postValue(
            BookingRentalScreenEventsSealed.OpenBookingParticipantsScreen(
                BookingParticipantsParcelable(
                    bookingId = bookingId,
                    participants = _bookingRentalUiState.value.bookingRentalParticipants,
                )
            )
        )
    }

    fun loadRentalAct() {
        showProgressDialog()
        launchAtViewModelScope {
            // A successful answer without a document shows nothing and registers no error; a
            // failure is registered under BOOKING_RENTAL_ACT for retry.
            val nrn = async(Dispatchers.IO) { getBookingRentalActDeferred() }.await()
            val document = nrn.data?.toDocument()
            if (nrn.isSuccess) {
                document?.let {
                    _screenEvent.postValue(BookingRentalScreenEventsSealed.OpenBookingRentalActResult(it))
                }
            } else {
                addNewRequestError(nrn.failure, BOOKING_RENTAL_ACT)
            }
            clearProgressDialog()
        }
    }

    // Rate photos and comment

    fun useCamera(photoInfo: PhotoInspectionInfo?) {
        // An existing photo is retaken through its own item, with no count check and no config
        // needed.
        if (photoInfo != null) {
            startSelectedPhotoItemPermissionsIntent(photoInfo.toRegisterPhotoItem())
            return
        }
        loadBookingRateConfig { config ->
            val currentPhotosCount = _bookingRentalUiState.value.ratePhotosUiState?.onlyImages?.size ?: 0
            // With photosCountMax 5, four photos allow a fifth item, and five show the overload
            // error.
            if (currentPhotosCount < config.photosCountMax) {
                localCounterPhotoId += 1
                startSelectedPhotoItemPermissionsIntent(
                    RegisterPhotoItem(
                        filePath = "",
                        position = localCounterPhotoId,
                        label = "booking_rate_$localCounterPhotoId",
                        maxFileSize = config.photoFileMaxSize,
                    )
                )
            } else {
                _materialErrorDialogText.value =
                    MessageInner(title = null, body = R.string.photos_count_is_overload)
            }
        }
    }

    fun handlePhotoFromCamera(photoType: Int, fileName: String) {
        // photoType becomes the photo's id and fileName its path in the rate photos state.
        _bookingRentalUiState.update {
            uiStateUseCase.updateViewWithHandleCameraRatePhoto(
                current = it,
                photoInspectionInfo = PhotoInspectionInfo(id = photoType, path = fileName)
            )
        }
        // Cleared so that createOpenChangePhotoDialogIntentSingleEvent posts nothing until a new
        // item is selected.
        selectedRegisterPhotoItem = null
    }

    fun deletePhoto(photoInfo: PhotoInspectionInfo) {
        _bookingRentalUiState.update {
            uiStateUseCase.updateViewWithDeleteRatePhoto(current = it, photoForDelete = photoInfo)
        }
    }

    fun handleUserComment(comment: String) {
        _bookingRentalUiState.update {
            uiStateUseCase.updateViewWithRateUserComment(current = it, comment = comment)
        }
    }

    fun createOpenChangePhotoDialogIntentSingleEvent() {
        selectedRegisterPhotoItem?.let { _openCameraIntentSingleEvent.postValue(it) }
    }

    fun clearSelectedPhotoItemPermissionsIntent() {
        _checkPermissionsSingleEvent.call()
    }

    fun clearOpenChangePhotoDialogIntentSingleEvent() {
        _openCameraIntentSingleEvent.call()
    }

    fun clearMaterialErrorDialog() {
        _materialErrorDialogText.value = null
    }

    fun clearScreenEvent() {
        _screenEvent.call()
    }

    fun clearOpenPaymentWebEvent() {
        _openPaymentWebEvent.call()
    }

    private fun startSelectedPhotoItemPermissionsIntent(registerPhotoItem: RegisterPhotoItem) {
        // While the previous check is still marked true, a new selection is dropped and the
        // pending item is kept.
        if (_checkPermissionsSingleEvent.value == true) return
        selectedRegisterPhotoItem = registerPhotoItem
        _checkPermissionsSingleEvent.postValue(true)
    }

    /**
     * The photo count is checked against the config's minimum before anything is sent.
     */
    private fun sendRate() {
        loadBookingRateConfig { config ->
            val photosCount = _bookingRentalUiState.value.ratePhotosUiState?.onlyImages?.size ?: 0
            // With photosCountMin 3 and two photos, the error dialog shows and nothing is sent;
            // with three photos, the rate is sent with this same config.
            if (photosCount < config.photosCountMin) {
                _materialErrorDialogText.value =
                    MessageInner(title = null, body = R.string.photos_count_is_less_then_need)
            } else {
                sendStateChange(BOOKING_RENTAL_RATE) { bookingRentalRateDeferred(config) }
            }
        }
    }

    private fun loadBookingRateConfig(onConfigReady: (BookingConfigRateInner) -> Unit) {
        configRateInner?.let {
            onConfigReady(it)
            return
        }
        launchAtViewModelScope {
            // The config is loaded with the booking main screen; without it nothing can be checked.
            val config = useCase.getBookingRateConfig() ?: return@launchAtViewModelScope
            // Cached so later calls skip the load; a null result is not cached, so the next call
            // tries again.
            configRateInner = config
            onConfigReady(config)
        }
    }

    /**
     * Sends one state change; on success the returned booking is shown, otherwise the error is
     * registered under tag so it can be retried.
     */
    private fun sendStateChange(
        tag: String,
        request: suspend BookingRentalViewModel.() -> NetworkResultNew<BookingItemFullData>
    ) {
        if (bookingId.isBlank()) return
        showProgressDialog()
        launchAtViewModelScope {
            // The request lambda runs on the IO dispatcher with this view model as its receiver,
            // so it can call the view model's Deferred helpers.
            val nrn = async(Dispatchers.IO) { request() }.await()
            val data = nrn.data
            // A success without data is handled as a failure under tag.
            if (nrn.isSuccess && data != null) {
                applyBookingInfo(withWhoAmI(data))
            } else {
                addNewRequestError(nrn.failure, tag)
            }
            clearProgressDialog()
        }
    }

    /**
     * In a shared booking the server's booking does not say which participant the user is; that
     * comes from the who-am-i call and is added to the booking.
     */
    private suspend fun withWhoAmI(data: BookingItemFullData): BookingItemFullData {
        // A booking that is not group sharing is returned unchanged.
        if (!data.isGroupSharing()) return data
        // With no participant in the answer, the booking is shown without one and no error is
        // raised.
        val participant = whoAmIInBookingDeferred().data ?: return data
        return data.copy(whoAmIId = participant.id, isMeOwner = participant.isOwner)
    }

    private fun applyBookingInfo(data: BookingItemFullData) {
        // A booking that moved on (cancelled, started, finished) is listed anew on the booking home.
        if (bookingFullInfo?.isStatusesEquals(data) == false) {
            _screenEvent.postValue(BookingRentalScreenEventsSealed.BookingStatusChanged)
        }
        bookingFullInfo = data
        _bookingRentalUiState.update {
            uiStateUseCase.updateViewWithBookingInfo(current = it, bookingFullInfo = data)
        }
        startTimer(data)
    }

    private fun startTimer(data: BookingItemFullData) {
        // Any running countdown stops first, so only one timer posts at a time, restarted from the
        // new booking's left time.
        timerJob?.cancel()
        val timer = data.getTimer()
        val initTime = timer?.leftTime
        // A time already passed has nothing to count down (and no reload to wait for).
        if (timer == null || initTime == null || initTime < 0) {
            _bookingTimerLiveData.postValue(null)
            return
        }
        timerJob = viewModelScope.launch {
            // With leftTime 3, the texts for 3, 2, 1 and 0 are posted a second apart, then the
            // loop ends and, since 3 is above 0, the booking is reloaded; with leftTime 0, one
            // text is posted and the loop stops.
            var leftTime = initTime
            while (leftTime >= 0) {
                _bookingTimerLiveData.postValue(timer.getReadyTimerTextForShow(leftTime))
                delay(1000)
                leftTime -= 1
            }
            // The booking moves on when its time is over, so it is loaded again; a timer that was
            // already at zero is not, so an unchanged booking is not reloaded every second.
            if (initTime > 0) loadBookingInfo()
        }
    }

    override fun onCleared() {
        timerJob?.cancel()
        super.onCleared()
    }

    /**
     * Tags for addNewRequestError; each must match a key in the retry map built in init.
     */
    companion object {
        private const val BOOKING_VIEW = "booking_booking_view"
        private const val BOOKING_CANCEL = "booking_cancel"
        private const val BOOKING_PRE_START = "booking_pre_start"
        private const val BOOKING_RENTAL_START = "booking_rental_start"
        private const val BOOKING_RENTAL_CANCEL = "booking_rental_cancel"
        private const val BOOKING_RENTAL_SIGN_ACT = "booking_rental_sign_act"
        private const val BOOKING_RENTAL_RATE = "booking_rental_rate"
        private const val BOOKING_RENTAL_ACT = "booking_rental_act"
    }
}

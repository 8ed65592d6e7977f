/*
 * Drives a booking-creation screen. It keeps the chosen date, interval and slot, loads payment
 * methods, intervals and slots through the use case, and rebuilds one UI state flow through the
 * ui-state use case. Loading runs as a chain: payment methods first, then the intervals for the
 * date, then the slots for the selected interval, and each step starts only after the previous one
 * succeeds. User taps change the local selections, clear any selections that depend on them, and
 * trigger reloads. One-shot events ask the screen to open the calendar, the payment-type screen,
 * the result dialog or the payment web view, and a resume hook reruns the whole chain after the
 * user leaves to pick payment.
 */
package io.dalnorio.rightcar.presentation.fragments.booking.create

import io.dalnorio.rightcar.data.dto.payments.paymentMethods.PaymentMethodResponse
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.models.booking.DatePickerInnerData
import io.dalnorio.rightcar.domain.models.booking.inner.BookingIntervalWithAmountInner
import io.dalnorio.rightcar.domain.models.booking.inner.BookingObjectInnerData
import io.dalnorio.rightcar.domain.models.booking.inner.BookingSlotInner
import io.dalnorio.rightcar.domain.models.booking.responses.BookingCreateBookingData
import io.dalnorio.rightcar.domain.models.booking.responses.BookingSearchSlotsData
import io.dalnorio.rightcar.presentation.base.BaseViewModel
import io.dalnorio.rightcar.presentation.base.SingleLiveEvent
import io.dalnorio.rightcar.presentation.ui_states.BookingCreateScreenButtonState
import io.dalnorio.rightcar.presentation.ui_states.BookingCreateUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * The date and the optional interval id passed in seed the local selections. A null or unknown
 * interval id is later replaced with the first interval returned for the date.
 */
class BookingCreateViewModel
constructor(
    private val objectInfo: BookingObjectInnerData,
    selectedDate: String,
    intervalId: String?,
    private val useCase: BookingCreateUseCase,
    private val uiStateUseCase: BookingCreateUiStateUseCase,
) : BaseViewModel() {

    // Set by the main action and the payment-card tap, and consumed once by handleOnResumeFragment
    // to reload payment methods, intervals and slots.
    private var isUpdateRequired: Boolean = false

    // Starts null, so createBooking sends nothing until the user taps a slot. It is cleared
    // whenever the interval or the date changes, because slots belong to one interval.
    private var localSelectedSlotId: String? = null
    // These local fields, not the UI state, supply the ids sent in every request; the isSelected
    // flags in the state only mirror them.
    private var localSelectedDate: String = selectedDate
    private var localSelectedIntervalId: String? = intervalId

    private val _bookingCreateUiState: MutableStateFlow<BookingCreateUiState> =
        MutableStateFlow(value = BookingCreateUiState())

    val bookingCreateScreenUiState: MutableStateFlow<BookingCreateUiState>
        get() = _bookingCreateUiState

    // Carries the maximum date and the current date for the calendar; the post is skipped while an
    // equal object is still held.
    private val _openCalendarChangeDateEvent: SingleLiveEvent<DatePickerInnerData?> =
        SingleLiveEvent()
    val openCalendarChangeDateEvent: SingleLiveEvent<DatePickerInnerData?>
        get() = _openCalendarChangeDateEvent


    // Carries the response of a booking that needs no payment step; the value may be null when the
    // success response has no data.
    private val _showBookingCreateResultDialog: SingleLiveEvent<BookingCreateBookingData?> =
        SingleLiveEvent()
    val showBookingCreateResultDialog: SingleLiveEvent<BookingCreateBookingData?>
        get() = _showBookingCreateResultDialog


    private val _startChangePaymentTypeScreenEvent: SingleLiveEvent<Boolean?> =
        SingleLiveEvent()
    val startChangePaymentTypeScreenEvent: SingleLiveEvent<Boolean?>
        get() = _startChangePaymentTypeScreenEvent


    // The first value is the payment URL and the second is the expiry, both read from the
    // create-booking response.
    private val _showBookingPaymentWebViewDialog: SingleLiveEvent<Pair<String, String>?> =
        SingleLiveEvent()
    val showBookingPaymentWebViewDialog: SingleLiveEvent<Pair<String, String>?>
        get() = _showBookingPaymentWebViewDialog

    init {
        // Applies the initial state for the date and object before any request starts, so the
        // screen has content while loading.
        _bookingCreateUiState.update { oldValue ->
            uiStateUseCase.updateViewWithInitState(
                current = oldValue,
                selectedDate = localSelectedDate,
                objectInfo = objectInfo,
            )
        }

        // Passing true makes a successful payment-method load continue into loadSlotsAndIntervals
        // and then loadSlots.
        loadPaymentMethods(updateWithIntervals = true)
    }


    fun handleOnIntervalClick(intervalWithAmountInner: BookingIntervalWithAmountInner) {
        // Tapping the interval that is already selected does nothing, so no reload is sent.
        if (intervalWithAmountInner.id != localSelectedIntervalId) {
            // The old slot is dropped because the slots are about to be replaced by those of the
            // new interval.
            localSelectedSlotId = null
            localSelectedIntervalId = intervalWithAmountInner.id

            // Rebuilds every flag from the id. For example, with intervals A, B and C and A
            // selected, tapping B leaves only B with isSelected true.
            val intervals: List<BookingIntervalWithAmountInner> =
                bookingCreateScreenUiState.value.intervals
                    .map { item ->
                        item.copy(isSelected = item.id == localSelectedIntervalId)
                    }

            _bookingCreateUiState.update { oldValue ->
                uiStateUseCase.updateViewWithIntervals(
                    current = oldValue,
                    newIntervals = intervals,
                )
            }

            loadSlots()
        }
    }


    // There is no same-slot guard; tapping the selected slot again just rebuilds identical flags.
    fun handleOnSlotClick(slotInner: BookingSlotInner) {
        localSelectedSlotId = slotInner.getId()

        // The slot list may be null; the safe call keeps it null, and the null list is passed on
        // to the state update.
        var slots: List<BookingSlotInner>? = bookingCreateScreenUiState.value.slots
        slots = slots?.map { item ->
            item.copy(isSelected = item.getId() == localSelectedSlotId)
        }

        _bookingCreateUiState.update { oldValue ->
            uiStateUseCase.updateViewWithSlots(
                current = oldValue,
                newSlots = slots,
            )
        }
    }


    fun startChangeDateIntent() {
        launchAtViewModelScope {
            // The maximum date comes from a suspending use-case call, which is why this runs in a
            // coroutine; it may be null.
            val maxDateInMillie: Long? = useCase.getBookingSetupMaxDateInMilliSeconds()
            val currentDateStr: String = localSelectedDate

            val datePickerObj = DatePickerInnerData(
                maxDateInMilliSeconds = maxDateInMillie,
                selectedDate = currentDateStr,
            )

            if (_openCalendarChangeDateEvent.value != datePickerObj) {
                _openCalendarChangeDateEvent.postValue(datePickerObj)
            }
        }
    }


    // Choosing the same date is ignored. Otherwise the interval and slot are cleared, so the
    // reload picks the first interval of the new date.
    fun handleDatePickerResult(newDate: String) {
        if (localSelectedDate != newDate) {
            localSelectedDate = newDate
            localSelectedSlotId = null
            localSelectedIntervalId = null

            _bookingCreateUiState.update { oldValue ->
                uiStateUseCase.updateViewWithNewDate(
                    current = oldValue,
                    selectedDate = localSelectedDate
                )
            }

            loadSlotsAndIntervals()
        }
    }


    fun handleOnMainActionClick() {
        // The flag is set before branching, so even the no-op branch triggers a reload on the next
        // resume.
        isUpdateRequired = true

        when (_bookingCreateUiState.value.buttonState) {
            is BookingCreateScreenButtonState.JustReserve -> {
                createBooking()
            }

            is BookingCreateScreenButtonState.NeedAddPaymentMethod -> {
                // The check skips the post while true is already held;
                // clearStartChangePaymentTypeScreenEvent resets it.
                if (_startChangePaymentTypeScreenEvent.value != true) {
                    _startChangePaymentTypeScreenEvent.postValue(true)
                }
            }

            else -> {
                // no_op
            }
        }
    }


    // Always routes to the payment-type screen, and the resume hook then reloads the methods the
    // user may have changed.
    fun handleOnPaymentCardClick() {
        isUpdateRequired = true

        if (_startChangePaymentTypeScreenEvent.value != true) {
            _startChangePaymentTypeScreenEvent.postValue(true)
        }
    }


    // The progress dialog opened here is closed on failure or on an empty interval list. On
    // success it stays open while loadSlots shows it again and closes it when done.
    private fun loadSlotsAndIntervals() {
        showProgressDialog()
        launchAtViewModelScope {
            // Awaiting the async result straight away makes this behave like a direct suspending
            // call inside the launched coroutine.
            val intervalsResponse: NetworkResultNew<BookingSearchSlotsData> = async {
                useCase.loadBookingSlotsAndIntervals(
                    selectedDate = localSelectedDate,
                    objectId = objectInfo.getId(),
                )
            }.await()

            if (intervalsResponse.isSuccess) {
                val intervals =
                    intervalsResponse.data?.intervalsWithAmount

                // With no intervals, the state keeps its previous intervals and slots and no slot
                // request is made.
                if (intervals.isNullOrEmpty()) {
                    clearProgressDialog()
                    return@launchAtViewModelScope
                }

                // For example, a stored id "x" that is missing from the returned list [a, b] is
                // replaced with "a". A null or blank id is replaced the same way, and a present id
                // is kept.
                val isNeedReplaceSelectedIntervalId =
                    localSelectedIntervalId.isNullOrBlank()
                            ||
                            intervals.find { it.id == localSelectedIntervalId } == null

                if (isNeedReplaceSelectedIntervalId) {
                    localSelectedIntervalId = intervals.firstOrNull()?.id
                }

                val preparedIntervalWithAmount = intervals
                    .map { it.copy(isSelected = it.id == localSelectedIntervalId) }

                _bookingCreateUiState.update { oldValue ->
                    uiStateUseCase.updateViewWithIntervals(
                        current = oldValue,
                        newIntervals = preparedIntervalWithAmount
                    )
                }

                loadSlots()
            } else {
                clearProgressDialog()
                addNewRequestError(
                    failure = intervalsResponse.failure,
                    requestTag = "booking_search_slots_without_interval_id",
                )
            }
        }
    }


    // Does nothing without a non-blank interval id; the !! inside relies on this check.
    private fun loadSlots() {
        if (!localSelectedIntervalId.isNullOrBlank()) {
            showProgressDialog()
            launchAtViewModelScope {
                val slotsResponse: NetworkResultNew<BookingSearchSlotsData> = async {
                    useCase.loadBookingSlots(
                        selectedDate = localSelectedDate,
                        intervalId = localSelectedIntervalId!!,
                        objectId = objectInfo.getId(),
                    )
                }.await()

                if (slotsResponse.isSuccess) {
                    val slots = slotsResponse.data?.slots

                    _bookingCreateUiState.update { oldValue ->
                        uiStateUseCase.updateViewWithSlots(
                            current = oldValue,
                            newSlots = slots,
                        )
                    }
                } else {

                    addNewRequestError(
                        failure = slotsResponse.failure,
                        requestTag = "booking_search_slots_with_interval_id",
                    )
                }

                // Runs after both success and failure, closing the dialog opened at the start of
                // this method.
                clearProgressDialog()
            }
        }
    }

    // Each of the date, interval, slot and preferred payment method must be present. If any is
    // missing, no request is made and nothing is shown.
    private fun createBooking() {
        if (localSelectedDate.isNotBlank()) {
            if (!localSelectedIntervalId.isNullOrBlank()) {
                if (!localSelectedSlotId.isNullOrBlank()) {
                    val preferredPaymentMethod: PaymentMethodResponse? =
                        _bookingCreateUiState.value.preferredPaymentMethod

                    if (preferredPaymentMethod != null) {
                        showProgressDialog()
                        launchAtViewModelScope {
                            val createBookingResponse: NetworkResultNew<BookingCreateBookingData> = async {
                                useCase.createBooking(
                                    selectedDate = localSelectedDate,
                                    objectId = objectInfo.getId(),
                                    intervalId = localSelectedIntervalId!!,
                                    slotId = localSelectedSlotId!!,
                                    paymentMethodId = preferredPaymentMethod.id,
                                )
                            }.await()

                            if (createBookingResponse.isSuccess) {
                                val resultData = createBookingResponse.data
                                // A booking whose status needs payment opens the web view with its
                                // URL and expiry; any other success, including one with null data,
                                // goes to the result dialog.
                                if (resultData != null && resultData.isStatusPaymentRequired()) {
                                    val data = Pair(
                                        first = resultData.getPaymentUrl().orEmpty(),
                                        second = resultData.getPaymentExpiredAt().orEmpty()
                                    )

                                    if (_showBookingPaymentWebViewDialog.value != data) {
                                        _showBookingPaymentWebViewDialog.postValue(data)
                                    }

                                } else {
                                    if (_showBookingCreateResultDialog.value != createBookingResponse.data) {
                                        _showBookingCreateResultDialog.postValue(createBookingResponse.data)
                                    }
                                }

                            } else {
                                // The error is recorded under its own tag so it can be told apart
                                // from failures of the slot and payment-method loads.
                                addNewRequestError(
                                    failure = createBookingResponse.failure,
                                    requestTag = "booking_create",
                                )
                            }

                            clearProgressDialog()
                        }
                    }
                }
            }
        }
    }


    // The request runs on the IO dispatcher, and the result is applied in the launched coroutine.
    private fun loadPaymentMethods(updateWithIntervals: Boolean) {
        showProgressDialog()

        launchAtViewModelScope {
            val paymentMethodsResponse: NetworkResultNew<List<PaymentMethodResponse>> = async(
                context = Dispatchers.IO,
            ) {
                useCase.loadPaymentMethods()
            }.await()

            if (paymentMethodsResponse.isSuccess) {
                _bookingCreateUiState.update { oldValue ->
                    uiStateUseCase.updateViewWithPaymentMethods(
                        current = oldValue,
                        paymentMethods = paymentMethodsResponse.data,
                    )
                }

                // Every call shown passes true. False would only update the payment methods and
                // close the dialog.
                if (updateWithIntervals) {
                    loadSlotsAndIntervals()
                } else {
                    clearProgressDialog()
                }
            } else {

                clearProgressDialog()
                addNewRequestError(
                    failure = paymentMethodsResponse.failure,
                    requestTag = "payment_methods",
                )
            }
        }
    }


    // Each clear method calls call() on its event; the equality guards used before each post
    // compare against the event's current value.
    fun clearOpenCalendarChangeDateEvent() {
        _openCalendarChangeDateEvent.call()
    }

    fun clearShowBookingCreateResultDialog() {
        _showBookingCreateResultDialog.call()
    }

    fun clearStartChangePaymentTypeScreenEvent() {
        _startChangePaymentTypeScreenEvent.call()
    }

    fun clearShowBookingPaymentWebViewDialog() {
        _showBookingPaymentWebViewDialog.call()
    }


    // Resetting the flag before reloading means one qualifying action causes one reload, however
    // many resumes follow.
    fun handleOnResumeFragment() {
        if (isUpdateRequired) {
            isUpdateRequired = false
            loadPaymentMethods(updateWithIntervals = true)
        }
    }
}

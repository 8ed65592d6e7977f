/*
 * Drives the booking search screen by holding one UI state flow and posting one-shot events that
 * open the calendar, time pickers, booking creation and results map. A change in the stored start
 * date reloads working hours, which then reloads the interval timeline. A time, date or interval
 * change from the user also updates the state and, when needed, reloads intervals. The search
 * button loads objects for the chosen time range. The id of the selected interval is kept in a
 * private field and read when building navigation events, so the booking and map screens get the
 * same choice the timeline shows.
 */
package io.dalnorio.rightcar.presentation.fragments.booking.search

import io.dalnorio.rightcar.domain.models.booking.DatePickerInnerData
import io.dalnorio.rightcar.domain.models.booking.TimePickerInnerData
import io.dalnorio.rightcar.domain.models.booking.inner.BookingIntervalInner
import io.dalnorio.rightcar.domain.models.booking.inner.BookingObjectInnerData
import io.dalnorio.rightcar.extensions.TimeExtensions
import io.dalnorio.rightcar.presentation.base.BaseViewModel
import io.dalnorio.rightcar.presentation.base.SingleLiveEvent
import io.dalnorio.rightcar.presentation.ui_states.BookingSearchUiState
import io.dalnorio.rightcar.utils.time.TimeHHMMFormatHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

/**
 * Every state change goes through the use case for UI state, which takes the current state and
 * returns a new one, so this class only decides when to call it and when to reload.
 */
class BookingSearchViewModel(
    private val useCase: BookingSearchUseCase,
    private val stateUiUseCase: BookingSearchUIStateUseCase,
) : BaseViewModel() {
    private val _bookingSearchUiState = MutableStateFlow(BookingSearchUiState())
    val bookingSearchUiState: MutableStateFlow<BookingSearchUiState> get() = _bookingSearchUiState

    private val _openBookingCreateScreenEvent = SingleLiveEvent<TemporaryData?>()
    val openBookingCreateScreenEvent: SingleLiveEvent<TemporaryData?> get() = _openBookingCreateScreenEvent

    private val _openCalendarChangeDateEvent = SingleLiveEvent<DatePickerInnerData?>()
    val openCalendarChangeDateEvent: SingleLiveEvent<DatePickerInnerData?> get() = _openCalendarChangeDateEvent

    private val _openTimePickerForTimeFromEvent = SingleLiveEvent<TimePickerInnerData?>()
    val openTimePickerForTimeFromEvent: SingleLiveEvent<TimePickerInnerData?> get() = _openTimePickerForTimeFromEvent

    private val _openTimePickerForTimeToEvent = SingleLiveEvent<TimePickerInnerData?>()
    val openTimePickerForTimeToEvent: SingleLiveEvent<TimePickerInnerData?> get() = _openTimePickerForTimeToEvent

    private val _openSearchResultsMapEvent = SingleLiveEvent<TemporarySearchResultData?>()
    val openSearchResultsMapEvent: SingleLiveEvent<TemporarySearchResultData?> get() = _openSearchResultsMapEvent


    /**
     * Each key given here is the same key that the matching load method passes to
     * addNewRequestError on failure, so a failed request can be run again by that key.
     */
    init {
        //Регистрация для повторной отправки запросов при восстановлении сети
        networkErrorResultsManager.updateRequestCallbacks(
            mapOf(
                "booking_config_work_time" to { loadBookingConfigWorkingTime() },
                "booking_load_intervals" to { loadBookingIntervals() },
                "booking_search_objects" to { loadBookingObjects() },
            )
        )

        // distinctUntilChanged means a repeated equal date does not reload working hours a second
        // time; each distinct date passes itself as the selected date.
        initBackgroundObserverIO {
            //Обработчик изменений по дате запрашиваемой аренды
            useCase.getBookingDateStartFlow()
                .distinctUntilChanged()
                .collect { loadBookingConfigWorkingTime(selectedData = it) }
        }

        launchAtViewModelScope {
            //Обновление списка для вывода в галерее фото аренды
            _bookingSearchUiState.update {
                // If there are no local adverts, or the advert list is null, the gallery is filled
                // from an empty list.
                val adverts = useCase.getLocalAdverts()?.advertsBookingSearch ?: emptyList()
                stateUiUseCase.updateViewWithGalleryMediaContent(current = it, adverts)
            }
        }
    }


    fun startChangeDateIntent() {
        //Подготовка данных для формирования календаря выбора даты в viewModel
        launchAtViewModelScope {
            val event = DatePickerInnerData(
                maxDateInMilliSeconds = useCase.getBookingSetupMaxDateInMilliSeconds(),
                selectedDate = _bookingSearchUiState.value.selectedDate,
            )
            // Posting is skipped when the event still held equals the new one, so an unconsumed
            // equal request is not delivered again; the same check guards every other event.
            if (_openCalendarChangeDateEvent.value != event) {
                _openCalendarChangeDateEvent.postValue(event)
            }
        }
    }

    fun startChangeTimeFromIntent() {
        //Подготовка данных для окна выбора времени (from)
        val oldUiState = _bookingSearchUiState.value

        // The upper bound of the start time is the result of minOf for the working end time and
        // the chosen end time, so the start cannot be placed after either.
        val minSelectedTimeFrom = stateUiUseCase.getMinSelectedTimeFrom(oldUiState)
        val maxTimeFrom = TimeHHMMFormatHelper.minOf(oldUiState.workingTimeTo, oldUiState.selectedTimeTo)

        val event = TimePickerInnerData(
            minRequiredTime = minSelectedTimeFrom,
            maxRequiredTime = maxTimeFrom,
            currentTime = oldUiState.selectedTimeFrom,
        )

        if (_openTimePickerForTimeFromEvent.value != event) {
            _openTimePickerForTimeFromEvent.postValue(event)
        }
    }

    fun startChangeTimeToIntent() {
        //Подготовка данных для окна выбора времени (to)
        val oldUiState = _bookingSearchUiState.value

        val maxTimeForPersonalPad = oldUiState.workingTimeTo
        // The lower bound of the end time is the result of maxOf for the working start time and
        // the chosen start time, so the end cannot be placed before either, while the upper bound
        // is the working end time alone.
        val minTimeForPersonalPad = TimeHHMMFormatHelper.maxOf(oldUiState.workingTimeFrom, oldUiState.selectedTimeFrom)

        val event = TimePickerInnerData(
            maxRequiredTime = maxTimeForPersonalPad,
            minRequiredTime = minTimeForPersonalPad,
            currentTime = oldUiState.selectedTimeTo,
        )

        if (_openTimePickerForTimeToEvent.value != event) {
            _openTimePickerForTimeToEvent.postValue(event)
        }
    }


    fun handleDatePickerResult(newDate: String) {
        //Действие после получения данных от календаря
        launchAtViewModelScope {
            handleUpdateSelectedDate(selectedDate = newDate)
        }
    }

    fun handleTimePickerFromResult(newTime: String) {
        //Действие после получения данных от "окошка" для выбора времени (from)
        val oldUiState = _bookingSearchUiState.value
        //Новые данные для взаимодействия с компонентом
        val newUiState = stateUiUseCase.updateSelectedTimeFrom(
            current = oldUiState,
            newSelectedTimeFrom = newTime,
        )

        //Обновление бизнес лог. компонентов
        _bookingSearchUiState.update {
            newUiState
        }

        // Intervals reload only if the start time changed and both times are valid; picking the
        // same start time again, or a time that leaves either side invalid, only updates the
        // state.
        if (oldUiState.selectedTimeFrom != newUiState.selectedTimeFrom &&
            newUiState.isSelectedTimeFromValid &&
            newUiState.isSelectedTimeToValid
        ) {
            //Обновление списка таймлайн интервалов
            loadBookingIntervals()
        }
    }

    fun handleTimePickerToResult(newTime: String) {
        //Действие после получения данных от "окошка" для выбора времени (to)
        val oldUiState = _bookingSearchUiState.value
        //Новые данные для взаимодействия с компонентом
        val newUiState = stateUiUseCase.updateSelectedTimeTo(
            current = oldUiState,
            newSelectedTimeTo = newTime,
        )

        //Обновление бизнес лог. компонентов
        _bookingSearchUiState.update {
            newUiState
        }

        // Same rule as for the start time: reload only when the end time changed and both sides
        // are valid.
        if (oldUiState.selectedTimeTo != newUiState.selectedTimeTo &&
            newUiState.isSelectedTimeFromValid &&
            newUiState.isSelectedTimeToValid
        ) {
            //Обновление списка таймлайн интервалов
            loadBookingIntervals()
        }
    }


    /**
     * Reset sets the current date through the same path as the calendar, so if the date is already
     * stored nothing further happens.
     */
    fun handleButtonResetClick() {
        //Действие при клике на кнопку "сбросить" (на текущую дату)
        launchAtViewModelScope {
            handleUpdateSelectedDate(
                selectedDate = TimeExtensions.getCurrentDateDDMMYYYY()
            )
        }
    }

    fun handleButtonActionClick() {
        //Действие при клике на кнопку "поиск"
        loadBookingObjects()
    }


    /**
     * Shared by interval loading, interval taps, date changes and both navigation events; null
     * means no interval is chosen.
     */
    private var selectedIntervalId: String? = null


    /**
     * Without an argument the date is the first value read from the start-date flow; the request
     * runs on Dispatchers.IO and is awaited before the state is touched.
     */
    internal fun loadBookingConfigWorkingTime(selectedData: String? = null) {
        launchAtViewModelScope {
            val updateSelectedDate = selectedData ?: useCase.getBookingDateStartFlow().first()

            val nrn = async(Dispatchers.IO) {
                useCase.loadBookingConfigWorkingTime(updateSelectedDate)
            }.await()

            if (!nrn.isSuccess) {
                addNewRequestError(
                    failure = nrn.failure,
                    "booking_config_work_time",
                )
                // The request key is registered so it can be run again; the call that reloads
                // intervals is made only on success.
                clearProgressDialog()
            } else {
                // A successful result with null data leaves the working hours unchanged but still
                // reloads the intervals.
                nrn.data?.let {
                    _bookingSearchUiState.update { oldUiState ->
                        stateUiUseCase.updateViewWithWorkingTime(
                            current = oldUiState,
                            workFrom = it.getWorkHoursFrom(),
                            workTo = it.getWorkHoursTo(),
                            selectedDate = updateSelectedDate,
                        )
                    }
                }

                loadBookingIntervals()
            }
        }
    }

    internal fun loadBookingIntervals() {
        showProgressDialog()

        launchAtViewModelScope {
            // The time range is read once when the coroutine starts, so a change made while the
            // request is running is not used by this request.
            val currentState = _bookingSearchUiState.value

            val nrn = async {
                useCase.loadBookingIntervals(currentState.selectedTimeFrom, currentState.selectedTimeTo)
            }.await()

            if (!nrn.isSuccess) {
                addNewRequestError(
                    failure = nrn.failure,
                    "booking_load_intervals",
                )
                clearProgressDialog()
            } else {
                var receivedTimeIntervals = nrn.data?.getIntervals() ?: emptyList()

                if (receivedTimeIntervals.isNotEmpty()) {
                    // A previous choice is kept if the new list still holds its id; otherwise the
                    // first interval is chosen. For example, with a previous choice of id b and a
                    // new list of a and c, a becomes selected and is stored through the use case.
                    if (selectedIntervalId == null ||
                        receivedTimeIntervals.all { it.id != selectedIntervalId }
                    ) {
                        selectedIntervalId = receivedTimeIntervals.first().id
                        launchAtViewModelScope {
                            useCase.updateBookingSelectedIntervalId(selectedIntervalId!!)
                        }
                    }

                    // The selection flags are rebuilt from the id, so exactly the interval with
                    // the kept id is marked selected.
                    receivedTimeIntervals = receivedTimeIntervals.map {
                        it.copy(isSelected = it.id == selectedIntervalId)
                    }
                } else {
                    // An empty list clears the choice both here and in the use case, so later
                    // navigation events carry a null interval.
                    selectedIntervalId = null
                    useCase.resetBookingSelectedIntervalId()
                }

                _bookingSearchUiState.update {
                    stateUiUseCase.updateBookingIntervals(
                        current = it,
                        bookingIntervals = receivedTimeIntervals
                    )
                }

                clearProgressDialog()
            }
        }
    }

    private fun loadBookingObjects() {
        showProgressDialog()

        launchAtViewModelScope {
            val currentState = _bookingSearchUiState.value

            val nrn = async {
                useCase.loadBookingObjectsWithInterval(currentState.selectedTimeFrom, currentState.selectedTimeTo)
            }.await()

            if (!nrn.isSuccess) {
                addNewRequestError(
                    failure = nrn.failure,
                    "booking_search_objects",
                )
                clearProgressDialog()
            } else {
                // A successful result with null data shows an empty object list.
                val bookingObjects = nrn.data?.getObjects() ?: emptyList()

                _bookingSearchUiState.update {
                    stateUiUseCase.updateBookingObjects(
                        current = it,
                        objects = bookingObjects,
                    )
                }
            }

            clearProgressDialog()
        }
    }


    /**
     * The clicked interval's isSelected is its state before the tap, so a tap toggles it and
     * clears every other flag. For example, with A selected, a tap on B leaves only B selected and
     * stores B's id; a second tap on B leaves nothing selected.
     */
    fun handleBookingTimeIntervalClick(bookingTimeInterval: BookingIntervalInner) {
        //Действие при тапе на офонтованный контейнер с интервалом аренды
        //Обновление списка BookingInterval в uiState (определено событие для подсветки селектором)
        val currentIntervals = _bookingSearchUiState.value.bookingIntervals
        val newIntervals = currentIntervals.map {
            if (it.id == bookingTimeInterval.id) {
                it.copy(isSelected = !it.isSelected)
            } else {
                it.copy(isSelected = false)
            }
        }

        // The field and the use case are given the new choice, which is the opposite of the
        // clicked interval's old flag.
        selectedIntervalId = if (bookingTimeInterval.isSelected) null else bookingTimeInterval.id

        if (bookingTimeInterval.isSelected) {
            launchAtViewModelScope {
                useCase.resetBookingSelectedIntervalId()
            }
        } else {
            launchAtViewModelScope {
                useCase.updateBookingSelectedIntervalId(bookingTimeInterval.id)
            }
        }

        _bookingSearchUiState.update {
            stateUiUseCase.updateBookingIntervals(
                current = it,
                bookingIntervals = newIntervals,
            )
        }
    }


    fun handleBookingObjectClick(objectInfo: BookingObjectInnerData) {
        //Действие при тапе на объект в списке
        launchAtViewModelScope {
            // The date sent to booking creation is read from the stored start-date flow, not from
            // the UI state.
            val selectedDate = useCase.getBookingDateStartFlow().first()
            val event = TemporaryData(
                selectedBookingObject = objectInfo,
                selectedDate = selectedDate,
                selectedIntervalId = selectedIntervalId,
            )

            if (_openBookingCreateScreenEvent.value != event) {
                _openBookingCreateScreenEvent.postValue(event)
            }
        }
    }


    fun clearOpenBookingCreateScreenEvent() {
        // Called by the screen after it has handled the event, so the held value no longer matches
        // the next event in the checks above.
        _openBookingCreateScreenEvent.call()
    }

    fun clearOpenCalendarChangeDateEvent() {
        _openCalendarChangeDateEvent.call()
    }

    fun clearOpenTimePickerForTimeFromEvent() {
        _openTimePickerForTimeFromEvent.call()
    }

    fun clearOpenTimePickerForTimeToEvent() {
        _openTimePickerForTimeToEvent.call()
    }

    fun clearOpenSearchResultsMapEvent() {
        _openSearchResultsMapEvent.call()
    }


    /**
     * The map event takes the objects and date from the current UI state and the interval id from
     * the shared field.
     */
    fun handleStartMapBtnClick() {
        launchAtViewModelScope {
            val state = _bookingSearchUiState.value
            val event = TemporarySearchResultData(
                objects = state.bookingObjects,
                selectedDate = state.selectedDate,
                selectedIntervalId = selectedIntervalId
            )

            if (_openSearchResultsMapEvent.value != event) {
                _openSearchResultsMapEvent.postValue(event)
            }
        }
    }


    /**
     * Saving is done through the use case, and the rest runs only when it reports true; a false
     * result, such as when the same date is picked again, keeps the filters, the interval choice
     * and the timeline as they are.
     */
    private suspend fun handleUpdateSelectedDate(selectedDate: String) {
        //Сохранение выбранной даты; если она не обновлена, дальнейшие действия не нужны
        if (useCase.updateBookingDateStart(selectedDate)) {
            // OK
        } else {
            return
        }


        //Сброс выбранных временных интервалов
        selectedIntervalId = null
        // The interval choice is cleared before the filters are reset and intervals reload, so the
        // reload picks the first interval of the new date.
        useCase.resetBookingSelectedIntervalId()

        _bookingSearchUiState.update {
            stateUiUseCase.resetFilters(
                current = it,
                newSelectedDate = selectedDate,
            )
        }

        //Обновление списка таймлайн интервалов
        loadBookingIntervals()
    }
}

/*
 * Lets the user pick a date and a from–to time, search for free objects, and open one of them or
 * the results map. The view model owns all state. Clicks on views and list items go straight to
 * view-model handlers. The view model answers through one-shot LiveData events (pickers, errors,
 * progress, navigation) and a ui state flow that handleUiState renders. Every event observer
 * clears its event before acting on it. initViews must run before initViewModel, because the first
 * rendered state uses the adapters that initViews creates.
 */
package io.dalnorio.rightcar.presentation.fragments.booking.search

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import dagger.android.support.DaggerFragment
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.databinding.FragmentBookingSearchBinding
import io.dalnorio.rightcar.domain.models.booking.TimePickerInnerData
import io.dalnorio.rightcar.domain.models.media.MediaContentClick
import io.dalnorio.rightcar.extensions.changeEnabledState
import io.dalnorio.rightcar.extensions.changeText
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.extensions.launchWhenAtLeastLifecycleStateStarted
import io.dalnorio.rightcar.extensions.performBackPress
import io.dalnorio.rightcar.presentation.ui_states.BookingSearchUiState
import io.dalnorio.rightcar.utils.adapters.BookingIntervalsAdapter
import io.dalnorio.rightcar.utils.adapters.BookingObjectsAdapter
import io.dalnorio.rightcar.utils.dialogs.BottomDialogsHelper
import io.dalnorio.rightcar.utils.dialogs.MaterialDialogsHelper
import javax.inject.Inject

/**
 * Search of free objects for a date, a time range within the working hours and an interval. The
 * results are listed here and can be shown on the map. The host activity must implement
 * OnFragmentInteractionListener.
 */
class BookingSearchFragment : DaggerFragment() {

    /**
     * Last state passed to handleUiState. Each block there compares the new state with this one
     * and touches its views only when the fields it reads have changed, so repeated equal
     * emissions redraw nothing.
     */
    private var previewStateUI: BookingSearchUiState? = null

    /**
     * Set by DaggerFragment's injection in onAttach, before onViewCreated builds the view model
     * with it.
     */
    @Inject
    lateinit var viewModelFactory: BookingSearchViewModelFactory
    private lateinit var viewModel: BookingSearchViewModel

    /**
     * The host activity, set in onAttach and cleared in onDetach. Every call goes through ?. so
     * nothing reaches a detached host.
     */
    private var listener: OnFragmentInteractionListener? = null

    private lateinit var binding: FragmentBookingSearchBinding

    private lateinit var intervalsAdapter: BookingIntervalsAdapter
    private lateinit var objectsAdapter: BookingObjectsAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host without the listener fails at once with a RuntimeException instead of silently
        // losing navigation and dialogs later.
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBookingSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new view hierarchy starts from its layout defaults, so every field is drawn again.
        previewStateUI = null
        initViews()
        initViewModel()
    }

    private fun initViews() {
        binding.toolbarView.setOnBackClickListener { performBackPress() }

        // The click lambdas read viewModel only when tapped, so they can be set up before
        // initViewModel assigns it.
        binding.dateValue.setOnClickListener { viewModel.startChangeDateIntent() }
        binding.dateReset.setOnClickListener { viewModel.handleButtonResetClick() }
        binding.timeFromValue.setOnClickListener { viewModel.startChangeTimeFromIntent() }
        binding.timeToValue.setOnClickListener { viewModel.startChangeTimeToIntent() }
        binding.searchAction.setOnClickListener { viewModel.handleButtonActionClick() }
        binding.goToMapBtn.setOnClickListener { viewModel.handleStartMapBtnClick() }

        // Both adapters report taps back to the view model, which decides what follows. Intervals
        // scroll sideways and objects top to bottom.
        intervalsAdapter = BookingIntervalsAdapter { viewModel.handleBookingTimeIntervalClick(it) }
        binding.bookingIntervalsRV.apply {
            adapter = intervalsAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            overScrollMode = View.OVER_SCROLL_NEVER
            isNestedScrollingEnabled = false
        }

        objectsAdapter = BookingObjectsAdapter { viewModel.handleBookingObjectClick(it) }
        binding.bookingObjectsRV.apply {
            adapter = objectsAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            overScrollMode = View.OVER_SCROLL_NEVER
            isNestedScrollingEnabled = false
        }

        // Gallery taps bypass the view model and go to the host directly.
        binding.mediaGalleryView.setOnContentClickListener {
            listener?.onMediaContentClicked(it)
        }
    }

    private fun initViewModel() {
        // Scoped to this fragment, so the same view model and its state come back after a
        // configuration change. The observers below are tied to viewLifecycleOwner and are dropped
        // with the view.
        viewModel = ViewModelProvider(this, viewModelFactory)[BookingSearchViewModel::class.java]

        // Null or blank text hides the host's progress dialog and any other text shows it, so one
        // value drives both.
        viewModel.progressDialogText.observe(viewLifecycleOwner) {
            val text = it?.getText(binding.root.context)
            if (text.isNullOrBlank()) {
                listener?.hideProgressDialog()
            } else {
                listener?.showProgressDialog(text)
            }
        }

        // The error is cleared by its request tag before it is handled, so a re-delivered value
        // does not show it twice. An invalidated token logs the user out. Any other failure gets a
        // snackbar whose retry passes the same tag to applyRequestErrorCallback.
        viewModel.currentRequestError.observe(viewLifecycleOwner) {
            it?.let { errorState ->
                viewModel.clearCurrentError(errorState.requestTag)
                if (errorState.failure.isTokenInvalidate) {
                    listener?.logout()
                } else {
                    BottomDialogsHelper.showErrorCauseDialogSnackBar(
                        networkResult = errorState.failureAsNetworkResult,
                        rootView = binding.root,
                        activity = requireActivity(),
                        retryClickListener = {
                            viewModel.applyRequestErrorCallback(errorState.requestTag)
                        }
                    )
                }
            }
        }

        // LiveData hands its current value to every new observer, so clearing the event first
        // keeps the calendar from reopening when the view is recreated. The state supplies the
        // latest selectable date and the preselected one, and the picked date goes to
        // handleDatePickerResult.
        viewModel.openCalendarChangeDateEvent.observe(viewLifecycleOwner) {
            it?.let { state ->
                viewModel.clearOpenCalendarChangeDateEvent()

                MaterialDialogsHelper.createAndShowDatePickerDialog(
                    title = binding.root.context.resources.getString(
                        R.string.booking_search_screen_date_picker_title
                    ),
                    parentFragmentManager = childFragmentManager,
                    fragmentTag = "date_picker",
                    maxDateMilliSeconds = state.getMaxDateMilliSeconds(),
                    initialSelectionDateTimestamp = state.getSelectedDateTimestamp(),
                    selectDateCallback = { newDate ->
                        viewModel.handleDatePickerResult(newDate)
                    }
                )
            }
        }

        // Each time field uses its own picker tag, so showTimePicker deduplicates the from and to
        // pickers separately.
        viewModel.openTimePickerForTimeFromEvent.observe(viewLifecycleOwner) {
            it?.let { data ->
                viewModel.clearOpenTimePickerForTimeFromEvent()
                showTimePicker(data, "time_picker_from") { newTime ->
                    viewModel.handleTimePickerFromResult(newTime)
                }
            }
        }

        viewModel.openTimePickerForTimeToEvent.observe(viewLifecycleOwner) {
            it?.let { data ->
                viewModel.clearOpenTimePickerForTimeToEvent()
                showTimePicker(data, "time_picker_to") { newTime ->
                    viewModel.handleTimePickerToResult(newTime)
                }
            }
        }

        // Navigation events pass the view model's data to the host unchanged, after clearing.
        viewModel.openBookingCreateScreenEvent.observe(viewLifecycleOwner) {
            it?.let { temporaryData ->
                viewModel.clearOpenBookingCreateScreenEvent()
                listener?.openBookingCreateScreen(temporaryData)
            }
        }

        viewModel.openSearchResultsMapEvent.observe(viewLifecycleOwner) {
            it?.let { temporarySearchResultData ->
                viewModel.clearOpenSearchResultsMapEvent()
                listener?.openBookingSearchMapResultsScreen(temporarySearchResultData)
            }
        }

        // Each emitted BookingSearchUiState is rendered by handleUiState, collected through the
        // launchWhenAtLeastLifecycleStateStarted extension.
        launchWhenAtLeastLifecycleStateStarted {
            viewModel.bookingSearchUiState.collect {
                handleUiState(it)
            }
        }
    }

    /**
     * Picker in 24-hour format opened at the current value. The picked time goes back as "HH:mm";
     * whether it fits the working hours is decided by the view model.
     */
    private fun showTimePicker(
        data: TimePickerInnerData,
        tag: String,
        onTimeSelected: (String) -> Unit
    ) {
        // If a picker with this tag is still in the child fragment manager, for example after a
        // double tap, no second one is opened.
        if (childFragmentManager.findFragmentByTag(tag) != null) return

        // currentTime is split on the colon: "09:30" gives hour 9 and minute 30. A part that is
        // missing or not a number falls back to 0, so "9" opens at 09:00.
        val current = data.currentTime.split(":")
        val picker = MaterialTimePicker.Builder()
            .setTimeFormat(TimeFormat.CLOCK_24H)
            .setHour(current.getOrNull(0)?.toIntOrNull() ?: 0)
            .setMinute(current.getOrNull(1)?.toIntOrNull() ?: 0)
            .build()
        picker.addOnPositiveButtonClickListener {
            // Hour and minute are zero-padded, so 7 and 5 are sent as "07:05".
            onTimeSelected(String.format("%02d:%02d", picker.hour, picker.minute))
        }
        picker.show(childFragmentManager, tag)
    }

    /**
     * Renders one state field by field against previewStateUI and stores it at the end. Fields
     * that feed the same views are compared together, so a change in either one redraws those
     * views.
     */
    private fun handleUiState(current: BookingSearchUiState) {
        val previous = previewStateUI

        if (current.selectedDate != previous?.selectedDate) {
            binding.dateValue.changeText(current.selectedDate)
        }

        if (current.isResetButtonVisible != previous?.isResetButtonVisible) {
            binding.dateReset.changeVisibility(current.isResetButtonVisible)
        }

        // Both bounds feed one helper text, so a change in either rebuilds the whole string from
        // the pattern.
        if (current.workingTimeFrom != previous?.workingTimeFrom ||
            current.workingTimeTo != previous?.workingTimeTo
        ) {
            binding.workingHoursHelper.changeText(
                getString(
                    R.string.booking_search_screen_working_hours_pattern,
                    current.workingTimeFrom,
                    current.workingTimeTo
                )
            )
        }

        // Text and colour are redrawn together. A time the view model marks invalid turns red, and
        // a valid one uses the primary text colour.
        if (current.selectedTimeFrom != previous?.selectedTimeFrom ||
            current.isSelectedTimeFromValid != previous?.isSelectedTimeFromValid
        ) {
            binding.timeFromValue.changeText(current.selectedTimeFrom)
            binding.timeFromValue.setTextColor(
                resources.getColor(
                    if (current.isSelectedTimeFromValid) R.color.color_text_primary else R.color.color_red,
                    null
                )
            )
        }

        // Same rule as the from time, applied to the to time.
        if (current.selectedTimeTo != previous?.selectedTimeTo ||
            current.isSelectedTimeToValid != previous?.isSelectedTimeToValid
        ) {
            binding.timeToValue.changeText(current.selectedTimeTo)
            binding.timeToValue.setTextColor(
                resources.getColor(
                    if (current.isSelectedTimeToValid) R.color.color_text_primary else R.color.color_red,
                    null
                )
            )
        }

        if (current.bookingIntervals != previous?.bookingIntervals) {
            intervalsAdapter.updateData(current.bookingIntervals)
            // An empty list shows the placeholder instead of the intervals.
            val isEmpty = current.bookingIntervals.isEmpty()
            binding.bookingIntervalsRV.changeVisibility(!isEmpty)
            binding.blankResultIntervals.changeVisibility(isEmpty)
        }

        if (current.isSearchActionEnabled != previous?.isSearchActionEnabled) {
            binding.searchAction.changeEnabledState(current.isSearchActionEnabled)
        }

        if (current.bookingObjects != previous?.bookingObjects ||
            current.isBookingObjectsVisible != previous?.isBookingObjectsVisible
        ) {
            // The adapter gets the list even while the results are hidden. With the flag off, the
            // count, list, placeholder and map button are all hidden. Visible with 0 objects shows
            // only the count and the blank placeholder. Visible with 3 objects shows the count,
            // the list and the map button.
            objectsAdapter.updateData(current.bookingObjects)

            val isVisible = current.isBookingObjectsVisible
            val isEmpty = current.bookingObjects.isEmpty()
            binding.objectsCount.changeVisibility(isVisible)
            // The plural form is chosen by the list size, which is also the number formatted into
            // the text.
            binding.objectsCount.changeText(
                resources.getQuantityString(
                    R.plurals.booking_search_screen_objects_count_plural,
                    current.bookingObjects.size,
                    current.bookingObjects.size
                )
            )
            binding.bookingObjectsRV.changeVisibility(isVisible && !isEmpty)
            binding.blankResultObjects.changeVisibility(isVisible && isEmpty)
            binding.goToMapBtn.changeVisibility(isVisible && !isEmpty)
        }

        if (current.galleryMediaContent != previous?.galleryMediaContent ||
            current.isGalleryMediaVisible != previous?.isGalleryMediaVisible
        ) {
            // The gallery appears only when the flag is on and there is content, and content is
            // pushed to the view only then.
            val isGalleryVisible =
                current.isGalleryMediaVisible && current.galleryMediaContent.isNotEmpty()
            binding.mediaGalleryView.changeVisibility(isGalleryVisible)
            if (isGalleryVisible) {
                binding.mediaGalleryView.updateData(current.galleryMediaContent)
            }
        }

        // Stored only after every block has compared against the previous state.
        previewStateUI = current
    }

    interface OnFragmentInteractionListener {
        fun openBookingCreateScreen(temporaryData: TemporaryData)
        fun openBookingSearchMapResultsScreen(temporarySearchResultData: TemporarySearchResultData)
        fun onMediaContentClicked(mediaContentClick: MediaContentClick)
        fun showProgressDialog(message: String)
        fun hideProgressDialog()
        fun logout()
    }

    companion object {
        fun newInstance() = BookingSearchFragment()
    }
}

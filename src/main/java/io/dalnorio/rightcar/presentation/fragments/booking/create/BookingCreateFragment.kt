/*
 * Runs the booking creation screen for one object on one date. It reads the object, date and
 * optional interval id from the fragment arguments and builds two fragment-scoped view models from
 * injected factories. Taps on the date card, main button, payment card, intervals and slots go
 * straight to BookingCreateViewModel. Its LiveData events and UI state flow come back as dialogs,
 * fragment results or calls on the host's OnFragmentInteractionListener. RouteInfoLoadingViewModel
 * serves the address card's route request with its own progress, error and navigation events.
 * initViews runs before initViewModels because the observers draw into the adapters and bindings
 * that initViews creates.
 */
package io.dalnorio.rightcar.presentation.fragments.booking.create

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import dagger.android.support.DaggerFragment
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.databinding.FragmentBookingCreateBinding
import io.dalnorio.rightcar.domain.models.booking.inner.BookingObjectInnerData
import io.dalnorio.rightcar.domain.models.booking.responses.BookingCreateBookingData
import io.dalnorio.rightcar.domain.models.inner.FullDescriptionDataSealed
import io.dalnorio.rightcar.domain.models.media.MediaContentClick
import io.dalnorio.rightcar.extensions.changeEnabledState
import io.dalnorio.rightcar.extensions.changeText
import io.dalnorio.rightcar.extensions.changeTextColorRes
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.extensions.launchWhenAtLeastLifecycleStateStarted
import io.dalnorio.rightcar.extensions.openMapsIntent
import io.dalnorio.rightcar.extensions.performBackPress
import io.dalnorio.rightcar.extensions.showTextOrGoneView
import io.dalnorio.rightcar.extensions.toDp
import io.dalnorio.rightcar.presentation.fragments.booking.search.TemporaryData
import io.dalnorio.rightcar.presentation.ui_states.BookingCreateScreenButtonState
import io.dalnorio.rightcar.presentation.ui_states.BookingCreateUiState
import io.dalnorio.rightcar.presentation.viewmodels.route_info.RouteInfoLoadingViewModel
import io.dalnorio.rightcar.presentation.viewmodels.route_info.RouteInfoLoadingViewModelFactory
import io.dalnorio.rightcar.utils.BuildConfigUtils
import io.dalnorio.rightcar.utils.adapters.BookingIntervalWithAmountAdapter
import io.dalnorio.rightcar.utils.adapters.BookingSlotsAdapter
import io.dalnorio.rightcar.utils.adapters.item_decoration.MyOuterHorizontalSpaceItemDecoration
import io.dalnorio.rightcar.utils.adapters.item_decoration.MySpaceItemDecoration
import io.dalnorio.rightcar.utils.dialogs.BottomDialogsHelper
import io.dalnorio.rightcar.utils.dialogs.MaterialDialogsHelper
import io.dalnorio.rightcar.utils.glide.GlideUtils
import javax.inject.Inject

class BookingCreateFragment : DaggerFragment() {

    /**
     * The last UI state drawn by handleUiState. While it is null, every field of the next state
     * counts as changed. onViewCreated resets it so that a new view hierarchy is fully redrawn,
     * even when the view model and its state survive.
     */
    private var previewStateUI: BookingCreateUiState? = null

    @Inject
    lateinit var viewModelFactoryInner: BookingCreateViewModelFactory.Factory
    /**
     * Assigned in initViewModels only when both the object and the date arguments are present.
     * onResume and the click listeners read it, so both arguments are required for the screen to
     * work.
     */
    private lateinit var viewModel: BookingCreateViewModel

    @Inject
    lateinit var routeInfoLoadingViewModelFactory: RouteInfoLoadingViewModelFactory
    /**
     * Scoped to this fragment through ViewModelProvider(this, …), like viewModel, so the two
     * survive configuration changes together.
     */
    private lateinit var routeInfoLoadingViewModel: RouteInfoLoadingViewModel

    /**
     * The host activity, set in onAttach and cleared in onDetach. Every call goes through ?., so
     * an event that arrives while detached is dropped.
     */
    private var listener: OnFragmentInteractionListener? = null

    /**
     * Replaced on every onCreateView, so it always refers to the views of the current hierarchy.
     */
    private lateinit var binding: FragmentBookingCreateBinding

    /**
     * Each layout manager is passed to its adapter and also set on the matching RecyclerView, so
     * the adapter and the list share one manager instance.
     */
    private lateinit var intervalsAdapter: BookingIntervalWithAmountAdapter
    private lateinit var linearLayoutManagerIntervals: LinearLayoutManager
    private lateinit var slotsAdapter: BookingSlotsAdapter
    private lateinit var linearLayoutManagerSlots: LinearLayoutManager

    /**
     * The host must implement OnFragmentInteractionListener. Otherwise attaching throws at once,
     * instead of the screen's navigation and dialog events being silently lost later.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(
                (context.toString()
                        + " must implement OnFragmentInteractionListener")
            )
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
        binding = FragmentBookingCreateBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Order matters: initViews creates the adapters and listeners, and initViewModels then starts
     * observers that write into them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        previewStateUI = null
        initViews()
        initViewModels()
    }

    /**
     * Tells the view model each time the screen returns to the foreground, including after the
     * screens opened through the listener are closed.
     */
    override fun onResume() {
        super.onResume()
        viewModel.handleOnResumeFragment()
    }

    private fun initViews() {
        binding.toolbarView.apply {
            arguments?.let {

                // The typed getParcelable overload is used when isAtLeastT33 holds. Otherwise the
                // deprecated untyped overload plus as? yields null for a missing or differently
                // typed value, instead of throwing.
                val data: BookingObjectInnerData? = if (BuildConfigUtils.isAtLeastT33()) {
                    it.getParcelable(EXTRA_OBJECT, BookingObjectInnerData::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable<Parcelable>(EXTRA_OBJECT) as? BookingObjectInnerData
                }

                // The title is set only when the object argument parsed; otherwise the toolbar
                // keeps its layout default.
                if (data != null) {
                    setTitleText(
                        title = data.getName()
                    )
                }
            }

            setOnBackClickListener {
                performBackPress()
            }
        }

        // These lambdas read viewModel only when tapped, so it only has to be initialized by the
        // time of the first click.
        binding.changeDateCardView.setOnClickListener { viewModel.startChangeDateIntent() }

        binding.actionBtn.setOnClickListener {
            viewModel.handleOnMainActionClick()
        }

        binding.preferredPaymentCard.setOnClickListener {
            viewModel.handleOnPaymentCardClick()
        }

        linearLayoutManagerIntervals = LinearLayoutManager(
            binding.root.context,
            RecyclerView.HORIZONTAL,
            false
        )
        // The adapter's item callback forwards the tapped interval to the view model, which
        // decides the new selection and pushes it back through the UI state.
        intervalsAdapter = BookingIntervalWithAmountAdapter(linearLayoutManagerIntervals) {
            viewModel.handleOnIntervalClick(it)
        }
        // Adds 8 units, converted by toDp, between neighbouring interval items.
        val itemDecorationSpaceIntervals = MySpaceItemDecoration(
            spaceSize = toDp(8, binding.root.context),
            orientation = MySpaceItemDecoration.Orientation.HORIZONTAL
        )

        // Adds 8 units, converted by toDp, between slot items and 8 more as outer space at the
        // list edges.
        val itemDecorationSpaceSlots = MyOuterHorizontalSpaceItemDecoration(
            itemMargin = toDp(8, binding.root.context),
            outerSpace = toDp(8, binding.root.context)
        )

        linearLayoutManagerSlots = LinearLayoutManager(
            binding.root.context,
            RecyclerView.HORIZONTAL,
            false
        )
        // Tapped slots go to the view model, just as intervals do.
        slotsAdapter = BookingSlotsAdapter(linearLayoutManagerSlots) {
            viewModel.handleOnSlotClick(it)
        }

        binding.selectIntervalRV.apply {
            adapter = intervalsAdapter
            layoutManager = linearLayoutManagerIntervals
            addItemDecoration(itemDecorationSpaceIntervals)
            // Overscroll glow is turned off, and the list does not dispatch nested scroll events
            // to a parent.
            overScrollMode = View.OVER_SCROLL_NEVER
            isNestedScrollingEnabled = false
        }

        binding.selectSlotRV.apply {
            adapter = slotsAdapter
            layoutManager = linearLayoutManagerSlots
            addItemDecoration(itemDecorationSpaceSlots)
            overScrollMode = View.OVER_SCROLL_NEVER
            isNestedScrollingEnabled = false
        }

        // Gallery taps bypass the view model and go straight to the host.
        binding.mediaGalleryView.setOnContentClickListener {
            listener?.onMediaContentClicked(it)
        }

        // Runs last in initViews, once the bindings exist.
        hardcodeViewsVisibility()
    }

    private fun initViewModels() {
        // Reads the object argument again, with the same version switch as initViews.
        val objectInfo: BookingObjectInnerData? = arguments?.let {
            if (BuildConfigUtils.isAtLeastT33()) {
                it.getParcelable(EXTRA_OBJECT, BookingObjectInnerData::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(EXTRA_OBJECT) as? BookingObjectInnerData
            }
        }

        val selectedDate = arguments?.getString(EXTRA_SELECTED_DATE)
        // This stays null when newInstance skipped a blank or null interval id.
        val selectedIntervalId = arguments?.getString(EXTRA_SELECTED_INTERVAL_ID)

        // Without an object or a date, no view model is created and nothing is observed.
        if (objectInfo != null && selectedDate != null) {
            // The created factory carries the arguments. ViewModelProvider uses it only when this
            // fragment has no BookingCreateViewModel yet, so after recreation the existing model
            // is returned and the factory is not used.
            val viewModelFactory = viewModelFactoryInner.create(
                objectInfo = objectInfo,
                selectedDate = selectedDate,
                selectedIntervalId = selectedIntervalId
            )

            viewModel = ViewModelProvider(
                this,
                viewModelFactory
            )[BookingCreateViewModel::class.java]

            routeInfoLoadingViewModel = ViewModelProvider(
                this,
                routeInfoLoadingViewModelFactory
            )[RouteInfoLoadingViewModel::class.java]

            // Null or blank text hides the host's progress dialog; any other text shows it. The
            // route view model drives the same dialog below, so whichever emits last decides what
            // is shown.
            viewModel.progressDialogText.observe(viewLifecycleOwner) {
                val text = it?.getText(binding.root.context)
                if (text.isNullOrBlank()) {
                    listener?.hideProgressDialog()
                } else {
                    listener?.showProgressDialog(text)
                }
            }

            // An invalidated token logs out. Any other failure shows a snackbar whose retry
            // replays the request by its tag. The error is then cleared, so a view that observes
            // again later does not show it a second time.
            viewModel.currentRequestError.observe(viewLifecycleOwner) {
                it?.let { errorState ->
                    if (errorState.failure.isTokenInvalidate) {
                        listener?.logout()
                    } else {
                        BottomDialogsHelper.showErrorCauseDialogSnackBar(
                            networkResult = errorState.failureAsNetworkResult,
                            rootView = binding.root,
                            activity = requireActivity(),
                            retryClickListener = {
                                viewModel.applyRequestErrorCallback(
                                    errorState.requestTag
                                )
                            }
                        )

                        viewModel.clearCurrentError(errorState.requestTag)
                    }
                }
            }

            // The event is cleared before the picker opens, so redelivery of the last LiveData
            // value to a recreated view does not open it again. The picked date goes back to the
            // view model.
            viewModel.openCalendarChangeDateEvent.observe(viewLifecycleOwner) {
                it?.let { state ->
                    viewModel.clearOpenCalendarChangeDateEvent()

                    val title = binding.root.context.resources.getString(
                        R.string.booking_search_screen_date_picker_title
                    )

                    MaterialDialogsHelper.createAndShowDatePickerDialog(
                        title = title,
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

            // After clearing the one-shot event, it posts the same request key and flag as the
            // payment branch below, then hands the booking data to the host's result dialog.
            viewModel.showBookingCreateResultDialog.observe(viewLifecycleOwner) {
                it?.let { action ->
                    viewModel.clearShowBookingCreateResultDialog()

                    // подача сигнала на обновление списка броней
                    setFragmentResult(
                        requestKey = "request_bookings_update",
                        result = bundleOf(
                            "bundle_bookings_update_need" to true
                        )
                    )

                    listener?.openBookingCreateResulDialog(action)
                }
            }

            // Clears the event, then lets the host open the payment method screen.
            viewModel.startChangePaymentTypeScreenEvent.observe(viewLifecycleOwner) {
                it?.let { _ ->
                    viewModel.clearStartChangePaymentTypeScreenEvent()

                    listener?.openChangePaymentMethodScreen()
                }
            }

            viewModel.showBookingPaymentWebViewDialog.observe(viewLifecycleOwner) {
                it?.let { action ->
                    viewModel.clearShowBookingPaymentWebViewDialog()
                    // The booking awaiting payment joins the list the main screen shows next.
                    setFragmentResult(
                        requestKey = "request_bookings_update",
                        result = bundleOf("bundle_bookings_update_need" to true)
                    )
                    // The pair's first value is the redirect URL for the web fragment, and
                    // withGoToMain is always true here.
                    listener?.openPaymentWebFragment(
                        redirectUrl = action.first,
                        withGoToMain = true
                    )
                }
            }

            // Every state emitted by the flow is passed to handleUiState, which redraws only what
            // changed.
            launchWhenAtLeastLifecycleStateStarted {
                viewModel.bookingCreateScreenUiState.collect {
                    handleUiState(it)
                }
            }


            // Same progress handling as for viewModel, on the same shared host dialog.
            routeInfoLoadingViewModel.progressDialogText.observe(viewLifecycleOwner) {
                val text = it?.getText(binding.root.context)
                if (text.isNullOrBlank()) {
                    listener?.hideProgressDialog()
                } else {
                    listener?.showProgressDialog(text)
                }
            }

            // Same error handling as for viewModel, with retry and clear going to the route view
            // model.
            routeInfoLoadingViewModel.currentRequestError.observe(viewLifecycleOwner) {
                it?.let { errorState ->
                    if (errorState.failure.isTokenInvalidate) {
                        listener?.logout()
                    } else {
                        BottomDialogsHelper.showErrorCauseDialogSnackBar(
                            networkResult = errorState.failureAsNetworkResult,
                            rootView = binding.root,
                            activity = requireActivity(),
                            retryClickListener = {
                                routeInfoLoadingViewModel.applyRequestErrorCallback(errorState.requestTag)
                            },
                        )
                        routeInfoLoadingViewModel.clearCurrentError(errorState.requestTag)
                    }
                }
            }

            // The coordinates are handed to openMapsIntent. If the fragment has no activity at
            // that moment, the event is cleared and nothing opens.
            routeInfoLoadingViewModel.openRouteWithAnotherApp.observe(viewLifecycleOwner) {
                it?.let { latLng ->
                    routeInfoLoadingViewModel.clearOpenRouteWithAnotherAppEvent()
                    activity?.let { activ ->
                        openMapsIntent(
                            activ,
                            latLng.latitude,
                            latLng.longitude
                        )
                    }

                }
            }

            // The route description goes to the host's bottom dialog after the event is cleared.
            routeInfoLoadingViewModel.openRouteFullInfoBottomFragment.observe(viewLifecycleOwner) {
                it?.let { routeDescriptionData ->
                    routeInfoLoadingViewModel.clearOpenRouteFullInfoBottomFragmentEvent()
                    listener?.openRouteFullInfoBottomDialog(routeDescriptionData)
                }
            }
        }
    }

    /**
     * Compares each field with previewStateUI and updates only the views whose data changed. For
     * example, if only slots goes from null to an empty list, only the slot branch runs: the list
     * stays hidden and the blank result view appears.
     */
    private fun handleUiState(current: BookingCreateUiState) {
        if (current.selectedDate != previewStateUI?.selectedDate) {
            // A null date is shown as an empty value.
            binding.changeDateCardView.setValueText(
                valueText = current.selectedDate ?: ""
            )
        }

        if (current.galleryFullData != previewStateUI?.galleryFullData) {
            // The gallery is shown only for non-null data that has content; otherwise it is
            // hidden.
            if (current.galleryFullData != null &&
                current.galleryFullData.isNotEmptyContent()
            ) {
                binding.mediaGalleryView.changeVisibility(true)
                binding.mediaGalleryView.updateData(current.galleryFullData)
            } else {
                binding.mediaGalleryView.changeVisibility(false)
            }
        }

        if (current.intervals != previewStateUI?.intervals) {
            intervalsAdapter.updateData(current.intervals)
        }

        if (current.slots != previewStateUI?.slots) {
            // Null hides both the list and the blank view. An empty list shows only the blank
            // view. A non-empty list shows the list and feeds the adapter.
            if (current.slots == null) {
                binding.selectSlotRV.changeVisibility(false)
                binding.blankResultSlots.changeVisibility(false)
            } else if (current.slots.isEmpty()) {
                binding.selectSlotRV.changeVisibility(false)
                binding.blankResultSlots.changeVisibility(true)
            } else {
                binding.selectSlotRV.changeVisibility(true)
                binding.blankResultSlots.changeVisibility(false)
                slotsAdapter.updateData(current.slots)
            }

        }

        if (current.addressData != previewStateUI?.addressData) {
            // The click callback captures this state's objectId and addressData, and starts the
            // route request in RouteInfoLoadingViewModel.
            binding.addressCardView.setFullAddress(
                addressData = current.addressData,
                fragmentActivity = requireActivity()
            ) { _, _ ->
                routeInfoLoadingViewModel.setupSelectedRouteInfoAndStartRequest(
                    bookingObjectId = current.objectId,
                    addressData = current.addressData
                )
            }
        }

        if (current.modelDescription != previewStateUI?.modelDescription) {
            val modelDescription = current.modelDescription ?: ""

            // A null or blank description hides the whole block.
            if (modelDescription.isBlank()) {
                binding.descriptionBlock.changeVisibility(false)
            } else {
                binding.descriptionBlock.changeVisibility(true)
                binding.descriptionBlockContent.changeText(modelDescription)
            }
        }

        // Copied to a local val so that the when below can smart-cast it.
        val buttonState = current.buttonState
        if (buttonState != previewStateUI?.buttonState) {
            when (buttonState) {
                is BookingCreateScreenButtonState.NeedAddPaymentMethod -> {
                    binding.apply {
                        val textWithColor =
                            buttonState.getHelperTextWithColor(requireContext())
                        actionHelper.showTextOrGoneView(
                            textWithColor.first
                        )
                        actionHelper.changeTextColorRes(
                            textWithColor.second
                        )

                        actionBtn.changeText(
                            buttonState.getButtonText(requireContext())
                        )
                        actionBtn.changeEnabledState(true)
                    }
                }

                is BookingCreateScreenButtonState.NeedChangeSlotOrPayment -> {
                    binding.apply {
                        val textWithColor =
                            buttonState.getHelperTextWithColor(requireContext())
                        actionHelper.showTextOrGoneView(
                            textWithColor.first
                        )
                        actionHelper.changeTextColorRes(
                            textWithColor.second
                        )

                        actionBtn.changeText(
                            buttonState.getButtonText(requireContext())
                        )
                        actionBtn.changeEnabledState(false)
                    }
                }

                is BookingCreateScreenButtonState.JustReserve -> {
                    binding.apply {
                        actionHelper.changeVisibility(false)

                        actionBtn.changeText(
                            buttonState.getButtonText(requireContext())
                        )
                        actionBtn.changeEnabledState(buttonState.isEnabled)
                    }
                }

                // A null button state leaves the helper text and the button as they were.
                null -> {

                }
            }
        }

        if (current.preferredPaymentMethod != previewStateUI?.preferredPaymentMethod) {
            // No payment method hides the card. Otherwise the image link, or an empty string when
            // it is null, is loaded with ic_img_broken as the fallback and DiskCacheStrategy.ALL
            // caching.
            if (current.preferredPaymentMethod == null) {
                binding.preferredPaymentCard.changeVisibility(false)
            } else {
                GlideUtils.loadImageWithDefaultDrawable(
                    binding.preferredPaymentImage,
                    current.preferredPaymentMethod.imageLink ?: "",
                    R.drawable.ic_img_broken,
                    DiskCacheStrategy.ALL
                )

                binding.preferredPaymentCard.changeVisibility(true)
            }
        }

        // Saved last, so the next call diffs against the state that was just drawn.
        previewStateUI = current
    }

    /**
     * The about-us helper and action appear only when isApplicationRtk holds. The click listener
     * is attached only in that case, and it passes ANALYTIC_TAG as the source.
     */
    private fun hardcodeViewsVisibility() {
        val isAbtoutAsScreenMustBeVisible = BuildConfigUtils.isApplicationRtk()
        binding.helperOpenAboutAs.changeVisibility(isAbtoutAsScreenMustBeVisible)
        binding.actionOpenAboutAs.changeVisibility(isAbtoutAsScreenMustBeVisible)

        if (isAbtoutAsScreenMustBeVisible) {
            binding.actionOpenAboutAs.setOnClickListener {
                listener?.openAboutAsScreen(ANALYTIC_TAG)
            }
        }
    }

    /**
     * Implemented by the host activity. Every navigation, dialog, progress and logout request from
     * this screen goes through it.
     */
    interface OnFragmentInteractionListener {
        fun openPaymentWebFragment(redirectUrl: String, withGoToMain: Boolean)
        fun openChangePaymentMethodScreen()
        fun onMediaContentClicked(mediaContentClick: MediaContentClick)
        fun showProgressDialog(message: String)
        fun hideProgressDialog()
        fun logout()
        fun openBookingCreateResulDialog(bookingCreateBookingData: BookingCreateBookingData)
        fun openRouteFullInfoBottomDialog(fullDescriptionDataSealed: FullDescriptionDataSealed)
        fun openAboutAsScreen(sourceEvent: String)
    }

    companion object {
        /**
         * Argument keys shared between newInstance and the reads in initViews and initViewModels.
         */
        private const val EXTRA_OBJECT = "selected_object"
        private const val EXTRA_SELECTED_DATE = "selected_date"
        private const val EXTRA_SELECTED_INTERVAL_ID = "selected_interval_id"

        private const val ANALYTIC_TAG = "booking_create_screen"

        /**
         * Packs the date, the object and, only when it is not null or blank, the interval id into
         * the arguments, so the fragment reads a missing interval id as null.
         */
        fun newInstance(temporaryData: TemporaryData) = BookingCreateFragment().apply {
            val bundle = Bundle().apply {
                putString(EXTRA_SELECTED_DATE, temporaryData.selectedDate)
                if (!temporaryData.selectedIntervalId.isNullOrBlank()) {
                    putString(EXTRA_SELECTED_INTERVAL_ID, temporaryData.selectedIntervalId)
                }
                putParcelable(EXTRA_OBJECT, temporaryData.objectInfo)
            }
            arguments = bundle
        }
    }
}

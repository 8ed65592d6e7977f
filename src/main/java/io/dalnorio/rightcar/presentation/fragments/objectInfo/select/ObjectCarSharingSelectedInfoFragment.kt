/*
 * Shows a selected car-sharing object in a bottom sheet: the car card, an address card that opens
 * a map route, a horizontal tariff list and one action button whose label and action follow the
 * state published by the view model. The host activity must implement
 * OnFragmentInteractionListener, and it handles navigation and progress dialogs. Two
 * activity-scoped view models are used: ObjectSelectedInfoViewModel drives this screen through
 * LiveData, and MainRentViewModel receives the loaded object info and the first direction route.
 * Callers push a new object through updateData, which works only after onViewCreated has created
 * the view model. After handling a one-shot event, most handlers call the view model's matching
 * clear method.
 */
package io.dalnorio.rightcar.presentation.fragments.objectInfo.select

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.android.support.DaggerFragment
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.data.dto.ObjectReserveContractResponse
import io.dalnorio.rightcar.data.repositories.remote.NetworkResult
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.databinding.BottomSheetLayoutSelectCarBinding
import io.dalnorio.rightcar.domain.models.google.GoogleDirectionsResponse
import io.dalnorio.rightcar.domain.models.inner.SelectedObject
import io.dalnorio.rightcar.domain.models.inner.profile.ProfileRegistrationInfo
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfoData
import io.dalnorio.rightcar.domain.models.tariffs.Tariffs
import io.dalnorio.rightcar.extensions.changeEnabledState
import io.dalnorio.rightcar.extensions.changeText
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.extensions.openMapsIntent
import io.dalnorio.rightcar.extensions.toDp
import io.dalnorio.rightcar.presentation.activities.main_carsharing.MainRentViewModel
import io.dalnorio.rightcar.presentation.activities.main_carsharing.MainRentViewModelFactory
import io.dalnorio.rightcar.presentation.activities.registration.RegistrationActivity
import io.dalnorio.rightcar.utils.adapters.TariffMiniAdapterNew
import io.dalnorio.rightcar.utils.adapters.item_decoration.MySpaceItemDecoration
import io.dalnorio.rightcar.utils.adapters.tariffs.full_info.TariffFullInfo
import io.dalnorio.rightcar.utils.dialogs.BottomDialogsHelper
import io.dalnorio.rightcar.utils.exceptions.InnerAppException
import io.dalnorio.rightcar.utils.request_contracts.TariffConstructorActivityInputSettings
import javax.inject.Inject

/**
 * Data arrives only through the view model, never through fragment arguments.
 */
class ObjectCarSharingSelectedInfoFragment : DaggerFragment() {

    companion object {
        /**
         * The argument bundle is always empty; the object to show is passed later through
         * updateData.
         */
        fun newInstance() = ObjectCarSharingSelectedInfoFragment().apply {
            arguments = Bundle().apply {
            }
        }
    }

    /**
     * Set in onAttach and reset to null in onDetach. Every call goes through ?., so events that
     * arrive while the fragment is detached are dropped.
     */
    private var listener: OnFragmentInteractionListener? = null

    @Inject
    lateinit var viewModelFactory: ObjectSelectedInfoViewModelFactory

    @Inject
    lateinit var mainRentViewModelFactory: MainRentViewModelFactory

    /**
     * Assigned in initViewModel, which runs from onViewCreated. Calling onResume or updateData
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ObjectSelectedInfoViewModel
    lateinit var mainRentViewModel: MainRentViewModel

    private lateinit var linearLayoutManager: LinearLayoutManager

    private lateinit var binding: BottomSheetLayoutSelectCarBinding

    private lateinit var tariffMiniAdapter: TariffMiniAdapterNew

    /**
     * Attaching to a host that does not implement the listener fails at once instead of failing
     * later when an event is forwarded.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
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
        // Inflates without attaching to the container, because the fragment manager adds the
        // returned root itself.
        binding = BottomSheetLayoutSelectCarBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initViews must run first. Observing LiveData delivers any current value right away, and
        // showTariffsData then needs tariffMiniAdapter to exist already.
        initViews()
        initViewModel()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    /**
     * Resets the previous object's state before starting to load the new one. This keeps stale
     * tariffs or an old button state from mixing with the new object.
     */
    fun updateData(selectedObject: SelectedObject) {
        clearViewModelData()
        viewModel.initSelectedObjectInfo(selectedObject)
    }

    private fun initViews() {
        with(binding) {
            linearLayoutManager =
                LinearLayoutManager(root.context, LinearLayoutManager.HORIZONTAL, false)
            // The click lambda reads viewModel only when a tariff is tapped, so it can be built
            // before initViewModel assigns the view model.
            tariffMiniAdapter =
                TariffMiniAdapterNew(linearLayoutManager) { tariffInfo: Tariffs, position: Int ->
                    viewModel.onTariffAdapterClick(tariffInfo, position)
                }
            // The spacing value 8 goes through toDp with the view's context before it reaches the
            // decoration.
            val itemDecorator =
                MySpaceItemDecoration(8.toDp(root.context), MySpaceItemDecoration.Orientation.HORIZONTAL)
            tariffsRV.apply {
                adapter = tariffMiniAdapter
                // Declares that the list's own size does not depend on adapter contents, so data
                // updates skip a full relayout of the RecyclerView.
                setHasFixedSize(true)
                layoutManager = this@ObjectCarSharingSelectedInfoFragment.linearLayoutManager
                addItemDecoration(itemDecorator)
                overScrollMode = View.OVER_SCROLL_NEVER
            }
        }
    }

    private fun initViewModel() {
        // Both view models are scoped to the activity, so their state is shared with other
        // fragments of that activity and survives recreation of this view. Without an attached
        // activity this throws.
        viewModel = ViewModelProvider(activity ?: throw Exception("Invalid Activity"), viewModelFactory)[ObjectSelectedInfoViewModel::class.java]
        mainRentViewModel = ViewModelProvider(activity ?: throw Exception("Invalid Activity"), mainRentViewModelFactory)[MainRentViewModel::class.java]

        // The flag comes from a boolean resource and is handed to the view model together with the
        // car-sharing mode.
        val reservationAgreementsEnabled = resources.getBoolean(R.bool.reserve_agreements_enable)
        viewModel.initSettings(reservationAgreementsEnabled, isCarSharing = true)

        // Tariff constructor support is hard-set to true on this screen.
        val constructorSupported = true
        viewModel.initConstructorSupportedSetup(constructorSupported)

        // Every observer is bound to viewLifecycleOwner, so callbacks stop when the view is
        // destroyed and never touch a stale binding.
        viewModel.objectInfoResponseLiveData.observe(viewLifecycleOwner) {
            handleObjectInfoResponse(it)
        }
        viewModel.objectDirectionsNewLiveData.observe(viewLifecycleOwner) {
            updateDirectionsNew(it)
        }
        viewModel.objectInfoLiveData.observe(viewLifecycleOwner) {
            showObjectInformation(it)
        }
        viewModel.objectTariffsData.observe(viewLifecycleOwner) {
            showTariffsData(it)
        }
        viewModel.objectReserveErrorResponseLiveData.observe(viewLifecycleOwner) {
            handleObjectReserveResponse(it)
        }

        viewModel.requestUpdateStateAfterReserveObject.observe(viewLifecycleOwner) {
            // Comparing with true treats both null and false as "no update needed".
            if (true == it) {
                listener?.updateMyObjectsList()
            }
        }
        viewModel.requestOpenContractReserveObject.observe(viewLifecycleOwner) {
            // intentionally ignored
        }
        // A non-null value is an object id. The support screen is opened first, and then the event
        // is cleared.
        viewModel.openProblemsScreenIntent.observe(viewLifecycleOwner) {
            it?.let {
                listener?.openSupportBottomFragment(it)
                viewModel.clearOpenProblemsScreenIntent()
            }
        }
        // The value is a string resource id. It is wrapped in a NetworkResult holding an
        // InnerAppException so that the generic error snackbar helper can display it.
        viewModel.eventShowEmptyObjectIdError.observe(viewLifecycleOwner) {
            it?.let {
                //show error
                NetworkResult<Any>(InnerAppException(getString(it))).let { response ->
                    BottomDialogsHelper.showErrorCauseDialogSnackBar(
                        response,
                        binding.root,
                        activity
                    )
                }
            }
        }

        // The event is cleared before forwarding. A null or blank tariff content opens nothing.
        viewModel.openTariffInfoWebViewBottomDialogEvent.observe(viewLifecycleOwner) {
            if (!it.isNullOrBlank()) {
                viewModel.clearOpenTariffInfoWebViewBottomDialogEvent()
                listener?.openBottomSingleTariffInfo(it)
            }
        }

        viewModel.openTariffFullInfoNewScreenEvent.observe(viewLifecycleOwner) {
            if (it != null) {
                viewModel.clearOpenTariffFullInfoNewScreenEvent()
                listener?.openTariffFullBottomScreen(it)
            }
        }

        // A null progressInfo makes the whole expression null, and null counts as blank, so the !!
        // below runs only when progressInfo is non-null. A non-blank text shows the dialog;
        // anything else hides it.
        viewModel.progressDialogText.observe(viewLifecycleOwner) { progressInfo ->
            if (!progressInfo?.getText(binding.root.context).isNullOrBlank()) {
                listener?.showProgressDialog(progressInfo!!.getText(binding.root.context).orEmpty())
            } else {
                listener?.hideProgressDialog()
            }
        }
        // A null value counts as false and hides the local progress.
        viewModel.localProgressShow.observe(viewLifecycleOwner) {
            if (true == it) {
                showLocalProgress()
            } else {
                hideLocalProgress()
            }
        }

        viewModel.openRegistrationNewEvent.observe(viewLifecycleOwner) {
            if (it != null) {
                listener?.openRegistrationScreen(it)
                viewModel.clearOpenRegistrationNewEvent()
            }
        }
        // Only a failed result is shown. Its retry action repeats objectRegistrationClick.
        viewModel.registrationSetupRequestErrorSingleData.observe(viewLifecycleOwner) {
            if (it != null && !it.isSuccess()) {
                BottomDialogsHelper.showErrorCauseDialogSnackBar(it, binding.root, activity, null) {
                    viewModel.objectRegistrationClick()
                }
            }
        }
        // A single button serves every variant. Each branch replaces the text, enabled state and
        // click listener, so only the latest variant's action stays active. A null variant leaves
        // the button as it was.
        viewModel.displayButtonLiveData.observe(viewLifecycleOwner) { variant ->
            when (variant) {
                null -> {
                    // nothing to show
                }
                is ButtonReserve -> {
                    binding.btnObjectReserveStart.apply {
                        changeText(
                            context.resources.getString(R.string.action_reserve_object),
                        )
                        changeEnabledState(variant.isEnabled())
                        setOnClickListener {
                            viewModel.onReserveObjectClick()
                        }
                    }
                }
                is ButtonConstructorStart -> {
                    binding.btnObjectReserveStart.apply {
                        changeText(
                            context.resources.getString(R.string.action_tariff_constructor_start),
                        )
                        changeEnabledState(variant.isEnabled())
                        setOnClickListener {
                            viewModel.objectTariffConstructorOpenClick()
                        }
                    }
                }
                is ButtonRegistrationFull -> {
                    binding.btnObjectReserveStart.apply {
                        changeText(resources.getString(R.string.action_registration_start))
                        changeEnabledState(variant.isEnabled())
                        setOnClickListener {
                            viewModel.objectRegistrationClick()
                        }
                    }
                }
                is ButtonRegistrationResend -> {
                    binding.btnObjectReserveStart.apply {
                        changeText(resources.getString(R.string.action_registration_required_start))
                        changeEnabledState(variant.isEnabled())
                        setOnClickListener {
                            viewModel.objectRegistrationClick()
                        }
                    }
                }
            }
        }
        // The constructor screen is opened with the prepared settings, and then the event is
        // cleared.
        viewModel.openTariffConstructorScreenIntent.observe(viewLifecycleOwner) {
            it?.let {
                listener?.openTariffConstructorScreen(it)
                viewModel.clearOpenTariffConstructorScreenIntent()
            }
        }
    }

    /**
     * A null value is ignored, so the previous car card and address stay visible.
     */
    private fun showObjectInformation(objectInfo: ObjectInfo?) {
        binding.run {
            if (objectInfo != null) {
                objectInfoCarView.setObjectInfo(objectInfo)
                showDirectionsRoute(objectInfo)
            }
        }
    }

    /**
     * On success the object info, which may be null, goes to MainRentViewModel. On failure a
     * snackbar offers a retry that calls loadObjectInfo again.
     */
    private fun handleObjectInfoResponse(it: NetworkResultNew<ObjectInfoData>?) {
        it ?: return
        if (it.isSuccess()) {
            mainRentViewModel.updateSelectedObjectWithObjectInfo(it.data?.objectInfo)
        } else {
            val retryClickListener: (View) -> Unit = {
                sendGetObjectInfoRequest()
            }
            BottomDialogsHelper.showErrorCauseDialogSnackBar(
                it,
                binding.root,
                activity,
                null,
                retryClickListener
            )
        }
    }

    /**
     * Success clears the stored error. Failure shows a snackbar with a registration action and a
     * retry, and then also clears the error. A rent-invalidate failure that carries a document is
     * cleared without any message.
     */
    private fun handleObjectReserveResponse(
        it: NetworkResultNew<ObjectReserveContractResponse>?
    ) {
        it ?: return
        if (it.isSuccess()) {
            viewModel.clearObjectReserveErrorResponseLiveData()
        } else {
            // Both conditions are required: isRentInvalidate may be null, and a document must be
            // present for the error to be silenced.
            if (true == it.isRentInvalidate() && it.data?.getDocument() != null) {
                //we do not want showing error in this case
                viewModel.clearObjectReserveErrorResponseLiveData()
            } else {
                BottomDialogsHelper.showErrorCauseDialogSnackBar(
                    it,
                    binding.root,
                    activity,
                    {
                        //navigate to Registration
                        activity?.startActivity(RegistrationActivity.newInstance(requireActivity()))
                    },
                    {
                        //retry request
                        viewModel.onReserveObjectClick()
                    }
                )
                // Clearing after showing keeps the same error from appearing again when the
                // observer receives the stored value once more.
                viewModel.clearObjectReserveErrorResponseLiveData()
            }
        }
    }

    /**
     * A blank address hides the card. Otherwise the card shows the address, and tapping it opens
     * maps at the object's latitude and longitude captured from this objectInfo.
     */
    private fun showDirectionsRoute(objectInfo: ObjectInfo) {
        objectInfo.getAddress().let {
            if (it.isNotBlank()) {
                binding.routeByAddressCard.changeVisibility(true)
                binding.routeByAddressCard.setOnClickListener { _ ->
                    activity?.openMapsIntent(objectInfo.location.latitude, objectInfo.location.longitude)
                }
                binding.routeByAddressCardAddress.changeText(it)
            } else {
                binding.routeByAddressCard.changeVisibility(false)
            }
        }
    }

    /**
     * Null means nothing is loaded yet and changes nothing. An empty list disables the button and
     * hides the list; a non-empty list shows it and enables the button. This sets isEnabled
     * directly, so it can override the enabled state chosen by displayButtonLiveData, whichever
     * value arrives last. The adapter gets the list together with the view model's selected
     * position.
     */
    private fun showTariffsData(data: List<Tariffs>?) {
        if (data == null) {
            return
        }
        if (data.isEmpty()) {
            binding.btnObjectReserveStart.isEnabled = false
            binding.tariffsRV.changeVisibility(false)
        } else {
            binding.tariffsRV.changeVisibility(true)
            binding.btnObjectReserveStart.isEnabled = true
        }
        tariffMiniAdapter.updateData(
            data,
            viewModel.selectedTariffsPosition
        )
    }

    /**
     * Only the first route of a successful response reaches MainRentViewModel. A failure or an
     * empty route list is ignored without any message.
     */
    private fun updateDirectionsNew(it: NetworkResultNew<GoogleDirectionsResponse>?) {
        it ?: return
        if (it.isSuccess()) {
            it.data?.routes?.firstOrNull()?.let { route ->
                mainRentViewModel.setDirectionRoute(route)
            }
        }
    }


    private fun sendGetObjectInfoRequest() {
        viewModel.loadObjectInfo()
    }

    /**
     * INVISIBLE keeps the content's space in the layout, so the sheet keeps its height while the
     * progress bar shows.
     */
    private fun showLocalProgress() {
        binding.run {
            contentLayout.changeVisibility(View.INVISIBLE)
            progressBar.changeVisibility(View.VISIBLE)
        }
    }

    /**
     * GONE removes the progress bar from the layout once the content is visible again.
     */
    private fun hideLocalProgress() {
        binding.run {
            contentLayout.changeVisibility(View.VISIBLE)
            progressBar.changeVisibility(View.GONE)
        }
    }

    private fun clearViewModelData() {
        viewModel.resetObjectData()
    }

    /**
     * The host activity implements these callbacks. The fragment forwards navigation, list refresh
     * and progress dialog requests through them and never starts those screens itself, except
     * RegistrationActivity from the reserve error snackbar.
     */
    interface OnFragmentInteractionListener {
        fun openSupportBottomFragment(objectId: Long)
        fun updateMyObjectsList()
        fun showProgressDialog(message: String)
        fun openBottomSingleTariffInfo(tariffContent: String)
        fun openTariffFullBottomScreen(tariffFullInfo: TariffFullInfo)
        fun hideProgressDialog()
        fun openRegistrationScreen(profileRegistrationInfo: ProfileRegistrationInfo)
        fun openTariffConstructorScreen(tariffConstructorInputData: TariffConstructorActivityInputSettings)
    }
}

/*
 * Hosts the card of rentals in progress and connects it to three view models: its own, scoped to
 * this fragment, and the rental flow and rent summary models, scoped to the activity and so shared
 * with its other screens. The objects arrive as a parcelable argument, go to the fragment's own
 * view model in onCreate, and come back as LiveData and a UI state flow that are observed from
 * onViewCreated. User actions go from the adapters and views to the view models, while navigation,
 * dialogs and logout go through the host listener. The order is onAttach, then onCreate, then view
 * setup, then observation.
 */
package io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.rental

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.button.MaterialButton

import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.constants.ConstructorConstants
import io.dalnorio.rightcar.databinding.BottomSheetLayoutRentedConstructorBinding
import io.dalnorio.rightcar.domain.models.Document
import io.dalnorio.rightcar.domain.models.InsuranceInfo
import io.dalnorio.rightcar.domain.models.additionalCommands.RentCommand
import io.dalnorio.rightcar.domain.models.inner.HelperButtonDataSealed
import io.dalnorio.rightcar.domain.models.inner.HelperButtonDocuments
import io.dalnorio.rightcar.domain.models.inner.HelperButtonInstructions
import io.dalnorio.rightcar.domain.models.inner.HelperButtonInsurance
import io.dalnorio.rightcar.domain.models.inner.HelperButtonSupport
import io.dalnorio.rightcar.domain.models.inner.navigation.CommandSharingData
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo
import io.dalnorio.rightcar.domain.models.objects.my.ObjectsMyInfoData
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.extensions.launchWhenAtLeastLifecycleStateStarted
import io.dalnorio.rightcar.presentation.activities.constructor.ConstructorRentalFlowViewModel
import io.dalnorio.rightcar.presentation.activities.constructor.ConstructorRentalFlowViewModelFactory
import io.dalnorio.rightcar.presentation.base.BaseActivity
import io.dalnorio.rightcar.presentation.base.BaseFragment
import io.dalnorio.rightcar.presentation.customview.CustomPhotosAddingView
import io.dalnorio.rightcar.domain.models.inspection.PhotoInspectionInfo
import io.dalnorio.rightcar.presentation.viewmodels.rental.RentSummaryViewModel
import io.dalnorio.rightcar.presentation.viewmodels.rental.RentSummaryViewModelFactory
import io.dalnorio.rightcar.utils.BuildConfigUtils
import io.dalnorio.rightcar.utils.adapters.CommandMiniAdapter
import io.dalnorio.rightcar.utils.adapters.MultiRentHeadersAdapter
import io.dalnorio.rightcar.utils.adapters.tariffs.full_info.TariffDetailsAdapterForCard
import io.dalnorio.rightcar.utils.adapters.tariffs.full_info.TariffFullInfo
import io.dalnorio.rightcar.utils.camera.CameraPermissionHelper
import io.dalnorio.rightcar.utils.dialogs.BottomDialogsHelper
import io.dalnorio.rightcar.utils.managers.constructor.buttons.ButtonStyle
import io.dalnorio.rightcar.utils.managers.constructor.buttons.RentalButtonConfig
import io.dalnorio.rightcar.utils.permissions.PermissionCameraAndStorageHelper
import io.dalnorio.rightcar.utils.request_contracts.CameraActivityContract
import io.dalnorio.rightcar.utils.request_contracts.CameraActivityInputSettings

import javax.inject.Inject

/**
 * Bottom sheet of the car rentals in progress. The header list switches between rentals; the
 * card, buttons and inspection below always belong to the rental selected in the view model. The
 * screen state is drawn by ConstructorRentalObjectInfoStateCollector. The host must implement
 * OnFragmentInteractionListener.
 */
class ConstructorRentalObjectInfoFragment : BaseFragment() {

    /**
     * Must be injected before onCreate, which reads it to build the view model scoped to this
     * fragment.
     */
    @Inject
    lateinit var viewModelFactory: ConstructorRentalObjectInfoViewModelFactory

    /**
     * Used with the activity as owner, so the flow view model is the same instance that other
     * callers get with the activity as owner.
     */
    @Inject
    lateinit var rentalViewModelFactory: ConstructorRentalFlowViewModelFactory

    /**
     * Also resolved against the activity, which gives the shared summary view model.
     */
    @Inject
    lateinit var rentSummaryViewModelFactory: RentSummaryViewModelFactory

    /**
     * Set in onCreateView; the public showButtons and showHelpers read it, so calling them before
     * the view exists throws.
     */
    lateinit var binding: BottomSheetLayoutRentedConstructorBinding

    /**
     * Scoped to this fragment and set in onCreate, so it outlives the view; updateViewPagerData
     * and most click handlers call into it.
     */
    lateinit var viewModel: ConstructorRentalObjectInfoViewModel
    /**
     * Activity-scoped; here it receives only the header taps.
     */
    lateinit var rentalViewModel: ConstructorRentalFlowViewModel
    lateinit var rentSummaryViewModel: RentSummaryViewModel

    /**
     * Set in onAttach and cleared in onDetach; every use is a safe call, so callbacks are skipped
     * while the fragment is detached.
     */
    var listener: OnFragmentInteractionListener? = null
    /**
     * Created in initViews with the hosting activity, this fragment and its child fragment
     * manager.
     */
    var permissionHelper: PermissionCameraAndStorageHelper? = null

    /**
     * The adapters are created in initViews, so they exist only after the first view setup.
     */
    lateinit var commandsAdapter: CommandMiniAdapter
    lateinit var inspectionBadgeAdapter: InspectionBadgeAdapter
    lateinit var tariffDetailsAdapter: TariffDetailsAdapterForCard
    private lateinit var titlesAdapter: MultiRentHeadersAdapter

    /**
     * Registered as a property so the launcher exists before the fragment starts. A result with no
     * saved photo is dropped.
     */
    val cameraLauncher: ActivityResultLauncher<CameraActivityInputSettings> =
        registerForActivityResult(CameraActivityContract()) { (requestCode, photoName) ->
            if (!photoName.isNullOrBlank() && requestCode != -1) {
                // The saved photo name is resolved to a file, and its absolute path goes to the
                // view model with the request code unchanged; a request code of -1 or a blank name
                // was filtered out above.
                val photoFile = CameraPermissionHelper.getOrCreateImageFile(requireContext(), photoName)
                viewModel.handlePhotoFromCamera(requestCode, photoFile.absolutePath)
            }
        }

    /**
     * Callbacks the host activity provides for dialogs, navigation to other screens, logout and
     * refreshing the object list.
     */
    interface OnFragmentInteractionListener {
        fun showProgressDialog(message: String)
        fun hideProgressDialog()
        fun logout()
        fun updateObjectsList()
        fun openTariffFullBottomScreen(tariffFullInfo: TariffFullInfo)
        fun showInsuranceRentalCurrentFragment(insuranceInfo: InsuranceInfo)
        fun openInstructionsScreen(objectInfo: ObjectInfo, isRentFinishShow: Boolean, sourceEvent: String)
        fun showBottomDialogWithObjectCommand(commandSharingData: CommandSharingData)
        /**
         * The message and both listeners may be null.
         */
        fun openRentalDebtorBottomDialogFragment(
            messageError: String?,
            positiveClick: View.OnClickListener?,
            dismissListener: View.OnClickListener?
        )
        fun openSupportBottomFragment(objectId: Long)
        fun openDocumentView(document: Document)
    }

    companion object {
        private const val EXTRA_OBJECTS = "personal_objects"

        /**
         * The data goes into the arguments, so it is there again when the system recreates the
         * fragment and onCreate reads it back.
         */
        fun newInstance(objectsMyInfoData: ObjectsMyInfoData): ConstructorRentalObjectInfoFragment {
            return ConstructorRentalObjectInfoFragment().apply {
                arguments = bundleOf(EXTRA_OBJECTS to objectsMyInfoData)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time, instead of at the first callback, when the host does not implement
        // the listener.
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

    /**
     * The view models are set up here, before any view, so updateViewPagerData works as soon as
     * the fragment is added. The objects it was created with are shown first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing activity stops creation here, because the two shared view models need it as
        // their owner.
        val activity = activity ?: throw Exception("Invalid Activity")
        viewModel = ViewModelProvider(this, viewModelFactory)[ConstructorRentalObjectInfoViewModel::class.java]
        rentalViewModel = ViewModelProvider(activity, rentalViewModelFactory)[ConstructorRentalFlowViewModel::class.java]
        rentSummaryViewModel = ViewModelProvider(activity, rentSummaryViewModelFactory)[RentSummaryViewModel::class.java]

        // API 33 and later use the typed getParcelable; older versions cast, which gives null when
        // the value is missing or of another type.
        val objectsMyInfoData = arguments?.let {
            if (BuildConfigUtils.isAtLeastT33()) {
                it.getParcelable(EXTRA_OBJECTS, ObjectsMyInfoData::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(EXTRA_OBJECTS) as? ObjectsMyInfoData
            }
        }
        // With no arguments nothing is sent and the view model keeps what it had. isCanAddMore
        // comes from the current rental flow applied to canAddRentalData.
        objectsMyInfoData?.let {
            updateViewPagerData(
                it.objects,
                ConstructorConstants.currentRentalFlow.isCanAddMore(it.canAddRentalData)
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root is not attached to the container here; the fragment manager adds it.
        binding = BottomSheetLayoutRentedConstructorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews runs first because the observers and the state collector in initViewModel use
        // the adapters it creates.
        initViews()
        initViewModel()
    }

    /**
     * Only the view model is touched, so this works from onCreate on, with or without a view.
     */
    fun updateViewPagerData(objects: List<ObjectInfo>, isCanAddMore: Boolean) {
        viewModel.updateObjects(objects, isCanAddMore)
    }

    private fun initViews() {
        // Header taps go to the activity-scoped flow view model, not to this fragment's own.
        titlesAdapter = MultiRentHeadersAdapter {
            rentalViewModel.handleMultiRentTitleAdapterClick(it)
        }
        binding.recyclerViewMultiRent.adapter = titlesAdapter

        commandsAdapter = CommandMiniAdapter {
            // Only server commands go to the car; other kinds are ignored on tap.
            if (it is RentCommand.ServerCommand) {
                viewModel.startOpenCommandSenderScreen(it.command)
            }
        }
        binding.rentInfoLayout.commandRV.adapter = commandsAdapter

        // Each toggle of an inspection item is sent back to the view model.
        inspectionBadgeAdapter = InspectionBadgeAdapter { switchInfo ->
            viewModel.updateSwitchItemInfo(switchInfo)
        }
        binding.rentInfoLayout.checkboxesRV.adapter = inspectionBadgeAdapter

        tariffDetailsAdapter = TariffDetailsAdapterForCard()
        with(binding.rentInfoLayout.objectTariffInfoCard) {
            tariffDetailsRV.adapter = tariffDetailsAdapter
            // The info icon asks the view model to open the full tariff screen.
            tariffInfoIcon.setOnClickListener {
                viewModel.startOpenTariffScreenIntent()
            }
        }

        // A new photo passes null to useCamera, retaking an existing photo passes its info, and
        // delete removes a photo through the view model.
        binding.rentInfoLayout.ratePhotosAddingView.setClickListener(object : CustomPhotosAddingView.Listener {
            override fun useCamera() {
                viewModel.useCamera(null)
            }

            override fun useCameraForUpdate(photoInfo: PhotoInspectionInfo) {
                viewModel.useCamera(photoInfo)
            }

            override fun deletePhoto(photoInfo: PhotoInspectionInfo) {
                viewModel.deletePhoto(photoInfo)
            }
        })

        // Each change of the comment is forwarded with the new text.
        binding.rentInfoLayout.viewUserCommentCard.setOnCommentChangedListener { newValue ->
            viewModel.handleUserComment(newValue)
        }

        // The host must be a BaseActivity, or this cast throws.
        permissionHelper = PermissionCameraAndStorageHelper(
            activity as BaseActivity,
            this,
            childFragmentManager,
        )
    }

    private fun initViewModel() {
        // A null text, or one that resolves to blank, closes the progress dialog; any other text
        // opens it with that message.
        viewModel.progressDialogText.observe(viewLifecycleOwner) {
            val text = it?.getText(binding.root.context)
            if (text.isNullOrBlank()) {
                listener?.hideProgressDialog()
            } else {
                listener?.showProgressDialog(text)
            }
        }

        viewModel.currentRequestError.observe(viewLifecycleOwner) { requestError ->
            requestError ?: return@observe
            // Cleared first so the same error is handled once; an invalid token logs out.
            viewModel.clearCurrentError(requestError.requestTag)
            if (requestError.failure.isTokenInvalidate) {
                listener?.logout()
            } else {
                // Other failures go to BottomDialogsHelper together with the root view and the
                // activity.
                BottomDialogsHelper.showErrorCauseDialogSnackBar(
                    requestError.failureAsNetworkResult,
                    binding.root,
                    requireActivity(),
                )
            }
        }

        // The header strip shows only when there is at least one title; null is drawn as an empty
        // list.
        viewModel.rentalMultiRentTitles.observe(viewLifecycleOwner) {
            binding.recyclerViewMultiRent.changeVisibility(!it.isNullOrEmpty())
            titlesAdapter.updateData(it.orEmpty())
        }

        // The timer view is hidden for null but still receives the null through updateData.
        viewModel.objectRentalTimerLiveData.observe(viewLifecycleOwner) {
            binding.rentInfoLayout.rentalTimerView.changeVisibility(it != null)
            binding.rentInfoLayout.rentalTimerView.updateData(it)
        }

        launchWhenAtLeastLifecycleStateStarted {
            // The collector gets this fragment, so it can reach its binding and its public
            // methods.
            viewModel.rentalScreenUiState.collect(ConstructorRentalObjectInfoStateCollector(this@ConstructorRentalObjectInfoFragment))
        }
    }

    /**
     * One button per config, in order; a click hands the button's action and the rental's id to
     * the view model.
     */
    fun showButtons(buttons: List<RentalButtonConfig>?, objectId: Long) {
        // Old buttons are removed first, so each call replaces the set instead of adding to it.
        // Example: configs Main then Complete give a primary-coloured button above a red one, both
        // full width; null or empty clears the container and hides it.
        val buttonsView = binding.rentInfoLayout.rentalButtonsView
        buttonsView.removeAllViews()
        buttons.orEmpty().forEach { config ->
            val button = MaterialButton(requireContext()).apply {
                text = config.text.getReadyText(context)
                // Only the background tint depends on the style; Complete shares the red of
                // SecondaryDangerous.
                val colorRes = when (config.style) {
                    ButtonStyle.Main -> R.color.colorPrimary
                    ButtonStyle.Secondary -> R.color.color_stroke
                    ButtonStyle.SecondaryDangerous, ButtonStyle.Complete -> R.color.color_red
                }
                backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, colorRes))
                setOnClickListener {
                    // objectId is captured when the buttons are drawn, so a click acts on that
                    // rental even if another one is selected before the next redraw.
                    viewModel.handleRentalButtonClick(config.action, objectId)
                }
            }
            buttonsView.addView(
                button,
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
        }
        buttonsView.changeVisibility(!buttons.isNullOrEmpty())
    }

    /**
     * Instructions, insurance, support and documents; only the first helper of each kind is shown
     * and the block is hidden when there is none.
     */
    fun showHelpers(helpers: List<HelperButtonDataSealed>?) {
        // Example: support helpers for objects 5 and 7 give one support row, and that row opens
        // object 5.
        with(binding.rentInfoLayout.additionalHelpersLayout) {
            // firstOrNull finds the first element of the kind, and the cast then only narrows its
            // type.
            val instructions = helpers?.firstOrNull { it is HelperButtonInstructions } as? HelperButtonInstructions
            val insurance = helpers?.firstOrNull { it is HelperButtonInsurance } as? HelperButtonInsurance
            val support = helpers?.firstOrNull { it is HelperButtonSupport } as? HelperButtonSupport
            val documents = helpers?.firstOrNull { it is HelperButtonDocuments } as? HelperButtonDocuments
            root.changeVisibility(instructions != null || insurance != null || support != null || documents != null)

            helperInstructions.changeVisibility(instructions != null)
            // Listeners are set even on hidden rows and check for null themselves; each call
            // replaces the listeners set by the call before.
            helperInstructions.setOnClickListener {
                instructions?.let {
                    // The source event is taken from the object with the constructor flag set.
                    listener?.openInstructionsScreen(
                        objectInfo = it.objectInfo,
                        isRentFinishShow = it.isRentFinishShow,
                        sourceEvent = it.objectInfo.getSourceEventWithStatus(isConstructor = true)
                    )
                }
            }
            helperInsurance.changeVisibility(insurance != null)
            helperInsurance.setOnClickListener {
                insurance?.let { listener?.showInsuranceRentalCurrentFragment(it.insuranceInfo) }
            }
            helperSupport.changeVisibility(support != null)
            helperSupport.setOnClickListener {
                support?.let { listener?.openSupportBottomFragment(it.objectId) }
            }
            helperDocuments.changeVisibility(documents != null)
            helperDocuments.setOnClickListener {
                // A statement already on the helper opens directly; otherwise it is loaded.
                documents?.let {
                    it.acceptanceStatement?.let { statement ->
                        listener?.openDocumentView(statement)
                    } ?: viewModel.openAcceptanceStatement(it.objectId)
                }
            }
        }
    }
}

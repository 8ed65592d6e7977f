/*
 * Runs the inspection step of a car-sharing rent, where the user photographs the car, sets
 * checklist switches, adds a comment and then accepts the car or asks to stop the rent. It binds
 * the screen to its own inspection view model and to two activity-scoped view models shared with
 * the host, which are the rent model and the rent summary model. Events from the inspection model
 * become dialogs, permission requests, camera launches and host callbacks. Taking a photo runs in
 * a fixed order: the model raises a permission event, the camera permission is asked before
 * storage, and only when both are granted does the model emit the open-camera event, whose result
 * returns through cameraLauncher. Results of rate, accept and rent stop requests are handled the
 * same way: success restarts the rent update timer, an invalidated token hides progress and
 * restarts the timer, and other failures show an error snackbar whose retry repeats the request.
 */
package io.dalnorio.rightcar.presentation.fragments.objectInfo.multi_rent_cars.rent.inspection

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import dagger.android.support.DaggerFragment
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.databinding.FragmentObjectRentInspectionBinding
import io.dalnorio.rightcar.domain.models.AcceptanceStatement
import io.dalnorio.rightcar.domain.models.Message
import io.dalnorio.rightcar.domain.models.RentSummary
import io.dalnorio.rightcar.domain.models.inspection.PhotoInspectionInfo
import io.dalnorio.rightcar.presentation.activities.main_carsharing.MainRentViewModel
import io.dalnorio.rightcar.presentation.activities.main_carsharing.MainRentViewModelFactory
import io.dalnorio.rightcar.presentation.viewmodels.rental.RentSummaryViewModel
import io.dalnorio.rightcar.presentation.viewmodels.rental.RentSummaryViewModelFactory
import io.dalnorio.rightcar.utils.BuildConfigUtils
import io.dalnorio.rightcar.utils.adapters.InspectionCheckBoxAdapter
import io.dalnorio.rightcar.utils.adapters.InspectionPhotosAdapter
import io.dalnorio.rightcar.utils.camera.CameraPermissionHelper
import io.dalnorio.rightcar.utils.dialogs.BottomDialogsHelper
import io.dalnorio.rightcar.utils.dialogs.MaterialDialogsHelper
import io.dalnorio.rightcar.utils.permissions.PermissionState
import io.dalnorio.rightcar.utils.permissions.getCameraPermissionSettingsIntent
import io.dalnorio.rightcar.utils.permissions.getStoragePermissionSettingsIntent
import io.dalnorio.rightcar.utils.permissions.isCameraPermissionGranted
import io.dalnorio.rightcar.utils.permissions.isStoragePermissionsGranted
import io.dalnorio.rightcar.utils.permissions.launchSinglePermissionForCamera
import io.dalnorio.rightcar.utils.permissions.launchSinglePermissionForStorageNew
import io.dalnorio.rightcar.utils.permissions.registerPermission
import io.dalnorio.rightcar.utils.request_contracts.CameraActivityContract
import io.dalnorio.rightcar.utils.request_contracts.CameraActivityInputSettings
import javax.inject.Inject

/**
 * The host activity must implement OnFragmentInteractionListener, because onAttach throws
 * otherwise.
 */
class ObjectCarSharingRentInspectionFragment : DaggerFragment() {

  lateinit var binding: FragmentObjectRentInspectionBinding
  /**
   * Set in onAttach and cleared in onDetach, so every call goes through ?. and does nothing while
   * the fragment is detached.
   */
  private var listener: OnFragmentInteractionListener? = null
  /**
   * Scoped to this fragment and created in onViewCreated, so it must not be touched before the
   * view exists.
   */
  private lateinit var viewModel: ObjectRentInspectionViewModel
  /**
   * Scoped to the activity, so its state and update timer are shared with the other screens of the
   * same activity.
   */
  private lateinit var mainRentViewModel: MainRentViewModel
  private lateinit var rentSummaryViewModel: RentSummaryViewModel

  @Inject
  lateinit var viewModelFactory: ObjectRentInspectionViewModelFactory

  @Inject
  lateinit var mainRentViewModelFactory: MainRentViewModelFactory

  @Inject
  lateinit var rentSummaryViewModelFactory: RentSummaryViewModelFactory

  /**
   * Returning from the system settings screen reruns the whole check, because the user may or may
   * not have granted the permission there.
   */
  private val cameraPermissionSettingsResult = registerForActivityResult(
    ActivityResultContracts.StartActivityForResult()
  ) {
    checkAndRequestPermissions()
  }

  private val storagePermissionSettingsResult = registerForActivityResult(
    ActivityResultContracts.StartActivityForResult()
  ) {
    checkAndRequestPermissions()
  }

  /**
   * If the camera is granted, the chain moves on to storage. A plain denial offers a dialog that
   * asks again, while a permanent denial offers the app settings screen, after which the check
   * runs again.
   */
  private val cameraPermission =
    registerPermission(this) {
      when (it) {
        PermissionState.Granted -> {
          listener?.showCameraPermissionDialog(isPermissionGranted = true)
          launchStoragePermission()
        }
        PermissionState.Denied -> {
          listener?.showCameraPermissionDialog(isPermissionGranted = false,
            onClickListener = { launchCameraPermission() }, isPermanentlyDenied = false,
            isCancelableDialog = true)
        }
        PermissionState.PermanentlyDenied -> {
          listener?.showCameraPermissionDialog(isPermissionGranted = false,
            onClickListener = {
              cameraPermissionSettingsResult.launch(getCameraPermissionSettingsIntent())
            },
            isPermanentlyDenied = true, isCancelableDialog = true)
        }
      }
    }

  /**
   * Storage is the last step of the chain, so a grant here goes straight to the success case,
   * which makes the view model open the camera.
   */
  private val storagePermission =
    registerPermission(this) {
      when (it) {
        PermissionState.Granted -> {
          listener?.showStoragePermissionDialog(isPermissionGranted = true)
          handlePermissionsSuccessCase()
        }
        PermissionState.Denied -> {
          listener?.showStoragePermissionDialog(isPermissionGranted = false,
            onClickListener = { launchStoragePermission() }, isPermanentlyDenied = false,
            isCancelableDialog = true)
        }
        PermissionState.PermanentlyDenied -> {
          listener?.showStoragePermissionDialog(isPermissionGranted = false,
            onClickListener = {
              storagePermissionSettingsResult.launch(getStoragePermissionSettingsIntent())
            },
            isPermanentlyDenied = true, isCancelableDialog = true)
        }
      }
    }

  /**
   * The result pairs the photo item position with the image file name. A blank name or position -1
   * means no photo is stored, otherwise the file is looked up again by that same name and its path
   * goes to the view model.
   */
  private val cameraLauncher =
    registerForActivityResult(CameraActivityContract()) {
      val itemPosition = it.first
      val cameraPermissionHelperImageName = it.second
      if (cameraPermissionHelperImageName.isNullOrBlank() || itemPosition == -1) return@registerForActivityResult
      val imageFile = CameraPermissionHelper.getOrCreateImageFile(requireContext(), cameraPermissionHelperImageName)
      viewModel.handlePhotoFromCamera(itemPosition, imageFile.absolutePath)
    }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = FragmentObjectRentInspectionBinding.inflate(inflater)
    // Needed so that LiveData bound in the layout updates only while the view lifecycle is active.
    binding.lifecycleOwner = viewLifecycleOwner
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    viewModel = ViewModelProvider(this, viewModelFactory).get(ObjectRentInspectionViewModel::class.java)
    // Both shared view models are built with the activity as owner; without an attached activity
    // the fragment throws instead of running half set up.
    mainRentViewModel = activity?.run {
      ViewModelProvider(this, mainRentViewModelFactory).get(MainRentViewModel::class.java)
    } ?: throw Exception("Invalid Activity")
    rentSummaryViewModel = activity?.run {
      ViewModelProvider(this, rentSummaryViewModelFactory).get(RentSummaryViewModel::class.java)
    } ?: throw Exception("Invalid Activity")
    // Each new rented-object emission reinitialises the inspection data, so the screen follows
    // changes made by the shared rent model.
    mainRentViewModel.rentedObjectInfo.observe(viewLifecycleOwner, {
      viewModel.initObjectInfoData(it)
    })
    binding.viewModel = viewModel
    // The default "add" tile starts the camera with no item (a new photo), while tapping an
    // existing photo opens the retake/delete menu.
    binding.imagesRv.adapter = InspectionPhotosAdapter(InspectionPhotosAdapter.OnClickListener {
      if (it.isDefaultAddingButton) {
        viewModel.useCamera(null)
      } else {
        createChangingDialog(it)
      }
    })
    // Nested scrolling is turned off for both lists so they scroll together with the page instead
    // of on their own.
    binding.imagesRv.isNestedScrollingEnabled = false

    binding.checkboxesRv.adapter =
      InspectionCheckBoxAdapter(InspectionCheckBoxAdapter.OnClickListener { switchInfo, position ->
        viewModel.updateSwitchItemInfo(switchInspectionInfo = switchInfo, position = position)
      })
    binding.checkboxesRv.isNestedScrollingEnabled = false

    // After it is shown, the error text is cleared in the view model, so the dialog is not shown
    // again when the view is recreated and observes the same value.
    viewModel.materialErrorDialogText.observe(viewLifecycleOwner) { inspectionErrorDialogText ->
      inspectionErrorDialogText?.getText(binding.root.context)?.let { message ->
        if (message.isNotBlank()) {
          MaterialDialogsHelper.createAndShowAlertDialog(binding.root.context, message = message,
            positiveButtonText = binding.root.context.resources.getString(R.string.action_ok))
          viewModel.clearMaterialErrorDialog()
        }
      }
    }

    // A null or blank text means no request is running, so the host hides its progress dialog; any
    // other text shows it.
    viewModel.progressDialogText.observe(viewLifecycleOwner) { respondingDialogText ->
      val message = respondingDialogText?.getText(binding.root.context)
      if (!message.isNullOrBlank()) {
        listener?.showProgressDialog(message)
      } else {
        listener?.hideProgressDialog()
      }
    }

    // The event is cleared before the check runs, so a later re-observation does not start the
    // permission chain a second time.
    viewModel.checkPermissionsSingleEvent.observe(viewLifecycleOwner) {
      if (it == true) {
        viewModel.clearSelectedPhotoItemPermissionsIntent()
        checkAndRequestPermissions()
      }
    }

    viewModel.openCameraIntentSingleEvent.observe(viewLifecycleOwner) { item ->
      if (item != null) {
        val fileName = item.fileName
        val innerPosition = item.innerPosition
        val maxSize = item.photoMaxSize
        // The camera runs in selfie mode when the item is either a gesture selfie or a passport
        // selfie.
        val isItSelfie = item.isItSelfieGesture || item.isItSelfiePassport
        val selphieGesture = item.selphieGesture
        val userLastLatLng = viewModel.userLastLatLng
        cameraLauncher.launch(CameraActivityInputSettings(fileName, innerPosition,
          isItSelfie, selphieGesture, maxSize, userLastLatLng))
        // Cleared after launching, so the camera opens only once per event.
        viewModel.clearOpenChangePhotoDialogIntentSingleEvent()
      }
    }

    viewModel.isNeedOpenRentStopPhotosFragment.observe(viewLifecycleOwner) {
      if (it == true) {
        // Cleared before navigation so that returning to this view does not navigate again.
        viewModel.clearIsNeedOpenRentStopPhotosFragment()
        listener?.moveToRentStopFragment()
      }
    }

    viewModel.acceptanceLiveData.observe(viewLifecycleOwner) { acceptanceResult ->
      updateUiAfterMakeRate(acceptanceResult)
    }

    viewModel.rentStopValidateLiveData.observe(viewLifecycleOwner) { rentStopValidateResult ->
      sendRequestToStopRent(rentStopValidateResult)
    }

    viewModel.rentStopLiveData.observe(viewLifecycleOwner) { rentStopResult ->
      updateRentStopState(rentStopResult)
    }

    viewModel.acceptLiveData.observe(viewLifecycleOwner) { acceptResult ->
      updateUiAfterAccept(acceptResult)
    }

    // Called after every observer is attached, so that the first values the model emits are
    // handled.
    viewModel.initSetupData(null)

    binding.objectInfoBtnActionPrimary.setOnClickListener {
      viewModel.handlePrimaryAction()
    }

    binding.objectInfoBtnActionSupport.setOnClickListener {
      // Until the object info has loaded there is no id, so the click does nothing.
      listener?.openSupportBottomFragment(viewModel.objectInfo.value?.objectId ?: return@setOnClickListener)
    }

    binding.objectInfoBtnActionSecondary.setOnClickListener {
      // Stopping the rent needs confirmation first; see showCancelDialog.
      showCancelDialog()
    }

    binding.objectInfoAcceptanceOpenBtn.setOnClickListener {
      openAcceptanceDocument()
    }

    binding.objectInfoInspectionCommentBtn.setOnClickListener {
      openInputDialog()
    }
  }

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

  /**
   * Camera is always asked first. For example, with camera granted and storage not granted, only
   * storage is asked, and with neither granted, storage is asked later from the camera Granted
   * callback.
   */
  private fun checkAndRequestPermissions() {
    if (isCameraPermissionGranted(requireActivity()) && isStoragePermissionsGranted(requireActivity())) {
      handlePermissionsSuccessCase()
      return
    }
    if (!isCameraPermissionGranted(requireActivity())) {
      launchCameraPermission()
    } else {
      launchStoragePermission()
    }
  }

  private fun launchCameraPermission() {
    launchSinglePermissionForCamera(cameraPermission)
  }

  /**
   * The trailing block repeats the Granted branch of storagePermission: it marks storage as
   * granted and continues to the success case.
   */
  private fun launchStoragePermission() {
    launchSinglePermissionForStorageNew(storagePermission) {
      listener?.showStoragePermissionDialog(true)
      handlePermissionsSuccessCase()
    }
  }

  /**
   * Ends the permission chain by making the view model emit the open-camera event observed in
   * onViewCreated.
   */
  private fun handlePermissionsSuccessCase() {
    viewModel.createOpenChangePhotoDialogIntentSingleEvent()
  }

  private fun createChangingDialog(data: PhotoInspectionInfo) {
    val options = resources.getStringArray(R.array.photo_update_list)
    MaterialDialogsHelper.createAndShowItemsListDialog(context = requireContext(), items = options) { menuItem ->
      when (menuItem) {
        // Option 0 retakes the photo for this item; any other option deletes it.
        0 -> viewModel.useCamera(data)
        else -> viewModel.deletePhoto(data)
      }
    }
  }

  /**
   * A null result does nothing. On success the shared model restarts its update timer, and the
   * retry on error sends the rate again.
   */
  private fun updateUiAfterMakeRate(result: NetworkResultNew<AcceptanceStatement>?) {
    if (result != null) {
      if (result.isSuccess) {
        mainRentViewModel.startTimerForUpdates()
      } else {
        if (result.isTokenInvalidate) {
          tokenInvalidateStrategy()
        } else {
          listener?.hideProgressDialog()
          BottomDialogsHelper.showErrorCauseDialogSnackBar(
            networkResult = result, rootView = binding.root,
            activity = activity,
            retryClickListener = {
              viewModel.sendRateToServer()
            }
          )
        }
      }
    }
  }

  private fun sendRequestToStopRent(result: NetworkResultNew<Message>?) {
    // There is no isSuccess branch here: every non-null result that is not a token invalidation
    // shows the error snackbar, and its retry runs the validation again.
    result?.let {
      if (result.isTokenInvalidate) {
        tokenInvalidateStrategy()
      } else {
        BottomDialogsHelper.showErrorCauseDialogSnackBar(
          networkResult = result, rootView = binding.root,
          activity = activity,
          retryClickListener = {
            viewModel.checkRentStopValidate()
          }
        )
      }
    }
  }

  private fun updateRentStopState(result: NetworkResultNew<RentSummary>?) {
    if (result != null) {
      if (result.isSuccess) {
        // The summary is stored in the activity-scoped model, with the object id turned into a
        // string, before the timer restarts.
        rentSummaryViewModel.setRentSummary(result.data?.toRentSummaryView(viewModel.objectInfo.value?.objectId.toString()))
        mainRentViewModel.startTimerForUpdates()
      } else {
        if (result.isTokenInvalidate) {
          tokenInvalidateStrategy()
        } else {
          BottomDialogsHelper.showErrorCauseDialogSnackBar(
            networkResult = result, rootView = binding.root,
            activity = activity,
            retryClickListener = {
              viewModel.sendRentStop()
            }
          )
        }
      }
    }
  }

  private fun updateUiAfterAccept(result: NetworkResultNew<Message>?) {
    if (result != null) {
      if (result.isSuccess) {
        // Only in that build does a non-cancelable dialog show the server message, and the timer
        // restarts only when OK is pressed; other builds restart it at once.
        val isNeedShowDialog = BuildConfigUtils.isApplicationBroTaxi()
        if (isNeedShowDialog) {
          MaterialDialogsHelper.createAndShowAlertDialog(binding.root.context, message = result.data?.message,
            positiveButtonText = resources.getString(R.string.action_ok), isCancelable = false,
            onPositiveAction = { mainRentViewModel.startTimerForUpdates() })
        } else {
          mainRentViewModel.startTimerForUpdates()
        }
      } else {
        if (result.isTokenInvalidate) {
          tokenInvalidateStrategy()
        } else {
          BottomDialogsHelper.showErrorCauseDialogSnackBar(
            networkResult = result, rootView = binding.root,
            activity = activity,
            retryClickListener = {
              viewModel.sendAcceptAct()
            }
          )
        }
      }
    }
  }

  /**
   * On confirmation only the validation request is sent, and its result arrives through
   * rentStopValidateLiveData.
   */
  private fun showCancelDialog() {
    context?.let {
      MaterialDialogsHelper.createAndShowAlertDialog(
        it, message = getString(R.string.finish_rent_title_dialog),
        positiveButtonText = getString(R.string.action_yes),
        negativeButtonText = getString(R.string.action_no),
        isCancelable = true,
        onPositiveAction = {
          viewModel.checkRentStopValidate()
        }
      )
    }
  }

  private fun openAcceptanceDocument() {
    // The receipt title and text go to the shared rent model; each is null while the object info
    // has not loaded.
    mainRentViewModel.putAcceptanceStatementRentData(AcceptanceStatement(viewModel.objectInfo.value?.receiptTitle,
      viewModel.objectInfo.value?.receiptText))
  }

  private fun openInputDialog() {
    val currentCommentText = viewModel.totalCommentText.value
    // The button reads "add" when there is no comment yet and "update" when one exists, and the
    // dialog starts with the current comment.
    val submitButtonText =
      if (currentCommentText.isNullOrEmpty()) {
        getString(R.string.comment_input_dialog_action_add)
      } else getString(R.string.comment_input_dialog_action_update)
    MaterialDialogsHelper.createAndShowInputDialog(requireContext(),
      hint = getString(R.string.comment_input_dialog_hint),
      positiveButtonText = submitButtonText,
      negativeButtonText = getString(R.string.action_cancel),
      value = currentCommentText,
      onPositiveAction = { commentText ->
        viewModel.totalCommentText.postValue(commentText)
      })
  }

  /**
   * Used when the token is invalid: no error is shown, progress is hidden and the shared timer is
   * restarted instead.
   */
  private fun tokenInvalidateStrategy() {
    listener?.hideProgressDialog()
    mainRentViewModel.startTimerForUpdates()
  }

  companion object {
    /**
     * Creates the fragment with an empty arguments bundle; nothing is read from it in this class.
     */
    fun newInstance() =
      ObjectCarSharingRentInspectionFragment().apply {
        arguments = Bundle()
      }
  }

  /**
   * Callbacks the host activity provides for navigation, progress display and permission dialogs.
   */
  interface OnFragmentInteractionListener {

    fun openSupportBottomFragment(objectId: Long)

    fun moveToRentStopFragment()

    fun hideProgressDialog()

    /**
     * A null click listener goes with the granted state; the denied states pass one that retries
     * or opens settings.
     */
    fun showCameraPermissionDialog(isPermissionGranted: Boolean,
                                   onClickListener: View.OnClickListener? = null,
                                   isPermanentlyDenied: Boolean = false,
                                   isCancelableDialog: Boolean = false)

    fun showStoragePermissionDialog(isPermissionGranted: Boolean,
                                    onClickListener: View.OnClickListener? = null,
                                    isPermanentlyDenied: Boolean = false,
                                    isCancelableDialog: Boolean = false)

    fun showProgressDialog(message: String)
  }

}

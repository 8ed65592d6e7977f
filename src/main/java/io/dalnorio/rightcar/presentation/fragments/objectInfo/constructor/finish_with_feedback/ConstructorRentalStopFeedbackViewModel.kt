/*
 * Drives a screen where the user ends a rental by attaching photos and a comment, then stopping
 * the rent. On creation it loads the feedback setup on the IO dispatcher, counts the required and
 * allowed photo fields, and fills the photo and comment state flows. A camera request first posts
 * a permission event, then a camera event, and the view clears each one after handling it.
 * Returned photos are inserted into the photo list. The primary action checks the minimum photo
 * count and uploads the photos and comment; only if that succeeds does it send the rent stop,
 * whose result or failure is posted as a one-shot event.
 */
package io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.finish_with_feedback

import androidx.lifecycle.MutableLiveData
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.entities.setup.SetupFieldDetails
import io.dalnorio.rightcar.domain.entities.setup.SetupRentalFeedback
import io.dalnorio.rightcar.domain.models.Document
import io.dalnorio.rightcar.domain.models.Message
import io.dalnorio.rightcar.domain.models.MessageInner
import io.dalnorio.rightcar.domain.models.inner.register.RegisterPhotoItem
import io.dalnorio.rightcar.domain.models.inspection.PhotoInspectionInfo
import io.dalnorio.rightcar.domain.models.rentSummary.RentSummary
import io.dalnorio.rightcar.domain.models.rentSummary.RentSummaryView
import io.dalnorio.rightcar.extensions.map.LatLngNew
import io.dalnorio.rightcar.extensions.postValueIfDiff
import io.dalnorio.rightcar.presentation.base.BaseViewModel
import io.dalnorio.rightcar.presentation.base.SingleLiveEvent
import io.dalnorio.rightcar.presentation.models.bundles.SharingRentalStopPhotosBundle
import io.dalnorio.rightcar.presentation.ui_states.inspection.CommentUiState
import io.dalnorio.rightcar.presentation.ui_states.inspection.PhotosUiState
import io.dalnorio.rightcar.presentation.usecases.UserLocationUseCase
import io.dalnorio.rightcar.utils.CrashlyticsUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class ConstructorRentalStopFeedbackViewModel(
    private val bundleData: SharingRentalStopPhotosBundle,
    private val useCase: ConstructorRentalStopFeedbackUseCase,
    private val userLocationUseCase: UserLocationUseCase
) : BaseViewModel() {

    /**
     * Both counts are set in preparePhotos: max counts every photo field and min counts the
     * required ones. They are compared with onlyImages size in useCamera and isDataValid.
     */
    private var _countOfPhotosMax = 0
    private var _countOfPhotosMin = 0
    /**
     * Field names in send order: required names first in setup order, then optional ones. The list
     * is passed to getImagesForSend.
     */
    private val _photosFieldNamesList = mutableListOf<String>()
    /**
     * Only ever incremented, so each new camera request from the add button gets a fresh position.
     */
    private var localCounterPhotoId = 0
    /**
     * Copied from the setup and passed to each new RegisterPhotoItem as maxFileSize.
     */
    private var photoFileMaxSize : String? = null
    private val _photosUiState = MutableStateFlow(PhotosUiState())
    val photosUiState : StateFlow<PhotosUiState> get() = _photosUiState

    private val _commentUiState = MutableStateFlow(CommentUiState())
    val commentUiState: StateFlow<CommentUiState> get() = _commentUiState


    private val _rentStopResultFailure = SingleLiveEvent<NetworkResultNew<RentSummary>?>()
    val rentStopResultFailure: SingleLiveEvent<NetworkResultNew<RentSummary>?> get() = _rentStopResultFailure

    private val _isHelperDocumentVisibleLiveData = MutableLiveData(bundleData.withCertificateType())
    val isHelperDocumentVisibleLiveData: MutableLiveData<Boolean> get() = _isHelperDocumentVisibleLiveData

    private val _showRentStopResultEvent = SingleLiveEvent<RentSummaryView?>()
    val showRentStopResultEvent: SingleLiveEvent<RentSummaryView?> get() = _showRentStopResultEvent

    private var setupRentalFeedback : SetupRentalFeedback? = null

    /**
     * Receives the upload result only when the photo upload fails; a successful upload goes on to
     * sendRentStop instead.
     */
    val photosSendLiveData = MutableLiveData<NetworkResultNew<Message>>()

    private val _openDocumentViewEvent = SingleLiveEvent<Document?>()
    val openDocumentViewEvent: SingleLiveEvent<Document?> get() = _openDocumentViewEvent

    private val _checkPermissionsSingleEvent = SingleLiveEvent<Boolean?>()
    val checkPermissionsSingleEvent: SingleLiveEvent<Boolean?> get() = _checkPermissionsSingleEvent
    private val _openCameraIntentSingleEvent = SingleLiveEvent<RegisterPhotoItem?>()
    val openCameraIntentSingleEvent: SingleLiveEvent<RegisterPhotoItem?> get() = _openCameraIntentSingleEvent
    /**
     * The photo item waiting for the permission check.
     * createOpenChangePhotoDialogIntentSingleEvent reads it, and handlePhotoFromCamera resets it.
     */
    private var selectedRegisterPhotoItem: RegisterPhotoItem? = null


    /**
     * The setup loads asynchronously, so the UI states keep their defaults until it returns.
     */
    init {
        initializeSetupData()
    }

    fun getObjectId() = bundleData.objectId

    private val _materialErrorDialogText = MutableLiveData<MessageInner>()
    val materialErrorDialogText: MutableLiveData<MessageInner> get() = _materialErrorDialogText

    private fun initializeSetupData() {
        launchAtViewModelScope {
            // Calling async and then await at once only moves the local read off the main thread;
            // the rest runs back in the view model scope.
            val setupSharingData = async(Dispatchers.IO) {
                useCase.getLocalSetupRentalFeedback()
            }.await()
            setupRentalFeedback = setupSharingData
            initSetupData(setupSharingData)
        }
    }

    private fun initSetupData(setupRentalFeedback: SetupRentalFeedback?) {
        showProgressDialog()
        // Without a setup nothing is shown. The null is reported as a non-fatal and the progress
        // dialog is closed so the screen is not left blocked.
        if (setupRentalFeedback == null) {
            CrashlyticsUtils.sendThrowableNonFatal("setupRentalFeedback = null")
            clearProgressDialog()
            return
        }
        parseSetupFeedbackData(setupRentalFeedback)
    }

    private fun parseSetupFeedbackData(setupRentalFeedback: SetupRentalFeedback) {
        photoFileMaxSize = setupRentalFeedback.photosMaxSize
        val photosList = preparePhotos(setupRentalFeedback)
        // The prepared items are only counted here. The visible list starts with a single
        // add-button entry with id 0, and taken photos are later inserted after it at index 1.
        if (photosList.size > 0) {
            _photosUiState.update { currentState ->
                currentState.copy(
                    isPhotosVisible = true,
                    photosGroupLabel = setupRentalFeedback.photosGroupLabel,
                    photos = listOf(PhotoInspectionInfo(id = 0, isMainAddButton = true))
                )
            }
        }
        // The comment box appears only if a textarea field has a non-null fieldName, which becomes
        // the comment label; the empty fallback hides the box.
        val commentLabelText = setupRentalFeedback.feedbackFields
            ?.firstOrNull { it.isInputTypeTextArea && it.fieldName != null }
            ?.fieldName ?: ""
        _commentUiState.update {
            it.copy(
                isUserCommentVisible = !commentLabelText.isBlank(),
                commentFieldName = commentLabelText,
            )
        }
        clearProgressDialog()
    }

    private fun preparePhotos(setupRentalFeedback: SetupRentalFeedback): List<PhotoInspectionInfo> {
        val photosList: MutableList<PhotoInspectionInfo> = mutableListOf()
        // A null feedbackFields gives an empty list, so both counts stay at zero and the photo
        // section stays hidden.
        val itemsList : List<SetupFieldDetails> = setupRentalFeedback.feedbackFields?.filter { it.isInputTypePhoto } ?: emptyList()
        if (itemsList.isNotEmpty()) {
            var id = 0
            itemsList.forEach { content ->
                photosList.add(
                    PhotoInspectionInfo(
                        id = ++id,
                        contentInspectionLine = content.label,
                        fieldKeyName = content.fieldName,
                        required = content.required == true
                    )
                )
                // Required field names are kept ahead of the optional ones
                if (content.required == true) {
                    // Example: fields optA, reqB, reqC give the order [reqB, reqC, optA], with min
                    // 2 and max 3, because each required name is inserted at the current min
                    // count.
                    _photosFieldNamesList.add(_countOfPhotosMin, content.fieldName ?: "")
                    _countOfPhotosMin++
                } else {
                    _photosFieldNamesList.add(content.fieldName ?: "")
                }
                _countOfPhotosMax++
            }
        }
        return photosList
    }

    /**
     * A non-null item retakes an existing photo. Null means the add button was pressed, and a new
     * item is created only if the limit allows.
     */
    fun useCamera(data: PhotoInspectionInfo?) {
        if (data != null) {
            startSelectedPhotoItemPermissionsIntent(data.toRegisterPhotoItem())
            return
        }

        // Example: with max 3 and three images already taken, the overload dialog is shown instead
        // of opening the camera.
        if (_photosUiState.value.onlyImages.size < _countOfPhotosMax) {
            localCounterPhotoId++
            startSelectedPhotoItemPermissionsIntent(
                RegisterPhotoItem(filePath = "",
                    position = localCounterPhotoId,
                    label = "test",
                    maxFileSize = photoFileMaxSize
                ))
        } else {
            showMaterialErrorDialog(R.string.photos_count_is_overload)
        }
    }

    /**
     * Removes the entry by equality. Counts come from onlyImages, so a deletion frees a slot for
     * useCamera.
     */
    fun deletePhoto(data: PhotoInspectionInfo) {
        _photosUiState.update { currentState ->
            currentState.copy(
                photos = currentState.photos - data
            )
        }
    }

    private fun showMaterialErrorDialog(resString: Int) {
        _materialErrorDialogText.value =
            MessageInner(null, resString)
    }

    /**
     * The view calls this after showing the dialog, so the same text is not shown again.
     */
    fun clearMaterialErrorDialog() {
        _materialErrorDialogText.value = null
    }

    fun handlePrimaryAction() {
        sendFeedbackToServer()
    }

    private fun sendFeedbackToServer() {
        // Only the minimum is checked here; the maximum is enforced when photos are added.
        // Example: with min 2 and one image, the less-than-needed dialog is shown and nothing is
        // sent.
        if (!isDataValid()) {
            showMaterialErrorDialog(R.string.photos_count_is_less_then_need)
        } else {
            showProgressDialog(resStringMessage = R.string.message_photo_sending)
            launchAtViewModelScope {
                val networkResultSavePhotos = async(Dispatchers.IO) {
                    useCase.sendPhotos(
                        objectId = bundleData.objectId,
                        pathsOfPhotos = _photosUiState.value.getImagesForSend(_photosFieldNamesList),
                        texts = _commentUiState.value.getCommentForRentStop(),
                    )
                }.await()
                // The progress dialog stays open on success because sendRentStop shows and clears
                // it itself.
                if (networkResultSavePhotos.isSuccess) {
                    sendRentStop()
                } else {
                    clearProgressDialog()
                    photosSendLiveData.postValue(networkResultSavePhotos)
                }
            }
        }
    }

    private fun isDataValid(): Boolean {
        return _photosUiState.value.onlyImages.size >= _countOfPhotosMin
    }

    /**
     * Public, so it can also be called on its own without the photo upload step.
     */
    fun sendRentStop() {
        showProgressDialog()
        launchAtViewModelScope {
            val networkResult = async(Dispatchers.IO) {
                useCase.cancelRentObject(objectId = bundleData.objectId)
            }.await()
            // A success with null data gives a null summary, which is still posted if it differs
            // from the current value.
            val rentSummaryView = if (networkResult.isSuccess) {
                networkResult.data?.toRentSummaryView(bundleData.objectId.toString())
            } else {
                null
            }
            if (networkResult.isSuccess) {
                // Posting only when the value differs avoids sending the same event again.
                if (_showRentStopResultEvent.value != rentSummaryView) {
                    _showRentStopResultEvent.postValue(rentSummaryView)
                }
            } else if (_rentStopResultFailure.value != networkResult) {
                _rentStopResultFailure.postValue(networkResult)
            }
            clearProgressDialog()
        }
    }


    fun getSharingDocumentInfo() {
        // With no certificate type, or a blank one, there is no document to fetch and the call
        // does nothing.
        val typeDocument = bundleData.handoverCertificateType ?: return
        if (typeDocument.isBlank()) return

        launchAtViewModelScope {
            showProgressDialog()
            val objectId = bundleData.objectId
            val networkResult = async(Dispatchers.IO) {
                useCase.getSharingDocumentInfo(
                    objectId = objectId.toString(),
                    documentType = typeDocument
                )
            }.await()
            if (!networkResult.isSuccess) {
                // Failures go to the base class request-error handling, not to an event of this
                // screen.
                addNewRequestError(failure = networkResult.failure, requestTag = "none")
            } else {
                networkResult.data?.toDocument()?.let {
                    _openDocumentViewEvent.postValueIfDiff(it)
                }
            }
            clearProgressDialog()
        }
    }

    /**
     * requestCode is used as the photo id, so retaking the same id replaces the old entry instead
     * of adding a second one.
     */
    fun handlePhotoFromCamera(requestCode: Int, absolutePath: String) {
        val photosTemp = _photosUiState.value.photos.toMutableList()
        val photo = PhotoInspectionInfo(
                id = requestCode,
                path = absolutePath
            )
        val photoExist = photosTemp.find { item ->
            item.id == photo.id
        }
        // In both branches the photo goes to index 1, right after the add button at index 0. This
        // needs a non-empty list, which holds once the setup has added that button.
        if (photoExist != null) {
            photosTemp.remove(photoExist)
            photosTemp.add(1, photo)
        } else {
            photosTemp.add(1, photo)
        }
        _photosUiState.update { currentState ->
            currentState.copy(
                photos = photosTemp
            )
        }
        selectedRegisterPhotoItem = null
        clearProgressDialog()
    }

    private fun startSelectedPhotoItemPermissionsIntent(
        item: RegisterPhotoItem
    ) {
        // While a permission request is pending, further camera taps are ignored until
        // clearSelectedPhotoItemPermissionsIntent clears the event.
        if (_checkPermissionsSingleEvent.value == true) return
        selectedRegisterPhotoItem = item
        _checkPermissionsSingleEvent.postValue(true)
    }

    fun clearSelectedPhotoItemPermissionsIntent() {
        _checkPermissionsSingleEvent.call()
    }
    fun createOpenChangePhotoDialogIntentSingleEvent() {
        // Does nothing if no item is selected, for example after handlePhotoFromCamera has reset
        // it.
        selectedRegisterPhotoItem?.let {
            _openCameraIntentSingleEvent.postValue(it)
        }
    }

    fun clearOpenChangePhotoDialogIntentSingleEvent() {
        _openCameraIntentSingleEvent.call()
    }

    fun clearRentStopResultFailure() {
        _rentStopResultFailure.call()
    }

    fun clearShowRentStopResultEvent() {
        _showRentStopResultEvent.call()
    }

    fun clearOpenDocumentViewEvent() {
        _openDocumentViewEvent.call()
    }

    /**
     * Delegates directly and returns null when no location is available.
     */
    fun getUserLastLatLng(): LatLngNew? {
        return userLocationUseCase.getLatUserLocation()
    }

    /**
     * Stored in the comment state and read by getCommentForRentStop when the feedback is sent.
     */
    fun handleUserComment(comment: String) {
        _commentUiState.update {
            it.copy(comment = comment)
        }
    }

}

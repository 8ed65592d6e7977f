/*
 * ViewModel for the end-of-rent screen: on creation it loads the rental feedback setup from local
 * storage and derives the photo field names, the min/max photo counts and the comment field name.
 * The user adds or retakes photos through a permission event followed by a camera event, and each
 * result is inserted into the photo list. The primary action uploads photos and comment and, on
 * success, stops the rent. initObjectInfoData must run before sending, because both requests read
 * objectId with `!!`, and useCamera needs the setup-built photo list to exist.
 */
package io.dalnorio.rightcar.presentation.fragments.objectInfo.multi_rent_cars.rent.stop_photos

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.entities.setup.SetupRentalFeedback
import io.dalnorio.rightcar.domain.models.MessageInner
import io.dalnorio.rightcar.domain.models.RentSummary
import io.dalnorio.rightcar.domain.models.inner.register.RegisterPhotoItem
import io.dalnorio.rightcar.domain.models.inspection.PhotoInspectionInfo
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo
import io.dalnorio.rightcar.extensions.map.LatLngNew
import io.dalnorio.rightcar.presentation.base.BaseViewModel
import io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.finish_with_feedback.ConstructorRentalStopFeedbackUseCase
import io.dalnorio.rightcar.presentation.base.SingleLiveEvent
import io.dalnorio.rightcar.presentation.usecases.UserLocationUseCase
import io.dalnorio.rightcar.utils.CrashlyticsUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class ObjectRentStopViewModel(
    private val useCase: ConstructorRentalStopFeedbackUseCase,
    private val userLocationUseCase: UserLocationUseCase,
) :
    BaseViewModel() {
    /**
     * Passed as maxPhotoSize to every new camera item; stays null until setup is parsed.
     */
    private var photoFileMaxSize: String? = null
    private var selectedRegisterPhotoItem: RegisterPhotoItem? = null
    private var setupRentalFeedback: SetupRentalFeedback? = null
    /**
     * Number of photo fields in the setup; the list may hold this many photos plus the add-button
     * item.
     */
    private var _countOfPhotosMax: Int = 0
    /**
     * Number of required photo fields; it doubles as the insertion point that keeps required names
     * ahead of optional ones.
     */
    private var _countOfPhotosMin: Int = 0
    /**
     * Incremented for each new photo, so each added item gets a fresh id that is later matched
     * against the camera request code.
     */
    private var localCounterPhotoId = 0
    /**
     * Field names in upload order: required first, then optional; position i is paired with the
     * i-th photo that has a path.
     */
    private var _photosFieldNamesList: MutableList<String> = arrayListOf()


    private val _materialErrorDialogText = MutableLiveData<MessageInner>()
    private val _photosGroupLabel = MutableLiveData<String>()

    //photo
    private val _photosInfoData = MutableLiveData<List<PhotoInspectionInfo>>()

    private val _objectInfo = MutableLiveData<ObjectInfo>()

    //observers
    val rentStopLiveData = MutableLiveData<NetworkResultNew<RentSummary>>()
    val photosSendLiveData = MutableLiveData<NetworkResultNew<io.dalnorio.rightcar.domain.models.Message>>()
    val mCommentInfoData = CommentInfoData()

    // dialogs
    val checkPermissionsSingleEvent = SingleLiveEvent<Boolean>()
    val openCameraIntentSingleEvent = SingleLiveEvent<RegisterPhotoItem>()

    val photosGroupLabel: LiveData<String> get() = _photosGroupLabel
    val photosInfoData: LiveData<List<PhotoInspectionInfo>> get() = _photosInfoData

    val objectInfo: LiveData<ObjectInfo> get() = _objectInfo

    val materialErrorDialogText: MutableLiveData<MessageInner> get() = _materialErrorDialogText

    fun getUserLastLatLng(): LatLngNew {
        return userLocationUseCase.getLatUserLocation()
    }

    init {
        initializeSetupData()
    }

    private fun initializeSetupData() {
        // The setup is read on the IO dispatcher; parsing continues on the scope's own context
        // once the result arrives.
        launchAtViewModelScope {
            setupRentalFeedback = async(Dispatchers.IO) {
                useCase.getLocalSetupRentalFeedback()
            }.await()

            initSetupData(setupRentalFeedback)
        }
    }

    fun initObjectInfoData(objectInfo: ObjectInfo) {
        _objectInfo.value = objectInfo
    }

    /**
     * The progress dialog is cleared on both branches: directly when setup is missing, otherwise
     * at the end of parseSetupFeedbackData.
     */
    private fun initSetupData(setupRentalFeedback: SetupRentalFeedback?) {
        showProgressDialog()
        if (setupRentalFeedback == null) {
            CrashlyticsUtils.sendThrowableNonFatal("setupRentalFeedback = null")
            clearProgressDialog()
        } else parseSetupFeedbackData(setupRentalFeedback)
    }

    private fun parseSetupFeedbackData(setupRentalFeedback: SetupRentalFeedback) {
        mCommentInfoData.fieldNetworkLabel.postValue(prepareCommentData(setupRentalFeedback))
        _photosGroupLabel.postValue(setupRentalFeedback.photosGroupLabel)
        photoFileMaxSize = setupRentalFeedback.photosMaxSize

        // The list is seeded only once, and only if at least one photo field exists; item 0 is the
        // add button with id 0, which is why counts below add 1.
        val preparedPhotosArrayList = preparePhotos(setupRentalFeedback)

        if (preparedPhotosArrayList.size > 0 && _photosInfoData.value == null) {
            val photosList: MutableList<PhotoInspectionInfo> = arrayListOf()
            photosList.add(PhotoInspectionInfo(id = 0, isMainAddButton = true))
            _photosInfoData.postValue(photosList)
        }

        clearProgressDialog()
    }

    /**
     * Uses the first text-area field with a non-null name as the comment key; yields "" when there
     * is none.
     */
    private fun prepareCommentData(setupRentalFeedback: SetupRentalFeedback): String {
        val setupFieldDetailsPair = setupRentalFeedback.feedbackFields?.filter { it ->
            it.isInputTypeTextArea && it.fieldName != null
        }

        return setupFieldDetailsPair?.getOrNull(0)?.fieldName
            ?: ""
    }

    private fun preparePhotos(setupRentalFeedback: SetupRentalFeedback): List<PhotoInspectionInfo> {
        val preparedPhotosArrayList: MutableList<PhotoInspectionInfo> = arrayListOf()
        var fieldsPair = setupRentalFeedback.feedbackFields?.filter { it.isInputTypePhoto }
        if (fieldsPair?.isEmpty() == true) {
            fieldsPair = null
        }

        // Ids start at 1, so they never clash with the add-button id 0.
        fieldsPair?.forEachIndexed { index, setupFieldDetails ->
            preparedPhotosArrayList.add(
                PhotoInspectionInfo(
                    index + 1,
                    setupFieldDetails.label,
                    setupFieldDetails.fieldName,
                    setupFieldDetails.required
                        ?: false
                )
            )

            // required field names are kept ahead of the optional ones
            if (setupFieldDetails.required == true) {
                // Example: fields [optional A, required B, required C] give [A], then B at 0 → [B,
                // A] with min 1, then C at 1 → [B, C, A] with min 2 and max 3.
                _photosFieldNamesList.add(
                    _countOfPhotosMin,
                    setupFieldDetails.fieldName
                        ?: ""
                )
                _countOfPhotosMin++
            } else _photosFieldNamesList.add(
                setupFieldDetails.fieldName
                    ?: ""
            )

            _countOfPhotosMax++
        }
        return preparedPhotosArrayList
    }

    /**
     * A non-null item retakes that existing photo; null requests a new photo, subject to the max
     * count.
     */
    fun useCamera(
        data: PhotoInspectionInfo?,
    ) {
        if (data != null) {
            startSelectedPhotoItemPermissionsIntent(data.toRegisterPhotoItem())
        } else {
            val photoData = _photosInfoData.value!!

            // With max 3, a list of the button plus 3 photos has size 4, and 4 < 4 fails, so the
            // overload dialog is shown instead.
            if (photoData.size < _countOfPhotosMax + 1) {
                localCounterPhotoId++
                startSelectedPhotoItemPermissionsIntent(
                    RegisterPhotoItem(
                        "",
                        id = localCounterPhotoId,
                        fieldName = "test",
                        maxPhotoSize = photoFileMaxSize
                    )
                )
            } else {
                showMaterialErrorDialog(R.string.photos_count_is_overload)
            }
        }
    }

    /**
     * Removes the first element equal to data; a null list is replaced by an empty one.
     */
    fun deletePhoto(
        data: PhotoInspectionInfo,
    ) {
        val photoList = _photosInfoData.value?.toMutableList()
        photoList?.remove(data)
        _photosInfoData.value = photoList ?: emptyList()
    }

    private fun showMaterialErrorDialog(@StringRes resString: Int) {
        _materialErrorDialogText.value =
            MessageInner(null, resString)
    }

    fun clearMaterialErrorDialog() {
        _materialErrorDialogText.value = null
    }

    fun handlePrimaryAction() {
        sendFeedbackToServer()
    }

    private fun sendFeedbackToServer(){

        // The check is synchronous; the upload starts only when enough photos exist.
        if (isDataValid().not()) showMaterialErrorDialog(R.string.photos_count_is_less_then_need)

        else {
            showProgressDialog(
                resStringMessage = R.string.message_photo_sending
            )

            // The photo upload and the rent stop run in sequence. On success, sendRentStop shows
            // its own progress dialog and posts the rent result; on failure only the upload result
            // is posted.
            launchAtViewModelScope {
                val sendPhotosResponse = async(Dispatchers.IO) {
                    useCase.sendPhotos(
                        objectId = _objectInfo.value!!.objectId,
                        pathsOfPhotos = getPhotosForRequest(),
                        texts = getCommentForRequest().orEmpty()
                    )
                }.await()

                if (sendPhotosResponse.isSuccess) sendRentStop()
                else {
                    clearProgressDialog()
                    photosSendLiveData.postValue(sendPhotosResponse)
                }
            }
        }
    }

    /**
     * Returns a one-entry map of comment field name to typed text, only when both are non-empty;
     * null becomes an empty map at the call site.
     */
    private fun getCommentForRequest(): Map<String, String>? {
        return if (mCommentInfoData.fieldNetworkLabel.value.isNullOrEmpty()
                .not() && mCommentInfoData.fieldTextComment.value.isNullOrEmpty().not()
        ) {
            buildMap {
                put(mCommentInfoData.fieldNetworkLabel.value!!, mCommentInfoData.fieldTextComment.value!!)
            }
        } else null
    }

    /**
     * Photos that have a path are paired in list order with field names. Example: names [B, C, A]
     * and list [button, p2, p1] give B→p2 and C→p1. Photos beyond the number of names are left
     * out.
     */
    private fun getPhotosForRequest(): MutableMap<String, String> {
        return buildMap {
            photosInfoData.value?.let { photosInfoList ->
                if (_photosFieldNamesList.isNotEmpty()) {
                    var index = 0
                    photosInfoList.forEach { photoInspectionInfo ->
                        photoInspectionInfo.path?.let { path ->
                            if (index < _photosFieldNamesList.size) {
                                put(_photosFieldNamesList[index], path)
                                index++
                            }
                        }
                    }
                }
            }
        }.toMutableMap()
    }

    private fun isDataValid(): Boolean {
        // Elvis binds tighter than >=, so a missing list counts as size 0. With min 2, at least 3
        // items (button plus 2 photos) are needed.
        return photosInfoData.value?.size ?: 0 >= _countOfPhotosMin + 1
    }

    /**
     * Public so it can also be triggered directly; it only posts the result of cancelRentObject
     * for the current object.
     */
    fun sendRentStop() {

        showProgressDialog()

        launchAtViewModelScope {
            val rentStop = async(Dispatchers.IO) {
                useCase.cancelRentObject(_objectInfo.value!!.objectId)
            }.await()

            rentStopLiveData.postValue(rentStop)

            clearProgressDialog()
        }
    }

    /**
     * The request code becomes the item id, so a retake replaces the item with the same id. The
     * new item always goes to index 1, right after the add button, so the newest photo is listed
     * first. A null list stays empty.
     */
    fun handlePhotoFromCamera(requestCode: Int, absolutePath: String) {

        val photoObj = PhotoInspectionInfo(id = requestCode, path = absolutePath)

        val photoList = _photosInfoData.value?.toMutableList()
        val photoItem = photoList?.filter { it.id == photoObj.id }?.getOrNull(0)

        if (photoItem != null) {
            photoList?.remove(photoItem)
            photoList?.add(1, photoObj)
        } else {
            photoList?.add(1, photoObj)
        }

        _photosInfoData.value = photoList ?: emptyList()

        selectedRegisterPhotoItem = null

        clearProgressDialog()
    }


    private fun startSelectedPhotoItemPermissionsIntent(registerPhotoItem: RegisterPhotoItem) {
        // A second request is ignored while the permission event is still true; the stored item
        // waits for createOpenChangePhotoDialogIntentSingleEvent.
        if (checkPermissionsSingleEvent.value == true) return
        selectedRegisterPhotoItem = registerPhotoItem
        checkPermissionsSingleEvent.postValue(true)
    }

    fun clearSelectedPhotoItemPermissionsIntent() {
        checkPermissionsSingleEvent.call()
    }

    /**
     * Runs after permissions are granted and forwards the item stored by
     * startSelectedPhotoItemPermissionsIntent; nothing is posted after handlePhotoFromCamera has
     * reset it to null.
     */
    fun createOpenChangePhotoDialogIntentSingleEvent() {
        if (selectedRegisterPhotoItem != null) openCameraIntentSingleEvent.postValue(
            selectedRegisterPhotoItem
        )
    }

    fun clearOpenChangePhotoDialogIntentSingleEvent() {
        openCameraIntentSingleEvent.call()
    }

    /**
     * fieldNetworkLabel holds the comment field name from setup, and fieldTextComment holds the
     * user's text; getCommentForRequest reads both.
     */
    data class CommentInfoData(
        var fieldNetworkLabel: MutableLiveData<String> = MutableLiveData(),
        var fieldTextComment: MutableLiveData<String> = MutableLiveData(),
    )
}

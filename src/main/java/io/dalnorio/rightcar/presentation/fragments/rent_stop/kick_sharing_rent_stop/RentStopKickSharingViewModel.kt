package io.dalnorio.rightcar.presentation.fragments.rent_stop.kick_sharing_rent_stop

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.dalnorio.rightcar.data.repositories.remote.GatewayNew
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo
import io.dalnorio.rightcar.domain.models.rentSummary.RentSummaryView
import io.dalnorio.rightcar.presentation.base.BaseViewModel
import java.io.File

/**
 * The photo step of a kick-sharing rental finish: preview, review of the shot photo, then the
 * photo is sent (POST object-rent-feedback) and the rental is stopped (POST object-rent-stop).
 * The stop's summary goes back to the map through openMapWithRentSummarySingleEvent.
 */
class RentStopKickSharingViewModel(
    private val objectInfo: ObjectInfo,
    private val gatewayNew: GatewayNew,
) : BaseViewModel() {

    sealed class ScreenCameraState

    data class ScreenCameraPreviewState(
        @StringRes val descriptionTextRes: Int
    ) : ScreenCameraState()

    data class ScreenCameraPictureResultState(
        @StringRes val descriptionTextRes: Int,
        val selectedFileAbsolutePath: String?
    ) : ScreenCameraState()

    /**
     * The helper texts above the camera depend on the vehicle type (scooter, bicycle...).
     */
    private val previewHelperRes: Int =
        objectInfo.getObjectVehicleType().getKickSharingFinishRentalCameraPreviewHelperStringRes()
    private val resultHelperRes: Int =
        objectInfo.getObjectVehicleType().getKickSharingFinishRentalCameraResultHelperStringRes()

    private val _currentScreenCameraStateLiveData = MutableLiveData<ScreenCameraState?>(
        ScreenCameraPreviewState(previewHelperRes)
    )
    val currentScreenCameraStateLiveData: LiveData<ScreenCameraState?> get() = _currentScreenCameraStateLiveData

    private val _photosSendErrorLiveData = MutableLiveData<NetworkResultNew<*>?>()
    val photosSendErrorLiveData: LiveData<NetworkResultNew<*>?> get() = _photosSendErrorLiveData

    private val _objectRentCancelErrorLiveData = MutableLiveData<NetworkResultNew<*>?>()
    val objectRentCancelErrorLiveData: LiveData<NetworkResultNew<*>?> get() = _objectRentCancelErrorLiveData

    private val _openMapWithRentSummarySingleEvent = MutableLiveData<RentSummaryView?>()
    val openMapWithRentSummarySingleEvent: LiveData<RentSummaryView?> get() = _openMapWithRentSummarySingleEvent

    private val objectId: Long get() = objectInfo.objectId

    /**
     * The photo the user took, kept until it has been sent or retaken.
     */
    private var selectedFileAbsolutePath: String? = null

    fun handlePhotoFromCamera(absolutePath: String) {
        selectedFileAbsolutePath = absolutePath
        _currentScreenCameraStateLiveData.postValue(
            ScreenCameraPictureResultState(resultHelperRes, absolutePath)
        )
    }

    /**
     * The shot photo is dropped (and its file deleted) and the preview comes back.
     */
    fun retakeImage() {
        selectedFileAbsolutePath?.let { File(it).delete() }
        selectedFileAbsolutePath = null
        _currentScreenCameraStateLiveData.value =
            ScreenCameraPreviewState(previewHelperRes)
    }

    /**
     * Sends the photo; once it is accepted, the rental is stopped.
     */
    fun sendPhotosRequest() {
        val path = selectedFileAbsolutePath ?: return
        launchAtViewModelScope {
            showProgressDialog()
            val result = gatewayNew.sendObjectRentFeedback(objectId, mapOf(PHOTO_PART_NAME to path))
            if (result.isSuccess) {
                _photosSendErrorLiveData.postValue(null)
                stopRental()
            } else {
                clearProgressDialog()
                _photosSendErrorLiveData.postValue(result)
            }
        }
    }

    /**
     * Repeats the stop when the photo was sent but the stop request failed.
     */
    fun cancelRentObjectNotConfirmed() {
        launchAtViewModelScope {
            showProgressDialog()
            stopRental()
        }
    }

    private suspend fun stopRental() {
        val result = gatewayNew.cancelObjectRent(objectId, 0L)
        clearProgressDialog()
        if (result.isSuccess) {
            _objectRentCancelErrorLiveData.postValue(null)
            _openMapWithRentSummarySingleEvent.postValue(
                result.data?.toRentSummaryView(objectId.toString())
                    ?: RentSummaryView(objectId.toString(), null, null, null, null)
            )
        } else {
            _objectRentCancelErrorLiveData.postValue(result)
        }
    }

    fun clearOpenMapWithRentSummarySingleEvent() {
        _openMapWithRentSummarySingleEvent.value = null
    }

    private companion object {
        const val PHOTO_PART_NAME = "photo"
    }
}

/*
 * Collects the number and serial text for a courier's personal object, enables the submit button
 * only when the input fits the current mode, and sends one of three repository requests. The mode
 * comes from the constructor: a non-null subscriptionId picks change, otherwise a non-blank
 * objectId picks update, otherwise add. The text handlers store new input and recompute the button
 * state, which is posted only when it flips. Each request shows a progress dialog, runs the
 * repository call on the IO dispatcher, clears the dialog, then posts a back event on success or
 * reports the failure.
 */
package io.dalnorio.rightcar.presentation.fragments.courier.object_edit

import androidx.lifecycle.MutableLiveData
import io.dalnorio.rightcar.data.repositories.CourierRepository
import io.dalnorio.rightcar.presentation.base.BaseViewModel
import io.dalnorio.rightcar.presentation.base.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class CourierDataEditViewModel(
    private val objectId: String?,
    private val previewNumber: String?,
    private val subscriptionId: Long?,
    private val courierRepository: CourierRepository
) : BaseViewModel() {

    private var numberText: String = ""
    private var serialIoTText: String = ""

    private val _isButtonActiveLiveData = MutableLiveData(false)
    /**
     * Mirrors the last value given to postValue, so duplicates are filtered against it rather than
     * against the LiveData value, which postValue sets later on the main thread.
     */
    private var lastPostedButtonState: Boolean = false
    val isButtonActiveLiveData: MutableLiveData<Boolean>
        get() = _isButtonActiveLiveData

    private val _goBackEvent = SingleLiveEvent<Boolean>()
    val goBackEvent: SingleLiveEvent<Boolean>
        get() = _goBackEvent


    /**
     * Identical text returns early, so repeated callbacks with the same input never recompute or
     * repost the button state.
     */
    fun handleNumberText(newNumberText: String) {
        if(numberText != newNumberText) {
            numberText = newNumberText
            checkIsActive()
        }
    }

    fun handleSerialIoTText(newSerialIoTText: String) {
        if(serialIoTText != newSerialIoTText) {
            serialIoTText = newSerialIoTText
            checkIsActive()
        }
    }

    /**
     * subscriptionId is checked first, so change wins even with a blank objectId; for
     * subscriptionId 5 and a null objectId, the change request returns at its objectId guard and
     * nothing is sent.
     */
    fun handleSendingAction() {
        if(subscriptionId != null) {
            changeCourierPersonalObjectRequest()
            return
        }
        if(!objectId.isNullOrBlank()) updateCourierPersonalObjectRequest()
        else addCourierPersonalObjectRequest()
    }

    private fun addCourierPersonalObjectRequest() {
        // The text is read into locals before launching, so the request uses the input as it was
        // at the tap.
        val number = numberText
        val serial = serialIoTText
        if(number.isBlank() || serial.isBlank()) return
        launchAtViewModelScope {
            showProgressDialog()
            val result = async(Dispatchers.IO) {
                courierRepository.addCourierPersonalObject(serial, number)
            }.await()
            clearProgressDialog()
            if(result.isSuccess) {
                _goBackEvent.postValue(true)
            } else {
                addNewRequestError(result.failure, "no_handled")
            }
        }
    }

    private fun updateCourierPersonalObjectRequest() {
        val number = numberText
        // These guards repeat the button rules, so a tap while the button is inactive sends
        // nothing.
        if(number.isBlank()) return
        if(objectId.isNullOrBlank()) return

        launchAtViewModelScope {
            showProgressDialog()
            val result = async(Dispatchers.IO) {
                courierRepository.updateCourierPersonalObject(
                    objectId,
                    number
                )
            }.await()

            clearProgressDialog()
            if(result.isSuccess) {
                _goBackEvent.postValue(true)
            } else {
                addNewRequestError(result.failure, "no_handled")
            }
        }
    }

    private fun changeCourierPersonalObjectRequest() {
        val number = numberText
        val serial = serialIoTText
        if(number.isBlank() || serial.isBlank() || subscriptionId == null) return
        if(objectId.isNullOrBlank()) return
        launchAtViewModelScope {
            showProgressDialog()
            val result = async(Dispatchers.IO) {
                courierRepository.changeCourierPersonalObject(
                    serial,
                    number,
                    objectId,
                    subscriptionId
                )
            }.await()

            clearProgressDialog()
            if(result.isSuccess) {
                _goBackEvent.postValue(true)
            } else {
                addNewRequestError(result.failure, "no_handled")
            }
        }
    }

    private fun checkIsActive() {
        // In edit mode the serial is checked only when changing, and the number must differ from
        // previewNumber.
        if(!objectId.isNullOrBlank()) {
            // With previewNumber "12" and a null subscriptionId, the number "12" gives false,
            // while "13" with an empty serial gives true.
            changeActiveButtonState(
                numberText.isNotBlank() && numberText != previewNumber &&
                    (subscriptionId == null || serialIoTText.isNotBlank())
            )
        } else {
            changeActiveButtonState(
                serialIoTText.isNotBlank() && numberText.isNotBlank()
            )
        }
    }

    private fun changeActiveButtonState(isActive: Boolean) {
        // Posting happens only on a flip; for example, three inputs that all yield true post once.
        if(lastPostedButtonState != isActive) {
            lastPostedButtonState = isActive
            _isButtonActiveLiveData.postValue(isActive)
        }
    }
}

package io.dalnorio.rightcar.presentation.fragments.barcode.qr_find

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfoData
import io.dalnorio.rightcar.data.repositories.remote.GatewayNew
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.presentation.base.BaseViewModel

/**
 * Looks a vehicle up by the code read from its QR label or typed by the user
 * (GET api/v1/object-find-by-qr). isConstructorSupported is fixed per host: the constructor flow
 * can show constructor objects, the kick-sharing flow can not.
 */
class QrCodeScannerViewModel(
    private val gatewayNew: GatewayNew,
    private val isConstructorSupported: Boolean,
) : BaseViewModel() {

    private val _findObjectResult = MutableLiveData<NetworkResultNew<ObjectInfoData>?>()
    val findObjectResult: LiveData<NetworkResultNew<ObjectInfoData>?> get() = _findObjectResult

    /**
     * The last code sent, so the manual input dialog can open with it and a retry can repeat it.
     */
    var lastQrCode: String? = null
        private set

    private var isRequestRunning = false

    fun findObject(qrCode: String) {
        val code = qrCode.trim()
        // A second code while a request runs is dropped: the camera can read the same label
        // several times in a row.
        if (code.isEmpty() || isRequestRunning) return
        lastQrCode = code
        isRequestRunning = true
        launchAtViewModelScope {
            showProgressDialog()
            val result = gatewayNew.findObjectFromQR(code, isConstructorSupported)
            clearProgressDialog()
            isRequestRunning = false
            _findObjectResult.postValue(result)
        }
    }

    fun retryLastRequest() {
        lastQrCode?.let { findObject(it) }
    }

    fun clearFindObjectResult() {
        _findObjectResult.value = null
    }
}

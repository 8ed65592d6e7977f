package io.dalnorio.rightcar.presentation.fragments.barcode.qr_find

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.dalnorio.rightcar.data.repositories.remote.GatewayNew
import javax.inject.Inject

/**
 * The constructor flag is set by the fragment from its host before the view model is created.
 */
class QrCodeScannerViewModelFactory @Inject constructor(
    private val gatewayNew: GatewayNew
) : ViewModelProvider.Factory {

    var isConstructorSupported: Boolean = false

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        QrCodeScannerViewModel(gatewayNew, isConstructorSupported) as T
}

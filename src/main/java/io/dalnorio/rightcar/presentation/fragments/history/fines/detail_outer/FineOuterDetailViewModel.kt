/*
 * Holds the screen state for one fine and the one-shot events that its screen reacts to.
 * loadInvoiceInfo runs at creation and again after a successful payment; it turns the fine's
 * images and paid flag into the state flow or posts the failed result. payInvoiceDebtor pays and
 * reports success or failure through LiveData. Each event stays set until its clear method resets
 * it to null, so observers should treat null as nothing to do.
 */
package io.dalnorio.rightcar.presentation.fragments.history.fines.detail_outer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.dalnorio.rightcar.data.repositories.remote.GatewayNew
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.data.repositories.remote.rest.RestGateway
import io.dalnorio.rightcar.domain.models.ServerImageInfo
import io.dalnorio.rightcar.domain.models.history.fines.FineItemData
import io.dalnorio.rightcar.domain.models.inner.gallery.GalleryObjectData
import io.dalnorio.rightcar.presentation.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Loads a fine (GET api/v3/invoices/view) when created and pays it (POST api/v1/invoice-pay).
 * The fine's details come as raw JSON: its scans are read from "images" (objects with "url") and
 * its state from "paid".
 */
class FineOuterDetailViewModel(
    private val invoiceId: Long,
    private val restGateway: RestGateway,
    private val gatewayNew: GatewayNew
) : BaseViewModel() {

    /**
     * The state starts with no images and the pay action hidden until a load succeeds. A failed
     * load leaves the previous state unchanged.
     */
    private val _fineDetailScreenUiState = MutableStateFlow(FineDetailScreenUiState())
    val fineDetailScreenUiState: StateFlow<FineDetailScreenUiState>
        get() = _fineDetailScreenUiState

    private val _fineDataInfoLoadingErrors = MutableLiveData<NetworkResultNew<FineItemData>?>()
    val fineDataInfoLoadingErrors: LiveData<NetworkResultNew<FineItemData>?>
        get() = _fineDataInfoLoadingErrors

    private val _rentalInvoicePayErrors = MutableLiveData<NetworkResultNew<*>?>()
    val rentalInvoicePayErrors: LiveData<NetworkResultNew<*>?>
        get() = _rentalInvoicePayErrors

    private val _rentalInvoicePaySuccessCallback = MutableLiveData<Boolean?>()
    val rentalInvoicePaySuccessCallback: LiveData<Boolean?>
        get() = _rentalInvoicePaySuccessCallback

    private val _openFullScreenGalleryEvent = MutableLiveData<GalleryObjectData?>()
    val openFullScreenGalleryEvent: LiveData<GalleryObjectData?>
        get() = _openFullScreenGalleryEvent

    /**
     * The fine is fetched once per model, not once per view.
     */
    init {
        loadInvoiceInfo()
    }

    fun loadInvoiceInfo() {
        launchAtViewModelScope {
            showProgressDialog()
            // The request runs on the IO dispatcher while this coroutine waits. The progress
            // dialog is cleared before the result is checked, whether the request succeeded or
            // failed.
            val result = async(Dispatchers.IO) { restGateway.getFineOuterView(invoiceId) }.await()
            clearProgressDialog()
            if (result.isSuccess) {
                val fine = result.data?.fine
                // Entries in "images" may be objects with a url or plain strings. Other entries
                // and null urls are dropped, and a missing or non-array field gives no images. For
                // example, [{"url":"a.jpg"}, "b.jpg", {"url":null}, []] yields a.jpg and b.jpg.
                val images = fine?.get("images")
                    ?.takeIf { it.isJsonArray }
                    ?.asJsonArray
                    ?.mapNotNull { image ->
                        when {
                            image.isJsonObject -> image.asJsonObject.get("url")?.takeIf { !it.isJsonNull }?.asString
                            image.isJsonPrimitive -> image.asString
                            else -> null
                        }
                    }
                    ?.map { ServerImageInfo(it) }
                    .orEmpty()
                // Only a primitive that reads as true counts as paid. A missing, null or
                // non-primitive field leaves the fine unpaid, so the pay action is shown.
                val isPaid = fine?.get("paid")?.takeIf { it.isJsonPrimitive }?.asBoolean == true
                _fineDetailScreenUiState.value = FineDetailScreenUiState(images, !isPaid)
            } else {
                // postValue delivers the failure to observers on the main thread after this call
                // returns.
                _fineDataInfoLoadingErrors.postValue(result)
            }
        }
    }

    fun payInvoiceDebtor() {
        launchAtViewModelScope {
            showProgressDialog()
            val result = async(Dispatchers.IO) { gatewayNew.payInvoice(invoiceId) }.await()
            clearProgressDialog()
            if (result.isSuccess) {
                // Success is posted first. The fine is then reloaded so that the paid flag, and
                // with it the pay action, matches the server.
                _rentalInvoicePaySuccessCallback.postValue(true)
                loadInvoiceInfo()
            } else {
                _rentalInvoicePayErrors.postValue(result)
            }
        }
    }

    /**
     * Does nothing until images have loaded. The position is passed on as given, and the gallery
     * stays on its first page if the position is out of range.
     */
    fun handleFullScreenGalleryOpenClick(category: String, imagePosition: Int) {
        val images = _fineDetailScreenUiState.value.images
        if (images.isNotEmpty()) {
            _openFullScreenGalleryEvent.value = GalleryObjectData(category, images, imagePosition)
        }
    }

    /**
     * Reset after handling, because LiveData replays its latest value to any observer that
     * attaches later.
     */
    fun clearOpenFullScreenGalleryEvent() {
        _openFullScreenGalleryEvent.value = null
    }

    /**
     * The load error follows the same rule: it stays set until this reset.
     */
    fun clearRentalInvoiceInfoLoadingErrors() {
        _fineDataInfoLoadingErrors.value = null
    }

    fun clearRentalInvoicePayErrors() {
        _rentalInvoicePayErrors.value = null
    }

    fun clearRentalInvoicePaySuccessCallback() {
        _rentalInvoicePaySuccessCallback.value = null
    }
}

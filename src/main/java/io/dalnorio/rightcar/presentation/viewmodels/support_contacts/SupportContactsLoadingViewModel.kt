/*
 * Loads support contacts for the object id set by setupSelectedObjectId, or the general contacts
 * when none is set. On success, the contacts are posted to open the sheet. Otherwise, the whole
 * result is posted as an error for the screen to show. Unlike the other loading view models, it
 * registers no retry callback.
 */
package io.dalnorio.rightcar.presentation.viewmodels.support_contacts

import androidx.lifecycle.LiveData
import io.dalnorio.rightcar.data.dto.contacts.ContactsResponse
import io.dalnorio.rightcar.data.repositories.SupportRepository
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.presentation.base.BaseViewModel
import io.dalnorio.rightcar.presentation.base.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the support contacts (for one object when an object id is set up) before the support
 * sheet opens.
 */
class SupportContactsLoadingViewModel(
    private val supportRepository: SupportRepository
) : BaseViewModel() {

    /**
     * Null selects the overload without an object id.
     */
    private var selectedObjectId: Long? = null

    private val _openSupportBottomDialogEvent = SingleLiveEvent<ContactsResponse>()
    val openSupportBottomDialogEvent: LiveData<ContactsResponse> get() = _openSupportBottomDialogEvent

    private val _supportContactsLoadingErrors = SingleLiveEvent<NetworkResultNew<ContactsResponse>>()
    val supportContactsLoadingErrors: LiveData<NetworkResultNew<ContactsResponse>> get() = _supportContactsLoadingErrors

    fun setupSelectedObjectId(objectId: Long?) {
        selectedObjectId = objectId
    }

    fun loadSupportContactsInfo() {
        // Read before launching, so a later setupSelectedObjectId call does not change a request
        // that is already running.
        val objectId = selectedObjectId
        showProgressDialog()
        launchAtViewModelScope {
            val result = withContext(Dispatchers.IO) {
                if (objectId != null) supportRepository.getOrLoadContactsInfo(objectId)
                else supportRepository.getOrLoadContactsInfo()
            }
            clearProgressDialog()
            val contacts = result.data
            // A success with null data is treated as an error and goes to
            // supportContactsLoadingErrors.
            if (result.isSuccess && contacts != null) {
                _openSupportBottomDialogEvent.postValue(contacts)
            } else {
                _supportContactsLoadingErrors.postValue(result)
            }
        }
    }

    fun clearOpenSupportBottomDialogEvent() {
        _openSupportBottomDialogEvent.call()
    }

    fun clearSupportContactsLoadingErrors() {
        _supportContactsLoadingErrors.call()
    }
}

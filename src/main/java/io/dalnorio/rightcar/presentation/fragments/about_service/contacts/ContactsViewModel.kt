/*
 * Drives a contacts-and-documents screen. On creation it fetches contact info through the support
 * repository, then the document list through the gateway. It turns the contact response into
 * ordered support and social card lists and the files response into document cards, while failures
 * go to one-shot negative-result events instead. Card clicks are routed to one-shot events for
 * phone, email, Telegram, other-app links or documents, which the view observes to start the
 * external action. Each event has a clear method the view calls after handling it.
 */
package io.dalnorio.rightcar.presentation.fragments.about_service.contacts

import androidx.lifecycle.MutableLiveData
import io.dalnorio.rightcar.data.dto.contacts.ContactsResponse
import io.dalnorio.rightcar.data.dto.documents.FilesResponse
import io.dalnorio.rightcar.data.repositories.SupportRepository
import io.dalnorio.rightcar.data.repositories.remote.GatewayNew
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.models.Document
import io.dalnorio.rightcar.domain.models.inner.contacts.ContactsInnerModel
import io.dalnorio.rightcar.domain.models.inner.contacts.ContactsSocialFacebook
import io.dalnorio.rightcar.domain.models.inner.contacts.ContactsSocialInstagram
import io.dalnorio.rightcar.domain.models.inner.contacts.ContactsSocialTwitter
import io.dalnorio.rightcar.domain.models.inner.contacts.ContactsSocialVk
import io.dalnorio.rightcar.domain.models.inner.contacts.ContactsSocialYouTube
import io.dalnorio.rightcar.domain.models.inner.contacts.ContactsSupportEmail
import io.dalnorio.rightcar.domain.models.inner.contacts.ContactsSupportFacebook
import io.dalnorio.rightcar.domain.models.inner.contacts.ContactsSupportPhone
import io.dalnorio.rightcar.domain.models.inner.contacts.ContactsSupportTelegram
import io.dalnorio.rightcar.domain.models.inner.contacts.ContactsSupportWhatsApp
import io.dalnorio.rightcar.extensions.postValueIfDiff
import io.dalnorio.rightcar.presentation.base.BaseViewModel
import io.dalnorio.rightcar.presentation.base.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class ContactsViewModel(
    private val gatewayNew: GatewayNew,
    private val supportRepository: SupportRepository
) : BaseViewModel() {

    /**
     * Carries the whole failed contacts result so the view can read its error details; it is
     * posted only from loadContactsAndDocumentsData.
     */
    private val _contactsNegativeResultLiveData: SingleLiveEvent<NetworkResultNew<ContactsResponse>> =
        SingleLiveEvent()
    private val _documentsNegativeResultLiveData: SingleLiveEvent<NetworkResultNew<FilesResponse>> =
        SingleLiveEvent()

    val contactsNegativeResultLiveData: SingleLiveEvent<NetworkResultNew<ContactsResponse>>
        get() = _contactsNegativeResultLiveData

    /**
     * Fires the event through call() without a new result; the view invokes this once it has
     * handled the contacts error.
     */
    fun clearContactsErrorResult() {
        _contactsNegativeResultLiveData.call()
    }

    val documentsNegativeResultLiveData: SingleLiveEvent<NetworkResultNew<FilesResponse>>
        get() = _documentsNegativeResultLiveData

    fun clearDocumentsNegativeResultLiveData() {
        _documentsNegativeResultLiveData.call()
    }


    //Cards Live data

    val supportCardItems: MutableLiveData<List<ContactsInnerModel>> = MutableLiveData()
    /**
     * Filled only by initSocialContacts and set to an empty list when the contacts response
     * carries no data.
     */
    val socialCardItems: MutableLiveData<List<ContactsInnerModel>> = MutableLiveData()
    /**
     * Replaced with the complete list on every successful documents load.
     */
    val documentCardItems: MutableLiveData<List<Document>> = MutableLiveData()

    private val _openMapsIntent: SingleLiveEvent<Pair<Double, Double>> = SingleLiveEvent()
    val openMapsIntent: SingleLiveEvent<Pair<Double, Double>>
        get() = _openMapsIntent

    private val _openPhoneIntent: SingleLiveEvent<String> = SingleLiveEvent()
    val openPhoneIntent: SingleLiveEvent<String>
        get() = _openPhoneIntent

    private val _openEmailIntent: SingleLiveEvent<String> = SingleLiveEvent()
    val openEmailIntent: SingleLiveEvent<String>
        get() = _openEmailIntent

    //Another application
    private val _openAnotherApplicationIntent: SingleLiveEvent<String> = SingleLiveEvent()
    val openAnotherApplicationIntent: SingleLiveEvent<String>
        get() = _openAnotherApplicationIntent

    //Telegram
    private val _openTelegramApplicationIntent: SingleLiveEvent<String> = SingleLiveEvent()
    val openTelegramApplicationIntent: SingleLiveEvent<String>
        get() = _openTelegramApplicationIntent

    //Documents
    private val _openDocumentIntent: SingleLiveEvent<Document> = SingleLiveEvent()
    val openDocumentIntent: SingleLiveEvent<Document> get() = _openDocumentIntent

    /**
     * Loading starts as soon as the ViewModel is constructed. Observers that attach later still
     * get the last posted lists, because LiveData keeps its latest value.
     */
    init {
        loadContactsAndDocumentsData()
    }

    //##############################################################
    //###################### Events declare ########################
    //##############################################################

    fun loadDocuments() {
        // When reached from loadContactsAndDocumentsData, the dialog is shown again right after
        // the contacts load has cleared it.
        showProgressDialog()

        launchAtViewModelScope {
            // The request runs on the IO dispatcher while this coroutine suspends at await, so the
            // handling below resumes in the view-model scope.
            val nrn = async(Dispatchers.IO) { gatewayNew.getDocuments() }.await()
            clearProgressDialog()
            // Only a successful result reaches the handler; on failure the whole NetworkResultNew
            // is posted so the view can inspect it.
            if (nrn.isSuccess()) {
                handleDocumentsData(nrn)
            } else {
                _documentsNegativeResultLiveData.postValue(nrn)
            }
        }
    }

    /**
     * Passing false reloads contacts only and leaves the document cards as they are.
     */
    fun loadContactsAndDocumentsData(isDocumentsAlsoLoad: Boolean = true) {
        showProgressDialog()

        launchAtViewModelScope {
            val nrn = async(Dispatchers.IO) { supportRepository.getOrLoadContactsInfo() }.await()
            clearProgressDialog()
            // Documents are requested only after the contacts call has returned, whether it
            // succeeded or not, so the two requests run one after the other. loadDocuments
            // launches its own coroutine and is not awaited, so contact handling below does not
            // wait for the documents.
            if (isDocumentsAlsoLoad) {
                loadDocuments()
            }
            if (nrn.isSuccess()) {
                // The data can be null even on success; the init methods then post empty lists.
                handleContactsData(nrn.data)
            } else {
                _contactsNegativeResultLiveData.postValue(nrn)
            }
        }
    }

    /**
     * Support cards are posted first, then social cards, each to its own LiveData.
     */
    private fun handleContactsData(result: ContactsResponse?) {
        initSupportContacts(result)
        initSocialContacts(result)
    }

    private fun handleDocumentsData(result: NetworkResultNew<FilesResponse>?) {
        // A null result or null data yields an empty list, so observers never receive null from
        // this path.
        documentCardItems.postValue(result?.data?.getDocuments() ?: emptyList())
    }

    private fun initSupportContacts(result: ContactsResponse?) {
        if (result == null) {
            supportCardItems.postValue(emptyList())
            return
        }

        val supportItems = mutableListOf<ContactsInnerModel>()

        // A field becomes a card only when it is non-null and not blank. The order of these checks
        // fixes the display order: email, phone, Facebook, Telegram, WhatsApp. For example, email
        // "x", displayPhone "  " and supportTelegram "t" give [Email, Telegram].
        if (!result.email.isNullOrBlank()) {
            supportItems.add(ContactsSupportEmail(result.email))
        }

        if (!result.displayPhone.isNullOrBlank()) {
            supportItems.add(ContactsSupportPhone(result.displayPhone))
        }
        if (!result.supportFacebook.isNullOrBlank()) {
            supportItems.add(ContactsSupportFacebook(result.supportFacebook))
        }
        if (!result.supportTelegram.isNullOrBlank()) {
            supportItems.add(ContactsSupportTelegram(result.supportTelegram))
        }
        if (!result.supportWhatsApp.isNullOrBlank()) {
            supportItems.add(ContactsSupportWhatsApp(result.supportWhatsApp))
        }

        // Posted even when empty, so the view drops cards left over from an earlier load.
        supportCardItems.postValue(supportItems)
    }

    private fun initSocialContacts(result: ContactsResponse?) {
        if (result == null) {
            socialCardItems.postValue(emptyList())
            return
        }

        val socialItems = mutableListOf<ContactsInnerModel>()

        // Same rule as the support cards, with the display order Twitter, VK, Facebook, YouTube,
        // Instagram; null or blank fields are skipped.
        if (!result.socialTwitter.isNullOrBlank()) {
            socialItems.add(ContactsSocialTwitter(result.socialTwitter))
        }

        if (!result.socialVk.isNullOrBlank()) {
            socialItems.add(ContactsSocialVk(result.socialVk))
        }
        if (!result.socialFacebook.isNullOrBlank()) {
            socialItems.add(ContactsSocialFacebook(result.socialFacebook))
        }
        if (!result.socialYoutube.isNullOrBlank()) {
            socialItems.add(ContactsSocialYouTube(result.socialYoutube))
        }
        if (!result.socialInstagram.isNullOrBlank()) {
            socialItems.add(ContactsSocialInstagram(result.socialInstagram))
        }

        socialCardItems.postValue(socialItems)
    }


    //##############################################################
    //################## Click Support card item ###################
    //##############################################################
    fun handleOnContactItemClick(item: ContactsInnerModel) {
        // Phone, email and Telegram items each get a dedicated event, checked in that order. Every
        // other item, including support Facebook and WhatsApp and all social cards, falls through
        // to the generic app-link event with its linkData.
        if (item is ContactsSupportPhone) {
            startOpenPhoneIntent(item)
            return
        }

        if (item is ContactsSupportEmail) {
            startOpenEmailIntent(item)
            return
        }

        if (item is ContactsSupportTelegram) {
            startOpenTelegramApplicationIntent(item)
            return
        }

        startOpenAnotherApplicationIntent(item)
    }

    //##############################################################
    //#################### Click Document item #####################
    //##############################################################
    fun handleOnDocumentItemClick(document: Document) {
        startOpenDocumentIntent(document)
    }


    //##############################################################
    //################## Intents Start and Clear ###################
    //##############################################################


    //Organisation location openMapIntent ----------------------------------------------------------

    fun clearOpenAddressIntent() = _openMapsIntent.call()


    //Support Phone --------------------------------------------------------------------------------

    private fun startOpenPhoneIntent(item: ContactsSupportPhone) {
        // The event carries the item's phoneNumber, not its linkData.
        _openPhoneIntent.postValueIfDiff(item.phoneNumber)
    }

    /**
     * The view calls this after it has acted on the phone event.
     */
    fun clearOpenPhoneIntent() {
        _openPhoneIntent.call()
    }


    //Support EMAIL --------------------------------------------------------------------------------

    private fun startOpenEmailIntent(item: ContactsSupportEmail) {
        _openEmailIntent.postValueIfDiff(item.email)
    }

    fun clearOpenEmailIntent() {
        _openEmailIntent.call()
    }


    //Support Another Application --------------------------------------------------------------------------------

    private fun startOpenAnotherApplicationIntent(item: ContactsInnerModel) {
        // Telegram items are rejected here too, so they reach the view only through the Telegram
        // event even if this method is called with one directly.
        if (item is ContactsSupportTelegram) return
        _openAnotherApplicationIntent.postValueIfDiff(item.linkData)
    }

    fun clearOpenAnotherApplicationIntent() {
        _openAnotherApplicationIntent.call()
    }


    //Support TELEGRAM --------------------------------------------------------------------------------

    private fun startOpenTelegramApplicationIntent(item: ContactsSupportTelegram) {
        _openTelegramApplicationIntent.postValueIfDiff(item.linkData)
    }

    fun clearOpenTelegramApplicationIntent() {
        _openTelegramApplicationIntent.call()
    }


    //Document --------------------------------------------------------------------------------

    private fun startOpenDocumentIntent(document: Document) {
        // The whole Document is passed so the view has everything it needs to open it.
        _openDocumentIntent.postValueIfDiff(document)
    }

    fun clearOpenDocumentIntent() {
        _openDocumentIntent.call()
    }
}

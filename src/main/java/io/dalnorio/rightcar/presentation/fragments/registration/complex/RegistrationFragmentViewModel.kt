/*
 * Keeps the registration form's state across view recreation. init chooses the setup source once.
 * showFields seeds the text defaults and publishes the field list and photo group label. The
 * fragment writes typed text and photo paths back. sendDocuments checks the required fields and
 * posts the values and photos. Typed text sits in a plain map while photo paths sit in LiveData,
 * so only photo changes redraw the form. Failed loads and sends are recorded under tags whose
 * retry callbacks are registered in init. The fragment clears the one-shot events for a missing
 * field and a finished send after handling them.
 */
package io.dalnorio.rightcar.presentation.fragments.registration.complex

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.dalnorio.rightcar.data.repositories.ProfileRepository
import io.dalnorio.rightcar.data.repositories.Repository
import io.dalnorio.rightcar.domain.models.inner.profile.ProfileRegistrationInfo
import io.dalnorio.rightcar.domain.models.setup.rental.RegisterSetupV2
import io.dalnorio.rightcar.presentation.base.BaseViewModel
import io.dalnorio.rightcar.presentation.base.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The registration form: its fields come from the setup, the user fills them, and the values and
 * photos are sent as one multipart request.
 *
 * Without a level the base registration is filled: its fields are the registration part of the
 * stored setup, sent to api/v1/documents. With a level, the fields come from the level's setup
 * (or, when the server asks to send documents again, from the required-documents setup) and are
 * sent to the matching endpoint; GatewayNew.sendDocumentsNew chooses it.
 */
class RegistrationFragmentViewModel(
    private val profileRepository: ProfileRepository,
    private val repository: Repository
) : BaseViewModel() {

    /**
     * Error tags; the fragment's retry passes them back to applyRequestErrorCallback to rerun the
     * matching call.
     */
    companion object {
        private const val REQUEST_SETUP = "registration_setup"
        private const val REQUEST_SEND = "registration_send"
    }

    /**
     * Set once in init and read by every later call that picks a level or endpoint.
     */
    private var profileRegistrationInfo: ProfileRegistrationInfo? = null
    private var isInitialized = false

    /**
     * The photo field the picker or camera was opened for.
     */
    var photoFieldNameInProgress: String? = null

    private val _photosGroupLabelLiveData = MutableLiveData<String?>()
    val photosGroupLabelLiveData: LiveData<String?> get() = _photosGroupLabelLiveData

    private val _fieldsLiveData = MutableLiveData<List<RegistrationField>>()
    val fieldsLiveData: LiveData<List<RegistrationField>> get() = _fieldsLiveData

    /**
     * The typed texts by field name. They are not observed, so typing does not redraw the form.
     */
    private val textValues = mutableMapOf<String, String>()

    /**
     * Starts as an empty map. updatePhoto uses setValue, so it must be called on the main thread,
     * as the fragment's lifecycleScope does.
     */
    private val _photoPathsLiveData = MutableLiveData<Map<String, String>>(emptyMap())
    val photoPathsLiveData: LiveData<Map<String, String>> get() = _photoPathsLiveData

    private val _requiredFieldMissingEvent = SingleLiveEvent<String?>()
    val requiredFieldMissingEvent: SingleLiveEvent<String?> get() = _requiredFieldMissingEvent

    private val _documentsSentEvent = SingleLiveEvent<Boolean?>()
    val documentsSentEvent: SingleLiveEvent<Boolean?> get() = _documentsSentEvent

    /**
     * Registers which function reruns for each tag: a setup failure reloads the setup, a send
     * failure sends again.
     */
    init {
        networkErrorResultsManager.updateRequestCallbacks(
            mapOf(
                REQUEST_SETUP to { loadRegistrationSetup() },
                REQUEST_SEND to { sendDocuments() }
            )
        )
    }

    /**
     * Only the first call loads the form; a recreated screen keeps what was filled.
     */
    fun init(profileRegistrationInfo: ProfileRegistrationInfo?) {
        if (isInitialized) return
        isInitialized = true
        this.profileRegistrationInfo = profileRegistrationInfo
        loadRegistrationSetup()
    }

    /**
     * A blank level means the base registration.
     */
    private fun getRegistrationLevel(): String = profileRegistrationInfo?.levelName.orEmpty()

    private fun isDocumentsRequired(): Boolean =
        profileRegistrationInfo?.isRegistrationResendNeed() == true

    /**
     * Tries three sources in order. First, the stored base setup, used only with no level and no
     * resend. Next, the setup carried in the registration info. Last, a network request. For
     * example, level "" with no stored setup falls through to the network call
     * getSetupRegistrationRequired. Level "pro" without resend uses
     * getSetupRegistrationByLevel("pro").
     */
    private fun loadRegistrationSetup() {
        launchAtViewModelScope {
            val level = getRegistrationLevel()

            if (level.isBlank() && !isDocumentsRequired()) {
                val setupRegistration = repository.getSetupRegistration()
                if (setupRegistration != null) {
                    showFields(
                        setupRegistration.photosGroupLabel,
                        setupRegistration.fields.orEmpty().mapNotNull {
                            RegistrationField.create(
                                it.fieldName, it.label, it.hint, it.type, it.inputType,
                                it.required, it.defaultValue
                            )
                        }
                    )
                    return@launchAtViewModelScope
                }
            }

            val knownSetup = if (isDocumentsRequired()) {
                profileRegistrationInfo?.registrationResendSetup
            } else {
                profileRegistrationInfo?.registrationSetup
            }
            if (knownSetup != null) {
                showRegisterSetup(knownSetup)
                return@launchAtViewModelScope
            }

            // The progress dialog is cleared before the result is checked, so an error dialog is
            // never shown under it.
            showProgressDialog()
            val result = if (level.isNotBlank() && !isDocumentsRequired()) {
                profileRepository.getSetupRegistrationByLevel(registrationLevel = level)
            } else {
                profileRepository.getSetupRegistrationRequired(registrationLevel = level)
            }
            clearProgressDialog()

            val registerSetup = result.data
            if (result.isSuccess && registerSetup != null) {
                showRegisterSetup(registerSetup)
            } else {
                // On retry the whole method runs again, including the cheaper sources.
                addNewRequestError(result.failure, REQUEST_SETUP)
            }
        }
    }

    /**
     * create drops fields without a name, so they neither show nor get sent.
     */
    private fun showRegisterSetup(registerSetup: RegisterSetupV2) {
        showFields(
            registerSetup.photosGroupLabel,
            registerSetup.fields.orEmpty().mapNotNull {
                RegistrationField.create(
                    it.fieldName, it.label, it.hint, it.type, it.inputType,
                    it.required, it.defaultValue
                )
            }
        )
    }

    private fun showFields(photosGroupLabel: String?, fields: List<RegistrationField>) {
        // Overwrites any typed value for these names with the default. Because init loads only
        // once, this happens only on the first load or a setup retry.
        fields.filterIsInstance<RegistrationField.Text>().forEach {
            textValues[it.fieldName] = it.defaultValue
        }
        // postValue because this can be called from within a coroutine that is not known to be on
        // the main thread.
        _photosGroupLabelLiveData.postValue(photosGroupLabel)
        _fieldsLiveData.postValue(fields)
    }

    fun getTextValue(fieldName: String): String = textValues[fieldName].orEmpty()

    fun updateTextValue(fieldName: String, value: String) {
        textValues[fieldName] = value
    }

    fun updatePhoto(fieldName: String, path: String) {
        // A new map is built so observers get a new value; the same field name replaces its
        // earlier path.
        _photoPathsLiveData.value = _photoPathsLiveData.value.orEmpty() + (fieldName to path)
    }

    /**
     * A required field left empty is not sent: its label is reported instead.
     */
    fun sendDocuments() {
        // Before the fields have loaded, pressing send does nothing.
        val fields = _fieldsLiveData.value ?: return
        val photoPaths = _photoPathsLiveData.value.orEmpty()

        // Finds the first missing required field in form order. For example, if "passport" text is
        // blank and "selfie" has no photo, only "passport"'s label is reported.
        val missingField = fields.firstOrNull {
            it.isRequired && when (it) {
                is RegistrationField.Text -> getTextValue(it.fieldName).isBlank()
                is RegistrationField.Photo -> photoPaths[it.fieldName].isNullOrBlank()
            }
        }
        if (missingField != null) {
            _requiredFieldMissingEvent.postValue(missingField.label)
            return
        }

        // Values are trimmed and blank ones dropped, so an empty optional field is not sent at
        // all.
        val texts = fields.filterIsInstance<RegistrationField.Text>()
            .map { it.fieldName to getTextValue(it.fieldName).trim() }
            .filter { it.second.isNotBlank() }
            .toMap()
        // Photo fields without a saved path are left out of the request.
        val imagesWithPath = fields.filterIsInstance<RegistrationField.Photo>()
            .mapNotNull { field -> photoPaths[field.fieldName]?.let { field.fieldName to it } }
            .toMap()

        launchAtViewModelScope {
            showProgressDialog()
            val result = profileRepository.sendDocumentsNew(
                fields = texts,
                imagesWithPath = imagesWithPath,
                registrationLevel = getRegistrationLevel(),
                isDocumentsRequired = isDocumentsRequired()
            )
            if (result.isSuccess) {
                // The stored profile learns that the documents were sent (Room: off the main thread).
                withContext(Dispatchers.IO) { profileRepository.getProfile() }
                clearProgressDialog()
                // Posted only after the profile refresh finishes, so the next screen sees the
                // updated profile.
                _documentsSentEvent.postValue(true)
            } else {
                clearProgressDialog()
                // Retrying REQUEST_SEND calls sendDocuments again, which checks the required
                // fields again against the current values.
                addNewRequestError(result.failure, REQUEST_SEND)
            }
        }
    }

    /**
     * Called by the fragment after it shows the toast, so the event is not handled twice.
     */
    fun clearRequiredFieldMissingEvent() = _requiredFieldMissingEvent.call()

    fun clearDocumentsSentEvent() = _documentsSentEvent.call()
}

/*
 * Runs sign-in as two steps that share one stored phone number: sendPhoneNumber must come first,
 * because signUp and sendCode both return at once while that number is blank. Before the sign-up
 * request goes out, the coroutine suspends on one CompletableDeferred for reCAPTCHA and then on
 * another for attestation. The screen gets each request through a generate event and answers
 * through the matching handle method. Each failed request is filed with a tag, and the tags mapped
 * in init let a retry rerun the sign-up, the user-data load or the documents request. A step
 * started again while its job is active is ignored.
 */
package io.dalnorio.rightcar.presentation.activities.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.dalnorio.rightcar.data.repositories.AdvertsRepository
import io.dalnorio.rightcar.data.repositories.NotificationRepository
import io.dalnorio.rightcar.data.repositories.ProfileRepository
import io.dalnorio.rightcar.data.repositories.RentalFlowsRepository
import io.dalnorio.rightcar.data.repositories.Repository
import io.dalnorio.rightcar.data.repositories.local.prefs.UserPreferences
import io.dalnorio.rightcar.data.repositories.remote.GatewayNew
import io.dalnorio.rightcar.domain.models.AuthVariantSealed
import io.dalnorio.rightcar.domain.models.inner.ResultTokenWithErrorData
import io.dalnorio.rightcar.presentation.base.BaseViewModel
import io.dalnorio.rightcar.presentation.base.SingleLiveEvent
import io.dalnorio.rightcar.presentation.models.bundles.DocumentsBottomDialogBundle
import io.dalnorio.rightcar.utils.db.mappers.ProfileMapper
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shared by the login activity and its phone and code screens.
 *
 * Phone screen: the number is sent to api/v2/signup together with the push token, the reCAPTCHA
 * token and the attestation result (each one, or the text of its error), and the server sends a
 * code. Code screen: the code, typed or read from the SMS, is sent to api/v1/auth; the repository
 * stores the token. Then setup, profile and adverts are loaded and stored, and the next screen is
 * chosen. The notifications are shown later by the main screens; this model only gets the
 * repository from its factory.
 */
class LoginUnionViewModel(
    private val gatewayNew: GatewayNew,
    private val userPreferences: UserPreferences,
    private val repository: Repository,
    private val profileRepository: ProfileRepository,
    private val advertsRepository: AdvertsRepository,
    private val rentalFlowsRepository: RentalFlowsRepository,
    notificationRepository: NotificationRepository
) : BaseViewModel() {

    /**
     * Tags under which failed requests are filed; init gives retry callbacks to the first three
     * only, not to REQUEST_AUTH.
     */
    companion object {
        private const val REQUEST_SIGN_UP = "login_sign_up"
        private const val REQUEST_USER_DATA = "login_user_data"
        private const val REQUEST_DOCUMENTS = "login_documents"
        private const val REQUEST_AUTH = "login_auth"

        /**
         * The first run of 4 to 6 digits in the SMS is the code.
         */
        private val SMS_CODE_REGEX = Regex("\\d{4,6}")
    }

    /**
     * The trimmed number from sendPhoneNumber, reused by resendCode, by retries and as the auth
     * username; it is empty until the first send.
     */
    private var phoneNumber: String = ""

    /**
     * Kept so that signUp can refuse to start while an earlier sign-up is still running.
     */
    private var signUpJob: Job? = null
    /**
     * Shared by sendCode and the user-data retry, so neither one starts while the other's job is
     * active.
     */
    private var authJob: Job? = null

    /**
     * Non-null only while requestCaptcha waits; at other times the captcha handle methods reach
     * nothing through the safe call, so a stray answer is dropped.
     */
    private var captchaDeferred: CompletableDeferred<ResultTokenWithErrorData?>? = null
    /**
     * Attestation uses the same pattern; attestationRequestHash holds the nonce of the pending
     * request, and completeAttestation compares answers against it.
     */
    private var attestationDeferred: CompletableDeferred<ResultTokenWithErrorData>? = null
    private var attestationRequestHash: String? = null

    private val _phoneNumberLiveData = MutableLiveData<String>()
    val phoneNumberLiveData: LiveData<String> get() = _phoneNumberLiveData

    private val _receivedSmsCodeLiveData = MutableLiveData<String?>()
    val receivedSmsCodeLiveData: LiveData<String?> get() = _receivedSmsCodeLiveData

    private val _keyboardVisibleLiveData = MutableLiveData<Boolean>()
    val keyboardVisibleLiveData: LiveData<Boolean> get() = _keyboardVisibleLiveData

    private val _userIdLiveData = MutableLiveData<String?>()
    val userIdLiveData: LiveData<String?> get() = _userIdLiveData

    private val _openDocumentsScreenIntent = SingleLiveEvent<DocumentsBottomDialogBundle?>()
    val openDocumentsScreenIntent: SingleLiveEvent<DocumentsBottomDialogBundle?>
        get() = _openDocumentsScreenIntent

    private val _initSmsListenerEvent = SingleLiveEvent<Boolean?>()
    val initSmsListenerEvent: SingleLiveEvent<Boolean?> get() = _initSmsListenerEvent

    private val _openSmsFragmentEvent = SingleLiveEvent<Boolean?>()
    val openSmsFragmentEvent: SingleLiveEvent<Boolean?> get() = _openSmsFragmentEvent

    private val _openNextActivityEvent = SingleLiveEvent<ActivityNext?>()
    val openNextActivityEvent: SingleLiveEvent<ActivityNext?> get() = _openNextActivityEvent

    private val _showToastErrorEvent = SingleLiveEvent<String?>()
    val showToastErrorEvent: SingleLiveEvent<String?> get() = _showToastErrorEvent

    private val _generateRecaptchaStateEvent = SingleLiveEvent<String?>()
    val generateRecaptchaStateEvent: SingleLiveEvent<String?>
        get() = _generateRecaptchaStateEvent

    private val _generateVerifyAttestationAppEvent = SingleLiveEvent<String?>()
    val generateVerifyAttestationAppEvent: SingleLiveEvent<String?>
        get() = _generateVerifyAttestationAppEvent

    /**
     * Maps each retryable tag to the call that repeats its request; signUp and the user-data load
     * still apply their own guards when rerun this way.
     */
    init {
        networkErrorResultsManager.updateRequestCallbacks(
            mapOf(
                REQUEST_SIGN_UP to { signUp() },
                REQUEST_USER_DATA to { loadUserDataAndOpenNextScreen() },
                REQUEST_DOCUMENTS to { openDocumentsScreen() }
            )
        )
    }

    // Phone screen

    fun sendPhoneNumber(phone: String) {
        // The number is trimmed once here, so sign-up and auth send the same value, and a number
        // of only spaces counts as blank.
        phoneNumber = phone.trim()
        _phoneNumberLiveData.postValue(phoneNumber)
        signUp()
    }

    /**
     * Asks the server to send the code again to the same number.
     */
    fun resendCode() {
        // It uses the same stored number and the same guard, so a resend while a sign-up job is
        // active does nothing.
        signUp()
    }

    private fun signUp() {
        if (signUpJob?.isActive == true || phoneNumber.isBlank()) return

        signUpJob = viewModelScope.launch {
            // The progress dialog is cleared on both exits below: when the captcha is cancelled
            // and when the request has finished.
            showProgressDialog()

            // A null setup gives an empty site key and no attestation, so sign-up then goes out
            // with two default results.
            val setupCaptcha = repository.getSetupCaptcha()

            // The user closed the reCAPTCHA dialog: nothing is sent.
            val captchaResult = requestCaptcha(setupCaptcha?.siteKey.orEmpty())
            // Only a cancel produces null, so no error is filed and the job ends, which lets a
            // later send start a new one.
            if (captchaResult == null) {
                clearProgressDialog()
                return@launch
            }

            // Attestation starts only after the captcha answer is in, so the two waits never
            // overlap.
            val attestationResult = requestAttestation(setupCaptcha?.attestationAllow == true)

            val result = profileRepository.signUp(
                phone = phoneNumber,
                captchaResult = captchaResult,
                attestationResult = attestationResult,
                codeReceiveVariant = AuthVariantSealed.Sms
            )

            clearProgressDialog()

            // Success posts both events; failure files the error under REQUEST_SIGN_UP, so its
            // retry reruns signUp with the stored number.
            if (result.isSuccess) {
                _initSmsListenerEvent.postValue(true)
                _openSmsFragmentEvent.postValue(true)
            } else {
                addNewRequestError(result.failure, REQUEST_SIGN_UP)
            }
        }
    }

    /**
     * A blank site key means the server wants no reCAPTCHA: an empty result is sent. Null means the
     * user cancelled the dialog.
     */
    private suspend fun requestCaptcha(siteKey: String): ResultTokenWithErrorData? {
        // Example: a site key of "" or "  " returns a default result at once, and no event is
        // posted.
        if (siteKey.isBlank()) return ResultTokenWithErrorData()

        // The deferred is stored before the event is posted, so an answer that follows the event
        // can find it; it is cleared once await returns.
        val deferred = CompletableDeferred<ResultTokenWithErrorData?>()
        captchaDeferred = deferred
        _generateRecaptchaStateEvent.postValue(siteKey)
        return deferred.await().also { captchaDeferred = null }
    }

    /**
     * The attestation runs on the server's nonce. When the server does not allow it, or the nonce
     * can't be had, the result carries the reason as its error text.
     */
    private suspend fun requestAttestation(isAttestationAllowed: Boolean): ResultTokenWithErrorData {
        if (!isAttestationAllowed) return ResultTokenWithErrorData()

        // Example: when nonceIfNotExpired is null or blank, the result's error text is the
        // request's analytics message, or "nonce is expired" when that message is null.
        val nonceResult = gatewayNew.generateAttestationNonce()
        val nonce = nonceResult.data?.nonceIfNotExpired
        if (nonce.isNullOrBlank()) {
            return ResultTokenWithErrorData(
                errorMessage = nonceResult.getExceptionMessageForAnalytics() ?: "nonce is expired"
            )
        }

        // The nonce also serves as the request hash: it is posted to the screen, which must pass
        // it back so that completeAttestation accepts the answer.
        val deferred = CompletableDeferred<ResultTokenWithErrorData>()
        attestationDeferred = deferred
        attestationRequestHash = nonce
        _generateVerifyAttestationAppEvent.postValue(nonce)
        return deferred.await().also {
            attestationDeferred = null
            attestationRequestHash = null
        }
    }

    /**
     * The three captcha answers map to a token, an error text or null; null makes signUp stop
     * without sending.
     */
    fun handleVerifyCaptchaSuccessResult(captchaToken: String) {
        captchaDeferred?.complete(ResultTokenWithErrorData(resultToken = captchaToken))
    }

    fun handleVerifyCaptchaFailureResult(errorMessage: String) {
        captchaDeferred?.complete(ResultTokenWithErrorData(errorMessage = errorMessage))
    }

    fun handleVerifyCaptchaCancelResult() {
        captchaDeferred?.complete(null)
    }

    /**
     * Every attestation answer, cancel and error included, lets sign-up go ahead; the answers
     * differ only in carrying a token or an error text.
     */
    fun handleVerifyAttestationAppSuccessResult(requestHash: String, attestationData: String) {
        completeAttestation(requestHash, ResultTokenWithErrorData(resultToken = attestationData))
    }

    fun handleVerifyAttestationAppCancelResult(requestHash: String, cancelText: String) {
        completeAttestation(requestHash, ResultTokenWithErrorData(errorMessage = cancelText))
    }

    fun handleVerifyAttestationAppErrorResult(requestHash: String, errorText: String) {
        completeAttestation(requestHash, ResultTokenWithErrorData(errorMessage = errorText))
    }

    /**
     * A result for another request than the one waited for is dropped.
     */
    private fun completeAttestation(requestHash: String, result: ResultTokenWithErrorData) {
        // Example: with nonce "a" pending, an answer for "b" leaves the wait open; with nothing
        // pending, the hash is null and every answer is dropped.
        if (requestHash == attestationRequestHash) {
            attestationDeferred?.complete(result)
        }
    }

    /**
     * Stored through user preferences in a coroutine launched in the view model's scope.
     */
    fun setTokenPushResult(token: ResultTokenWithErrorData) {
        launchAtViewModelScope {
            userPreferences.saveTokenPushGenerationResult(token)
        }
    }

    /**
     * Fetches the documents list and hands it to the screen; a failure is filed under
     * REQUEST_DOCUMENTS, whose retry calls this method again.
     */
    fun openDocumentsScreen() {
        launchAtViewModelScope {
            showProgressDialog()
            val result = gatewayNew.getDocuments()
            clearProgressDialog()
            if (result.isSuccess) {
                _openDocumentsScreenIntent.postValue(
                    DocumentsBottomDialogBundle(result.data?.getDocuments())
                )
            } else {
                addNewRequestError(result.failure, REQUEST_DOCUMENTS)
            }
        }
    }

    // Code screen

    /**
     * An SMS with a code fills the code field and sends the code.
     */
    fun updateReceivedSms(message: String?) {
        // Example: "Code 1234567" gives "123456", the first run of 4 to 6 digits; a null or
        // digit-free message returns with nothing posted.
        val code = SMS_CODE_REGEX.find(message.orEmpty())?.value ?: return
        _receivedSmsCodeLiveData.postValue(code)
        // The field is filled even when sendCode ignores the code because an auth job is active.
        sendCode(code)
    }

    fun sendCode(code: String) {
        if (authJob?.isActive == true || phoneNumber.isBlank()) return

        // After a successful auth the dialog stays up, because loadUserData shows it again and
        // clears it itself.
        authJob = viewModelScope.launch {
            showProgressDialog()
            val result = profileRepository.auth(username = phoneNumber, password = code.trim())
            if (!result.isSuccess) {
                clearProgressDialog()
                // REQUEST_AUTH has no callback in init's map, so sending the code again is the way
                // to repeat this step.
                addNewRequestError(result.failure, REQUEST_AUTH)
                return@launch
            }
            // This runs inside the auth job, so authJob stays active until the next screen is
            // chosen or the load fails.
            loadUserData()
        }
    }

    private fun loadUserDataAndOpenNextScreen() {
        // Retry entry for REQUEST_USER_DATA: it reloads the data without authenticating again.
        if (authJob?.isActive == true) return
        authJob = viewModelScope.launch { loadUserData() }
    }

    /**
     * With the new token the setup, the profile and the adverts are loaded again and stored.
     */
    private suspend fun loadUserData() {
        showProgressDialog()
        // The three loads run one after another on the IO dispatcher; the adverts result is never
        // checked, so only setup and profile decide success.
        val setupResult = withContext(Dispatchers.IO) { profileRepository.getSetupV2() }
        val profileResult = withContext(Dispatchers.IO) { profileRepository.getProfile() }
        withContext(Dispatchers.IO) { advertsRepository.loadAdverts() }
        clearProgressDialog()

        // Setup is checked before profile, and both failures are filed under REQUEST_USER_DATA, so
        // a retry reloads all three.
        if (!setupResult.isSuccess) {
            addNewRequestError(setupResult.failure, REQUEST_USER_DATA)
            return
        }
        if (!profileResult.isSuccess) {
            addNewRequestError(profileResult.failure, REQUEST_USER_DATA)
            return
        }

        // The mapped profile gives the user id, which is posted as text, and tells whether
        // registration is still needed.
        val profileEntity = ProfileMapper.mapProfileDataToEntity(profileResult.data!!)
        _userIdLiveData.postValue(profileEntity.id.toString())

        val isRegistrationSkip = userPreferences.isRegistrationSkip().first()
        // Example: with skip false and registration needed, Registration opens; with skip true,
        // Main opens even for an unregistered profile.
        if (!isRegistrationSkip && profileEntity.isRegistrationNeed()) {
            _openNextActivityEvent.postValue(ActivityNext.Registration)
        } else {
            // Main carries the first available rental flow and the current courier setting.
            _openNextActivityEvent.postValue(
                ActivityNext.Main(
                    nextObjectRentFlowType = rentalFlowsRepository.getAvailableFlows().first(),
                    isCourierEnabled = userPreferences.isCourierServiceEnabled().first()
                )
            )
        }
    }

    fun startChangeKeyBoardStateEvent(keyboardVisible: Boolean) {
        _keyboardVisibleLiveData.postValue(keyboardVisible)
    }

    // Events are cleared by the screen once handled.

    fun clearOpenDocumentsScreenIntent() = _openDocumentsScreenIntent.call()

    fun clearInitSmsListenerEvent() = _initSmsListenerEvent.call()

    fun clearOpenSmsFragmentEvent() = _openSmsFragmentEvent.call()

    fun clearOpenNextActivityEvent() = _openNextActivityEvent.call()

    fun clearShowToastErrorEvent() = _showToastErrorEvent.call()

    fun clearGenerateRecaptchaStateEvent() = _generateRecaptchaStateEvent.call()

    fun clearGenerateVerifyAttestationAppEvent() = _generateVerifyAttestationAppEvent.call()
}

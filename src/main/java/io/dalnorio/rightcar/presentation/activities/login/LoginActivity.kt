/*
 * Runs the login flow. On creation it shows the phone-entry screen, builds the SMS, captcha and
 * attestation helpers, and then subscribes to the view model's LiveData. Most observers follow one
 * pattern: ignore null or blank values, clear the event in the view model, then act by navigating,
 * showing a dialog or starting SMS retrieval, captcha or attestation. Results from those helpers
 * go back through the view model's handle methods. The notification permission is checked at start
 * and again after the settings screen returns, and its outcome shows or dismisses one bottom
 * dialog found by a fixed fragment tag.
 */
package io.dalnorio.rightcar.presentation.activities.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.databinding.ActivityBaseBinding
import io.dalnorio.rightcar.domain.models.Document
import io.dalnorio.rightcar.extensions.launchWhenAtLeastLifecycleStateStarted
import io.dalnorio.rightcar.presentation.activities.registration.RegistrationActivity
import io.dalnorio.rightcar.presentation.base.BaseActivity
import io.dalnorio.rightcar.presentation.common.NavigationBetweenActivities
import io.dalnorio.rightcar.presentation.common.NavigationLoginController
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.documents.DocumentsBottomDialogFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.location.LocationRequiredBottomFragment
import io.dalnorio.rightcar.sms.SmsReceiveListener
import io.dalnorio.rightcar.sms.SmsReceiveManager
import io.dalnorio.rightcar.utils.CrashlyticsUtils
import io.dalnorio.rightcar.utils.KeyboardEventListener
import io.dalnorio.rightcar.utils.generateTokenPush
import io.dalnorio.rightcar.utils.analytics.events.login.LoginScreenAnalyticEvents
import io.dalnorio.rightcar.utils.dialogs.BottomDialogsHelper
import io.dalnorio.rightcar.utils.managers.ReCaptchaDialogCancelListener
import io.dalnorio.rightcar.utils.managers.attestation.AttestationAppManager
import io.dalnorio.rightcar.utils.managers.captcha.CaptchaManager
import io.dalnorio.rightcar.utils.performance.PerformanceUtils
import io.dalnorio.rightcar.utils.permissions.PermissionState
import io.dalnorio.rightcar.utils.permissions.getNotificationPermissionSettingsIntent
import io.dalnorio.rightcar.utils.permissions.launchSinglePermissionForPushNotification
import io.dalnorio.rightcar.utils.permissions.registerPermission
import javax.inject.Inject

/**
 * Implements the documents bottom dialog's listener, so that dialog can ask this activity to open
 * a document through openDocumentView.
 */
class LoginActivity : BaseActivity(),
    DocumentsBottomDialogFragment.OnFragmentInteractionListener {

    /**
     * Must be injected before onCreate reaches initViewModel, where it builds the view model.
     */
    @Inject
    lateinit var viewModelFactory: LoginViewModelFactory

    /**
     * Used at start to open the phone screen, and later by observers to open the SMS screen, the
     * documents dialog and the document reader.
     */
    @Inject
    lateinit var navigationController: NavigationLoginController
    /**
     * All lateinit fields here are assigned during onCreate, and reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: LoginUnionViewModel
    private lateinit var binding: ActivityBaseBinding
    private lateinit var smsReceiveManager: SmsReceiveManager
    private lateinit var captchaManager: CaptchaManager
    private lateinit var attestationAppManager: AttestationAppManager
    /**
     * Tracks an open captcha dialog. It is marked active before generateCaptcha and dismissed in
     * each captcha callback, and onResume reads it.
     */
    private val reCaptchaDialogCancelListener = ReCaptchaDialogCancelListener()

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity starts. Whatever result comes back from the settings screen, the
     * permission is checked again, which can dismiss or reshow the dialog.
     */
    private val notificationPermissionSettingsResult =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { checkNotificationPermissions() }

    /**
     * Maps each permission outcome to the shared bottom dialog. Granted dismisses it, denied shows
     * it with a button that does nothing, and permanently denied shows it with a button that opens
     * notification settings.
     */
    private val notificationPermission = registerPermission(context = this) {
        when (it) {
            PermissionState.Granted -> hideNotificationPermissionDialog()
            PermissionState.Denied -> showNotificationPermissionDialog(
                onClickListener = {},
                isPermanentlyDenied = false,
                isCancelableDialog = true
            )
            PermissionState.PermanentlyDenied -> {
                showNotificationPermissionDialog(
                    onClickListener = {
                        notificationPermissionSettingsResult.launch(
                            getNotificationPermissionSettingsIntent()
                        )
                    },
                    isPermanentlyDenied = true,
                    isCancelableDialog = true
                )
            }
        }
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        binding = ActivityBaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Records a trace for the first rendered frame of the root view under the given label.
        PerformanceUtils.addTraceForTheFirstFrameDoneRendering(
            binding.root,
            "login_activity"
        )
        // The phone-entry fragment is opened on every call to onCreate.
        navigationController.openLoginPhoneFragment()
        // The three managers are created before initViewModel because its observers call
        // smsReceiveManager, captchaManager and attestationAppManager.
        initSmsReceiveManager()
        initCaptchaManager()
        initAttestationManager()
        initViewModel()
        // Runs after initViewModel because the token callback writes into viewModel.
        initTokenPush()
        checkNotificationPermissions()
        // Forwards every keyboard show or hide to the view model as a boolean.
        KeyboardEventListener(this) { keyboardVisible ->
            viewModel.startChangeKeyBoardStateEvent(keyboardVisible)
        }
    }

    /**
     * The block passed to runIfDialogShowed clears the captcha flag and reports a cancel to the
     * view model. This is the same result onCanceledListener would report.
     */
    override fun onResume() {
        super.onResume()
        reCaptchaDialogCancelListener.runIfDialogShowed {
            reCaptchaDialogCancelListener.dialogDismiss()
            viewModel.handleVerifyCaptchaCancelResult()
        }
    }

    /**
     * Releases the captcha manager and the SMS receiver, both of which were created in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        captchaManager.shutDown()
        smsReceiveManager.unRegisterSmsReceiver()
    }

    /**
     * Called at start and again from the settings result callback.
     */
    private fun checkNotificationPermissions() {
        notificationPermission.launchSinglePermissionForPushNotification()
    }

    /**
     * Token generation starts once the lifecycle is at least STARTED, and the token is passed to
     * the view model.
     */
    private fun initTokenPush(){
        launchWhenAtLeastLifecycleStateStarted {
            generateTokenPush(this@LoginActivity) { token ->
                viewModel.setTokenPushResult(token)
            }
        }
    }

    private fun initCaptchaManager() {
        captchaManager = CaptchaManager(this)
    }

    private fun initAttestationManager() {
        attestationAppManager = AttestationAppManager(this)
    }

    private fun initSmsReceiveManager() {
        // A received message, which may be null, goes to the view model. A timeout is only
        // reported to Crashlytics as a non-fatal error, and the view model is not told.
        smsReceiveManager = SmsReceiveManager(this, object : SmsReceiveListener {
            override fun receiveSms(message: String?) {
                viewModel.updateReceivedSms(message)
            }

            override fun timeOut() {
                CrashlyticsUtils.sendThrowableNonFatal(errorText = "SmsReceiveListener timeOut")
            }
        })
    }

    private fun initViewModel() {

        // The factory creates the view model, which is scoped to this activity. Observers use this
        // activity as owner, so they get values only while it is at least started.
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(LoginUnionViewModel::class.java)

        // The event is cleared before the dialog opens, so the same bundle is not handled again
        // when the observer becomes active once more.
        viewModel.openDocumentsScreenIntent.observe(this, Observer {
            it ?: return@Observer
            viewModel.clearOpenDocumentsScreenIntent()
            navigationController.showDocumentsInfoBottomDialog(documentsBottomDialogBundle = it)
        })

        // This is a state, not a one-shot event, so it is never cleared. Null or blank text such
        // as "" or " " hides the progress dialog, and any other text shows it.
        viewModel.progressDialogText.observe(this, Observer {
            val text = it?.getText(context = this)
            if (!text.isNullOrBlank()) {
                showProgressDialog(text = text)
            } else {
                hideProgressDialog()
            }
        })

        // Starts automatic SMS retrieval only when the view model asks, once per non-null event.
        viewModel.initSmsListenerEvent.observe(this, Observer {
            it ?: return@Observer
            viewModel.clearInitSmsListenerEvent()
            smsReceiveManager.initAutomaticSmsReceiver()
        })

        // Only true opens the SMS screen. False and null are ignored and not cleared.
        viewModel.openSmsFragmentEvent.observe(this, Observer { openScreen ->
            if (openScreen != true) {
                return@Observer
            }
            viewModel.clearOpenSmsFragmentEvent()
            navigationController.openSmsFragment()
        })

        // Shows a snackbar built from the failure. Retry sends the captured request tag back, so
        // it still works after the error is cleared below.
        viewModel.currentRequestError.observe(this, Observer { requestError ->
            requestError ?: return@Observer
            BottomDialogsHelper.showErrorCauseDialogSnackBar(
                networkResult = requestError.failureAsNetworkResult,
                rootView = binding.root,
                activity = this,
                retryClickListener = {
                    viewModel.applyRequestErrorCallback(requestTag = requestError.requestTag)
                }
            )
            viewModel.clearCurrentError(requestTag = requestError.requestTag)
        })

        // Both branches send an analytics event, start the next activity and call finish, so login
        // does not stay in the back stack. isJustRegister is false for Main and true for
        // Registration.
        viewModel.openNextActivityEvent.observe(this, Observer {
            it ?: return@Observer
            viewModel.clearOpenNextActivityEvent()
            when (it) {

                is ActivityNext.Main -> {
                    val event =
                        LoginScreenAnalyticEvents.generateLoginSmsOpenNextScreenEvent(isJustRegister = false)
                    sendAnalyticEvent(event = event)

                    // The flow intent carries the courier flag and rent flow type from the event.
                    val intent = NavigationBetweenActivities.getIntentForFlowActivity(
                        context = this,
                        withCheckEnabledCourier = it.isCourierEnabled,
                        objectRentFlowType = it.nextObjectRentFlowType
                    )
                    startActivity(intent)
                    finish()
                }
                is ActivityNext.Registration -> {
                    val event =
                        LoginScreenAnalyticEvents.generateLoginSmsOpenNextScreenEvent(isJustRegister = true)
                    sendAnalyticEvent(event = event)
                    // Opens registration with isLoginBack set to true.
                    startActivity(
                        RegistrationActivity.newInstance(
                            context = this,
                            isLoginBack = true
                        )
                    )
                    finish()
                }
            }

        })

        // The error is cleared only when non-blank. An exception from showing the toast is sent to
        // Crashlytics as non-fatal instead of being thrown.
        viewModel.showToastErrorEvent.observe(this, Observer {
            if (!it.isNullOrBlank()) {
                viewModel.clearShowToastErrorEvent()
                try {
                    Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    CrashlyticsUtils.sendThrowableNonFatal(throwable = e)
                }
            }
        })

        // Forwards any custom analytics event, clearing it first so it is sent once.
        viewModel.sendAnalyticsCustomEvent.observe(this, Observer {
            it ?: return@Observer
            viewModel.clearSendAnalyticsCustomEvent()
            sendAnalyticEvent(event = it)
        })

        // Not cleared, so every non-blank value delivered, including a redelivery, is sent as the
        // user ID.
        viewModel.userIdLiveData.observe(this, Observer {
            if (!it.isNullOrBlank()) {
                this.sendUserId(userId = it)
            }
        })
        // The non-blank string is passed to generateCaptcha. Each of the three callbacks clears
        // the dialog flag before reporting, so onResume does not report a second result.
        viewModel.generateRecaptchaStateEvent.observe(this, Observer {
            if (it.isNullOrBlank()) {
                return@Observer
            }
            viewModel.clearGenerateRecaptchaStateEvent()
            reCaptchaDialogCancelListener.dialogActive()
            captchaManager.generateCaptcha(
                it,
                onSuccessListener = { captchaString ->
                    reCaptchaDialogCancelListener.dialogDismiss()
                    viewModel.handleVerifyCaptchaSuccessResult(captchaToken = captchaString)
                },
                onFailureListener = {
                    reCaptchaDialogCancelListener.dialogDismiss()
                    viewModel.handleVerifyCaptchaFailureResult(errorMessage = it)
                },
                onCanceledListener = {
                    reCaptchaDialogCancelListener.dialogDismiss()
                    viewModel.handleVerifyCaptchaCancelResult()
                }
            )
        })

        // No dialog flag is kept here. Each callback passes requestHash back so the view model can
        // match the result to its request.
        viewModel.generateVerifyAttestationAppEvent.observe(this, Observer {
            if (it.isNullOrBlank()) {
                return@Observer
            }
            viewModel.clearGenerateVerifyAttestationAppEvent()
            attestationAppManager.startAttestation(
                it,
                onSuccessAttestationApp = { requestHash, attestationData ->
                    viewModel.handleVerifyAttestationAppSuccessResult(
                        requestHash,
                        attestationData
                    )
                },
                onCancelAttestationApp = { requestHash, cancelText ->
                    viewModel.handleVerifyAttestationAppCancelResult(
                        requestHash,
                        cancelText
                    )
                },
                onFailureAttestationApp = { requestHash, errorText ->
                    viewModel.handleVerifyAttestationAppErrorResult(
                        requestHash,
                        errorText
                    )
                }
            )


        })
    }

    /**
     * Called by the documents bottom dialog and opens the reader for the chosen document.
     */
    override fun openDocumentView(document: Document) {
        navigationController.openReaderDocumentView(item = document)
    }

    /**
     * Finds the fragment by the shared tag and dismisses it only if it is a
     * LocationRequiredBottomFragment.
     */
    private fun hideNotificationPermissionDialog() {
        val fragment =
            supportFragmentManager.findFragmentByTag("bottom-location-required_permission")

        if (fragment is LocationRequiredBottomFragment) {
            fragment.dismiss()
        }
    }

    /**
     * A dialog is created only when no fragment holds the tag, so repeated denials never stack
     * dialogs. An open dialog keeps the button text and listener it was created with.
     */
    private fun showNotificationPermissionDialog(
        onClickListener: View.OnClickListener, isPermanentlyDenied: Boolean = false,
        isCancelableDialog: Boolean = false,
    ) {
        val fragment =
            supportFragmentManager.findFragmentByTag("bottom-location-required_permission")

        if (fragment == null) {
            LocationRequiredBottomFragment.newInstance(
                title = R.string.bottom_dialog_notification_permission_title,
                content = R.string.bottom_dialog_notification_permission_content,
                positiveBtnText = if (isPermanentlyDenied) {
                    R.string.bottom_dialog_notification_permission_denied_btn_text
                } else {
                    R.string.bottom_dialog_notification_permission_btn_text
                },
                secondButtonText = null,
                isCancelable = isCancelableDialog,
                onClickListener = onClickListener,
                secondOnClickListener = {},
            ).show(
                supportFragmentManager,
                "bottom-location-required_permission"
            )
        }
    }


    companion object {
        /**
         * By default the intent sets CLEAR_TASK and NEW_TASK, so login starts as the only activity
         * in a new task. When isStartApplication is true, no flags are set.
         */
        fun getLoginActivityIntent(
            context: Context,
            isStartApplication: Boolean = false
        ): Intent {
            return Intent(context, LoginActivity::class.java).apply {
                if (!isStartApplication) {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                }
            }
        }
    }


}

/*
 * Shows a splash screen in one of three styles, chosen from boolean resources: a looping raw video
 * on a SurfaceView, a background image loaded with Glide, or a logo. Meanwhile its view model
 * decides which activity comes next. onCreate inflates the layout and builds the view model,
 * passing it deep-link data from the launching intent. It then observes the view model's error and
 * navigation LiveData, and a navigation event starts the chosen activity and finishes this one
 * shortly after. In video mode a MediaPlayer is created in surfaceCreated and released in onStop
 * and onDestroy. A trace started in onCreate records the chosen destination and stops once
 * navigation begins.
 */
package io.dalnorio.rightcar.presentation.activities.splash

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.SurfaceHolder
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.databinding.ActivitySplashScreenBinding
import io.dalnorio.rightcar.extensions.addAnimationTransition
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.extensions.getDeepLinkBookingInviteParameter
import io.dalnorio.rightcar.extensions.initForLoading
import io.dalnorio.rightcar.extensions.isDeepLinkPushes
import io.dalnorio.rightcar.presentation.activities.how_to_use.HowToUseActivity
import io.dalnorio.rightcar.presentation.activities.login.LoginActivity
import io.dalnorio.rightcar.presentation.activities.registration.RegistrationActivity
import io.dalnorio.rightcar.presentation.base.BaseActivity
import io.dalnorio.rightcar.presentation.common.NavigationBetweenActivities
import io.dalnorio.rightcar.presentation.common.NavigationSplashScreenController
import io.dalnorio.rightcar.utils.analytics.events.splash.SplashScreenAnalyticEvents
import io.dalnorio.rightcar.utils.dialogs.BottomDialogsHelper
import io.dalnorio.rightcar.utils.glide.GlideUtils
import io.dalnorio.rightcar.utils.performance.PerformanceUtils
import io.dalnorio.rightcar.utils.performance.SplashScreenTraceFromCreateToNextStep
import java.io.IOException
import javax.inject.Inject
import timber.log.Timber

class SplashScreenActivity : BaseActivity(),
    SurfaceHolder.Callback,
    MediaPlayer.OnPreparedListener{

    companion object {

        /**
         * Plain explicit intent with no extras for opening this screen.
         */
        fun newInstance(context: Context): Intent {
            return Intent(context, SplashScreenActivity::class.java)
        }

    }

    lateinit var binding: ActivitySplashScreenBinding

    lateinit var viewModel: SplashScreenViewModel

    @Inject
    lateinit var navigationController: NavigationSplashScreenController

    @Inject
    lateinit var viewModelInnerFactory: SplashScreenViewModelFactory.Factory

    private var mediaPlayer: MediaPlayer? = null
    private var surfaceHolder: SurfaceHolder? = null
    /**
     * These three flags are set once in initViews and read by the surface and player callbacks.
     */
    private var isUseBackgroundWithGlideAtThisScreen = false
    private var isUseLogoWithGlideAtThisScreen = false
    private var isUseVideoAtThisScreen = false

    /**
     * Spans from onCreate to the launch of the next activity, tagged with which destination was
     * chosen.
     */
    private val splashScreenTraceNS = SplashScreenTraceFromCreateToNextStep()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Measures only the body of onCreate; it is stopped at the end of the method.
        val trace: Trace = FirebasePerformance.startTrace("splashOnCreate")

        super.onCreate(savedInstanceState)

        splashScreenTraceNS.startTrace()

        binding = ActivitySplashScreenBinding.inflate(layoutInflater)

        setContentView(binding.root)

        PerformanceUtils.addTraceForTheFirstFrameDoneRendering(
            binding.root,
            "splash_measure_frame_draw"
        )

        sendAnalyticEvent(SplashScreenAnalyticEvents.generateSplashOpenedEvent())

        // The view model is created before initViews, because the swipe-refresh callback set there
        // calls into it, and the video flag initViews sets is read later by onResume.
        initViewModel()

        initViews()

        trace.stop()

    }

    override fun onResume() {

        // Runs on every resume to reapply surface visibility and re-register this activity as the
        // holder callback, so a recreated surface can start a fresh player after onStop released
        // the old one.
        initSurface()

        super.onResume()
    }

    override fun onStop() {

        // Frees the player whenever the screen is hidden; the repeat in onDestroy is harmless
        // because the field is nulled here.
        releaseMediaPlayer()

        super.onStop()
    }

    override fun onDestroy() {

        releaseMediaPlayer()

        super.onDestroy()
    }

    private fun initViewModel() {

        // Resource flag handed to the factory as its assisted argument.
        val isNeedOpenHowToUse: Boolean = resources.getBoolean(R.bool.menu_item_how_to_use_is_visible)

        // ViewModelProvider reuses an existing view model across configuration changes, so the
        // factory only builds one the first time.
        viewModel = ViewModelProvider(
            this, viewModelInnerFactory.create(isNeedOpenHowToUse)
        )[SplashScreenViewModel::class.java]

        val intent = this.intent

        // A null intent reports no deep link and a null invite id.
        viewModel.updateDeeplinkInfo(
            isDeeplink = intent != null && intent.isDeepLinkPushes(),
            deeplinkBookingInviteId = intent?.getDeepLinkBookingInviteParameter()
        )

        viewModel.currentRequestError.observe(this) { data ->
            if (data != null) {
                // The retry action re-runs the failed request identified by its tag.
                BottomDialogsHelper.showErrorCauseDialogSnackBar(
                    networkResult = data.failureAsNetworkResult,
                    rootView = binding.root,
                    activity = this,
                    retryClickListener = {
                        viewModel.applyRequestErrorCallback(data.requestTag)
                    }
                )
                // Clearing the error right after showing it stops the same snackbar reappearing
                // when the LiveData is observed again.
                viewModel.clearCurrentError(data.requestTag)
            }
        }

        viewModel.openNextActivityEvent.observe(this) { next ->
            if (next == null) return@observe
            // The event is cleared before it is acted on so that redelivery, for example after
            // rotation, does not launch the next screen twice; null means nothing is pending.
            viewModel.clearOpenNextActivityEvent()
            when (next) {

                is ActivityNext.Login -> {

                    // The destination is recorded before startActivityIntentWithDelay stops the
                    // trace.
                    splashScreenTraceNS.setNextStateLogin()

                    startActivityIntentWithDelay(LoginActivity.getLoginActivityIntent(this, true))
                }
                is ActivityNext.Registration -> {

                    splashScreenTraceNS.setNextStateRegistration()

                    startActivityIntentWithDelay(
                        RegistrationActivity.newInstance(
                            context = binding.root.context,
                            isLoginBack = true
                        )
                    )

                }
                is ActivityNext.HowToUse -> {

                    splashScreenTraceNS.setNextStateHowToUse()

                    startActivityIntentWithDelay(
                        HowToUseActivity.newInstanceFromStart(
                            context = this,
                            screenOpenedFrom = "splash_screen"
                        )
                    )

                }
                is ActivityNext.Main -> {

                    splashScreenTraceNS.setNextStateMain()

                    // The courier flag from the event is passed on as the stored-rent-flow flag.
                    startActivityIntentWithDelay(
                        NavigationBetweenActivities.getIntentForFlowActivity(
                            context = this,
                            isHasStoredRentFlow = next.isCourierEnabled,
                            currentObjectRentFlowType = next.nextObjectRentFlowType
                        )
                    )

                }
            }
        }
    }

    private fun initViews() {

        // Read first because both Glide flags depend on it.
        isUseVideoAtThisScreen = resources.getBoolean(R.bool.use_video_for_splash_screen)

        // Example: with video on and both Glide resources true, both Glide flags end up false and
        // only the surface is shown.
        isUseLogoWithGlideAtThisScreen = resources.getBoolean(R.bool.use_logo_with_glide_for_splash_screen) &&
                !isUseVideoAtThisScreen

        isUseBackgroundWithGlideAtThisScreen = resources.getBoolean(R.bool.use_background_with_glide_for_splash_screen) &&
                !isUseVideoAtThisScreen

        if (isUseVideoAtThisScreen) {

            binding.splashScreenSurface.changeVisibility(true)
            binding.splashScreenLogo.changeVisibility(false)
            binding.mainBackground.changeVisibility(false)

            surfaceHolder = binding.splashScreenSurface.holder
            surfaceHolder?.addCallback(this)

        } else

            if (isUseBackgroundWithGlideAtThisScreen) {

                GlideUtils.setDrawableResToImageView(
                    imageView = binding.mainBackground,
                    drawableRes = R.drawable.splash_screen
                )

                binding.splashScreenSurface.changeVisibility(false)
                binding.splashScreenLogo.changeVisibility(false)
                binding.mainBackground.changeVisibility(true)

            } else

                if (isUseLogoWithGlideAtThisScreen){

                    binding.splashScreenSurface.changeVisibility(false)
                    binding.splashScreenLogo.changeVisibility(true)
                    binding.mainBackground.changeVisibility(false)

                }

        // Pull-to-refresh delegates to the view model.
        binding.swipeRefresh.initForLoading { viewModel.handleRefreshButtonEvent() }
    }

    /**
     * Despite the name, the new activity starts at once; only finishing this one is delayed by
     * millis (default 500 ms), which keeps it behind the slide transition.
     */
    private fun startActivityIntentWithDelay(intent:Intent, millis:Long = 500){
        startActivity(intent)
        addAnimationTransition(
            previousAnimationId = R.anim.slide_in_right,
            nextAnimationId = R.anim.slide_out_left,
            isLeftToRight = true
        )
        // The posted runnable holds this activity until it runs on the main looper.
        Handler(Looper.getMainLooper()).postDelayed({ finish() },millis)
        splashScreenTraceNS.stopTrace()
    }

    // Video usage

    private fun initSurface() {
        // Mirrors the surface setup in initViews for video mode and hides the surface otherwise.
        if (isUseVideoAtThisScreen) {

            binding.splashScreenSurface.changeVisibility(true)

            surfaceHolder = binding.splashScreenSurface.holder

            surfaceHolder?.addCallback(this)

        } else {

            binding.splashScreenSurface.changeVisibility(false)
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {

        if (isUseVideoAtThisScreen) {

            // The display is attached before any data source is set.
            mediaPlayer = MediaPlayer().apply { setDisplay(holder) }

            try {
                // Resource URI built from the package name and the raw resource id.
                val uri = Uri.parse("android.resource://" + application.packageName + "/" + R.raw.splash_video)
                mediaPlayer?.setDataSource(this, uri)
                // prepare blocks until the player is ready; looping then keeps the video repeating
                // until it is released.
                mediaPlayer?.prepare()
                mediaPlayer?.isLooping = true
                mediaPlayer?.setOnPreparedListener(this)
            } catch (exception: IOException) {
                // On failure the error is only logged, and navigation still proceeds through the
                // view model.
                Timber.e(exception)
            }
        }
    }

    /**
     * Starts playback, but only in video mode.
     */
    override fun onPrepared(mediaPlayer: MediaPlayer?) {

        if (isUseVideoAtThisScreen) {

            mediaPlayer?.start()
        }
    }

    override fun surfaceChanged(
        holder: SurfaceHolder,
        format: Int,
        width: Int,
        height: Int
    ) {

    }

    /**
     * Nothing is done here; the player is freed only in onStop and onDestroy.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {

    }

    private fun releaseMediaPlayer(){
        // The player is only ever created in video mode, so the same guard applies here.
        if (isUseVideoAtThisScreen) {

            mediaPlayer?.release()
            mediaPlayer = null
        }
    }

}

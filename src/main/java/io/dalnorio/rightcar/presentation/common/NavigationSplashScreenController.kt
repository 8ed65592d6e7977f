package io.dalnorio.rightcar.presentation.common

import io.dalnorio.rightcar.presentation.activities.splash.SplashScreenActivity
import io.dalnorio.rightcar.presentation.base.BaseNavigationController
import javax.inject.Inject

/**
 * The splash screen opens other activities only, so it needs no navigation of its own beyond the
 * base controller.
 */
class NavigationSplashScreenController @Inject constructor(
        activity: SplashScreenActivity
) : BaseNavigationController(activity)

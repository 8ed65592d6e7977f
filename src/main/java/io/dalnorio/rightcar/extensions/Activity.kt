package io.dalnorio.rightcar.extensions

import android.app.Activity
import android.app.ComponentCaller
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.annotation.AnimRes
import androidx.fragment.app.Fragment
import io.dalnorio.rightcar.utils.CrashlyticsUtils

/**
 * Animation of the activity change just started: previousAnimationId enters, nextAnimationId
 * leaves. With isLeftToRight false the two are swapped (the move goes back).
 */
@Suppress("DEPRECATION")
fun Activity.addAnimationTransition(
    @AnimRes previousAnimationId: Int,
    @AnimRes nextAnimationId: Int,
    isLeftToRight: Boolean = true,
) {
    if (isLeftToRight) {
        overridePendingTransition(previousAnimationId, nextAnimationId)
    } else {
        overridePendingTransition(nextAnimationId, previousAnimationId)
    }
}

/**
 * Stores the new intent as the activity's intent, with its caller where the platform has one.
 */
fun Activity.applyIntent(intent: Intent, caller: ComponentCaller?) {
    if (caller != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
        setIntent(intent, caller)
    } else {
        setIntent(intent)
    }
}

/**
 * Back handling: onBackPressed returns true when it handled the press; otherwise the press goes
 * on to the default handling (fragment back stack, then finishing the activity).
 */
fun ComponentActivity.onBackButtonPressed(onBackPressed: () -> Boolean) {
    onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!onBackPressed()) {
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        }
    })
}

@JvmName("onBackButtonPressedOf")
fun onBackButtonPressed(activity: ComponentActivity, onBackPressed: () -> Boolean) {
    activity.onBackButtonPressed(onBackPressed)
}

/**
 * The same as a press of the system back button.
 */
fun ComponentActivity.performBackPress() {
    onBackPressedDispatcher.onBackPressed()
}

@JvmName("performBackPressOf")
fun performBackPress(activity: ComponentActivity) {
    activity.performBackPress()
}

fun Fragment.performBackPress() {
    activity?.performBackPress()
}

fun Activity.hideKeyBoard() {
    val view = currentFocus ?: window.decorView
    (getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Opens the link in another app; with no app able to open it, the failure is only reported.
 */
fun Activity.openUrl(url: String) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: ActivityNotFoundException) {
        CrashlyticsUtils.sendThrowableNonFatal(e)
    }
}

/**
 * Offers the map apps a point to show or route to.
 */
fun Activity.openMapsIntent(latitude: Double, longitude: Double) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude")))
    } catch (e: ActivityNotFoundException) {
        CrashlyticsUtils.sendThrowableNonFatal(e)
    }
}

@JvmName("openMapsIntentOf")
fun openMapsIntent(activity: Activity, latitude: Double, longitude: Double) {
    activity.openMapsIntent(latitude, longitude)
}

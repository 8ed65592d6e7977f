package io.dalnorio.rightcar.utils

import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Reports the soft keyboard being shown (true) or hidden (false) on each change, for as long as
 * the activity lives; the first report is the state at creation.
 */
class KeyboardEventListener(
    private val activity: AppCompatActivity,
    private val callback: (Boolean) -> Unit,
) : DefaultLifecycleObserver {

    private val rootView = activity.window.decorView.rootView
    private var lastVisible: Boolean? = null

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { dispatchIfChanged() }

    init {
        rootView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        activity.lifecycle.addObserver(this)
        dispatchIfChanged()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        rootView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        activity.lifecycle.removeObserver(this)
    }

    private fun dispatchIfChanged() {
        val isVisible = ViewCompat.getRootWindowInsets(rootView)
            ?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
        if (isVisible != lastVisible) {
            lastVisible = isVisible
            callback(isVisible)
        }
    }
}

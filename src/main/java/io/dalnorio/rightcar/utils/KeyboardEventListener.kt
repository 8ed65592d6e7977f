package io.dalnorio.rightcar.utils

import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner

/**
 * Reports each change of the soft keyboard's visibility (true = shown) while the activity's
 * window is laid out. The listener removes itself when the activity is destroyed.
 */
class KeyboardEventListener(
    private val activity: Activity,
    private val callback: (isVisible: Boolean) -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {

    private val rootView: View = activity.window.decorView

    private var lastState: Boolean? = null

    init {
        rootView.viewTreeObserver.addOnGlobalLayoutListener(this)
        (activity as? LifecycleOwner ?: rootView.findViewTreeLifecycleOwner())
            ?.lifecycle
            ?.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    rootView.viewTreeObserver.removeOnGlobalLayoutListener(this@KeyboardEventListener)
                }
            })
    }

    override fun onGlobalLayout() {
        val insets = ViewCompat.getRootWindowInsets(rootView) ?: return
        val isVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
        if (isVisible != lastState) {
            lastState = isVisible
            callback(isVisible)
        }
    }
}

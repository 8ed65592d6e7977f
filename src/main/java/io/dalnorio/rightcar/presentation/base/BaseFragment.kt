package io.dalnorio.rightcar.presentation.base

import androidx.lifecycle.lifecycleScope
import dagger.android.support.DaggerFragment
import io.dalnorio.rightcar.utils.analytics.events.base.AnalyticEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Base of the injected fragments (DaggerFragment injects them in onAttach).
 */
abstract class BaseFragment : DaggerFragment() {

    /**
     * Events are reported through the host activity; without a BaseActivity host nothing is sent.
     */
    fun sendFragmentAnalyticEvent(event: AnalyticEvent?) {
        (activity as? BaseActivity)?.sendAnalyticEvent(event)
    }

    /**
     * Runs the block in the view's lifecycle scope, so it is cancelled with the view. Must be
     * called while the view exists.
     */
    fun launchAtViewFragmentScope(block: suspend CoroutineScope.() -> Unit): Job =
        viewLifecycleOwner.lifecycleScope.launch { block() }
}

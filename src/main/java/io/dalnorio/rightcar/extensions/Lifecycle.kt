/*
 * Starts coroutines in a lifecycle scope and runs a block only while a lifecycle is at least a
 * given state. repeatOnLifecycle starts the block each time that state is reached and cancels it
 * when the lifecycle drops below it. Blocks may therefore run many times and must tolerate
 * restarts. Fragment variants launch in the fragment's scope but track its view lifecycle.
 * Activity variants track the activity itself.
 */
package io.dalnorio.rightcar.extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

fun Lifecycle.isActiveState(): Boolean {
    // Same result as currentState.isAtLeast(STARTED); CREATED, INITIALIZED and DESTROYED give
    // false.
    return listOf(Lifecycle.State.RESUMED, Lifecycle.State.STARTED).contains(currentState)
}

fun LifecycleOwner.addRepeatingJob(
    state: Lifecycle.State = Lifecycle.State.STARTED,
    coroutineContext: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit
): Job {
    // Cancelling the returned Job stops all future repetitions.
    return lifecycleScope.launch(coroutineContext) {
        repeatOnLifecycle(state, block)
    }
}

fun Fragment.launchWhenAtLeastLifecycleStateResumed(block: suspend CoroutineScope.() -> Unit) {
    launchWhenAtLeastLifecycleState(this, Lifecycle.State.RESUMED, block)
}

fun Fragment.launchWhenAtLeastLifecycleStateStarted(block: suspend CoroutineScope.() -> Unit) {
    launchWhenAtLeastLifecycleState(this, Lifecycle.State.STARTED, block)
}

private fun launchWhenAtLeastLifecycleState(
    fragment: Fragment,
    state: Lifecycle.State = Lifecycle.State.RESUMED,
    block: suspend CoroutineScope.() -> Unit
) {
    fragment.lifecycleScope.launch {
        // viewLifecycleOwner throws when the fragment has no view, so call this only while a view
        // exists. The outer coroutine ends once the view lifecycle is destroyed.
        fragment.viewLifecycleOwner.repeatOnLifecycle(state, block)
    }
}

fun AppCompatActivity.launchWhenAtLeastLifecycleStateResumed(block: suspend CoroutineScope.() -> Unit) {
    launchWhenAtLeastLifecycleState(this, Lifecycle.State.RESUMED, block)
}

fun AppCompatActivity.launchWhenAtLeastLifecycleStateStarted(block: suspend CoroutineScope.() -> Unit) {
    launchWhenAtLeastLifecycleState(this, Lifecycle.State.STARTED, block)
}

fun AppCompatActivity.launchAtLifecycleScope(block: suspend CoroutineScope.() -> Unit) {
    // No state gating: the block runs once and is cancelled only when the activity is destroyed.
    lifecycleScope.launch { block() }
}

private fun launchWhenAtLeastLifecycleState(
    activity: AppCompatActivity,
    state: Lifecycle.State = Lifecycle.State.RESUMED,
    block: suspend CoroutineScope.() -> Unit
) {
    activity.lifecycleScope.launch {
        // The outer coroutine ends when the activity lifecycle reaches DESTROYED.
        activity.repeatOnLifecycle(state, block)
    }
}

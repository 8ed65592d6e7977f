package io.dalnorio.rightcar.extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope

// Forms of the Lifecycle.kt launchers that take the owner as the first argument, as callers pass it.

@JvmName("launchWhenAtLeastLifecycleStateStartedOf")
fun launchWhenAtLeastLifecycleStateStarted(owner: AppCompatActivity, block: suspend CoroutineScope.() -> Unit) =
    owner.launchWhenAtLeastLifecycleStateStarted(block)

@JvmName("launchWhenAtLeastLifecycleStateStartedOf")
fun launchWhenAtLeastLifecycleStateStarted(owner: Fragment, block: suspend CoroutineScope.() -> Unit) =
    owner.launchWhenAtLeastLifecycleStateStarted(block)

@JvmName("launchWhenAtLeastLifecycleStateResumedOf")
fun launchWhenAtLeastLifecycleStateResumed(owner: Fragment, block: suspend CoroutineScope.() -> Unit) =
    owner.launchWhenAtLeastLifecycleStateResumed(block)

/*
 * Sends whatever the AtomicReference cache holds to a BackToMyRentalsFromPrefs collector, using
 * only that cached value.
 */
package io.dalnorio.rightcar.data.repositories

import io.dalnorio.rightcar.data.repositories.local.prefs.BackToMyRentalsFromPrefs

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<BackToMyRentalsFromPrefs>.emitCachedBackToMyRentalsOnly(
    cacheRef: AtomicReference<Any?>
) {
    // If nothing is cached, nothing is emitted. Otherwise the stored object is cast and emitted.
    cacheRef.get().let { cached ->
        if (cached != null) emit(cached as BackToMyRentalsFromPrefs)
    }
}

/*
 * Emits the value held in a shared AtomicReference cache to a BackToMyRentalsFromPrefs flow
 * collector, without reading preferences.
 */
package io.dalnorio.rightcar.data.repositories

import io.dalnorio.rightcar.data.repositories.local.prefs.BackToMyRentalsFromPrefs

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<BackToMyRentalsFromPrefs>.emitCachedBackToMyRentals(
    cacheRef: AtomicReference<Any?>
) {
    // A null cache emits nothing, and any other value is cast before emitting.
    cacheRef.get().let { cached ->
        if (cached != null) emit(cached as BackToMyRentalsFromPrefs)
    }
}

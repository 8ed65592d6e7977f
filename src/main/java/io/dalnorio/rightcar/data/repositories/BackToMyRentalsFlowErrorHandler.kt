/*
 * Recovers a failed flow of BackToMyRentalsFromPrefs by logging the error and emitting one
 * replacement value to the collector. The replacement is whatever the shared cache reference
 * holds. Only when that reference is null does the type's default step in. A writer must store
 * values into the same reference for this handler to replay them.
 */
package io.dalnorio.rightcar.data.repositories

import io.dalnorio.rightcar.data.repositories.local.prefs.BackToMyRentalsFromPrefs
import io.dalnorio.rightcar.data.repositories.local.prefs.FilterFromPrefs
import io.dalnorio.rightcar.data.repositories.local.prefs.GeoPointToggleFromPrefs
import io.dalnorio.rightcar.data.repositories.local.prefs.QrScannerFromPrefs
import io.dalnorio.rightcar.data.repositories.local.prefs.RegionFromPrefs
import io.dalnorio.rightcar.data.repositories.local.prefs.SearchNearFromPrefs
import java.util.concurrent.atomic.AtomicReference
import timber.log.Timber

class BackToMyRentalsFlowErrorHandler(
    private val cacheRef: AtomicReference<Any?>,
    private val repository: MapButtonsStateRepositoryImpl
) {
    suspend operator fun invoke(
        collector: kotlinx.coroutines.flow.FlowCollector<BackToMyRentalsFromPrefs>,
        e: Throwable
    ) {
        Timber.e("MapButtonsStateRepositoryImpl Flow error for ${BackToMyRentalsFromPrefs::class.simpleName} = $e")
        // The cache must hold a BackToMyRentalsFromPrefs or null; any other stored type makes the
        // cast below throw ClassCastException.
        val cached = cacheRef.get()
        // Emit the last cached value, or the type's default when nothing was cached yet
        val fallback: BackToMyRentalsFromPrefs = cached as BackToMyRentalsFromPrefs? ?: when (BackToMyRentalsFromPrefs::class) {
            RegionFromPrefs::class -> RegionFromPrefs.default as BackToMyRentalsFromPrefs
            FilterFromPrefs::class -> FilterFromPrefs.default as BackToMyRentalsFromPrefs
            GeoPointToggleFromPrefs::class -> GeoPointToggleFromPrefs.default as BackToMyRentalsFromPrefs
            QrScannerFromPrefs::class -> QrScannerFromPrefs.default as BackToMyRentalsFromPrefs
            SearchNearFromPrefs::class -> SearchNearFromPrefs.default as BackToMyRentalsFromPrefs
            // The when subject is fixed to BackToMyRentalsFromPrefs::class, so this branch
            // supplies the default on an empty cache.
            BackToMyRentalsFromPrefs::class -> BackToMyRentalsFromPrefs.default as BackToMyRentalsFromPrefs
            else -> throw IllegalArgumentException("Unsupported type")
        }
        collector.emit(fallback)
    }
}

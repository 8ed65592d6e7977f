/*
 * When a SearchNearFromPrefs flow fails, logs the error through Timber and emits a substitute
 * value instead of ending without one. A non-null entry in the shared AtomicReference cache is
 * emitted as is, and otherwise a default is chosen by type.
 */
package io.dalnorio.rightcar.data.repositories

import io.dalnorio.rightcar.data.repositories.local.prefs.BackToMyRentalsFromPrefs
import io.dalnorio.rightcar.data.repositories.local.prefs.FilterFromPrefs
import io.dalnorio.rightcar.data.repositories.local.prefs.GeoPointToggleFromPrefs
import io.dalnorio.rightcar.data.repositories.local.prefs.QrScannerFromPrefs
import io.dalnorio.rightcar.data.repositories.local.prefs.RegionFromPrefs
import io.dalnorio.rightcar.data.repositories.local.prefs.SearchNearFromPrefs

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

private suspend fun FlowCollector<SearchNearFromPrefs>.emitSearchNearFallback(
    repository: MapButtonsStateRepositoryImpl,
    e: Throwable,
    cacheRef: AtomicReference<Any?>
) {
    Timber.e("MapButtonsStateRepositoryImpl Flow error for ${SearchNearFromPrefs::class.simpleName} = $e")
    // Nothing cached yet: fall back to the default of the requested prefs type
    val value = cacheRef.get() ?: when (SearchNearFromPrefs::class) {
        RegionFromPrefs::class -> RegionFromPrefs.default
        FilterFromPrefs::class -> FilterFromPrefs.default
        GeoPointToggleFromPrefs::class -> GeoPointToggleFromPrefs.default
        QrScannerFromPrefs::class -> QrScannerFromPrefs.default
        SearchNearFromPrefs::class -> SearchNearFromPrefs.default
        BackToMyRentalsFromPrefs::class -> BackToMyRentalsFromPrefs.default
        else -> throw IllegalArgumentException("Unsupported type")
    }
    // A cache holding anything other than SearchNearFromPrefs makes this cast throw
    // ClassCastException.
    emit(value as SearchNearFromPrefs)
}

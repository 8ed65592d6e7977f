/*
 * Handles a failed filter flow by logging the error and emitting a fallback value, so the
 * collector still receives a filter. The fallback is whatever the shared atomic reference
 * currently holds. Only when the reference is null is a default chosen, by matching the filter's
 * class against the known preference types.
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

class FilterCacheErrorHandler(private val cacheRef: AtomicReference<Any?>,private val repository: MapButtonsStateRepositoryImpl) {

    suspend fun invoke(collector: FlowCollector<FilterFromPrefs>, error: Throwable) {
        Timber.e("MapButtonsStateRepositoryImpl Flow error for ${FilterFromPrefs::class.simpleName} = $error")
        // The subject is fixed to FilterFromPrefs::class, so the FilterFromPrefs branch matches
        // and an empty cache yields FilterFromPrefs.default.
        val default: Any? = cacheRef.get() ?: when (FilterFromPrefs::class) {
            SearchNearFromPrefs::class -> SearchNearFromPrefs.default
            RegionFromPrefs::class -> RegionFromPrefs.default
            BackToMyRentalsFromPrefs::class -> BackToMyRentalsFromPrefs.default
            FilterFromPrefs::class -> FilterFromPrefs.default
            GeoPointToggleFromPrefs::class -> GeoPointToggleFromPrefs.default
            QrScannerFromPrefs::class -> QrScannerFromPrefs.default
            else -> {
                throw IllegalArgumentException("Unsupported type")
            }
        }
        // A cached object of another type makes this cast throw ClassCastException.
        val result: FilterFromPrefs = default as FilterFromPrefs
        collector.emit(result)
    }
}

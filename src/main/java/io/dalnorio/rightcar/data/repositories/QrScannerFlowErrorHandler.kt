/*
 * Logs an error from a QrScannerFromPrefs flow and hands the collector one fallback value, so
 * downstream still receives state. The value comes from the shared cache reference when it is set,
 * and otherwise from QrScannerFromPrefs.default.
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

class QrScannerFlowErrorHandler(
    private val cacheRef: AtomicReference<Any?>,
    private val repository: MapButtonsStateRepositoryImpl
) {
    suspend operator fun invoke(
        collector: kotlinx.coroutines.flow.FlowCollector<QrScannerFromPrefs>,
        e: Throwable
    ) {
        // The message carries the type name and the exception's toString, but no stack trace.
        Timber.e("MapButtonsStateRepositoryImpl Flow error for ${QrScannerFromPrefs::class.simpleName} = $e")
        // A non-null entry of another type fails the cast below with ClassCastException.
        val cached = cacheRef.get()
        // Emit the last cached value, or the type's default when nothing was cached yet
        val fallback: QrScannerFromPrefs = cached as QrScannerFromPrefs? ?: when (QrScannerFromPrefs::class) {
            RegionFromPrefs::class -> RegionFromPrefs.default as QrScannerFromPrefs
            FilterFromPrefs::class -> FilterFromPrefs.default as QrScannerFromPrefs
            GeoPointToggleFromPrefs::class -> GeoPointToggleFromPrefs.default as QrScannerFromPrefs
            // Only this branch matches the fixed subject QrScannerFromPrefs::class, giving the
            // default when nothing was cached.
            QrScannerFromPrefs::class -> QrScannerFromPrefs.default as QrScannerFromPrefs
            SearchNearFromPrefs::class -> SearchNearFromPrefs.default as QrScannerFromPrefs
            BackToMyRentalsFromPrefs::class -> BackToMyRentalsFromPrefs.default as QrScannerFromPrefs
            else -> throw IllegalArgumentException("Unsupported type")
        }
        // Exactly one value is emitted per error.
        collector.emit(fallback)
    }
}

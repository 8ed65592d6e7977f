/*
 * Emits the value held in the shared cache as QrScannerFromPrefs, and emits nothing at all when
 * the reference is null.
 */
package io.dalnorio.rightcar.data.repositories

import io.dalnorio.rightcar.data.repositories.local.prefs.QrScannerFromPrefs
import java.util.concurrent.atomic.AtomicReference

class QrScannerCacheReplay(private val cacheRef: AtomicReference<Any?>) {
    suspend operator fun invoke(collector: kotlinx.coroutines.flow.FlowCollector<QrScannerFromPrefs>) {
        val cached = cacheRef.get()
        if (cached != null) collector.emit(cached as QrScannerFromPrefs)
    }
}

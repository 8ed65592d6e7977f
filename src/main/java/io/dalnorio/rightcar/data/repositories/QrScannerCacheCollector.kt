/*
 * Replays the cached QrScannerFromPrefs into a collector if one exists; an empty cache emits
 * nothing, and a value of another type throws.
 */
package io.dalnorio.rightcar.data.repositories

import io.dalnorio.rightcar.data.repositories.local.prefs.QrScannerFromPrefs
import java.util.concurrent.atomic.AtomicReference

class QrScannerCacheCollector(private val cacheRef: AtomicReference<Any?>) {
    suspend operator fun invoke(collector: kotlinx.coroutines.flow.FlowCollector<QrScannerFromPrefs>) {
        val cached = cacheRef.get()
        if (cached != null) collector.emit(cached as QrScannerFromPrefs)
    }
}

/*
 * Overwrites the shared cache reference with the latest value, without checking its type.
 */
package io.dalnorio.rightcar.data.repositories

import java.util.concurrent.atomic.AtomicReference

class QrScannerCacheWriter(private val cacheRef: AtomicReference<Any?>) {
    suspend operator fun invoke(value: Any) {
        cacheRef.set(value)
    }
}

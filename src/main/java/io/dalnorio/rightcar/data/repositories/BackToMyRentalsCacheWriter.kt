/*
 * Stores the given value in the shared cache reference, replacing any earlier entry.
 */
package io.dalnorio.rightcar.data.repositories

import java.util.concurrent.atomic.AtomicReference

class BackToMyRentalsCacheWriter(private val cacheRef: AtomicReference<Any?>) {
    suspend operator fun invoke(value: Any) {
        cacheRef.set(value)
    }
}

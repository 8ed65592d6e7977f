/*
 * Overwrites the shared atomic reference with the given non-null value.
 */
package io.dalnorio.rightcar.data.repositories

import java.util.concurrent.atomic.AtomicReference

class CacheValueSetterAlt(private val cacheRef: AtomicReference<Any?>) {

    suspend fun invoke(value: Any) {
        cacheRef.set(value)
    }
}

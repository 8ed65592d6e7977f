/*
 * Overwrites the AtomicReference cache with value, replacing any earlier entry, and storing null
 * empties it.
 */
package io.dalnorio.rightcar.data.repositories

import java.util.concurrent.atomic.AtomicReference

private suspend fun <T> storeCachedValue(value: T, cacheRef: AtomicReference<Any?>) {
    cacheRef.set(value)
}

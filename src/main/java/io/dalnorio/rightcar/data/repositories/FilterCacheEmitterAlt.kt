/*
 * Forwards the cached filter from a shared atomic reference into a flow collector.
 */
package io.dalnorio.rightcar.data.repositories

import io.dalnorio.rightcar.data.repositories.local.prefs.FilterFromPrefs

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.flow.FlowCollector

class FilterCacheEmitterAlt (private val cacheRef: AtomicReference<Any?>) {

    suspend fun invoke(collector: FlowCollector<FilterFromPrefs>) {
         // An empty cache means nothing is emitted, and a non-filter object in the reference fails
         // the cast.
         val result: FilterFromPrefs = cacheRef.get() as FilterFromPrefs? ?: return
        collector.emit(result)

    }
}

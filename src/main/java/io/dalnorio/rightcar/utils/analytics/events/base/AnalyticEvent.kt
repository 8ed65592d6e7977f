package io.dalnorio.rightcar.utils.analytics.events.base

import io.appmetrica.analytics.AppMetrica

/**
 * One analytics event: its name and the attributes sent with it.
 */
data class AnalyticEvent(
    val eventName: String,
    val attributes: Map<String, Any> = emptyMap(),
) {
    /**
     * Reports the event to AppMetrica, which ignores it while the library is not activated.
     */
    fun report() {
        AppMetrica.reportEvent(eventName, attributes)
    }
}

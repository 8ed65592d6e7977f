package io.dalnorio.rightcar.utils.analytics.events.base

import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.ValidationException
import timber.log.Timber

/**
 * One analytics event: its name and the attributes sent with it.
 */
data class AnalyticEvent(
    val eventName: String,
    val attributes: Map<String, Any> = emptyMap(),
) {
    /**
     * Reports the event to AppMetrica. App activates AppMetrica only when it has a key; without
     * one, AppMetrica refuses reports and the event is dropped.
     */
    fun report() {
        try {
            AppMetrica.reportEvent(eventName, attributes)
        } catch (notActivated: ValidationException) {
            Timber.d(notActivated)
        }
    }
}

/*
 * Builds the event sent when the subscriptions screen opens, tagged with the menu chapter and the
 * given source.
 */
package io.dalnorio.rightcar.utils.analytics.events.menu

import io.dalnorio.rightcar.utils.analytics.events.base.AnalyticEvent

object SubscriptionsScreenAnalyticEvents {

    fun generateOpenedEvent(sourceEvent: String): AnalyticEvent =
        AnalyticEvent(
            eventName = "subscriptions_screen_opened",
            attributes = mapOf("chapter" to "menu", "source" to sourceEvent)
        )
}

/*
 * Builds the event sent when the full-screen gallery opens, with only the source that led there.
 */
package io.dalnorio.rightcar.utils.analytics.events.rental

import io.dalnorio.rightcar.utils.analytics.events.base.AnalyticEvent

object GalleryFullScreenAnalyticEvents {

    fun generateOpenedEvent(sourceEvent: String): AnalyticEvent =
        AnalyticEvent(
            eventName = "gallery_full_screen_opened",
            attributes = mapOf("source" to sourceEvent)
        )
}

/*
 * Builds the map analytics events of the car sharing flow, each tagged with that flow's chapter,
 * ready to be sent through AnalyticEvent.report.
 */
package io.dalnorio.rightcar.utils.analytics.events.rental.map

import io.dalnorio.rightcar.utils.analytics.events.base.AnalyticEvent
import io.dalnorio.rightcar.utils.analytics.events.rental.FlowSharingRentalAnalyticsEvent

object CarSharingRentalMapAnalyticsEvent {

    /**
     * A const val can only take another compile-time constant, so chapterNameForConstructor has to
     * stay one.
     */
    private const val CHAPTER = FlowSharingRentalAnalyticsEvent.chapterNameForConstructor

    fun generateRegionClickEvent(): AnalyticEvent =
        AnalyticEvent(eventName = "map_region_click", attributes = mapOf("chapter" to CHAPTER))

    /**
     * A null region title is sent as an empty string, because the attribute map holds only
     * non-null values.
     */
    fun generateChangeRegionClickEvent(title: String?): AnalyticEvent =
        AnalyticEvent(
            eventName = "map_change_region_click",
            attributes = mapOf("chapter" to CHAPTER, "region" to title.orEmpty())
        )
}

/*
 * Builds the event for the opened splash screen, tagged with its own "splash" chapter rather than
 * a shared constant.
 */
package io.dalnorio.rightcar.utils.analytics.events.splash

import io.dalnorio.rightcar.utils.analytics.events.base.AnalyticEvent

object SplashScreenAnalyticEvents {

    fun generateSplashOpenedEvent(): AnalyticEvent =
        AnalyticEvent(eventName = "splash_screen_opened", attributes = mapOf("chapter" to "splash"))
}

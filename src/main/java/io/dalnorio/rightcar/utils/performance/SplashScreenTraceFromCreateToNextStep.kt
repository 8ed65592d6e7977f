package io.dalnorio.rightcar.utils.performance

import com.google.firebase.perf.metrics.Trace

/**
 * Measures the splash screen from onCreate until the next screen starts; the chosen next screen
 * is recorded as the trace's "next_state" attribute. Created lazily on startTrace, so the object
 * can be built before Firebase is initialised.
 */
class SplashScreenTraceFromCreateToNextStep {

    private var trace: Trace? = null

    fun startTrace() {
        trace = PerformanceUtils.createTrace(TRACE_NAME).also { it.start() }
    }

    fun setNextStateLogin() = setNextState("login")

    fun setNextStateRegistration() = setNextState("registration")

    fun setNextStateHowToUse() = setNextState("how_to_use")

    fun setNextStateMain() = setNextState("main")

    /**
     * Stops the trace once; later calls do nothing.
     */
    fun stopTrace() {
        trace?.stop()
        trace = null
    }

    private fun setNextState(state: String) {
        trace?.putAttribute(ATTRIBUTE_NEXT_STATE, state)
    }

    companion object {
        private const val TRACE_NAME = "splash_from_create_to_next_step"
        private const val ATTRIBUTE_NEXT_STATE = "next_state"
    }
}

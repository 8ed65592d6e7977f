/*
 * Wraps Firebase Performance traces. The frame helper starts a trace named after the activity and
 * stops it when the given view next draws, timing the span up to that frame.
 */
package io.dalnorio.rightcar.utils.performance

import android.view.View
import com.google.firebase.Firebase
import com.google.firebase.perf.performance
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.util.FirstDrawDoneListener

class PerformanceUtils {

    companion object {

        fun createTrace(traceName: String): Trace = Firebase.performance.newTrace(traceName)

        fun addTraceForTheFirstFrameDoneRendering(view: View, activityName: String) {
            // For example, activityName "Main" gives the trace name "Main_measure_frame_draw".
            val trace = createTrace("${activityName}_measure_frame_draw")
            trace.start()
            FirstDrawDoneListener.registerForNextDraw(view) {
                // Stop the trace once the view's next frame has been drawn
                trace.stop()
            }
        }
    }
}

package io.dalnorio.rightcar.utils.analytics.events.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Analytics context handed from one screen to the next: the chapter (flow) the user is in and the
 * event or action that led there.
 */
@Parcelize
data class AnalyticsBundleData(
    val chapterName: String? = null,
    val sourceName: String? = null,
    val currentLeaveEvent: String? = null,
    val nameRouteEvent: String? = null,
    val sendTo: String? = null,
    val sourceEvent: String? = null,
    val chapter: String? = chapterName,
    val action: String? = null,
) : Parcelable {

    /**
     * The source given as sourceEvent, else as sourceName, else "none".
     */
    val sourceEventNotNull: String
        get() = sourceEvent ?: sourceName ?: NONE

    companion object {
        private const val NONE = "none"
    }
}

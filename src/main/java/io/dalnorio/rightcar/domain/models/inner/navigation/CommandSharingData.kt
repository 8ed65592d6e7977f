package io.dalnorio.rightcar.domain.models.inner.navigation

import android.os.Parcelable
import io.dalnorio.rightcar.domain.models.Command
import io.dalnorio.rightcar.utils.analytics.events.base.AnalyticsBundleData
import kotlinx.parcelize.Parcelize

/**
 * A command to send to a rented sharing object, with the lock code to show and the analytics
 * context of the screen it was asked from.
 */
@Parcelize
data class CommandSharingData(
    val command: Command,
    val objectId: Long,
    val lockCode: String?,
    val analyticsData: AnalyticsBundleData
) : Parcelable

package io.dalnorio.rightcar.domain.models.history.push_notifications

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A push notification sent to the user earlier.
 */
data class PushNotificationItemData(
    @Expose @SerializedName("id") val id: Long = 0,
    @Expose @SerializedName("title") val title: String? = null,
    @Expose @SerializedName("content") val content: String? = null
)

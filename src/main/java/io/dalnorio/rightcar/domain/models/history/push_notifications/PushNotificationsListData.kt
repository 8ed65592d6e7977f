package io.dalnorio.rightcar.domain.models.history.push_notifications

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A page of push notifications ("api/v3/push-notifications").
 */
data class PushNotificationsListData(
    @Expose @SerializedName("items") val items: List<PushNotificationItemData>? = null
)

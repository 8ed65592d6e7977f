package io.dalnorio.rightcar.domain.models.notifications

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Server notifications waiting for the user ("api/v3/notifications"), kept as raw JSON.
 */
data class NotificationsListData(
    @Expose @SerializedName("items") val items: List<JsonObject>? = null
)

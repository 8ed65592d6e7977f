package io.dalnorio.rightcar.domain.models.subscriptions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.dalnorio.rightcar.domain.entities.subscription.SubscriptionData
import io.dalnorio.rightcar.domain.models.tariffs.AmountInfo

/**
 * Subscriptions of the profile: the ones for sale or the active ones.
 */
data class SubscriptionsListData(
    @Expose
    @SerializedName("items")
    val items: List<SubscriptionItem>? = null
) {

    data class SubscriptionItem(
        @Expose
        @SerializedName("id")
        val id: Long,
        @Expose
        @SerializedName("name")
        val name: String? = null,
        @Expose
        @SerializedName("stop_at")
        val stopAt: Long? = null,
        // Read by the subscriptions screen, in the form of the courier subscription items.
        @Expose
        @SerializedName("amount")
        val amount: AmountInfo? = null,
        @Expose
        @SerializedName("best")
        val best: Boolean = false,
        @Expose
        @SerializedName("prolongation")
        val prolongation: Boolean? = null
    ) {
        fun toSubscriptionData() = SubscriptionData(id = id, name = name, stopAt = stopAt)
    }
}

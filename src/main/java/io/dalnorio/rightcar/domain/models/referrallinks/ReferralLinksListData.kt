package io.dalnorio.rightcar.domain.models.referrallinks

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Referral links of the profile ("api/v3/referral-links"), kept as raw JSON.
 */
data class ReferralLinksListData(
    @Expose @SerializedName("items") val items: List<JsonObject>? = null
)

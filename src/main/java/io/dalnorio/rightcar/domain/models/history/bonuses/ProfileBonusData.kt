package io.dalnorio.rightcar.domain.models.history.bonuses

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Bonus balance of the profile ("api/v3/profile/bonus"); other fields are kept as raw JSON.
 */
data class ProfileBonusData(
    @Expose @SerializedName("bonus") val bonus: String? = null,
    @Expose @SerializedName("statistic") val statistic: JsonObject? = null
)

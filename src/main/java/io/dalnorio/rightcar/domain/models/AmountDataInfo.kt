package io.dalnorio.rightcar.domain.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Amount of a tariff constructor choice, as calculated by the server.
 */
data class AmountDataInfo(
    @Expose
    @SerializedName("amount")
    val amount: String? = null
)

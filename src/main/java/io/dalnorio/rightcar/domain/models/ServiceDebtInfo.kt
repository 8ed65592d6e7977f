package io.dalnorio.rightcar.domain.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The user's debt to the service, as "api/v2/debtor-statistic" sends it.
 */
data class ServiceDebtInfo(
    @Expose
    @SerializedName("amount")
    val amount: String? = null
)

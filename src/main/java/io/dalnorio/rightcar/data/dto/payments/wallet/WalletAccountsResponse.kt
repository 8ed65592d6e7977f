package io.dalnorio.rightcar.data.dto.payments.wallet

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Items are kept as raw JSON: no screen of the app reads them yet.
 */
data class WalletAccountsResponse(
    @Expose
    @SerializedName("items")
    val items: List<JsonObject>? = null
)

/*
 * Gson answer of a wallet account refund request, holding only the server's message.
 */
package io.dalnorio.rightcar.data.dto.payments.wallet

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class WalletAccountRefundInfoResponse(
    @Expose
    @SerializedName("message")
    val message: String? = null
)

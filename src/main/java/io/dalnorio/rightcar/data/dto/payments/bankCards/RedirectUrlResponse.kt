package io.dalnorio.rightcar.data.dto.payments.bankCards

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Page to open in a web view to add a bank card.
 */
data class RedirectUrlResponse(
    @Expose
    @SerializedName("url")
    val url: String? = null
)

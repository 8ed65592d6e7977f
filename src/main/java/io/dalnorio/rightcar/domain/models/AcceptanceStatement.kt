/*
 * Gson maps receipt_title and receipt_text onto these nullable fields; a key absent from the JSON
 * leaves its field null.
 */
package io.dalnorio.rightcar.domain.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AcceptanceStatement(
    @Expose
    @SerializedName("receipt_title")
    val receiptTitle: String?,
    @Expose
    @SerializedName("receipt_text")
    val receiptText: String?
)

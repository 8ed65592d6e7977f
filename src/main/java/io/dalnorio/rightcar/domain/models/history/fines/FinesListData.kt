package io.dalnorio.rightcar.domain.models.history.fines

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A page of fines ("api/v3/invoices/fines").
 */
data class FinesListData(
    @Expose @SerializedName("items") val items: List<FineItemData>? = null
)

package io.dalnorio.rightcar.domain.models.help

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Questions and answers of the help screen ("api/v1/faq"), kept as raw JSON.
 */
data class Help(
    @Expose @SerializedName("items") val items: List<JsonObject>? = null
)

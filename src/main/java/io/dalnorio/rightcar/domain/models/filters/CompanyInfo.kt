package io.dalnorio.rightcar.domain.models.filters

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.dalnorio.rightcar.domain.models.Model

/**
 * A company renting objects out and the models it offers.
 */
data class CompanyInfo(
    @Expose
    @SerializedName("id")
    val id: Long = 0,
    @Expose
    @SerializedName("name")
    val name: String? = null,
    @Expose
    @SerializedName("models")
    val models: List<Model>? = null
)

package io.dalnorio.rightcar.domain.models.error

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reasons the server gives for refusing a request (e.g. a debt), attached to a failure.
 */
data class Reasons(
    @Expose
    @SerializedName("reasons")
    val reasons: List<String>? = null
)

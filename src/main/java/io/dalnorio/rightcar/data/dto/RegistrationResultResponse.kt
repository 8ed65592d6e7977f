package io.dalnorio.rightcar.data.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Answer of the registration documents upload.
 */
data class RegistrationResultResponse(
    @Expose
    @SerializedName("message")
    val message: String? = null
)

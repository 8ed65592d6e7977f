package io.dalnorio.rightcar.data.dto.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Answer of "api/v1/auth": the token of the new session.
 */
data class AuthResponse(
    @Expose
    @SerializedName("token")
    val token: String? = null
)

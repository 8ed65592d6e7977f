package io.dalnorio.rightcar.data.dto.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Answer of "api/v2/signup", sent once the code is on its way to the user.
 */
data class SignupResponse(
    @Expose
    @SerializedName("message")
    val message: String? = null
)

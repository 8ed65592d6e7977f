package io.dalnorio.rightcar.data.repositories.remote.rest

import com.google.gson.annotations.SerializedName

/**
 * Error body the backend sends with a non-2xx reply, read by Gson in convertErrorBody. status is
 * the HTTP status the server put in the body; code is the server's own error code.
 */
data class ErrorResponse(
    @SerializedName("name") val name: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("code") val code: Int? = null,
    @SerializedName("status") val status: Int? = null,
)

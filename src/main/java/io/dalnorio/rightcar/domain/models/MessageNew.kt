package io.dalnorio.rightcar.domain.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Response of the v3 calls that answer with a text only.
 */
open class MessageNew {
    @Expose
    @SerializedName("message")
    val message: String? = null
}

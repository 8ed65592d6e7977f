package io.dalnorio.rightcar.domain.models.setup

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A field of a server-driven form as the setup sends it.
 */
@Parcelize
data class FieldDetails(
    @Expose @SerializedName("field_name") val fieldName: String? = null,
    @Expose @SerializedName("label") val label: String? = null,
    @Expose @SerializedName("hint") val hint: String? = null,
    @Expose @SerializedName("type") val type: String? = null,
    @Expose @SerializedName("input_type") val inputType: String? = null,
    @Expose @SerializedName("required") val required: Boolean? = null,
    @Expose @SerializedName("values") val values: Map<String, String>? = null,
    @Expose @SerializedName("default_value") val defaultValue: String? = null
) : Parcelable

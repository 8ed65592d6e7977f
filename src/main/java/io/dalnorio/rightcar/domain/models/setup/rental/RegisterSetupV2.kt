package io.dalnorio.rightcar.domain.models.setup.rental

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.dalnorio.rightcar.domain.models.setup.FieldDetails
import kotlinx.parcelize.Parcelize

/**
 * The registration form for a level of registration: its photo group title and fields.
 */
@Parcelize
data class RegisterSetupV2(
    @Expose @SerializedName("photos_group_label") val photosGroupLabel: String? = null,
    @Expose @SerializedName("fields") val fields: List<FieldDetails>? = null
) : Parcelable

package io.dalnorio.rightcar.domain.models.objects.my

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One object as objects/view and the QR search return it.
 */
data class ObjectInfoData(
    @Expose
    @SerializedName("object")
    val objectInfo: ObjectInfo? = null
)

package io.dalnorio.rightcar.domain.models.objects.my

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Whether one more object may be rented in each flow while others are already rented.
 */
@Parcelize
data class CanAddRentalData(
    @Expose
    @SerializedName("carsharing")
    private val carSharing: Boolean = false,
    @Expose
    @SerializedName("kicksharing")
    private val kickSharing: Boolean = false
) : Parcelable {

    fun canAddMoreCarRentFlow(): Boolean = carSharing

    fun canAddMoreKickRentFlow(): Boolean = kickSharing
}

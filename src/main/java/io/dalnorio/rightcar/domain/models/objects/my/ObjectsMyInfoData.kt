package io.dalnorio.rightcar.domain.models.objects.my

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The user's reserved and rented objects (objects/my) and whether one more may be rented.
 */
@Parcelize
data class ObjectsMyInfoData(
    @Expose
    @SerializedName("objects")
    val objects: List<ObjectInfo> = emptyList(),
    @Expose
    @SerializedName("can_add_rental")
    val canAddRentalData: CanAddRentalData = CanAddRentalData()
) : Parcelable {

    val isKickSharingCanAddRentalMore: Boolean
        get() = canAddRentalData.canAddMoreKickRentFlow()
}

/*
 * Holds the user's profile as Gson parses it from the exposed fields, with 0, null or false for
 * any field the response lacks, and moves it between Android components as a Parcelable.
 * writeToParcel writes the fourteen fields in constructor order, and the private parcel
 * constructor reads them back in that same order. The CREATOR companion is what the platform calls
 * to rebuild a Profile from a parcel.
 */
package io.dalnorio.rightcar.domain.profile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The user's own data from "api/v2/profile"; it is kept in the database as ProfileDataEntity.
 */
data class Profile(
    @Expose
    @SerializedName("id")
    val id: Int = 0,
    @Expose
    @SerializedName("username")
    val username: String? = null,
    @Expose
    @SerializedName("email")
    val email: String? = null,
    @Expose
    @SerializedName("email_temp")
    val emailTemp: String? = null,
    @Expose
    @SerializedName("name")
    val name: String? = null,
    @Expose
    @SerializedName("active")
    val active: Boolean = false,
    @Expose
    @SerializedName("documents")
    val documents: Boolean = false,
    @Expose
    @SerializedName("documents_required")
    val documentsRequired: Boolean = false,
    @Expose
    @SerializedName("has_card")
    val hasCard: Boolean = false,
    @Expose
    @SerializedName("bonus")
    val bonus: String? = null,
    @Expose
    @SerializedName("gesture")
    val gesture: String? = null,
    @Expose
    @SerializedName("message_registration_required")
    val messageRegistrationNeed: String? = null,
    @Expose
    @SerializedName("message_documents_send")
    val messageRegistrationResendNeed: String? = null,
    @Expose
    @SerializedName("message_registration_successfull")
    val messageRegistrationSuccess: String? = null
) : Parcelable {

    /**
     * Reads by position: one int, four strings, four ints turned into booleans (any non-zero is
     * true), then five strings. A field that is added or moved must change here and in
     * writeToParcel alike, or every later value lands in the wrong property.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(username)
        parcel.writeString(email)
        parcel.writeString(emailTemp)
        parcel.writeString(name)
        // Booleans go out as the ints 1 or 0, the form the parcel constructor turns back with !=
        // 0.
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeInt(if (documents) 1 else 0)
        parcel.writeInt(if (documentsRequired) 1 else 0)
        parcel.writeInt(if (hasCard) 1 else 0)
        parcel.writeString(bonus)
        parcel.writeString(gesture)
        parcel.writeString(messageRegistrationNeed)
        parcel.writeString(messageRegistrationResendNeed)
        parcel.writeString(messageRegistrationSuccess)
    }

    /**
     * No file descriptors are written, so there are no special contents to report.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Profile> {
        override fun createFromParcel(parcel: Parcel) = Profile(parcel)
        override fun newArray(size: Int): Array<Profile?> = arrayOfNulls(size)
    }
}

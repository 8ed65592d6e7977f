package io.dalnorio.rightcar.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Base of the server responses that may carry a text for the user in "message". Subclasses
 * parcel their own fields and give their own CREATOR.
 */
open class Message : Parcelable {
    @Expose
    @SerializedName("message")
    var message: String? = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
    }

    companion object CREATOR : Parcelable.Creator<Message> {
        override fun createFromParcel(parcel: Parcel): Message = Message().apply {
            message = parcel.readString()
        }

        override fun newArray(size: Int): Array<Message?> = arrayOfNulls(size)
    }
}

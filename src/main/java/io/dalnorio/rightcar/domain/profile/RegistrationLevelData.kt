/*
 * Describes one registration level and picks the user-facing message for it. The documents and
 * documentsRequired flags decide which of three optional messages getDescription returns. The
 * Parcelable methods write the six fields in declaration order so that CREATOR can read them back
 * by position.
 */
package io.dalnorio.rightcar.domain.profile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.dalnorio.rightcar.domain.models.Message
import io.dalnorio.rightcar.utils.StringInner

data class RegistrationLevelData(
    @Expose
    @SerializedName("type")
    private val type: String,

    @Expose
    @SerializedName("documents")
    private val documents: Boolean,

    @Expose
    @SerializedName("documents_required")
    private val documentsRequired: Boolean,

    @Expose
    @SerializedName("message_documents_send")
    private val messageRegistrationResend: String?,

    @Expose
    @SerializedName("message_registration_required")
    private val messageRegistrationNeed: String?,

    @Expose
    @SerializedName("message_registration_successfull")
    private val messageRegistrationSuccess: String?
) : Message(), Parcelable {

    fun isRegistrationNeed(): Boolean = !documents
    fun isRegistrationResendNeed(): Boolean = documentsRequired

    fun getLabelName(): String = type

    /**
     * Branch order matters: documents=false wins over documentsRequired, so documents=false with
     * documentsRequired=true returns the registration-required text. Only documents=true with
     * documentsRequired=false reaches the success text. A null message becomes empty text.
     */
    fun getDescription(): StringInner {
        return when {
            isRegistrationNeed() -> StringInner.createSimpleText(messageRegistrationNeed ?: "")
            isRegistrationResendNeed() -> StringInner.createSimpleText(messageRegistrationResend ?: "")
            else -> StringInner.createSimpleText(messageRegistrationSuccess ?: "")
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        // Booleans travel as 1/0 ints, and the reader takes any nonzero value as true.
        parcel.writeInt(if (documents) 1 else 0)
        parcel.writeInt(if (documentsRequired) 1 else 0)
        parcel.writeString(messageRegistrationResend)
        parcel.writeString(messageRegistrationNeed)
        parcel.writeString(messageRegistrationSuccess)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RegistrationLevelData> {
            override fun createFromParcel(parcel: Parcel): RegistrationLevelData {
                // Reads in write order; type is always written from a non-null field, so the !! on
                // it only fails if the stream does not match writeToParcel.
                return RegistrationLevelData(
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<RegistrationLevelData?> {
                return arrayOfNulls(size)
            }
        }
    }
}

package io.dalnorio.rightcar.data.dto.documents

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.dalnorio.rightcar.domain.models.Document
import io.dalnorio.rightcar.domain.models.Message

data class AcceptanceStatementResponse(
    @Expose
    @SerializedName(value = "receipt_title", alternate = ["title"])
    private val receiptTitle: String? = null,
    @Expose
    @SerializedName(value = "receipt_text", alternate = ["content"])
    private val receiptText: String? = null
): Message(), Parcelable {

    /**
     * Reads in the order writeToParcel writes: title, then text. Either may come back null.
     */
    private constructor(parcel: Parcel): this(parcel.readString(), parcel.readString())

    fun toDocument() = Document(
        name = receiptTitle.orEmpty(),
        content = receiptText
    )

    companion object CREATOR : Parcelable.Creator<AcceptanceStatementResponse> {
        override fun createFromParcel(parcel: Parcel) = AcceptanceStatementResponse(parcel)
        override fun newArray(size: Int): Array<AcceptanceStatementResponse?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(receiptTitle)
        parcel.writeString(receiptText)
    }
}

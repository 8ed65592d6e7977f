/*
 * Wraps an optional contract document that Gson reads from the contract field and that can be
 * passed between components as a Parcelable. The parcel layout is a 0/1 presence flag, followed
 * only after 1 by the DocumentResponse's own fields. The constructor and writeToParcel must keep
 * that same order.
 */
package io.dalnorio.rightcar.data.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.dalnorio.rightcar.data.dto.documents.DocumentResponse
import io.dalnorio.rightcar.domain.models.Document
import io.dalnorio.rightcar.domain.models.Message

data class ObjectReserveContractResponse(
    @SerializedName("contract")
    @Expose
    private val documentResponse: DocumentResponse?
)
    : Message(), Parcelable {

    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else DocumentResponse.CREATOR.createFromParcel(parcel)
    )

    /**
     * Converts to the domain Document on each call and returns null when the response carried no
     * contract.
     */
    fun getDocument(): Document? {
        return documentResponse?.toDocument()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (documentResponse == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            documentResponse.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ObjectReserveContractResponse> {
        override fun createFromParcel(parcel: Parcel): ObjectReserveContractResponse {
            return ObjectReserveContractResponse(parcel)
        }

        override fun newArray(size: Int): Array<ObjectReserveContractResponse?> {
            return arrayOfNulls(size)
        }
    }


}

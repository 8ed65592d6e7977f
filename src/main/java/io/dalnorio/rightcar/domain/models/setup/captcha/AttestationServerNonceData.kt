/*
 * Carries a nonce and its expiry time as Gson reads them from the server's JSON. It hands out the
 * nonce only until that time passes. Both strings are written to a Parcel and read back in the
 * same order.
 */
package io.dalnorio.rightcar.domain.models.setup.captcha

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.dalnorio.rightcar.domain.models.Message

data class AttestationServerNonceData(
    @Expose private val nonce: String,
    @Expose @SerializedName("expired_at") private val expiredAt: String
) : Message() {

    /**
     * Null once the current second reaches expiredAt, e.g. expiredAt "100" at second 100 gives
     * null because 100 < 100 is false.
     */
    val nonceIfNotExpired: String?
        get() = if (isNonceNotExpired()) nonce else null

    // expiredAt holds epoch seconds; a value that can't be parsed counts as not expired
    private fun isNonceNotExpired(): Boolean {
        val now = System.currentTimeMillis() / 1000
        return expiredAt.toLongOrNull()?.let { now < it } ?: true
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(nonce)
        dest.writeString(expiredAt)
    }

    companion object CREATOR : Parcelable.Creator<AttestationServerNonceData> {
        /**
         * Reads in the order writeToParcel wrote; a null string in the Parcel fails the !! check
         * and throws.
         */
        override fun createFromParcel(parcel: Parcel): AttestationServerNonceData = AttestationServerNonceData(
            nonce = parcel.readString()!!,
            expiredAt = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<AttestationServerNonceData?> = arrayOfNulls(size)
    }
}

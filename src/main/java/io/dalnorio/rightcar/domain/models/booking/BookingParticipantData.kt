/*
 * Holds a booking participant read by Gson and passed as a Parcelable, with its flags exposed
 * read-only.
 */
package io.dalnorio.rightcar.domain.models.booking

import android.os.Parcelable
import com.google.gson.annotations.Expose
import kotlinx.parcelize.Parcelize

@Parcelize
data class BookingParticipantData(
    @Expose
    val id: String,
    @Expose
    private val name: String,
    @Expose
    private val number: String?,
    @Expose
    private val owner: Boolean,
    @Expose
    private val banned: Boolean,
) : Parcelable {

    val isOwner: Boolean get() = owner

    val isBanned: Boolean get() = banned

    /**
     * The final flag is true only when whoAmIId is non-blank and equals id ignoring case, so a
     * null or blank id marks no one as the current user.
     */
    fun getAsBookingParticipantInner(whoAmIId: String?): BookingParticipantInner =
        BookingParticipantInner(
            id,
            name,
            number,
            owner,
            banned,
            !whoAmIId.isNullOrBlank() && id.equals(whoAmIId, ignoreCase = true)
        )
}

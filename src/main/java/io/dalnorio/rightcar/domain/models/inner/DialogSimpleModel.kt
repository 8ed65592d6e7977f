/*
 * Describes a simple dialog whose title, content and button text can each be given as a literal
 * string or as a string resource id. Each getter prefers the literal and falls back to the
 * resource. When parcelled, each optional resource id is written as a presence flag followed by
 * the value.
 */
package io.dalnorio.rightcar.domain.models.inner

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

data class DialogSimpleModel(
    val titleString: String? = null,
    @StringRes val titleStringRes: Int? = null,

    val contentString: String? = null,
    @StringRes val contentStringRes: Int? = null,

    val buttonTextString: String? = null,
    @StringRes val buttonTextStringRes: Int? = null
) : Parcelable {
    /**
     * A null or empty literal is skipped. For example, if titleString is "" and titleStringRes is
     * set, the resource text is returned. If the literal is unusable and the context or id is
     * null, the result is "".
     */
    fun getTitle(context: Context?): String {
        return titleString.takeUnless { it.isNullOrEmpty() }
                ?: titleStringRes?.let { context?.resources?.getString(it) }
                ?: ""
    }

    fun getContent(context: Context?): String {
        return contentString.takeUnless { it.isNullOrEmpty() }
                ?: contentStringRes?.let { context?.resources?.getString(it) }
                ?: ""
    }

    fun getButtonText(context: Context?): String {
        return buttonTextString.takeUnless { it.isNullOrEmpty() }
                ?: buttonTextStringRes?.let { context?.resources?.getString(it) }
                ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(titleString)
        // A flag of 0 marks a missing id, and a flag of 1 comes before the id itself, so a null id
        // is never read back as an int.
        if (titleStringRes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(titleStringRes)
        }
        parcel.writeString(contentString)
        if (contentStringRes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(contentStringRes)
        }
        parcel.writeString(buttonTextString)
        if (buttonTextStringRes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(buttonTextStringRes)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DialogSimpleModel> {
        override fun createFromParcel(parcel: Parcel): DialogSimpleModel {
            // Kotlin evaluates the arguments in order, so each flag is read before its id,
            // matching the order in which writeToParcel wrote them.
            return DialogSimpleModel(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DialogSimpleModel?> {
            return arrayOfNulls(size)
        }
    }
}

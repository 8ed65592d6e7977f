/*
 * Holds one of three text sources, literal text, a string resource with optional format arguments,
 * or a plurals resource, and turns it into a String only when a Context is supplied. Because the
 * constructor is private, only the factories build instances, each setting one source. Being
 * Parcelable lets it be passed where Android parcels values.
 */
package io.dalnorio.rightcar.utils

import android.content.Context
import android.os.Parcelable
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

@Parcelize
class StringInner private constructor(
    private val simpleText: String? = null,
    @StringRes private val stringRes: Int? = null,
    private val stringResArguments: Array<String> = arrayOf(),
    @PluralsRes private val pluralRes: Int? = null,
    private val countInt: Int = -1,
    private val countAsText: String = ""
) : Parcelable {

    companion object {

        /**
         * A null receiver becomes an empty simple text, for which isNotEmpty returns false.
         */
        fun StringInner?.orEmpty(): StringInner =
            this ?: createSimpleText("")

        fun createSimpleText(text: String): StringInner {
            return StringInner(simpleText = text)
        }

        fun createStringRes(@StringRes stringRes: Int): StringInner {
            return StringInner(stringRes = stringRes)
        }

        fun createPatternStringRes(@StringRes stringRes: Int, arguments: List<String>): StringInner {
            return StringInner(stringRes = stringRes, stringResArguments = arguments.toTypedArray())
        }

        fun createPluralStringRes(@PluralsRes pluralRes: Int, countInt: Int, countAsText: String): StringInner {
            return StringInner(pluralRes = pluralRes, countInt = countInt, countAsText = countAsText)
        }

    }

    fun isNotEmpty(): Boolean {
        // Blank simpleText counts as empty, matching how getReadyText skips it.
        return simpleText.isNullOrBlank().not() || stringRes != null || pluralRes != null
    }

    fun getReadyText(context: Context): String? {
        return when {
            // Checked in order: non-blank text first, then string resource, then plural, so a
            // blank simpleText falls through.
            simpleText.isNullOrBlank().not() -> {
                simpleText
            }
            stringRes != null -> {
                if (stringResArguments.isEmpty()) {
                    context.resources.getString(stringRes)
                } else {
                    context.resources.getString(stringRes, *stringResArguments)
                }
            }
            pluralRes != null -> {
                // countInt picks the plural form and countAsText fills the format argument, e.g.
                // countInt 5 with countAsText "5".
                context.resources.getQuantityString(pluralRes, countInt, countAsText)
            }
            else -> {
                // Reached for createSimpleText with blank text, which sets no resource.
                null
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

}

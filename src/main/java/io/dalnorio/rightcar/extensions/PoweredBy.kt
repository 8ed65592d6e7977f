/*
 * Builds the "powered by" line from two string resources and styles only the vendor name at its
 * end.
 */
package io.dalnorio.rightcar.extensions

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import io.dalnorio.rightcar.R

/**
 * "Powered by <vendor>", with the vendor name bold and underlined as a link.
 */
fun getSpannableTextForPoweredBy(context: Context): SpannableString {
    val vendor = context.getString(R.string.powered_by_vendor_name)
    val text = "${context.getString(R.string.powered_by_label)} $vendor"
    // The vendor name is the tail of the text, so its spans start at the full length minus the
    // name's length. For example, a 10-character label, a space and a 7-character name give 18, so
    // the spans start at 11.
    val vendorStart = text.length - vendor.length
    return SpannableString(text).apply {
        setSpan(StyleSpan(Typeface.BOLD), vendorStart, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSpan(UnderlineSpan(), vendorStart, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/*
 * Accumulates styled text in a SpannableStringBuilder through a small DSL: plain, bold, italic and
 * color each append one run, while string() applies several spans collected in a lambda to one
 * run. The nested builder gathers spans, and NestedSpanExtractor exposes that list so string() can
 * set them over exactly the range it just appended. Resource ids are resolved through the captured
 * Context, and null strings become empty. Subclasses read the result from builder.
 */
package io.dalnorio.rightcar.utils

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import java.util.LinkedList

abstract class SpannableBuilder(private val ctx: Context) {

    protected val builder = SpannableStringBuilder()

    fun string(@StringRes string: Int, style: NestedSpannableBuilder.() -> Unit) {
        string(ctx.getString(string), style)
    }

    fun string(rawString: String?, style: NestedSpannableBuilder.() -> Unit) {
        val string = rawString ?: ""
        // A fresh extractor per call keeps spans from one string() call out of the next.
        val extract = NestedSpanExtractor().apply(style)

        // Range example: if builder holds "Hi " (length 3) and string is "there", start is 3 and
        // end is 8, so the spans cover only "there".
        val start = builder.length
        builder.append(string)
        val end = builder.length

        // INCLUSIVE_EXCLUSIVE means text later appended at end is not styled by these spans.
        extract.spans().forEach { builder.setSpan(it, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE) }
    }

    fun plain(@StringRes string: Int) {
        builder.append(ctx.getString(string))
    }

    fun plain(string: String?) {
        builder.append(string ?: "")
    }

    fun space() {
        builder.append(" ")
    }

    fun nextLine() {
        builder.append("\n")
    }

    fun color(@StringRes string: Int, @ColorRes color: Int) {
        color(ctx.getString(string), color)
    }

    fun color(string: String?, @ColorRes color: Int) {
        // This append overload attaches the span to the appended text only.
        builder.append(string ?: "", ForegroundColorSpan(ContextCompat.getColor(ctx, color)), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    fun bold(@StringRes string: Int) {
        bold(ctx.getString(string))
    }

    fun bold(string: String?) {
        builder.append(string ?: "", StyleSpan(Typeface.BOLD), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    fun italic(string: String?) {
        builder.append(string ?: "", StyleSpan(Typeface.ITALIC), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    /**
     * Inner so it can use ctx; open only so NestedSpanExtractor can read the protected list, which
     * the style lambda cannot reach.
     */
    open inner class NestedSpannableBuilder {

        protected val spans = LinkedList<Any>()

        fun color(@ColorRes color: Int) {
            spans.add(ForegroundColorSpan(ContextCompat.getColor(ctx, color)))
        }

        fun link(@StringRes link: Int) {
            spans.add(URLSpan(ctx.getString(link)))
        }

        fun bold() {
            spans.add(StyleSpan(Typeface.BOLD))
        }

    }

    inner class NestedSpanExtractor : NestedSpannableBuilder() {

        fun spans(): LinkedList<Any> = this.spans

    }

}

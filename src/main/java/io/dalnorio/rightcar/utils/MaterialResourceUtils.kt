/*
 * Resolves colours and drawables through ContextCompat. The View overloads simply use the view's
 * own context.
 */
package io.dalnorio.rightcar.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * Colours and drawables resolved with the theme of the given context (or the view's context).
 */
object MaterialResourceUtils {

    @ColorInt
    fun getColorFromResource(context: Context, @ColorRes colorRes: Int): Int =
        ContextCompat.getColor(context, colorRes)

    @ColorInt
    fun getColorFromResource(view: View, @ColorRes colorRes: Int): Int =
        getColorFromResource(view.context, colorRes)

    /**
     * ContextCompat can return null here, so callers must handle a missing drawable.
     */
    fun getDrawableFromResources(view: View, @DrawableRes drawableRes: Int): Drawable? =
        ContextCompat.getDrawable(view.context, drawableRes)
}

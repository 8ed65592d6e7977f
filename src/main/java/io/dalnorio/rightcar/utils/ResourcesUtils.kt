package io.dalnorio.rightcar.utils

import android.content.Context
import androidx.annotation.RawRes

/**
 * The whole text of a raw resource (UTF-8).
 */
fun getRawJsonAsString(context: Context, @RawRes resId: Int): String =
    context.resources.openRawResource(resId).bufferedReader(Charsets.UTF_8).use { it.readText() }

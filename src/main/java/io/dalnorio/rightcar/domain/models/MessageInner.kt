package io.dalnorio.rightcar.domain.models

import android.content.Context
import androidx.annotation.StringRes

/**
 * Text for a dialog built inside the app: a ready title text wins over the string resource.
 */
data class MessageInner(
    val title: String?,
    @StringRes val body: Int?
) {
    fun getText(context: Context): String? = when {
        !title.isNullOrEmpty() -> title
        body != null -> context.getString(body)
        else -> null
    }
}

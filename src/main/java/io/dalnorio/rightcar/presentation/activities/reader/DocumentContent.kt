package io.dalnorio.rightcar.presentation.activities.reader

import android.content.Context
import io.dalnorio.rightcar.domain.models.Document

/**
 * A document with text is shown offline; otherwise its link is opened in the online reader. A
 * document with neither opens nothing.
 */
@Suppress("UNUSED_PARAMETER")
fun Document.handleContent(
    context: Context,
    handleOfflineContent: (nameOfDocument: String, contentOfDocument: String) -> Unit,
    openOnlineReaderLink: (nameOfDocument: String, url: String) -> Unit,
) {
    val text = content
    val link = fileLink
    when {
        !text.isNullOrBlank() -> handleOfflineContent(name, text)
        !link.isNullOrBlank() -> openOnlineReaderLink(name, link)
    }
}

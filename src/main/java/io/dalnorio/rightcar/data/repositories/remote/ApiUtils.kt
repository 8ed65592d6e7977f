/*
 * Turns media and document paths from the server into absolute URLs, and tests whether a URL
 * belongs to the backend or the billing service. The image and document helpers pass their input
 * through getFullUrlForRemoteMedia and render the StringInner it returns with a Context.
 */
package io.dalnorio.rightcar.data.repositories.remote

import android.content.Context
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.utils.StringInner
import java.net.URL

object ApiUtils {

    fun getFullUrlForRemoteMedia(remoteUrl: String): StringInner? = when {
        remoteUrl.isBlank() -> null
        remoteUrl.startsWith("http") -> StringInner.createSimpleText(remoteUrl)
        else -> URL(getFullUrlV1()).let {
            StringInner.createPatternStringRes(
                R.string.uri_pattern, listOf(it.protocol, it.host + remoteUrl)
            )
        }
    }

    fun getFullDocumentPath(context: Context, documentPath: String): String? {
        return getFullUrlForRemoteMedia(documentPath).let { uri ->
            if (uri != null) {
                uri.getReadyText(context)
            } else null
        }
    }

    fun getFullImagePath(context: Context, imageUrl: String?): String? {
        // A null URL becomes an empty string, which the blank check turns into a null result.
        return getFullUrlForRemoteMedia(imageUrl ?: "").let { uri ->
            if (uri != null) {
                uri.getReadyText(context)
            } else null
        }
    }

    fun isUrlNeedOverloadForAddBankCards (url: String?) : Boolean {
        if (url.isNullOrBlank()) {
            return false
        }
        return url.startsWith(getBaseUrl()) ||
                url.startsWith("https://service.example/billing/")
    }
}

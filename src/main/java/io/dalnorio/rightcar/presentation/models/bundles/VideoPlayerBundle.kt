/*
 * Parcelable holder of a video title and link; the title needs a Context to become text, while the
 * link is returned as stored.
 */
package io.dalnorio.rightcar.presentation.models.bundles

import android.content.Context
import android.os.Parcelable
import io.dalnorio.rightcar.utils.StringInner
import kotlinx.parcelize.Parcelize

@Parcelize
data class VideoPlayerBundle(
    private val title: StringInner,
    private val link: String,
) : Parcelable {
    fun getTitle(context: Context) = title.getReadyText(context)
    fun getVideoLink() = link
}

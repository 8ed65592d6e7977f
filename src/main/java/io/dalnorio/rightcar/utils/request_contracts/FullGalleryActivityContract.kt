package io.dalnorio.rightcar.utils.request_contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import io.dalnorio.rightcar.domain.models.inner.gallery.GalleryObjectData
import io.dalnorio.rightcar.presentation.activities.gallery.GalleryActivity

/**
 * What the full-screen gallery is opened with; sourceEvent names the opening screen for
 * analytics.
 */
data class FullGalleryActivityInputSettings(
    val galleryObjectData: GalleryObjectData,
    val sourceEvent: String
)

/**
 * Opens the full-screen gallery and returns the position the user left it at, or null when it
 * was closed without a result.
 */
class FullGalleryActivityContract : ActivityResultContract<FullGalleryActivityInputSettings, Int?>() {

    override fun createIntent(context: Context, input: FullGalleryActivityInputSettings): Intent {
        return GalleryActivity.getGalleryFullScreenIntent(
            context = context,
            galleryObjectData = input.galleryObjectData,
            sourceEvent = input.sourceEvent
        )
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Int? {
        if (resultCode != Activity.RESULT_OK || intent == null) return null
        return intent.getIntExtra("selected_position", 0)
    }
}

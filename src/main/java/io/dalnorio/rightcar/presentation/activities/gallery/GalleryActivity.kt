/*
 * Shows a gallery full screen from a GalleryObjectData passed in the intent and, when the user
 * goes back, returns the position they were viewing to the caller. onCreate reads the data, adds
 * the full-screen fragment under a fixed tag, and registers a back handler. That handler finds the
 * fragment by the same tag to read its current position, then sets the result and finishes.
 */
package io.dalnorio.rightcar.presentation.activities.gallery

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.domain.models.inner.gallery.GalleryObjectData
import io.dalnorio.rightcar.extensions.onBackButtonPressed
import io.dalnorio.rightcar.presentation.base.BaseActivity
import io.dalnorio.rightcar.presentation.fragments.gallery.GalleryFullScreenFragment
import io.dalnorio.rightcar.utils.BuildConfigUtils
import io.dalnorio.rightcar.utils.CrashlyticsUtils
import io.dalnorio.rightcar.utils.analytics.events.rental.GalleryFullScreenAnalyticEvents

class GalleryActivity : BaseActivity() {
    companion object {

        private const val EXTRA_GALLERY_INFO: String = "gallery_info"

        /**
         * The same tag is used to add the fragment and to find it in the back handler, so both
         * uses must stay identical.
         */
        private const val TAG_FULL_SCREEN_GALLERY: String = "full_screen_gallery"

        fun getGalleryFullScreenIntent(
            context: Context, galleryObjectData: GalleryObjectData, sourceEvent: String
        ): Intent {
            return Intent(context, GalleryActivity::class.java).apply {
                putExtra(EXTRA_GALLERY_INFO, galleryObjectData)
                putExtra("source_event", sourceEvent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)

        // This is the same version-dependent read as elsewhere: a typed read on API 33 and above,
        // and a safe cast below it.
        val galleryObjectData: GalleryObjectData? = intent?.run {
            if (BuildConfigUtils.isAtLeastT33()) {
                getParcelableExtra(
                    EXTRA_GALLERY_INFO,
                    GalleryObjectData::class.java
                )
            } else {
                getParcelableExtra<Parcelable>(EXTRA_GALLERY_INFO) as? GalleryObjectData
            }
        }

        // Missing data is only reported as a non-fatal error. The activity stays open with an
        // empty container, no open event is sent, and the back handler later finds no fragment and
        // returns false.
        if (galleryObjectData == null) {
            CrashlyticsUtils.sendThrowableNonFatal("galleryObjectData == null")
        } else if (savedInstanceState == null) {
            openGalleryFullScreenFragment(galleryObjectData)
            sendOpenEvent()
        }

        onBackButtonPressed {
            val fragment =
                supportFragmentManager.findFragmentByTag(TAG_FULL_SCREEN_GALLERY) as? GalleryFullScreenFragment
            if (fragment != null) {
                // The caller receives the viewed position under "selected_position" with
                // RESULT_OK, and the handler returns true after finishing.
                val position = fragment.getCurrentPosition()
                val returnIntent = Intent().apply { putExtra("selected_position", position) }
                setResult(Activity.RESULT_OK, returnIntent)
                finish()
                return@onBackButtonPressed true
            } else {
                return@onBackButtonPressed false
            }
        }
    }

    private fun openGalleryFullScreenFragment(galleryObjectData: GalleryObjectData) {
        // The fragment is added to R.id.container with the tag rather than replacing anything,
        // which is why the savedInstanceState guard matters.
        supportFragmentManager.beginTransaction()
            .add(
                R.id.container,
                GalleryFullScreenFragment.newInstance(galleryObjectData),
                TAG_FULL_SCREEN_GALLERY
            )
            .commit()
    }

    private fun sendOpenEvent() {
        val sourceEvent = intent?.getStringExtra("source_event") ?: "none"
        sendAnalyticEvent(GalleryFullScreenAnalyticEvents.generateOpenedEvent(sourceEvent))
    }
}

/*
 * Turns a screen name and its arguments into intent extras, then on first creation reads them back
 * and places the matching camera fragment in camera_container. The companion's two builders and
 * onCreate must agree on the private keys, and the screen key picks the branch. An unknown screen,
 * or a rent-stop intent without ObjectInfo, ends the activity before any fragment is shown. Both
 * branches share the optional user position and read parcelables through one API-level helper.
 */
package io.dalnorio.rightcar.presentation.activities.camera

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo
import io.dalnorio.rightcar.extensions.map.LatLngNew
import io.dalnorio.rightcar.presentation.base.BaseActivity
import io.dalnorio.rightcar.presentation.fragments.camera.simple_photo.CameraSimpleFragment
import io.dalnorio.rightcar.presentation.fragments.rent_stop.kick_sharing_rent_stop.CameraKickSharingRentStop
import io.dalnorio.rightcar.utils.BuildConfigUtils

/**
 * Full-screen host of the camera fragments: the simple one-photo camera and the kick-sharing
 * rent-finish camera. The fragment sets the activity result and finishes the activity.
 */
class CameraDaggerActivity : BaseActivity(), CameraKickSharingRentStop.OnFragmentInteractionListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera)

        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            // With no extras at all, the empty Bundle sends every lookup to its default: the
            // screen is null, so the when falls to else and the activity finishes.
            val extras = intent.extras ?: Bundle()
            // Read once for both branches; it stays null when the builder skipped it for a null
            // position.
            val userLatLng = parcelable(extras, EXTRA_USER_LAT_LNG, LatLngNew::class.java)
            when (extras.getString(EXTRA_SCREEN)) {
                SCREEN_SIMPLE_PHOTO -> {
                    // Missing values fall to defaults: requestCode 0, rear camera (false), and an
                    // empty picture name instead of null; gesture and size stay nullable.
                    val fragment = CameraSimpleFragment.newInstance(
                        pictureName = extras.getString(EXTRA_PICTURE_NAME).orEmpty(),
                        requestCode = extras.getInt(EXTRA_REQUEST_CODE, 0),
                        isCameraFront = extras.getBoolean(EXTRA_IS_CAMERA_FRONT, false),
                        gestureLink = extras.getString(EXTRA_GESTURE),
                        fileMaxSize = extras.getString(EXTRA_FILE_MAX_SIZE),
                        userLatLng = userLatLng,
                    )
                    // replace leaves only this fragment in the container.
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.camera_container, fragment)
                        .commit()
                }
                SCREEN_KICK_SHARING_RENT_STOP -> {
                    val objectInfo = parcelable(extras, EXTRA_OBJECT_INFO, ObjectInfo::class.java)
                    // The rent-stop fragment cannot be built without the object, so the activity
                    // closes and returns before any transaction.
                    if (objectInfo == null) {
                        finish()
                        return
                    }
                    val fragment = CameraKickSharingRentStop.newInstance(
                        pictureName = extras.getString(EXTRA_PICTURE_NAME).orEmpty(),
                        requestCode = extras.getInt(EXTRA_REQUEST_CODE, 0),
                        objectInfo = objectInfo,
                        userLatLng = userLatLng,
                    )
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.camera_container, fragment)
                        .commit()
                }
                else -> finish()
            }
        }
    }

    /**
     * On API 33 and up (per BuildConfigUtils.isAtLeastT33) it uses the typed getParcelable
     * overload; below that, the deprecated untyped read is narrowed with Class.cast, which passes
     * null through and throws ClassCastException on a value of another type.
     */
    private fun <T : Parcelable> parcelable(extras: Bundle, key: String, clazz: Class<T>): T? =
        if (BuildConfigUtils.isAtLeastT33()) {
            extras.getParcelable(key, clazz)
        } else {
            @Suppress("DEPRECATION")
            clazz.cast(extras.getParcelable<Parcelable>(key))
        }

    /**
     * The keys are private, so intents must come from the builders below to match what onCreate
     * reads.
     */
    companion object {
        private const val EXTRA_SCREEN = "camera_screen"
        private const val SCREEN_SIMPLE_PHOTO = "simple_photo"
        private const val SCREEN_KICK_SHARING_RENT_STOP = "kick_sharing_rent_stop"
        private const val EXTRA_OBJECT_INFO = "object_info"
        private const val EXTRA_PICTURE_NAME = "picture_name"
        private const val EXTRA_REQUEST_CODE = "request_code"
        private const val EXTRA_IS_CAMERA_FRONT = "is_camera_front"
        private const val EXTRA_GESTURE = "gesture"
        private const val EXTRA_FILE_MAX_SIZE = "file_max_size"
        private const val EXTRA_USER_LAT_LNG = "user_lat_lng"

        /**
         * The simple camera: one photo saved under pictureName, returned with requestCode.
         */
        fun openCameraSimplePhoto(
            context: Context,
            pictureName: String,
            requestCode: Int,
            isCameraFront: Boolean,
            gestureLink: String?,
            fileMaxSize: String?,
            userLatLng: LatLngNew?,
        ): Intent = Intent(context, CameraDaggerActivity::class.java).apply {
            // This value selects the branch in onCreate.
            putExtra(EXTRA_SCREEN, SCREEN_SIMPLE_PHOTO)
            putExtra(EXTRA_PICTURE_NAME, pictureName)
            putExtra(EXTRA_REQUEST_CODE, requestCode)
            putExtra(EXTRA_IS_CAMERA_FRONT, isCameraFront)
            // Either may be null; getString then hands null on to the fragment.
            putExtra(EXTRA_GESTURE, gestureLink)
            putExtra(EXTRA_FILE_MAX_SIZE, fileMaxSize)
            // Put only when known, so onCreate's read of it returns null otherwise.
            userLatLng?.let { putExtra(EXTRA_USER_LAT_LNG, it) }
        }

        /**
         * The kick-sharing rent-finish camera: the finish photo of objectInfo, returned with the
         * rent summary.
         */
        fun openCameraKickSharingRentStop(
            context: Context,
            pictureName: String,
            requestCode: Int,
            objectInfo: ObjectInfo,
            userLatLng: LatLngNew?,
        ): Intent = Intent(context, CameraDaggerActivity::class.java).apply {
            putExtra(EXTRA_SCREEN, SCREEN_KICK_SHARING_RENT_STOP)
            putExtra(EXTRA_PICTURE_NAME, pictureName)
            putExtra(EXTRA_REQUEST_CODE, requestCode)
            putExtra(EXTRA_OBJECT_INFO, objectInfo)
            userLatLng?.let { putExtra(EXTRA_USER_LAT_LNG, it) }
        }
    }
}

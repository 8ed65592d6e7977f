package io.dalnorio.rightcar.utils.request_contracts

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import io.dalnorio.rightcar.extensions.map.LatLngNew
import io.dalnorio.rightcar.presentation.activities.camera.CameraDaggerActivity

import java.io.File

/**
 * One photo to take: the file name to save it under, the position (request code) it belongs to,
 * whether it is a selfie (front camera, optional gesture picture to copy), the maximum size of
 * the saved file and the user's position for the EXIF tags.
 */
data class CameraActivityInputSettings(
    val fileName: String,
    val screenType: Int,
    val isItSelfieGesture: Boolean,
    val gesture: String?,
    val photoMaxSize: String?,
    val userLastLatLng: LatLngNew?,
)

/**
 * Takes one photo with the simple camera. The result is the request code and the name of the saved
 * file (resolved again with CameraPermissionHelper.getOrCreateImageFile); -1 and null when no
 * photo was saved.
 */
class CameraActivityContract : ActivityResultContract<CameraActivityInputSettings, Pair<Int, String?>>() {

    override fun createIntent(context: Context, input: CameraActivityInputSettings): Intent =
        CameraDaggerActivity.openCameraSimplePhoto(
            context = context,
            pictureName = input.fileName,
            requestCode = input.screenType,
            isCameraFront = input.isItSelfieGesture,
            gestureLink = input.gesture,
            fileMaxSize = input.photoMaxSize,
            userLatLng = input.userLastLatLng,
        )

    override fun parseResult(resultCode: Int, intent: Intent?): Pair<Int, String?> {
        val path = intent?.getStringExtra(EXTRA_PICTURE_ABSOLUTE_PATH)
        if (resultCode != Activity.RESULT_OK || path.isNullOrBlank()) return Pair(-1, null)
        return Pair(intent.getIntExtra(EXTRA_PICTURE_REQUEST_CODE, -1), File(path).name)
    }

    companion object {
        /**
         * The keys CameraSimpleFragment puts its result under.
         */
        const val EXTRA_PICTURE_ABSOLUTE_PATH = "picture_absolute_path"
        const val EXTRA_PICTURE_REQUEST_CODE = "picture_request_code"
    }
}

package io.dalnorio.rightcar.utils.request_contracts

import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo
import io.dalnorio.rightcar.extensions.map.LatLngNew

/**
 * What the rental finish camera needs: the photo's file name, the request code, the rented object
 * and the user's last position (written to the photo's EXIF; null when unknown).
 */
data class KickSharingFinishRentCameraActivityInputSettings(
    val pictureName: String,
    val requestCode: Int,
    val objectInfo: ObjectInfo,
    val userLatLng: LatLngNew?,
)

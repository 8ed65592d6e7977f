/*
 * Wires the kick-sharing rent-finish camera screen into the Activity Result API. Input settings
 * become the intent from CameraDaggerActivity.openCameraKickSharingRentStop, and the
 * RentSummaryView stored under the "rent_summary" extra is read back only on RESULT_OK.
 */
package io.dalnorio.rightcar.utils.request_contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable

import androidx.activity.result.contract.ActivityResultContract

import io.dalnorio.rightcar.domain.models.rentSummary.RentSummaryView
import io.dalnorio.rightcar.presentation.activities.camera.CameraDaggerActivity
import io.dalnorio.rightcar.utils.BuildConfigUtils

class KickSharingFinishRentCameraActivityContract :
    ActivityResultContract<KickSharingFinishRentCameraActivityInputSettings, RentSummaryView?>() {

    override fun createIntent(
        context: Context,
        input: KickSharingFinishRentCameraActivityInputSettings
    ): Intent =
        CameraDaggerActivity.openCameraKickSharingRentStop(
            context = context,
            pictureName = input.pictureName,
            requestCode = input.requestCode,
            objectInfo = input.objectInfo,
            userLatLng = input.userLatLng
        )

    override fun parseResult(resultCode: Int, intent: Intent?): RentSummaryView? {
        // The intent may be null, so each branch reads through it?.
        val rentSummaryView = intent.let {
            // On API 33 and newer, the typed getParcelableExtra is used. Older versions use the
            // deprecated call with a safe cast, so a parcelable of another type yields null
            // instead of throwing.
            if (BuildConfigUtils.isAtLeastT33()) {
                it?.getParcelableExtra(
                    "rent_summary",
                    RentSummaryView::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                it?.getParcelableExtra<Parcelable>("rent_summary") as? RentSummaryView
            }
        }
        // The extra is read before the result code is checked, but it is returned only on
        // RESULT_OK; a cancel, a missing intent or a missing extra all give null.
        return if (resultCode == Activity.RESULT_OK) rentSummaryView else null
    }

}

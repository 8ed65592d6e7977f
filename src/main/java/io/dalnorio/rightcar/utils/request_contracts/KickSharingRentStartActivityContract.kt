/*
 * Launches RentStartActivity for the input's objectInfo and reports back whether the object list
 * needs refreshing.
 */
package io.dalnorio.rightcar.utils.request_contracts

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import io.dalnorio.rightcar.presentation.activities.rent_start.RentStartActivity

class KickSharingRentStartActivityContract :
    ActivityResultContract<KickSharingRentStartActivityInputSettings, Boolean?>() {

    override fun createIntent(
        context: Context,
        input: KickSharingRentStartActivityInputSettings
    ): Intent =
        RentStartActivity.newInstance(context, input.objectInfo)

    /**
     * The result has three states: null when the result is not RESULT_OK or the intent is null,
     * false on RESULT_OK without the extra, and otherwise the extra's value.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean? {
        val isNeedUpdateObjects =
            intent?.getBooleanExtra(EXTRA_RESULT_IS_NEED_UPDATE, false)
        return if (resultCode == Activity.RESULT_OK) isNeedUpdateObjects else null
    }

    companion object {
        /**
         * parseResult reads the refresh flag under this key, and the key is public so the result
         * sender can use the same string.
         */
        const val EXTRA_RESULT_IS_NEED_UPDATE = "is_need_update_objects_info"
    }

}

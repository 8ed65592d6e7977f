/*
 * Opens TariffsActivity with the object, tariff constructor info, insurance id, user coordinates
 * and analytics bundle from the input settings. Its result is read back as the same nullable
 * refresh flag that KickSharingRentStartActivityContract returns.
 */
package io.dalnorio.rightcar.utils.request_contracts

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import io.dalnorio.rightcar.presentation.activities.tariffs.TariffsActivity

class TariffConstructorActivityContract :
    ActivityResultContract<TariffConstructorActivityInputSettings, Boolean?>() {

    /**
     * Two input fields map onto differently named parameters: tariffInfo goes to
     * tariffConstructorInfo and insuranceId goes to selectedInsuranceId.
     */
    override fun createIntent(context: Context, input: TariffConstructorActivityInputSettings): Intent =
        TariffsActivity.newInstance(
            context = context,
            objectInfo = input.objectInfo,
            tariffConstructorInfo = input.tariffInfo,
            selectedInsuranceId = input.insuranceId,
            userLatitude = input.userLatitude,
            userLongitude = input.userLongitude,
            analyticsBundleData = input.analyticsBundleData
        )

    /**
     * The result is null unless RESULT_OK arrives with an intent. On RESULT_OK with an intent but
     * no extra, it is false.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean? {
        val isNeedUpdateObjects =
            intent?.getBooleanExtra(EXTRA_RESULT_IS_NEED_UPDATE, false)
        return if (resultCode == Activity.RESULT_OK) isNeedUpdateObjects else null
    }

    companion object {
        /**
         * The string matches the key in KickSharingRentStartActivityContract but is declared
         * separately, so editing one leaves the other unchanged.
         */
        const val EXTRA_RESULT_IS_NEED_UPDATE = "is_need_update_objects_info"
    }

}

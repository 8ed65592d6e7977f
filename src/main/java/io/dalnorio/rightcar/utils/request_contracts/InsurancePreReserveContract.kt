package io.dalnorio.rightcar.utils.request_contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable

import androidx.activity.result.contract.ActivityResultContract

import io.dalnorio.rightcar.domain.models.InsuranceInfo
import io.dalnorio.rightcar.presentation.activities.insurance.InsuranceActivity
import io.dalnorio.rightcar.utils.BuildConfigUtils

import kotlinx.parcelize.Parcelize

/**
 * The insurance to describe before reserve and whether it is switched on now.
 */
@Parcelize
data class InsurancePreReserveInputSettings(
    val insuranceInfo: InsuranceInfo,
    val isInsuranceActive: Boolean,
) : Parcelable

/**
 * Opens the insurance description before reserve, where the user can switch the insurance on or
 * off. The settings come back with the user's choice; when the screen is left without a choice,
 * the settings it was opened with come back unchanged, or null once the caller has been recreated
 * and no longer holds them.
 */
class InsurancePreReserveContract :
    ActivityResultContract<InsurancePreReserveInputSettings, InsurancePreReserveInputSettings?>() {

    private var lastInput: InsurancePreReserveInputSettings? = null

    override fun createIntent(context: Context, input: InsurancePreReserveInputSettings): Intent {
        lastInput = input
        return InsuranceActivity.startInsurancePreReserveFragment(context, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): InsurancePreReserveInputSettings? {
        val result = if (resultCode == Activity.RESULT_OK) {
            if (BuildConfigUtils.isAtLeastT33()) {
                intent?.getParcelableExtra(EXTRA_RESULT_SETTINGS, InsurancePreReserveInputSettings::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent?.getParcelableExtra<Parcelable>(EXTRA_RESULT_SETTINGS) as? InsurancePreReserveInputSettings
            }
        } else {
            null
        }
        return result ?: lastInput
    }

    companion object {
        const val EXTRA_RESULT_SETTINGS = "insurance_pre_reserve_settings"
    }
}

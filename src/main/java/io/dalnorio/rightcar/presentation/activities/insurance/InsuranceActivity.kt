/*
 * Shows the label and cost of one insurance, taken either from pre-reserve settings or from a
 * plain InsuranceInfo extra, and finishes when neither is present. With settings, the switch
 * starts from their isInsuranceActive, and Done returns RESULT_OK with a copy of the settings
 * carrying the switch state under InsurancePreReserveContract's result key. Without settings, Done
 * just closes the screen without setting a result.
 */
package io.dalnorio.rightcar.presentation.activities.insurance

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import androidx.appcompat.app.AppCompatActivity

import io.dalnorio.rightcar.databinding.ActivityInsuranceBinding
import io.dalnorio.rightcar.domain.models.InsuranceInfo
import io.dalnorio.rightcar.extensions.changeText
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.utils.BuildConfigUtils
import io.dalnorio.rightcar.utils.request_contracts.InsurancePreReserveContract
import io.dalnorio.rightcar.utils.request_contracts.InsurancePreReserveInputSettings

/**
 * Describes an insurance. Before reserve it also holds the switch that turns the insurance on or
 * off and returns the choice; during a rental it only shows the insurance taken.
 */
class InsuranceActivity : AppCompatActivity() {

    private lateinit var binding: ActivityInsuranceBinding

    companion object {
        private const val EXTRA_INSURANCE_INFO = "insurance_info"
        private const val EXTRA_PRE_RESERVE_SETTINGS = "pre_reserve_settings"

        /**
         * Rental-time mode: no settings extra, so the switch stays hidden and no result is
         * returned.
         */
        fun startInsuranceRentalCurrentFragment(context: Context, insuranceInfo: InsuranceInfo): Intent =
            Intent(context, InsuranceActivity::class.java).putExtra(EXTRA_INSURANCE_INFO, insuranceInfo)

        /**
         * Pre-reserve mode: the settings carry both the insurance and the current switch state.
         */
        fun startInsurancePreReserveFragment(context: Context, settings: InsurancePreReserveInputSettings): Intent =
            Intent(context, InsuranceActivity::class.java).putExtra(EXTRA_PRE_RESERVE_SETTINGS, settings)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInsuranceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Settings take priority: their insuranceInfo is used, and the plain extra is read only
        // when no settings were sent.
        val preReserveSettings = parcelableExtra(EXTRA_PRE_RESERVE_SETTINGS, InsurancePreReserveInputSettings::class.java)
        val insuranceInfo = preReserveSettings?.insuranceInfo
            ?: parcelableExtra(EXTRA_INSURANCE_INFO, InsuranceInfo::class.java)
        if (insuranceInfo == null) {
            finish()
            return
        }

        binding.insuranceLabel.changeText(insuranceInfo.getProductCostLabel(this))
        binding.insuranceCost.changeText(insuranceInfo.clearAmountWithCurrency)

        // The switch exists only before reserve; its state goes back as the user's choice.
        binding.insuranceSwitch.changeVisibility(preReserveSettings != null)
        // The switch starts from the stored choice, so an unchanged Done returns the same value.
        preReserveSettings?.let { settings ->
            binding.insuranceSwitch.isChecked = settings.isInsuranceActive
        }
        binding.insuranceDoneButton.setOnClickListener {
            // Only the other fields of the settings are kept; isInsuranceActive is replaced by the
            // switch state, so settings with true and a switch turned off come back as false. With
            // no settings no result is set, and the caller sees Activity's default
            // RESULT_CANCELED.
            preReserveSettings?.let { settings ->
                setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra(
                        InsurancePreReserveContract.EXTRA_RESULT_SETTINGS,
                        settings.copy(isInsuranceActive = binding.insuranceSwitch.isChecked)
                    )
                )
            }
            finish()
        }
    }

    /**
     * On API 33 and up it uses the typed getParcelableExtra; below that, Class.cast narrows the
     * untyped value, passing null through and throwing ClassCastException on another type.
     */
    private fun <T : Parcelable> parcelableExtra(name: String, clazz: Class<T>): T? =
        if (BuildConfigUtils.isAtLeastT33()) {
            intent.getParcelableExtra(name, clazz)
        } else {
            @Suppress("DEPRECATION")
            clazz.cast(intent.getParcelableExtra<Parcelable>(name))
        }
}

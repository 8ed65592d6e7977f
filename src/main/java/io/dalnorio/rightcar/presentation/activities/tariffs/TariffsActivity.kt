/*
 * Builds the constructor tariff screen from intent extras and passes the user's choices to
 * TariffsViewModel. newInstance packs the object, the tariff, an optional insurance id and the
 * user's coordinates into the intent. onCreate reads the object and tariff back, initialises the
 * view model with them and then adds one radio button per time and per mileage. Each click reports
 * an id, the view model asks for a price, and the amount observer shows it and unlocks the reserve
 * button. A successful reserve arrives as a one-shot event that closes the screen with a result.
 */
package io.dalnorio.rightcar.presentation.activities.tariffs

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.RadioButton

import androidx.lifecycle.ViewModelProvider

import io.dalnorio.rightcar.databinding.ActivityTariffsBinding
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo
import io.dalnorio.rightcar.domain.models.tariffs.Tariffs
import io.dalnorio.rightcar.extensions.changeEnabledState
import io.dalnorio.rightcar.extensions.changeText
import io.dalnorio.rightcar.presentation.base.BaseActivity
import io.dalnorio.rightcar.utils.BuildConfigUtils
import io.dalnorio.rightcar.utils.analytics.events.base.AnalyticsBundleData
import io.dalnorio.rightcar.utils.dialogs.BottomDialogsHelper
import io.dalnorio.rightcar.utils.request_contracts.TariffConstructorActivityContract

import javax.inject.Inject

/**
 * The constructor tariff: the user picks a rental time and a mileage of the tariff, sees the
 * price and reserves the car. A successful reserve finishes with RESULT_OK and asks the caller to
 * reload its objects.
 */
class TariffsActivity : BaseActivity() {

    /**
     * Injected by DaggerAppCompatActivity during super.onCreate, so it may only be read after that
     * call, which is where the view model is built.
     */
    @Inject
    lateinit var viewModelFactory: TariffsViewModelFactory

    private lateinit var viewModel: TariffsViewModel
    private lateinit var binding: ActivityTariffsBinding

    companion object {
        private const val EXTRA_OBJECT_INFO = "object_info"
        private const val EXTRA_TARIFF = "tariff_constructor_info"
        private const val EXTRA_INSURANCE_ID = "selected_insurance_id"
        private const val EXTRA_USER_LATITUDE = "user_latitude"
        private const val EXTRA_USER_LONGITUDE = "user_longitude"
        private const val EXTRA_ANALYTICS = "analytics_bundle_data"

        /**
         * The object and tariff are read back as Parcelable, so both types must be Parcelable. The
         * insurance id and coordinates may be null and are read only when reserve is tapped.
         */
        fun newInstance(
            context: Context,
            objectInfo: ObjectInfo,
            tariffConstructorInfo: Tariffs,
            selectedInsuranceId: String?,
            userLatitude: String?,
            userLongitude: String?,
            analyticsBundleData: AnalyticsBundleData,
        ): Intent = Intent(context, TariffsActivity::class.java).apply {
            putExtra(EXTRA_OBJECT_INFO, objectInfo)
            putExtra(EXTRA_TARIFF, tariffConstructorInfo)
            putExtra(EXTRA_INSURANCE_ID, selectedInsuranceId)
            putExtra(EXTRA_USER_LATITUDE, userLatitude)
            putExtra(EXTRA_USER_LONGITUDE, userLongitude)
            putExtra(EXTRA_ANALYTICS, analyticsBundleData)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTariffsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val objectInfo = parcelableExtra(EXTRA_OBJECT_INFO, ObjectInfo::class.java)
        val tariff = parcelableExtra(EXTRA_TARIFF, Tariffs::class.java)
        // Without the object or the tariff there is nothing to price.
        if (objectInfo == null || tariff == null) {
            finish()
            return
        }

        // Both extras are non-null at this point, so init always runs before any click can reach
        // the view model.
        viewModel = ViewModelProvider(this, viewModelFactory)[TariffsViewModel::class.java]
        viewModel.init(objectInfo, tariff)

        initViews(tariff)
        initObservers()
    }

    /**
     * On API 33 and later the typed getParcelableExtra is used. Before that the untyped call is
     * cast with Class.cast, which passes null through and throws ClassCastException for a value of
     * another class.
     */
    private fun <T : Parcelable> parcelableExtra(name: String, clazz: Class<T>): T? =
        if (BuildConfigUtils.isAtLeastT33()) {
            intent.getParcelableExtra(name, clazz)
        } else {
            @Suppress("DEPRECATION")
            clazz.cast(intent.getParcelableExtra<Parcelable>(name))
        }

    /**
     * Buttons are added in the tariff's list order, and a null list adds none. With no times or no
     * mileages a price is never requested, so the reserve button stays disabled.
     */
    private fun initViews(tariff: Tariffs) {
        tariff.times.orEmpty().forEach { time ->
            binding.timesGroup.addView(RadioButton(this).apply {
                text = time.title
                setOnClickListener { viewModel.onTimeSelected(time.id) }
            })
        }
        tariff.mileages.orEmpty().forEach { mileage ->
            binding.mileagesGroup.addView(RadioButton(this).apply {
                text = mileage.title
                setOnClickListener { viewModel.onMileageSelected(mileage.id) }
            })
        }
        // Stays disabled until the amount observer gets a non-null price while both a time and a
        // mileage are chosen.
        binding.reserveButton.changeEnabledState(false)
        binding.reserveButton.setOnClickListener {
            // The extras are read at tap time. A null insurance id is passed on as null, while
            // TariffsUseCase sends null coordinates as empty strings.
            viewModel.reserve(
                insuranceId = intent.getStringExtra(EXTRA_INSURANCE_ID),
                userLatitude = intent.getStringExtra(EXTRA_USER_LATITUDE),
                userLongitude = intent.getStringExtra(EXTRA_USER_LONGITUDE),
            )
        }
    }

    private fun initObservers() {
        viewModel.progressDialogText.observe(this) {
            handleProgressDialogText(it)
        }

        // A null amount disables the button. A non-null amount enables it only if
        // isReserveAvailable also reports both selections.
        viewModel.amountLiveData.observe(this) {
            binding.amountText.changeText(it?.amount)
            binding.reserveButton.changeEnabledState(it != null && viewModel.isReserveAvailable())
        }

        // A null value means there is no error to show. Otherwise the error is cleared by its
        // request tag and then shown as a snackbar over the root view.
        viewModel.currentRequestError.observe(this) { requestError ->
            requestError ?: return@observe
            viewModel.clearCurrentError(requestError.requestTag)
            BottomDialogsHelper.showErrorCauseDialogSnackBar(
                requestError.failureAsNetworkResult,
                binding.root,
                this,
            )
        }

        // This is a SingleLiveEvent, so an activity recreated after the success does not receive
        // it again. Only the value true finishes the screen.
        viewModel.reserveSuccessEvent.observe(this) {
            if (it == true) {
                setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra(TariffConstructorActivityContract.EXTRA_RESULT_IS_NEED_UPDATE, true)
                )
                finish()
            }
        }
    }
}

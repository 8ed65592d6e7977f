/*
 * Holds the chosen object, tariff, time id and mileage id, and turns each change of choice into a
 * price request through TariffsUseCase. calculateAmount and reserve both read this state and
 * return early while any part is missing. Otherwise they show the progress dialog, run the use
 * case on Dispatchers.IO and clear the dialog afterwards. Prices go out through amountLiveData and
 * a successful reserve through the one-shot reserveSuccessEvent. Failures go to the base error
 * handling with a request tag. init must come before any selection, or every request is skipped.
 */
package io.dalnorio.rightcar.presentation.activities.tariffs

import androidx.lifecycle.MutableLiveData

import io.dalnorio.rightcar.domain.models.AmountDataInfo
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo
import io.dalnorio.rightcar.domain.models.tariffs.Tariffs
import io.dalnorio.rightcar.presentation.base.BaseViewModel
import io.dalnorio.rightcar.presentation.base.SingleLiveEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * The constructor tariff screen: the user picks a rental time and a mileage, sees the price the
 * server calculates for them and reserves the object with that choice.
 */
class TariffsViewModel(
    private val useCase: TariffsUseCase,
) : BaseViewModel() {

    /**
     * Set by init. All four start as null, and each request below returns early if any of them is
     * null.
     */
    private var objectInfo: ObjectInfo? = null
    private var tariff: Tariffs? = null
    private var selectedTimeId: Long? = null
    private var selectedMileageId: Long? = null

    /**
     * Holds the last price received. A failed request leaves the previous value in place.
     */
    val amountLiveData = MutableLiveData<AmountDataInfo?>()

    private val _reserveSuccessEvent = SingleLiveEvent<Boolean>()
    val reserveSuccessEvent: SingleLiveEvent<Boolean> get() = _reserveSuccessEvent

    /**
     * Links the tag "tariff_amount", which calculateAmount attaches to its failures, to
     * calculateAmount itself.
     */
    init {
        networkErrorResultsManager.updateRequestCallbacks(
            mapOf("tariff_amount" to { calculateAmount() })
        )
    }

    fun init(objectInfo: ObjectInfo, tariff: Tariffs) {
        this.objectInfo = objectInfo
        this.tariff = tariff
    }

    /**
     * Checks only the selections, not whether a price has arrived. The activity combines it with a
     * non-null amount.
     */
    fun isReserveAvailable(): Boolean = selectedTimeId != null && selectedMileageId != null

    /**
     * Each selection sends a new request once both ids are set. For example, picking a time first
     * sends nothing; picking a mileage afterwards sends the first request, and any later change
     * sends another.
     */
    fun onTimeSelected(timeId: Long) {
        selectedTimeId = timeId
        calculateAmount()
    }

    fun onMileageSelected(mileageId: Long) {
        selectedMileageId = mileageId
        calculateAmount()
    }

    /**
     * The price is asked for only once both a time and a mileage are chosen.
     */
    private fun calculateAmount() {
        val objectId = objectInfo?.objectId ?: return
        val tariff = tariff ?: return
        val timeId = selectedTimeId ?: return
        val mileageId = selectedMileageId ?: return
        showProgressDialog()
        launchAtViewModelScope {
            // async followed at once by await runs the call on Dispatchers.IO and suspends here
            // until it returns.
            val result = async(Dispatchers.IO) {
                useCase.calculateTariffConstructorAmount(
                    objectId = objectId,
                    rentType = tariff.tariffType.orEmpty(),
                    tariffId = tariff.tariffId.toLong(),
                    timeId = timeId,
                    mileageId = mileageId,
                )
            }.await()
            clearProgressDialog()
            if (result.isSuccess) {
                // postValue delivers the price to the activity's observer on the main thread.
                amountLiveData.postValue(result.data)
            } else {
                addNewRequestError(result.failure, "tariff_amount")
            }
        }
    }

    fun reserve(insuranceId: String?, userLatitude: String?, userLongitude: String?) {
        val objectId = objectInfo?.objectId ?: return
        val tariff = tariff ?: return
        val timeId = selectedTimeId ?: return
        val mileageId = selectedMileageId ?: return
        // A second tap while the reserve is running sends nothing.
        if (isLoadingNow()) return
        showProgressDialog()
        launchAtViewModelScope {
            val result = async(Dispatchers.IO) {
                useCase.reserveObjectWithTariffConstructor(
                    objectId = objectId,
                    tariffId = tariff.tariffId.toInt(),
                    rentType = tariff.tariffType.orEmpty(),
                    insuranceId = insuranceId,
                    lat = userLatitude,
                    lon = userLongitude,
                    timeId = timeId,
                    mileageId = mileageId,
                )
            }.await()
            clearProgressDialog()
            if (result.isSuccess) {
                // postValue ends in SingleLiveEvent.setValue on the main thread, which marks the
                // event as pending for a single delivery.
                _reserveSuccessEvent.postValue(true)
            } else {
                // The "no_handled" tag has no callback in the map registered in init.
                addNewRequestError(result.failure, "no_handled")
            }
        }
    }
}

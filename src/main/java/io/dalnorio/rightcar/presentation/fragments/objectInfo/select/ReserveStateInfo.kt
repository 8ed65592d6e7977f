package io.dalnorio.rightcar.presentation.fragments.objectInfo.select

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.dalnorio.rightcar.domain.models.InsuranceInfo

/**
 * What the user settled on the way to a reservation of the shown object: the agreements and the
 * tariff warning already seen, and the insurance offered with the switch state.
 */
class ReserveStateInfo {

    private var isReserveAgreementsEnable = false
    private var isReserveAgreementsAlreadyAccepted = false
    private var isTariffWarningShowed = false
    private var isInsuranceActive = false

    private val _selectedInsuranceInfoLiveData = MutableLiveData<InsuranceInfo?>()
    val selectedInsuranceInfoLiveData: LiveData<InsuranceInfo?> get() = _selectedInsuranceInfoLiveData

    var selectedInsuranceInfo: InsuranceInfo? = null
        set(value) {
            field = value
            _selectedInsuranceInfoLiveData.postValue(value)
        }

    fun setReserveAgreementsSetting(isReserveAgreementsEnable: Boolean) {
        this.isReserveAgreementsEnable = isReserveAgreementsEnable
    }

    fun isReserveAgreementsNeedShow(): Boolean = isReserveAgreementsEnable && !isReserveAgreementsAlreadyAccepted

    fun changeReserveAgreementsAlreadyShowed(isAlreadyAccepted: Boolean) {
        isReserveAgreementsAlreadyAccepted = isAlreadyAccepted
    }

    fun isTariffWarningAlreadyShowed(): Boolean = isTariffWarningShowed

    fun changeTariffWarningAlreadyShowed(isAlreadyShowed: Boolean) {
        isTariffWarningShowed = isAlreadyShowed
    }

    fun isSelectedInsuranceActive(): Boolean = isInsuranceActive

    fun changeSelectedInsuranceInfoActive(isActive: Boolean) {
        isInsuranceActive = isActive
    }

    /**
     * The insurance goes with the reservation only while its switch is on.
     */
    fun getSelectedInsuranceIdForReserve(): String? =
        if (isInsuranceActive) selectedInsuranceInfo?.id else null

    /**
     * Forgets what was settled for the previous object; the switch state and the agreements
     * setting stay.
     */
    fun clearSettings() {
        isReserveAgreementsAlreadyAccepted = false
        isTariffWarningShowed = false
        selectedInsuranceInfo = null
    }
}

/*
 * Passes the view model's ids to GatewayNew and returns its results unchanged, changing only the
 * argument types and fixed values for the reserve call.
 */
package io.dalnorio.rightcar.presentation.activities.tariffs

import io.dalnorio.rightcar.data.dto.ObjectReserveContractResponse
import io.dalnorio.rightcar.data.repositories.remote.GatewayNew
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.models.AmountDataInfo
import javax.inject.Inject

/**
 * Prices a constructor tariff for a time and a mileage, and reserves the object with it.
 */
class TariffsUseCase @Inject constructor(
    private val gatewayNew: GatewayNew,
) {

    /**
     * Returns the gateway's price result as is, for the object, tariff, time and mileage ids
     * chosen on the screen.
     */
    suspend fun calculateTariffConstructorAmount(
        objectId: Long,
        rentType: String,
        tariffId: Long,
        timeId: Long,
        mileageId: Long,
    ): NetworkResultNew<AmountDataInfo> =
        gatewayNew.calculateTariffConstructorAmount(
            objectId = objectId,
            rentType = rentType,
            tariffId = tariffId,
            timeId = timeId,
            mileageId = mileageId,
        )

    /**
     * Adapts the arguments for reserveObjectsWithConfirm. The object id is sent as its decimal
     * string (42 becomes "42") and confirm is always 0. Null coordinates become empty strings,
     * while a null insuranceId is passed on as null.
     */
    suspend fun reserveObjectWithTariffConstructor(
        objectId: Long,
        tariffId: Int,
        rentType: String,
        insuranceId: String?,
        lat: String?,
        lon: String?,
        timeId: Long,
        mileageId: Long,
    ): NetworkResultNew<ObjectReserveContractResponse> =
        gatewayNew.reserveObjectsWithConfirm(
            objectId = objectId.toString(),
            tariffId = tariffId,
            rentType = rentType,
            confirm = 0,
            insuranceId = insuranceId,
            lat = lat.orEmpty(),
            lon = lon.orEmpty(),
            tariffConstructorTimeId = timeId,
            tariffConstructorMileageId = mileageId,
        )
}

package io.dalnorio.rightcar.utils.request_contracts

import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo
import io.dalnorio.rightcar.domain.models.tariffs.Tariffs
import io.dalnorio.rightcar.utils.analytics.events.base.AnalyticsBundleData

/**
 * What the constructor tariff screen needs to price and reserve the object: the object, the
 * constructor tariff chosen on the reserve screen, the insurance switched on there (null when off)
 * and the user's position as text.
 */
data class TariffConstructorActivityInputSettings(
    val objectInfo: ObjectInfo,
    val tariffInfo: Tariffs,
    val insuranceId: String?,
    val userLatitude: String?,
    val userLongitude: String?,
    val analyticsBundleData: AnalyticsBundleData,
)

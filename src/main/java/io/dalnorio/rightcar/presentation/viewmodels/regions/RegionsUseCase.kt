/*
 * Backs the region screen with three operations: reading the stored region, fetching the region
 * list, and switching region. A switch asks the server first, and the stored region, filters and
 * profile are written only after that succeeds. A failed request therefore leaves all local state
 * as it was.
 */
package io.dalnorio.rightcar.presentation.viewmodels.regions

import io.dalnorio.rightcar.data.repositories.MapButtonsStateRepository
import io.dalnorio.rightcar.data.repositories.Repository
import io.dalnorio.rightcar.data.repositories.local.prefs.RegionFromPrefs
import io.dalnorio.rightcar.data.repositories.remote.GatewayNew
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.models.Message
import io.dalnorio.rightcar.domain.models.region.Region
import io.dalnorio.rightcar.domain.models.region.Regions

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * Смена региона: помимо запроса на сервер обновляет сохранённую
 * информацию о регионе, сбрасывает фильтры и обновляет регион в профиле.
 */
class RegionsUseCase @Inject constructor(
    private val gatewayNew: GatewayNew,
    private val repository: Repository,
    private val mapButtonsStateRepository: MapButtonsStateRepository,
) {
    /**
     * The repository's own flow, exposed so RegionsViewModel can pass it on.
     */
    val regionFromPrefsFlow: Flow<RegionFromPrefs> = mapButtonsStateRepository.regionFromPrefsFlow

    suspend fun getCurrentRegionCode(): String {
        // Suspends until the stored-region flow yields a value and uses only that first value.
        return mapButtonsStateRepository.regionFromPrefsFlow.first().regionCode
    }

    suspend fun loadRegions(): NetworkResultNew<Regions> = gatewayNew.getRegions()

    suspend fun changeRegion(region: Region): NetworkResultNew<Message> {
        val message = gatewayNew.changeRegion(region.id.toInt())

        // Returns the failed result before any local write happens.
        if (!message.isSuccess) return message

        mapButtonsStateRepository.updateRegionInfo(region)
        mapButtonsStateRepository.clearAllFiltersModelInfo()

        //сохранение выбранного региона в данные юзера
        repository.updateProfileRegion(
            region.title ?: "",
            region.code ?: "",
            region.lat,
            region.lon
        )

        // Returns the server's own message, so callers see the same type of result on success and
        // on failure.
        return message
    }

}

/*
 * Lets RegionsViewModel's async block ask its use case to switch region, returning the network
 * result unchanged.
 */
package io.dalnorio.rightcar.presentation.viewmodels.regions

import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.models.Message
import io.dalnorio.rightcar.domain.models.region.Region

internal suspend fun RegionsViewModel.changeRegionDeferred(region: Region): NetworkResultNew<Message> =
    useCase.changeRegion(region)

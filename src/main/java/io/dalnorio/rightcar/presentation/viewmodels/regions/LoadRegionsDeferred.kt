/*
 * Lets RegionsViewModel's async block fetch the region list through its use case.
 */
package io.dalnorio.rightcar.presentation.viewmodels.regions

import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.models.region.Regions

internal suspend fun RegionsViewModel.loadRegionsDeferred(): NetworkResultNew<Regions> = useCase.loadRegions()

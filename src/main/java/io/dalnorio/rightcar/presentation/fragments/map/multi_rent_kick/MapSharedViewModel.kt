/*
 * Holds the latest direction route as LiveData for observers and passes the user's last known
 * location on to UserLocationUseCase.
 */
package io.dalnorio.rightcar.presentation.fragments.map.multi_rent_kick

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.dalnorio.rightcar.data.dto.google.GoogleDirectionRouteResponse
import io.dalnorio.rightcar.extensions.map.LatLngNew
import io.dalnorio.rightcar.presentation.base.BaseViewModel
import io.dalnorio.rightcar.presentation.usecases.UserLocationUseCase

class MapSharedViewModel(
    private val userLocationUseCase: UserLocationUseCase
) : BaseViewModel() {

    /**
     * Only this class can write to this holder; outside code reads it through the read-only
     * objectInfoDirectionRoute.
     */
    private val _objectInfoDirectionRoute = MutableLiveData<GoogleDirectionRouteResponse>()
    val objectInfoDirectionRoute: LiveData<GoogleDirectionRouteResponse>
        get() = _objectInfoDirectionRoute

    /**
     * postValue can be called from any thread and also posts null, and if several posts happen
     * before the main thread runs, only the last one is delivered.
     */
    fun setDirectionRoute(route: GoogleDirectionRouteResponse?) {
        _objectInfoDirectionRoute.postValue(route)
    }

    fun updateLastUserLocation(latlng: LatLngNew) {
        userLocationUseCase.updateLastUserLocation(latlng)
    }
}

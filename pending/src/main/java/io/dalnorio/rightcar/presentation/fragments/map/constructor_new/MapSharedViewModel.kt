/*
 * Shares map state between screens: it publishes the first route of a directions response as
 * LiveData and passes the user's last known location on to UserLocationUseCase.
 */
package io.dalnorio.rightcar.presentation.fragments.map.constructor_new

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.dalnorio.rightcar.data.dto.google.GoogleDirectionRouteResponse
import io.dalnorio.rightcar.extensions.map.LatLngNew
import io.dalnorio.rightcar.presentation.base.BaseViewModel
import io.dalnorio.rightcar.presentation.usecases.UserLocationUseCase

class MapSharedViewModel(
    private val userLocationUseCase: UserLocationUseCase
): BaseViewModel() {

    private val _objectInfoDirectionRoute = MutableLiveData<GoogleDirectionRouteResponse>()
    val objectInfoDirectionRoute: LiveData<GoogleDirectionRouteResponse> = _objectInfoDirectionRoute


    fun setDirectionRoute(routesList: List<GoogleDirectionRouteResponse>?) {
        // postValue lets callers publish from any thread. A null or empty list makes getOrNull(0)
        // return null, so observers then receive null as the route.
        _objectInfoDirectionRoute.postValue(routesList?.getOrNull(0))
    }

    fun updateLastUserLocation(latLng: LatLngNew) {
        userLocationUseCase.updateLastUserLocation(latLng)
    }
}

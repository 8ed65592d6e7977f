package io.dalnorio.rightcar.presentation.usecases;

import javax.inject.Inject;

import io.dalnorio.rightcar.data.repositories.UserLocationRepository;
import io.dalnorio.rightcar.extensions.map.LatLngNew;

/**
 * The user's last location as the map reported it. Written in Java because callers read it both
 * as getLatUserLocation() and as the latUserLocation property; null until a location is known.
 */
public class UserLocationUseCase {

    private final UserLocationRepository userLocationRepository;

    @Inject
    public UserLocationUseCase(UserLocationRepository userLocationRepository) {
        this.userLocationRepository = userLocationRepository;
    }

    public LatLngNew getLatUserLocation() {
        return userLocationRepository.getLastUserLocation();
    }

    public void updateLastUserLocation(LatLngNew latLng) {
        userLocationRepository.updateLastUserLocation(latLng);
    }
}

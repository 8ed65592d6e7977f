package io.dalnorio.rightcar.domain.models.inner.map

import io.dalnorio.rightcar.extensions.map.LatLngNew
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Number of decimal places kept; 4 places are about 11 m, so objects closer than that share
 * the same approximate point.
 */
private const val APPROXIMATE_COORDINATES_SCALE = 4

/**
 * The point rounded to APPROXIMATE_COORDINATES_SCALE decimal places, used to group objects that
 * stand at (almost) the same place.
 */
fun LatLngNew.getApproximateCoordinates(): LatLngNew = LatLngNew(
    BigDecimal(latitude).setScale(APPROXIMATE_COORDINATES_SCALE, RoundingMode.HALF_UP).toDouble(),
    BigDecimal(longitude).setScale(APPROXIMATE_COORDINATES_SCALE, RoundingMode.HALF_UP).toDouble()
)

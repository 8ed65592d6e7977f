package io.dalnorio.rightcar.domain.models.google

/**
 * The directions answer is one class, imported under this package by some screens.
 */
typealias GoogleDirectionsResponse = io.dalnorio.rightcar.data.dto.google.GoogleDirectionsResponse

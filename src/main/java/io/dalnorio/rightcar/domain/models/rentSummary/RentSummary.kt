package io.dalnorio.rightcar.domain.models.rentSummary

/**
 * The rental summary is one class, imported under this package by the API and some screens.
 */
typealias RentSummary = io.dalnorio.rightcar.domain.models.RentSummary

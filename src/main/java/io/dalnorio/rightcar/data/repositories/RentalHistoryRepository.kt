package io.dalnorio.rightcar.data.repositories

/**
 * Past rentals and bookings of the user. No screen of the app reads it yet.
 */
interface RentalHistoryRepository

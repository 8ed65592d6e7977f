package io.dalnorio.rightcar.data.repositories

/**
 * Bank cards and wallet of the user. No screen of the app reads it yet.
 */
interface PaymentsRepository

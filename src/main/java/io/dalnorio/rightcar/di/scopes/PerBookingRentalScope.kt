package io.dalnorio.rightcar.di.scopes

import javax.inject.Scope

/**
 * One instance for as long as a booking rental's graph lives.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerBookingRentalScope

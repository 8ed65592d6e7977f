/*
 * Document type codes for acceptance and handover certificates. The booking variants add a
 * _booking suffix to the sharing codes.
 */
package io.dalnorio.rightcar.constants

object DocumentTypes {

    const val SHARING_OBJECT_ACCEPTANCE_CERTIFICATE = "object_acceptance_certificate"
    const val SHARING_OBJECT_HANDOVER_CERTIFICATE = "object_handover_certificate"
    const val BOOKING_OBJECT_ACCEPTANCE_CERTIFICATE = "object_acceptance_certificate_booking"
    const val BOOKING_OBJECT_HANDOVER_CERTIFICATE = "object_handover_certificate_booking"

}

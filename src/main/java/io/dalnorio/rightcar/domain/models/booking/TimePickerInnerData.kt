/*
 * Groups the maximum, minimum and current time strings for a time picker.
 */
package io.dalnorio.rightcar.domain.models.booking

data class TimePickerInnerData(
    val maxRequiredTime: String,
    val minRequiredTime: String,
    val currentTime: String
)

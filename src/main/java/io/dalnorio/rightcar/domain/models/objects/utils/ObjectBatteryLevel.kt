package io.dalnorio.rightcar.domain.models.objects.utils

/**
 * Battery level group of an object, chosen by its charge percent.
 */
sealed class ObjectBatteryLevel {
    object Full : ObjectBatteryLevel()
    object Middle : ObjectBatteryLevel()
    object Low : ObjectBatteryLevel()
}

/**
 * The first run of digits in a text, e.g. "75" in "75%".
 */
val regexOnlyDigit = Regex("\\d+")

/**
 * 50% and more is Full, 20% and more is Middle, less is Low. A percent that is not a number
 * (an object without a battery) counts as Full.
 */
fun getBatteryState(percent: String): ObjectBatteryLevel {
    val value = percent.toIntOrNull() ?: return ObjectBatteryLevel.Full
    return when {
        value >= 50 -> ObjectBatteryLevel.Full
        value >= 20 -> ObjectBatteryLevel.Middle
        else -> ObjectBatteryLevel.Low
    }
}

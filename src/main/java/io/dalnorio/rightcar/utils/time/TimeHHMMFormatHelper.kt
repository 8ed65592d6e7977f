/*
 * Compares and formats "HH:mm" time-of-day strings. Every comparison parses its inputs through one
 * shared SimpleDateFormat via parseTime, which reports failures non-fatally and returns null. The
 * boolean checks then answer false for any unparseable input, while maxOf and minOf fall back to
 * the other argument. Parsed values all share the same epoch date, so ordering depends only on
 * hours and minutes. parseTimeString splits by hand and bypasses the formatter.
 */
package io.dalnorio.rightcar.utils.time

import io.dalnorio.rightcar.utils.CrashlyticsUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeHHMMFormatHelper {
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    private fun parseTime(time: String): Date? {
        return try {
            timeFormat.parse(time)
        } catch (e: Exception) {
            CrashlyticsUtils.sendThrowableNonFatal(e)
            null
        }
    }

    fun getCurrentTimeHHMM(): String {
        val calendar = Calendar.getInstance()
        val hours = calendar.get(Calendar.HOUR_OF_DAY)
        val minutes = calendar.get(Calendar.MINUTE)
        // Zero-pads to 24-hour form, so 9:05 in the morning gives "09:05".
        return String.format("%02d:%02d", hours, minutes)
    }

    fun formatTime(date: Date): String {
        return timeFormat.format(date)
    }

    fun isTimeBeforeOrEqual(a: String, b: String, isEqualSupported: Boolean = true): Boolean {
        val d1 = parseTime(a)
        val d2 = parseTime(b)
        // Because a parse failure gives false here too, a false result does not imply the reverse
        // order.
        if (d1 != null && d2 != null) {
            return if (isEqualSupported) {
                !d1.after(d2)
            } else {
                d1.before(d2)
            }
        }
        return false
    }

    fun isTimeAfterOrEqual(a: String, b: String, isEqualSupported: Boolean = true): Boolean {
        val d1 = parseTime(a)
        val d2 = parseTime(b)

        if (d1 != null && d2 != null) {
            return if (isEqualSupported) {
                !d1.before(d2)
            } else {
                d1.after(d2)
            }
        }
        return false
    }

    /**
     * No wrap past midnight: from "22:00" to "02:00" with target "23:00" gives false, since 23:00
     * is after 02:00.
     */
    fun isTimeBetweenInclusive(target: String, from: String, to: String, isEqualSupported: Boolean = true): Boolean {
        val timeDate = parseTime(target)
        val minDate = parseTime(from)
        val maxDate = parseTime(to)

        if (timeDate != null && minDate != null && maxDate != null) {
            return if (isEqualSupported) {
                !timeDate.before(minDate) && !timeDate.after(maxDate)
            } else {
                timeDate.after(minDate) && timeDate.before(maxDate)
            }
        }
        return false
    }

    fun doesTimeRangeIntersect(fromA: String, toA: String, fromB: String, toB: String): Boolean {
        val start1 = parseTime(fromA) ?: return false
        val end1 = parseTime(toA) ?: return false
        val start2 = parseTime(fromB) ?: return false
        val end2 = parseTime(toB) ?: return false

        // Closed ranges, so ranges that only touch at an endpoint count: "10:00"-"11:00" and
        // "11:00"-"12:00" give true.
        return !(end1.before(start2) || start1.after(end2))
    }

    fun maxOf(a: String, b: String): String {
        // b is only parsed when a is valid
        val dateA = parseTime(a) ?: return b
        val dateB = parseTime(b)

        // Equal times fall to else and return b; if both are unparseable, b is returned too.
        return when {
            dateB == null -> a
            dateA.after(dateB) -> a
            else -> b
        }
    }

    fun minOf(a: String, b: String): String {
        // b is only parsed when a is valid
        val dateA = parseTime(a) ?: return b
        val dateB = parseTime(b)

        return when {
            dateB == null -> a
            dateA.before(dateB) -> a
            else -> b
        }
    }

    fun parseTimeString(timeStr: String): Pair<Int, Int> {
        val parts = timeStr.split(":")
        // Parses without the shared formatter, so "9:5" gives (9, 5), and input without a colon or
        // with non-digits throws instead of returning null.
        val hours = parts[0].toInt()
        val minutes = parts[1].toInt()
        return Pair(hours, minutes)
    }
}

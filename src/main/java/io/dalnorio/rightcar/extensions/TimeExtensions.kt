/*
 * Turns ISO timestamps, durations in seconds and dd.MM.yyyy dates into display strings, flags and
 * timestamps. One private parser reads every ISO string with a numeric offset; it reports failures
 * to Crashlytics and yields null. Most public helpers then turn that null into an empty string,
 * null or false. Parsed dates are printed with SimpleDateFormat in the default locale and time
 * zone, using one of the pattern constants. Duration helpers read localized patterns from
 * resources, so they need a Context, and several helpers read the system clock, so their results
 * change with the current moment.
 */
package io.dalnorio.rightcar.extensions

import android.content.Context
import android.text.format.DateUtils
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.utils.CrashlyticsUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object TimeExtensions {

    private const val MILLISECONDS_IN_SECOND = 1000L

    const val SECONDS_IN_HOUR = 3600
    const val SECONDS_IN_MINUTE = 60
    const val SECONDS_IN_DAY = 86400

    private const val PATTERN_HH_MM_SS = "HH:mm:ss"
    const val PATTERN_HH_MM = "HH:mm"
    /**
     * The trailing Z reads a numeric offset such as +0200, so every parse is offset-aware and the
     * resulting epoch millis do not depend on the device time zone.
     */
    private const val PATTERN_ISO_8601 = "yyyy-MM-dd'T'HH:mm:ssZ"
    /**
     * LLLL is the standalone month name, which differs from the in-date form in locales that
     * inflect month names.
     */
    private const val PATTERN_ONLY_MONTH_NAME = "LLLL"
    private const val PATTERN_ONLY_YEAR = "yyyy"
    private const val PATTERN_MONTH_NAME_WITH_YEAR = "LLLL yyyy"
    private const val PATTERN_DAY_MONTHNAME_WITH_YEAR = "dd MMMM yyyy"
    private const val PATTERN_DAY_MONTH_YEAR_WITH_HOURS_AND_MINUTES = "d MMMM yyyy, HH:mm"
    private const val PATTERN_DAY_MONTH_WITH_HOURS_AND_MINUTES = "d MMMM, HH:mm"
    const val PATTERN_DAY_MONTH_WITH_FULL_YEAR = "dd.MM.yyyy"
    private const val PATTERN_DAY_MONTH_WITH_YEAR = "dd.MM.yy"
    const val PATTERN_TIME_HH_MM_WITH_DAY_MONTH_YEAR = "HH:mm dd.MM.yyyy"

    /**
     * These are return markers from getCountDaysFromTodayToDateISOString for callers to compare
     * against, not display text.
     */
    const val TODAY = "today"
    const val TOMORROW = "tomorrow"

    fun getDayAndMonthWithHoursAndMinutes(isoString: String): String {
        return getDateFromISO(isoString)?.let {
            // The inner return leaves the function directly, so the ?: "" fallback only applies
            // when parsing fails.
            return getInfoFromDate(it, PATTERN_DAY_MONTH_WITH_HOURS_AND_MINUTES)
        } ?: ""
    }

    fun getDayAndMonthAndYearWithHoursAndMinutes(isoString: String): String {
        return getDateFromISO(isoString)?.let {
            return getInfoFromDate(it, PATTERN_DAY_MONTH_YEAR_WITH_HOURS_AND_MINUTES)
        } ?: ""
    }

    fun getMonthNameForRentalSeparators(isoString: String): String {
        return getDateFromISO(isoString)?.let {
            // Years are compared as strings formatted in the same locale, so a date in the current
            // year shows only the capitalized month name, and any other year appends the year.
            if (getCurrentYear() == getInfoFromDate(it, PATTERN_ONLY_YEAR)) {
                return capitalizeFirstLetter(getInfoFromDate(it, PATTERN_ONLY_MONTH_NAME))
            } else {
                return capitalizeFirstLetter(getInfoFromDate(it, PATTERN_MONTH_NAME_WITH_YEAR))
            }
        } ?: ""
    }

    fun getDurationOfRentalFromSeconds(context: Context, durationInSeconds: String): String {
        // Non-numeric input returns an empty string rather than throwing.
        val durationSeconds = durationInSeconds.toIntOrNull() ?: return ""
        // Up to exactly one day the result is HH:MM:SS, so 86400 gives 24:00:00. Longer spans give
        // days and hours, with 30 or more leftover minutes rounding the hour up: 91800 gives 1
        // day, 5400 s left, 1 hour and 30 minutes, so 2 hours. Hours can reach 24 because the
        // rounding does not carry into days.
        return if (durationSeconds <= SECONDS_IN_DAY) {
            getStringHoursMinutesSecondsFromDurationSeconds(durationSeconds)
        } else {
            val days = durationSeconds / SECONDS_IN_DAY
            val leftSeconds = durationSeconds % SECONDS_IN_DAY
            var hours = leftSeconds / SECONDS_IN_HOUR
            val minutes = leftSeconds % SECONDS_IN_HOUR / SECONDS_IN_MINUTE
            if (minutes > 29) {
                hours++
            }
            context.resources.getString(
                R.string.time_variant_days_hours_pattern,
                days.toString(),
                hours.toString()
            )
        }
    }

    fun getDurationDaysHoursMinutesFromSeconds(
        context: Context,
        durationInSeconds: Long
    ): String {
        // Under an hour only whole minutes show, truncated, so 59 gives 0 minutes. Up to a day,
        // hours show, plus minutes when non-zero: 5400 gives 1 hour 30 minutes.
        return when {
            durationInSeconds < SECONDS_IN_HOUR -> {
                val minutes = durationInSeconds / SECONDS_IN_MINUTE
                context.resources.getString(R.string.time_variant_minutes_pattern, minutes.toString())
            }
            durationInSeconds <= SECONDS_IN_DAY -> {
                val hours = durationInSeconds / SECONDS_IN_HOUR
                val minutes = durationInSeconds % SECONDS_IN_HOUR / SECONDS_IN_MINUTE
                if (minutes == 0L) {
                    context.resources.getString(R.string.time_variant_hours_pattern, hours.toString())
                } else {
                    context.resources.getString(
                        R.string.time_variant_hours_minutes_pattern,
                        hours.toString(),
                        minutes.toString()
                    )
                }
            }
            else -> {
                val days = durationInSeconds / SECONDS_IN_DAY
                val leftSeconds = durationInSeconds % SECONDS_IN_DAY
                var hours = leftSeconds / SECONDS_IN_HOUR
                val minutes = leftSeconds % SECONDS_IN_HOUR / SECONDS_IN_MINUTE
                if (minutes > 29) {
                    hours++
                }
                when (hours) {
                    0L -> {
                        context.resources.getString(R.string.time_variant_days_pattern, days.toString())
                    }
                    else -> {
                        context.resources.getString(
                            R.string.time_variant_days_hours_pattern,
                            days.toString(),
                            hours.toString()
                        )
                    }
                }
            }
        }
    }

    fun getDateFromISOString(isoString: String, pattern: String = PATTERN_DAY_MONTHNAME_WITH_YEAR): String {
        return getDateFromISO(isoString)?.let { getInfoFromDate(it, pattern) } ?: ""
    }

    // Receiver form, for callers inside with(TimeExtensions).
    @JvmName("getDateFromISOStringOf")
    fun String.getDateFromISOString(pattern: String): String = getDateFromISOString(this, pattern)

    fun getTimeHHMMSSFromISOString(isoString: String): String {
        return getDateFromISO(isoString)?.let { getInfoFromDate(it, PATTERN_HH_MM_SS) } ?: ""
    }

    fun getTimeDDMMYYYYFromISOString(isoString: String): String {
        return getDateFromISO(isoString)?.let { getInfoFromDate(it, PATTERN_DAY_MONTH_WITH_FULL_YEAR) } ?: ""
    }

    fun getTimeDDMMYYFromISOString(isoString: String): String {
        // The blank check skips parsing, so empty input is not reported to Crashlytics as a
        // non-fatal error.
        if (isoString.isBlank()) return ""
        return getDateFromISO(isoString)?.let { getInfoFromDate(it, PATTERN_DAY_MONTH_WITH_YEAR) } ?: ""
    }

    fun getValidityFromTwoISOStrings(isoValidFrom: String, isoValidTo: String): String {
        // Both bounds must parse, otherwise the range string is empty rather than half-filled.
        if (isoValidFrom.isBlank() || isoValidTo.isBlank()) return ""
        val validFromDate = getDateFromISO(isoValidFrom)
        val validToDate = getDateFromISO(isoValidTo)
        return if (validFromDate != null && validToDate != null) {
            "${getInfoFromDate(validFromDate, PATTERN_DAY_MONTH_WITH_YEAR)} - ${getInfoFromDate(validToDate, PATTERN_DAY_MONTH_WITH_YEAR)}"
        } else {
            ""
        }
    }

    fun isCurrentTimeBetweenTwoISOStringValues(isoValidFrom: String, isoValidTo: String): Boolean {
        if (isoValidFrom.isBlank() || isoValidTo.isBlank()) return false
        val validFromDate = getDateFromISO(isoValidFrom)
        val validToDate = getDateFromISO(isoValidTo)
        return if (validFromDate != null && validToDate != null) {
            val currentTimeMillis = System.currentTimeMillis()
            // Both bounds are inclusive and compared in epoch millis, so the result does not
            // depend on the device time zone.
            currentTimeMillis >= validFromDate.time && currentTimeMillis <= validToDate.time
        } else {
            false
        }
    }

    fun getHHMMFromISOString(isoString: String): String {
        return getDateFromISO(isoString)?.let { getInfoFromDate(it, PATTERN_HH_MM) } ?: ""
    }

    fun getCountDaysFromTodayToDateISOString(isoString: String): String? {
        if (isoString.isBlank()) return null
        getDateFromISO(isoString)?.let {
            val isToday = DateUtils.isToday(it.time)
            // Shifting the date back 86,400,000 ms and asking whether that is today marks dates
            // falling on the next calendar day. Today is tested first, so it wins.
            val isTomorrow = DateUtils.isToday(it.time - SECONDS_IN_DAY * MILLISECONDS_IN_SECOND)
            return when {
                isToday -> return TODAY
                isTomorrow -> return TOMORROW
                else -> null
            }
        }
        return null
    }

    /**
     * Hours are not capped at 24, so callers pass at most one day.
     */
    private fun getStringHoursMinutesSecondsFromDurationSeconds(durationSeconds: Int): String {
        val hours = durationSeconds / SECONDS_IN_HOUR
        val minutes = (durationSeconds % SECONDS_IN_HOUR) / SECONDS_IN_MINUTE
        val seconds = (durationSeconds % SECONDS_IN_HOUR) % SECONDS_IN_MINUTE
        return "${getTwoDigitsFrom(hours)}:${getTwoDigitsFrom(minutes)}:${getTwoDigitsFrom(seconds)}"
    }

    private fun getTwoDigitsFrom(number: Int): String {
        return if (number < 10) {
            "0$number"
        } else {
            number.toString()
        }
    }

    private fun getInfoFromDate(date: Date, datePattern: String): String {
        // A new formatter is built on each call because SimpleDateFormat keeps mutable state and
        // cannot be shared across threads.
        val dateFormatter = SimpleDateFormat(
            datePattern,
            Locale.getDefault()
        )
        return dateFormatter.format(date)
    }

    private fun getCurrentYear(): String {
        val currentTimeInMillis = System.currentTimeMillis()
        val currentDate = Date(currentTimeInMillis)
        return getInfoFromDate(currentDate, PATTERN_ONLY_YEAR)
    }

    /**
     * Every unparseable string, empty ones included, is sent to Crashlytics before null is
     * returned, which is why several callers reject blank input first.
     */
    private fun getDateFromISO(isoString: String): Date? {
        return try {
            SimpleDateFormat(
                PATTERN_ISO_8601,
                Locale.getDefault()
            ).parse(isoString)
        } catch (error: Exception) {
            CrashlyticsUtils.sendThrowableNonFatal(error)
            null
        }
    }

    fun getCurrentTimestamp() = System.currentTimeMillis().toString()

    fun getCurrentTimestampAsLong() = System.currentTimeMillis()

    fun getCurrentTimestampInSeconds(): Long = System.currentTimeMillis() / MILLISECONDS_IN_SECOND

    fun getCurrentDateDDMMYYYY(): String {
        val currentTimestamp = System.currentTimeMillis()
        return getInfoFromDate(Date(currentTimestamp), PATTERN_DAY_MONTH_WITH_FULL_YEAR)
    }

    fun getTimestampFromDateDDMMYYYY(selectedDate: String, separator: String = "."): Long {
        // Replacing the separator lets one pattern serve any input: "05/03/2020" with "/" becomes
        // "05.03.2020".
        val finalSelectedDate = if (separator != ".") {
            selectedDate.replace(separator, ".")
        } else {
            selectedDate
        }
        val sdf = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        // Parsing in UTC returns UTC midnight of that day. Malformed input throws a ParseException
        // out of this method.
        sdf.timeZone = TimeZone.getTimeZone("UTC")

        val date = sdf.parse(finalSelectedDate)

        return date?.time ?: -1
    }

    fun getDateDDMMYYYY(selectedDate: Long): String {
        // This formats in the device time zone, while getTimestampFromDateDDMMYYYY parses in UTC.
        return getInfoFromDate(Date(selectedDate), PATTERN_DAY_MONTH_WITH_FULL_YEAR)
    }

    /**
     * The argument counts days, so 30 adds 30 × 86400 × 1000 = 2,592,000,000 ms to now.
     */
    fun getMaxForwardDateInMilliSeconds(maxDateForwardCurrent: Long): Long =
        System.currentTimeMillis() + maxDateForwardCurrent * SECONDS_IN_DAY * MILLISECONDS_IN_SECOND

    fun isDateFromISOAlreadyStarted(isoString: String): Boolean? {
        // Null means the string did not parse. True only when the moment is strictly earlier than
        // now.
        return getDateFromISO(isoString)?.let {
            val timestamp = it.time
            timestamp < getCurrentTimestampAsLong()
        }
    }

    fun getLeftSecondsFromNowToISO(isoString: String): Long? {
        if (isoString.isBlank()) return null
        // Integer division truncates toward zero and past moments give negative values: 90 s ahead
        // gives 90, 1.5 s past gives -1.
        return getDateFromISO(isoString)?.let {
            val timestamp = it.time
            (timestamp - getCurrentTimestampAsLong()) / MILLISECONDS_IN_SECOND
        }
    }

    fun getLeftMinutesFromNowToISO(isoString: String): Long? {
        if (isoString.isBlank()) return null
        // 60000 ms per minute, truncated, so 119 s ahead gives 1 minute.
        return getDateFromISO(isoString)?.let {
            val timestamp = it.time
            (timestamp - getCurrentTimestampAsLong()) / 60000
        }
    }
}

package io.dalnorio.rightcar.extensions

import androidx.lifecycle.MutableLiveData
import java.math.BigDecimal
import java.util.Locale

/**
 * "march" gives "March"; the rest of the text is kept.
 */
fun capitalizeFirstLetter(text: String): String =
    text.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

/**
 * 12.50 gives "12.5", 3.0 gives "3"; null stays null.
 */
fun Double?.getStringValueWithoutUnwantedZeros(): String? =
    this?.let { BigDecimal.valueOf(it).stripTrailingZeros().toPlainString() }

/**
 * Float form (mileage values): 7.50 gives "7.5", read from the float's own decimal text.
 */
fun Float?.getStringValueWithoutUnwantedZeros(): String? =
    this?.let { BigDecimal(it.toString()).stripTrailingZeros().toPlainString() }

/**
 * Cuts the text to maxLength characters, ending it with "…" when something was cut.
 */
fun String?.ellipsize(maxLength: Int): String? {
    if (this == null || length <= maxLength) return this
    return take(maxLength).trimEnd() + "…"
}

/**
 * Posts the value only when it differs from the current one.
 */
fun <T> MutableLiveData<T>.postValueIfDiff(newValue: T?) {
    if (value != newValue) postValue(newValue)
}

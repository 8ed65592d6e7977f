package io.dalnorio.rightcar.utils.adapters.tariffs.full_info

import android.content.Context
import android.os.Parcelable
import androidx.annotation.StringRes
import io.dalnorio.rightcar.R
import kotlinx.parcelize.Parcelize

/**
 * A tariff as the tariff card and the tariff sheet show it: its kind, the price lines and the
 * benefits the server lists.
 */
@Parcelize
data class TariffFullInfo(
    @StringRes private val tariffNameRes: Int,
    val tariffDetails: List<TariffDetailItem>,
    val tariffBenefits: List<String> = emptyList()
) : Parcelable {

    fun getTariffNameWithPattern(context: Context): String =
        context.getString(R.string.tariff_name_pattern, context.getString(tariffNameRes))
}

/**
 * One price line: what is paid for and how much.
 */
@Parcelize
data class TariffDetailItem(
    @StringRes val labelRes: Int,
    val value: String
) : Parcelable

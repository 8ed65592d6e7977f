package io.dalnorio.rightcar.domain.models.courier.subscription

import android.os.Parcel

/**
 * Boolean parcel helpers of the courier subscription models: a boolean goes as an int, 1 for true.
 */
internal fun Parcel.readBooleanFromInt(): Boolean = readInt() != 0

internal fun Parcel.writeBooleanToInt(value: Boolean) = writeInt(if (value) 1 else 0)

/**
 * The block's result when true, null when false.
 */
internal inline fun <T> Boolean.letNullable(block: () -> T): T? = if (this) block() else null

package io.dalnorio.rightcar.utils.managers.constructor.buttons

import io.dalnorio.rightcar.utils.StringInner

/**
 * One button of the rental screen: its text, its look and what a click does.
 */
data class RentalButtonConfig(
    val text: StringInner,
    val style: ButtonStyle,
    val action: ButtonActionConfig,
)

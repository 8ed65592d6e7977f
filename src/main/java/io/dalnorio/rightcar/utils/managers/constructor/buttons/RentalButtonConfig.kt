package io.dalnorio.rightcar.utils.managers.constructor.buttons

import io.dalnorio.rightcar.utils.StringInner

/**
 * One rental button: its text, look and the action it starts.
 */
data class RentalButtonConfig(
    val text: StringInner,
    val style: ButtonStyle,
    val action: ButtonActionConfig,
)

package io.dalnorio.rightcar.utils.managers.constructor.buttons

/**
 * Look of a rental screen button.
 */
enum class ButtonStyle {
    Main,
    Secondary,
    SecondaryDangerous,
    Complete,
}

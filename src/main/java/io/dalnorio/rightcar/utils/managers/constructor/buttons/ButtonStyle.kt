package io.dalnorio.rightcar.utils.managers.constructor.buttons

/**
 * Look of a rental action button.
 */
enum class ButtonStyle {
    Main,
    Secondary,
    SecondaryDangerous,
    Complete,
}

/*
 * Lists the button slots: two secondary buttons, a main button and a finish button.
 */
package io.dalnorio.rightcar.domain.models.inner

enum class ButtonType {
    SecondaryLeft,
    Main,
    SecondaryRight,
    Finish
}

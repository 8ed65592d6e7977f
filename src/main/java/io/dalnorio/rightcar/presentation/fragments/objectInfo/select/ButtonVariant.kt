package io.dalnorio.rightcar.presentation.fragments.objectInfo.select

/**
 * The main action of the object card: reserve, start the tariff constructor, or go to
 * registration. Two variants are equal when they are of the same kind and equally enabled.
 */
sealed class ButtonVariant(private val enabled: Boolean) {

    fun isEnabled(): Boolean = enabled

    override fun equals(other: Any?): Boolean =
        other is ButtonVariant && other::class == this::class && other.enabled == enabled

    override fun hashCode(): Int = 31 * this::class.hashCode() + enabled.hashCode()
}

/**
 * Disabled while no tariff is selected.
 */
class ButtonReserve(
    isTariffSelected: Boolean = true,
    isEnabled: Boolean = true
) : ButtonVariant(isTariffSelected && isEnabled)

class ButtonConstructorStart : ButtonVariant(true)

class ButtonRegistrationFull : ButtonVariant(true)

class ButtonRegistrationResend : ButtonVariant(true)

package io.dalnorio.rightcar.utils.managers.constructor.buttons

import io.dalnorio.rightcar.domain.models.inner.navigation.CommandSharingData

/**
 * Конфигурация действия кнопки
 *
 * @param action Тип действия (RESERVED_TO_RATE, PARK_TO_FINISH, etc)
 * @param additionalCommandData Дополнительные данные команды, если нужны
 */
data class ButtonActionConfig(
    val action: RentalButtonAction,
    val additionalCommandData: CommandSharingData? = null
)

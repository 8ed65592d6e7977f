package io.dalnorio.rightcar.domain.models.additionalCommands

import androidx.annotation.DrawableRes
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.domain.models.Command

/**
 * A command button of a rental card: its title, an icon from the server and a local icon shown
 * while (or instead of) loading it.
 */
sealed class RentCommand {

    abstract val title: String

    abstract val urlDrawable: String?

    @get:DrawableRes
    abstract val defaultDrawable: Int

    /**
     * A command the server offers for the object.
     */
    data class ServerCommand(
        val name: String,
        val imageLink: String?,
        val command: Command,
        val enabled: Boolean = true
    ) : RentCommand() {

        override val title: String get() = name

        override val urlDrawable: String? get() = imageLink

        override val defaultDrawable: Int get() = R.drawable.ic_commands_default
    }
}

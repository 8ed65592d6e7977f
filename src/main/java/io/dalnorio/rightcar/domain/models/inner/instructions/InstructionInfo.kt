package io.dalnorio.rightcar.domain.models.inner.instructions

import android.text.Spannable
import androidx.annotation.DrawableRes

/**
 * One step of the rent start or stop instructions: its text and picture.
 */
data class InstructionInfo(
    val text: Spannable,
    @DrawableRes val imageRes: Int
)

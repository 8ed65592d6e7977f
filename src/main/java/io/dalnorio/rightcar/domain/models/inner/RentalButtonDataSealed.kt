/*
 * Base for rental buttons, where subclasses supply an action, a button type and a title resource,
 * and getTitleRes turns that resource into text through a Context.
 */
package io.dalnorio.rightcar.domain.models.inner

import android.content.Context
import androidx.annotation.StringRes

sealed class RentalButtonDataSealed(
    protected open val action: String,
    protected open val buttonType: ButtonType,

    @StringRes protected open val titleRes: Int,
) {

    fun getTitleRes(context: Context): String = context.resources.getString(titleRes)

    fun getType() = buttonType
}

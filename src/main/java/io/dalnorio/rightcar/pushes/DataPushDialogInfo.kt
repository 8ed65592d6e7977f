package io.dalnorio.rightcar.pushes

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Content of a data push, shown as a dialog when the app is opened from the notification.
 * dataTypeInt is the push's "type" value, -1 when absent.
 */
@Parcelize
data class DataPushDialogInfo(
    val title: String = "",
    val content: String = "",
    val buttonTitle: String = "",
    val imageUrl: String = "",
    val dataTypeInt: Int = -1,
) : Parcelable {

    /**
     * A push without a title and without content has nothing to show.
     */
    fun isNotificationDataNotEmpty(): Boolean = title.isNotBlank() || content.isNotBlank()

    companion object {
        /**
         * Intent extra key of the dialog info.
         */
        const val tag = "data_push_dialog_info"
    }
}

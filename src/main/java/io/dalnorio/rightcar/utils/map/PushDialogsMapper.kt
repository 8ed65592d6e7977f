package io.dalnorio.rightcar.utils.map

import io.dalnorio.rightcar.domain.models.inner.DialogSimpleModel
import io.dalnorio.rightcar.pushes.DataPushDialogInfo

object PushDialogsMapper {

    /**
     * The dialog to show for a data push: its title, content and button text. Null when the push
     * has nothing to show.
     */
    fun getDataPushDialogOrNull(dataPushDialogInfo: DataPushDialogInfo): DialogSimpleModel? {
        if (!dataPushDialogInfo.isNotificationDataNotEmpty()) return null
        return DialogSimpleModel(
            titleString = dataPushDialogInfo.title,
            contentString = dataPushDialogInfo.content,
            buttonTextString = dataPushDialogInfo.buttonTitle
        )
    }
}

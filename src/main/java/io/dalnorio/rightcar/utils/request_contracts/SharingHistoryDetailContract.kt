package io.dalnorio.rightcar.utils.request_contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import io.dalnorio.rightcar.presentation.activities.history.rental_detail.SharingHistoryDetailActivity

/**
 * Opens the detail of a finished sharing rental by its id and reports whether its data changed
 * there.
 */
class SharingHistoryDetailContract : ActivityResultContract<Long, Boolean>() {

    override fun createIntent(context: Context, input: Long): Intent =
        SharingHistoryDetailActivity.newInstance(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
        resultCode == Activity.RESULT_OK && intent?.getBooleanExtra(EXTRA_RESULT_IS_DATA_CHANGED, false) == true

    companion object {
        const val EXTRA_RESULT_IS_DATA_CHANGED = "is_data_changed"
    }
}

package io.dalnorio.rightcar.presentation.base

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.dalnorio.rightcar.utils.analytics.events.base.AnalyticEvent

/**
 * Base of the bottom sheets. Injection is left to the subclasses that need it
 * (AndroidSupportInjection.inject in their onAttach).
 */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    fun sendFragmentAnalyticEvent(event: AnalyticEvent?) {
        (activity as? BaseActivity)?.sendAnalyticEvent(event)
    }

    /**
     * Opens the sheet fully expanded (skipping the collapsed state) once the view is laid out;
     * with isExpanded false the default behaviour is kept.
     */
    fun setInitExpandedState(view: View, isExpanded: Boolean) {
        if (!isExpanded) return
        view.post {
            (dialog as? BottomSheetDialog)?.behavior?.apply {
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}

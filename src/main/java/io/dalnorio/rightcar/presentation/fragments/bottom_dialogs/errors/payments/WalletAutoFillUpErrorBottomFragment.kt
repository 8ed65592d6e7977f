package io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.errors.payments

import io.dalnorio.rightcar.presentation.base.BaseBottomSheetDialogFragment

/**
 * The sheet shown when the automatic wallet top-up failed. The rental hosts implement its listener (openPaymentsHistoryActivity for the
 * action, onDialogDismiss for closing); nothing in the app shows the sheet itself.
 */
class WalletAutoFillUpErrorBottomFragment : BaseBottomSheetDialogFragment() {

    interface OnFragmentInteractionListener {
        fun openPaymentsHistoryActivity(sourceEvent: String)
        fun onDialogDismiss()
    }
}

package io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.errors.payments

import io.dalnorio.rightcar.presentation.base.BaseBottomSheetDialogFragment

/**
 * The sheet shown when a payment needs a bank card that is missing or failed. The rental hosts implement its listener (openPaymentsActivityAddingCard for the
 * action, onDialogDismiss for closing); nothing in the app shows the sheet itself.
 */
class BankCardErrorBottomFragment : BaseBottomSheetDialogFragment() {

    interface OnFragmentInteractionListener {
        fun openPaymentsActivityAddingCard(sourceEvent: String)
        fun onDialogDismiss()
    }
}

package io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.errors.payments

import io.dalnorio.rightcar.presentation.base.BaseBottomSheetDialogFragment

/**
 * The sheet shown when the wallet account has not enough money. The rental hosts implement its listener (openPaymentsMainScreen for the
 * action, onDialogDismiss for closing); nothing in the app shows the sheet itself.
 */
class WalletAccountErrorBottomFragment : BaseBottomSheetDialogFragment() {

    interface OnFragmentInteractionListener {
        fun openPaymentsMainScreen(sourceEvent: String)
        fun onDialogDismiss()
    }
}

/*
 * Bottom sheet that confirms the subscription chosen on the subscription screen and starts its
 * purchase. It reads the selection from the activity-scoped CourierSubscriptionViewModel that the
 * screen shares. Progress, errors and closing the activity after a successful purchase are all
 * handled by the screen's observers, not by this sheet.
 */
package io.dalnorio.rightcar.presentation.fragments.courier.subscription.bottom_confirm

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.support.AndroidSupportInjection
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.databinding.BottomSheetCourierSubscriptionConfirmBinding
import io.dalnorio.rightcar.presentation.fragments.courier.subscription.main.CourierSubscriptionViewModel
import io.dalnorio.rightcar.presentation.fragments.courier.subscription.main.CourierSubscriptionViewModelFactory
import javax.inject.Inject

/**
 * Asks to confirm buying the subscription selected on the subscription screen.
 */
class CourierSubscriptionConfirmBuyBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * Each access builds a new sheet; nothing is cached.
         */
        val instance: CourierSubscriptionConfirmBuyBottomSheetFragment
            get() = CourierSubscriptionConfirmBuyBottomSheetFragment()
    }

    @Inject
    lateinit var viewModelFactory: CourierSubscriptionViewModelFactory
    private lateinit var viewModel: CourierSubscriptionViewModel
    private lateinit var binding: BottomSheetCourierSubscriptionConfirmBinding

    override fun onAttach(context: Context) {
        // Dagger fills in viewModelFactory here, before onViewCreated reads it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetCourierSubscriptionConfirmBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the same activity store as the subscription screen, so this returns the screen's
        // view model together with its selection; the factory is used only if none exists yet.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)[CourierSubscriptionViewModel::class.java]

        val selected = viewModel.selectedSubscription
        binding.title.setText(R.string.courier_subscription_confirm_buy_title)
        // Name and amount go on separate lines and nulls are dropped; for example, a name of
        // "Month" with a null amount gives just "Month", and no selection gives empty text.
        binding.content.text = listOfNotNull(selected?.name, selected?.getAmount()).joinToString("\n")
        binding.confirmAction.setText(R.string.courier_subscription_buy_action)
        binding.confirmAction.setOnClickListener {
            // The sheet closes right after the request starts; buySelectedSubscription does
            // nothing when there is no object id or no selection.
            viewModel.buySelectedSubscription()
            dismiss()
        }
        binding.cancelAction.setOnClickListener { dismiss() }
    }
}

/*
 * Bottom sheet that reuses the buy-confirmation layout with its own title, text and button label
 * for turning off auto-renewal. Its confirm button goes to the activity-scoped
 * CourierSubscriptionViewModel shared with the subscription screen. Its cancel button only
 * dismisses the sheet.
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
 * Asks to confirm cancelling the auto-renewal of the active subscription. The subscription screen
 * hides this sheet once the request has finished.
 */
class CourierSubscriptionConfirmProlongationCancelBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * Each access builds a new sheet.
         */
        val instance: CourierSubscriptionConfirmProlongationCancelBottomSheetFragment
            get() = CourierSubscriptionConfirmProlongationCancelBottomSheetFragment()
    }

    @Inject
    lateinit var viewModelFactory: CourierSubscriptionViewModelFactory
    private lateinit var viewModel: CourierSubscriptionViewModel
    private lateinit var binding: BottomSheetCourierSubscriptionConfirmBinding

    override fun onAttach(context: Context) {
        // Dagger sets viewModelFactory here so that onViewCreated can use it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetCourierSubscriptionConfirmBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The activity scope yields the screen's view model, whose active subscription
        // cancelProlongation acts on; when there is none, the call does nothing.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)[CourierSubscriptionViewModel::class.java]

        binding.title.setText(R.string.courier_subscription_confirm_cancel_title)
        binding.content.setText(R.string.courier_subscription_confirm_cancel_content)
        binding.confirmAction.setText(R.string.courier_subscription_cancel_prolongation_action)
        // There is no dismiss here. The sheet stays up during the request and closes through the
        // view model's hide event, which is posted on both success and failure.
        binding.confirmAction.setOnClickListener { viewModel.cancelProlongation() }
        binding.cancelAction.setOnClickListener { dismiss() }
    }
}

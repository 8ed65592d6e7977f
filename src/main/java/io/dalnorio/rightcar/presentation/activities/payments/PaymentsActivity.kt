/*
 * Shows the user's bank cards and lets the user delete one, make one the main card or add one. The
 * adapter's actions and the add button call the view model, which reloads the list after each
 * successful change. The list is fetched in onResume, so it is refreshed when the screen first
 * shows and on return from the add-card page. A failed request either logs the user out when the
 * token is invalid or offers a retry.
 */
package io.dalnorio.rightcar.presentation.activities.payments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import io.dalnorio.rightcar.databinding.ActivityPaymentsBinding
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.extensions.openUrl
import io.dalnorio.rightcar.extensions.performBackPress
import io.dalnorio.rightcar.presentation.activities.login.LoginActivity
import io.dalnorio.rightcar.presentation.base.BaseActivity
import io.dalnorio.rightcar.utils.adapters.BankCardsAdapter
import io.dalnorio.rightcar.utils.dialogs.BottomDialogsHelper
import javax.inject.Inject

/**
 * Payment methods: the bank cards, with adding a card through the payment page. Opened for adding
 * a card, it asks for that page at once.
 */
class PaymentsActivity : BaseActivity() {

    companion object {
        private const val EXTRA_IS_ADD_CARD = "is_add_card"

        /**
         * The source event goes into the extras under "source_event"; nothing in this activity
         * reads it back.
         */
        fun newInstance(context: Context, sourceEvent: String): Intent =
            Intent(context, PaymentsActivity::class.java).putExtra("source_event", sourceEvent)

        /**
         * The same intent plus the flag that makes onCreate request the add-card page.
         */
        fun newInstanceForAddCard(context: Context, sourceEvent: String): Intent =
            newInstance(context, sourceEvent).putExtra(EXTRA_IS_ADD_CARD, true)
    }

    @Inject
    lateinit var viewModelFactory: PaymentsViewModelFactory
    private lateinit var viewModel: PaymentsViewModel

    private lateinit var binding: ActivityPaymentsBinding
    private lateinit var bankCardsAdapter: BankCardsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbarView.setOnBackClickListener { performBackPress() }
        // The adapter's callbacks use viewModel only when clicked; it is assigned below, before
        // any click can reach them.
        bankCardsAdapter = BankCardsAdapter { bankCard, cardAction ->
            when (cardAction) {
                BankCardsAdapter.CardActions.DELETE -> viewModel.deleteBankCard(bankCard)
                BankCardsAdapter.CardActions.SET_MAIN -> viewModel.setBankCardAsMain(bankCard)
            }
        }
        binding.bankCardsRV.adapter = bankCardsAdapter
        binding.addCardAction.setOnClickListener { viewModel.addNewBankCard() }

        viewModel = ViewModelProvider(this, viewModelFactory)[PaymentsViewModel::class.java]
        initViewModel()

        // This runs only on a fresh start: after recreation the saved state is non-null, so the
        // page is not requested twice.
        if (savedInstanceState == null && intent.getBooleanExtra(EXTRA_IS_ADD_CARD, false)) {
            viewModel.addNewBankCard()
        }
    }

    override fun onResume() {
        super.onResume()
        // Coming back from the payment page shows a newly added card.
        viewModel.loadBankCards()
    }

    private fun initViewModel() {
        viewModel.progressDialogText.observe(this) { handleProgressDialogText(it) }
        viewModel.progressBarLoader.observe(this) { show ->
            binding.toolbarView.setProgressVisible(show == true)
        }
        // The error is cleared first so that it is handled once; an invalid token logs out, and
        // any other error shows a snackbar whose retry reruns the callback for the error's tag.
        viewModel.getCurrentRequestError().observe(this) { error ->
            error ?: return@observe
            viewModel.clearCurrentError(error.requestTag)
            if (error.failure.isTokenInvalidate) {
                logout()
            } else {
                BottomDialogsHelper.showErrorCauseDialogSnackBar(
                    networkResult = error.failureAsNetworkResult,
                    rootView = binding.root,
                    activity = this,
                    retryClickListener = { viewModel.applyRequestErrorCallback(error.requestTag) }
                )
            }
        }
        // An empty list shows the no-cards text.
        viewModel.bankCards.observe(this) { cards ->
            bankCardsAdapter.updateData(cards)
            binding.noCardsText.changeVisibility(cards.isEmpty())
        }
        // Blank links are ignored; the event is cleared before the page opens.
        viewModel.openAddCardPageEvent.observe(this) { url ->
            if (!url.isNullOrBlank()) {
                viewModel.clearOpenAddCardPageEvent()
                openUrl(url)
            }
        }
    }

    /**
     * Clears the stored auth and opens login; finishAffinity then closes this activity and the
     * ones below it in the task.
     */
    private fun logout() {
        viewModel.clearAuth()
        startActivity(LoginActivity.getLoginActivityIntent(this))
        finishAffinity()
    }
}

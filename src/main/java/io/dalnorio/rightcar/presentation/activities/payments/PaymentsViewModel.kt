/*
 * Each card change goes through the payments repository on the IO dispatcher and, on success,
 * reloads the list through loadBankCards, whose result the activity observes. The list load shows
 * the progress bar, while the changes show the progress dialog. Failures are filed with a tag, and
 * only the list load has a retry callback.
 */
package io.dalnorio.rightcar.presentation.activities.payments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.dalnorio.rightcar.data.repositories.PaymentsRepository
import io.dalnorio.rightcar.data.repositories.Repository
import io.dalnorio.rightcar.domain.models.bankcards.BankCard
import io.dalnorio.rightcar.presentation.base.BaseViewModel
import io.dalnorio.rightcar.presentation.base.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * The user's bank cards: lists them, deletes one, makes one the main card, and asks the server for
 * the page where a new card is added.
 */
class PaymentsViewModel(
    private val paymentsRepository: PaymentsRepository,
    private val repository: Repository
) : BaseViewModel() {

    private val _bankCards = MutableLiveData<List<BankCard>>()
    val bankCards: LiveData<List<BankCard>>
        get() = _bankCards

    /**
     * Carries the link to the add-card page once; the activity clears it after reading it.
     */
    private val _openAddCardPageEvent = SingleLiveEvent<String>()
    val openAddCardPageEvent: SingleLiveEvent<String>
        get() = _openAddCardPageEvent

    /**
     * Only the list tag gets a retry; NO_CALLBACK_KEY is not mapped, so failed deletes, main-card
     * changes and add requests have no retry here.
     */
    init {
        networkErrorResultsManager.updateRequestCallbacks(mapOf(CALLBACK_CARDS to { loadBankCards() }))
    }

    fun loadBankCards() {
        launchAtViewModelScope {
            showProgressBarLoader()
            val result = async(Dispatchers.IO) { paymentsRepository.getBankCards() }.await()
            clearProgressBarLoader()
            if (result.isSuccess) {
                // Null data gives an empty list, which the activity shows as the no-cards text.
                _bankCards.postValue(result.data?.cards.orEmpty())
            } else {
                addNewRequestError(result.failure, CALLBACK_CARDS)
            }
        }
    }

    fun deleteBankCard(bankCard: BankCard) {
        launchAtViewModelScope {
            showProgressDialog()
            val result = async(Dispatchers.IO) { paymentsRepository.deleteBankCard(bankCard.id) }.await()
            clearProgressDialog()
            // A successful delete shows up by reloading the list from the server, not by removing
            // the card locally.
            if (result.isSuccess) loadBankCards() else addNewRequestError(result.failure, NO_CALLBACK_KEY)
        }
    }

    fun setBankCardAsMain(bankCard: BankCard) {
        launchAtViewModelScope {
            showProgressDialog()
            val result = async(Dispatchers.IO) { paymentsRepository.setBankCardAsMain(bankCard.id) }.await()
            clearProgressDialog()
            if (result.isSuccess) loadBankCards() else addNewRequestError(result.failure, NO_CALLBACK_KEY)
        }
    }

    fun addNewBankCard() {
        launchAtViewModelScope {
            showProgressDialog()
            val result = async(Dispatchers.IO) { paymentsRepository.addNewBankCard(PAGE_CONTENT_TYPE) }.await()
            clearProgressDialog()
            val url = result.data?.url
            // A success without a usable link is filed as an error too, under NO_CALLBACK_KEY.
            if (result.isSuccess && !url.isNullOrBlank()) {
                _openAddCardPageEvent.postValue(url)
            } else {
                addNewRequestError(result.failure, NO_CALLBACK_KEY)
            }
        }
    }

    fun clearOpenAddCardPageEvent() {
        _openAddCardPageEvent.call()
    }

    fun clearAuth() = localLogout(repository)

    companion object {
        private const val CALLBACK_CARDS = "bank_cards"
        private const val NO_CALLBACK_KEY = "no_handled"
        // The content type sent with the add-card request.
        private const val PAGE_CONTENT_TYPE = "html"
    }
}

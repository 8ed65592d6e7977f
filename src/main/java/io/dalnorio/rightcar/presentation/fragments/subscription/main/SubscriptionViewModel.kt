/*
 * Loads the two subscription lists concurrently, keeps one selected id per list across reloads and
 * publishes both lists as UI items whose click handlers move the selection. Buying, cancelling and
 * restoring prolongation all go through changeSubscription, which runs the request off the main
 * thread and on success calls loadSubscriptions again. Failures go to addNewRequestError. The raw
 * lists and ids are what publishLists maps from, while the selected getters read back the
 * published lists.
 */
package io.dalnorio.rightcar.presentation.fragments.subscription.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.dalnorio.rightcar.data.repositories.ProfileRepository
import io.dalnorio.rightcar.data.repositories.Repository
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.models.subscriptions.SubscriptionsListData
import io.dalnorio.rightcar.presentation.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Profile subscriptions: the active ones and those for buy, each list with one selected item. The
 * selected subscription for buy is bought; the selected active one gets its auto-renewal cancelled
 * or restored. Both lists are loaded again after a change.
 */
class SubscriptionViewModel(
    private val profileRepository: ProfileRepository,
    private val repository: Repository
) : BaseViewModel() {

    data class SubscriptionItemInfo(
        val id: Long,
        val name: String?,
        val clearAmountWithCurrency: String?,
        val isBest: Boolean,
        val isSelected: Boolean,
        val stopAt: Long?,
        val isProlongationActive: Boolean
    )

    data class SubscriptionItemDataUiState(
        val info: SubscriptionItemInfo,
        val onSubscriptionClick: () -> Unit
    )

    private var activeItems: List<SubscriptionsListData.SubscriptionItem> = emptyList()
    private var forBuyItems: List<SubscriptionsListData.SubscriptionItem> = emptyList()
    private var selectedActiveId: Long? = null
    private var selectedForBuyId: Long? = null

    private val _activeSubscriptions = MutableLiveData<List<SubscriptionItemDataUiState>>()
    val activeSubscriptions: LiveData<List<SubscriptionItemDataUiState>> get() = _activeSubscriptions

    private val _subscriptionsForBuy = MutableLiveData<List<SubscriptionItemDataUiState>>()
    val subscriptionsForBuy: LiveData<List<SubscriptionItemDataUiState>> get() = _subscriptionsForBuy

    /**
     * Derived from the last posted list, not from selectedActiveId; null before the first
     * successful load or when the list is empty.
     */
    val selectedActiveSubscription: SubscriptionItemInfo?
        get() = _activeSubscriptions.value?.firstOrNull { it.info.isSelected }?.info

    val selectedSubscriptionForBuy: SubscriptionItemInfo?
        get() = _subscriptionsForBuy.value?.firstOrNull { it.info.isSelected }?.info

    init {
        // Maps CALLBACK_LOAD, the key that load failures are reported with, to loadSubscriptions.
        networkErrorResultsManager.updateRequestCallbacks(
            mapOf(CALLBACK_LOAD to { loadSubscriptions() })
        )
        loadSubscriptions()
    }

    fun loadSubscriptions() {
        launchAtViewModelScope {
            showProgressDialog()
            // Both requests start before either is awaited, so they run concurrently; the progress
            // dialog is cleared only after both finish.
            val activeResult = async(Dispatchers.IO) { profileRepository.getProfileSubscriptionsActive() }
            val forBuyResult = async(Dispatchers.IO) { profileRepository.getProfileSubscriptionsForBuy() }
            val active = activeResult.await()
            val forBuy = forBuyResult.await()
            clearProgressDialog()
            // Both must succeed. If either fails nothing is replaced, and the first non-null
            // failure, active before for-buy, is reported.
            if (active.isSuccess && forBuy.isSuccess) {
                activeItems = active.data?.items.orEmpty()
                forBuyItems = forBuy.data?.items.orEmpty()
                // The best offer (or else the first one) is selected at the start.
                selectedActiveId = activeItems.firstOrNull { it.id == selectedActiveId }?.id
                    ?: activeItems.firstOrNull()?.id
                // Example: for-buy ids 5, 7 (best) and 9 with nothing selected give 7. After a
                // reload, a selected 9 that is still present stays selected; if 9 is gone, the
                // selection falls back to 7. The active list skips the best check and falls back
                // to its first item.
                selectedForBuyId = forBuyItems.firstOrNull { it.id == selectedForBuyId }?.id
                    ?: (forBuyItems.firstOrNull { it.best } ?: forBuyItems.firstOrNull())?.id
                publishLists()
            } else {
                addNewRequestError(active.failure ?: forBuy.failure, CALLBACK_LOAD)
            }
        }
    }

    fun buySelectedSubscription() {
        // With no selection (empty list or nothing loaded yet) this returns without a request.
        val subscription = selectedSubscriptionForBuy ?: return
        changeSubscription { profileRepository.buyProfileSubscription(subscription.id) }
    }

    fun cancelProlongation() {
        val subscription = selectedActiveSubscription ?: return
        changeSubscription { profileRepository.cancelProlongationProfileSubscription(subscription.id) }
    }

    fun restoreProlongation() {
        val subscription = selectedActiveSubscription ?: return
        changeSubscription { profileRepository.makeActiveProlongationProfileSubscription(subscription.id) }
    }

    fun clearAuth() = localLogout(repository)

    private fun changeSubscription(
        request: suspend () -> NetworkResultNew<*>
    ) {
        launchAtViewModelScope {
            showProgressDialog()
            // Runs the request on the IO dispatcher and suspends until it ends.
            val result = async(Dispatchers.IO) { request() }.await()
            clearProgressDialog()
            if (result.isSuccess) {
                // On success the lists are reloaded, which keeps the current selections if their
                // ids are still present.
                loadSubscriptions()
            } else {
                // Reported with a key that init does not map to any callback.
                addNewRequestError(result.failure, NO_CALLBACK_KEY)
            }
        }
    }

    private fun publishLists() {
        // Each click handler captures its item's id, sets the selection and republishes both
        // lists, so isSelected moves to that item.
        _activeSubscriptions.postValue(activeItems.map { item ->
            item.toUiState(item.id == selectedActiveId) {
                selectedActiveId = item.id
                publishLists()
            }
        })
        _subscriptionsForBuy.postValue(forBuyItems.map { item ->
            item.toUiState(item.id == selectedForBuyId) {
                selectedForBuyId = item.id
                publishLists()
            }
        })
    }

    /**
     * A null prolongation maps to false, and a null amount to a null price text.
     */
    private fun SubscriptionsListData.SubscriptionItem.toUiState(
        isSelected: Boolean,
        onClick: () -> Unit
    ) = SubscriptionItemDataUiState(
        info = SubscriptionItemInfo(
            id = id,
            name = name,
            clearAmountWithCurrency = amount?.getAmountValueWithCurrency(),
            isBest = best,
            isSelected = isSelected,
            stopAt = stopAt,
            isProlongationActive = prolongation == true
        ),
        onSubscriptionClick = onClick
    )

    companion object {
        private const val CALLBACK_LOAD = "profile_subscriptions_load"
        private const val NO_CALLBACK_KEY = "no_handled"
    }
}

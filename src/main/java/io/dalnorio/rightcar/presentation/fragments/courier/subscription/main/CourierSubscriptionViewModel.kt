/*
 * setupData picks the mode once: an active subscription fills activeSubscription, and otherwise an
 * object id triggers a load whose result, with one item preselected, goes to subscriptionsForBuy.
 * The selection lives inside the list items as isSelected and is read back through
 * selectedSubscription. Every request shows the progress dialog, runs on the IO dispatcher and
 * clears the dialog before checking the result. Failures go to the base error manager, and only
 * the offers load has a retry callback. Results reach the screen as LiveData values and two
 * one-shot events.
 */
package io.dalnorio.rightcar.presentation.fragments.courier.subscription.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.dalnorio.rightcar.data.repositories.CourierSubscriptionRepository
import io.dalnorio.rightcar.domain.models.courier.subscription.inner.CourierSubscriptionActiveInnerData
import io.dalnorio.rightcar.domain.models.courier.subscription.inner.CourierSubscriptionForBuyInnerData
import io.dalnorio.rightcar.presentation.base.BaseViewModel
import io.dalnorio.rightcar.presentation.base.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Shared by the subscription screen and its confirmation sheets (scoped to the activity). In buy
 * mode it lists the subscriptions offered for the object and buys the selected one; in show mode
 * it holds the active subscription and cancels or restores its auto-renewal.
 */
class CourierSubscriptionViewModel(
    private val repository: CourierSubscriptionRepository
) : BaseViewModel() {

    /**
     * Set by setupData; loading offers and buying both return early while it is null.
     */
    private var objectId: String? = null
    /**
     * Guards setupData so that only its first call has any effect.
     */
    private var isSetUp = false

    private val _subscriptionsForBuy = MutableLiveData<List<CourierSubscriptionForBuyInnerData>>()
    val subscriptionsForBuy: LiveData<List<CourierSubscriptionForBuyInnerData>>
        get() = _subscriptionsForBuy

    private val _activeSubscription = MutableLiveData<CourierSubscriptionActiveInnerData?>()
    val activeSubscription: LiveData<CourierSubscriptionActiveInnerData?>
        get() = _activeSubscription

    private val _buySuccessEvent = SingleLiveEvent<Boolean>()
    val buySuccessEvent: SingleLiveEvent<Boolean>
        get() = _buySuccessEvent

    private val _hideProlongationCancelDialogEvent = SingleLiveEvent<Boolean>()
    val hideProlongationCancelDialogEvent: SingleLiveEvent<Boolean>
        get() = _hideProlongationCancelDialogEvent

    init {
        // Only the offers load is registered for retry; the other requests report under
        // NO_CALLBACK_KEY.
        networkErrorResultsManager.updateRequestCallbacks(
            mapOf(CALLBACK_LOAD_FOR_BUY to { loadSubscriptionsForBuy() })
        )
    }

    /**
     * Only the first call counts, so a recreated screen keeps what was loaded or changed.
     */
    fun setupData(objectId: String?, activeSubscription: CourierSubscriptionActiveInnerData?) {
        if (isSetUp) return
        isSetUp = true
        this.objectId = objectId
        // An active subscription takes priority over an object id. With neither, nothing is loaded
        // and both values stay unset.
        if (activeSubscription != null) {
            _activeSubscription.value = activeSubscription
        } else if (objectId != null) {
            loadSubscriptionsForBuy()
        }
    }

    /**
     * The first item marked as selected, or null when the list is unset, empty or has no
     * selection.
     */
    val selectedSubscription: CourierSubscriptionForBuyInnerData?
        get() = _subscriptionsForBuy.value?.firstOrNull { it.isSelected }

    fun selectSubscription(subscriptionId: Long) {
        // Rebuilds the list with only the matching id marked; for example, ids 1, 2, 3 with id 2
        // give false, true, false. An id that is not in the list unselects everything, and an
        // unset list stays unset.
        _subscriptionsForBuy.value = _subscriptionsForBuy.value?.map {
            it.copy(isSelected = it.id == subscriptionId)
        }
    }

    private fun loadSubscriptionsForBuy() {
        // Without an object id there is nothing to load.
        val id = objectId ?: return
        launchAtViewModelScope {
            showProgressDialog()
            val result = async(Dispatchers.IO) { repository.getCourierSubscriptionsForBuy(id) }.await()
            clearProgressDialog()
            if (result.isSuccess) {
                // A success that carries no data yields an empty list.
                val items = result.data?.items.orEmpty()
                    .map { CourierSubscriptionForBuyInnerData.mapToInnerData(it) }
                // The best offer (or else the first one) is selected at the start.
                val preselected = (items.firstOrNull { it.isBest } ?: items.firstOrNull())?.id
                // For example, offers with ids 4 and 9 where only 9 is best preselect 9. With no
                // best offer, 4 is chosen, and an empty list has nothing selected.
                _subscriptionsForBuy.postValue(items.map { it.copy(isSelected = it.id == preselected) })
            } else {
                addNewRequestError(result.failure, CALLBACK_LOAD_FOR_BUY)
            }
        }
    }

    fun buySelectedSubscription() {
        val id = objectId ?: return
        // Both an object id and a selection are needed; otherwise the call silently does nothing.
        val subscription = selectedSubscription ?: return
        launchAtViewModelScope {
            showProgressDialog()
            val result = async(Dispatchers.IO) {
                repository.buyCourierSubscription(subscription.id, id)
            }.await()
            clearProgressDialog()
            if (result.isSuccess) {
                // The screen reacts to this by finishing the activity.
                _buySuccessEvent.postValue(true)
            } else {
                // No retry is registered for a purchase.
                addNewRequestError(result.failure, NO_CALLBACK_KEY)
            }
        }
    }

    fun cancelProlongation() {
        // An active subscription is needed; without one no request is sent.
        val subscription = _activeSubscription.value ?: return
        launchAtViewModelScope {
            showProgressDialog()
            val result = async(Dispatchers.IO) {
                repository.cancelProlongationCourierSubscription(subscription.id)
            }.await()
            clearProgressDialog()
            // Posted before the result check, so the confirmation sheet closes on failure too, and
            // the screen then shows the error.
            _hideProlongationCancelDialogEvent.postValue(true)
            if (result.isSuccess) {
                // On success, a copy with prolongation set to false replaces the subscription, so
                // the screen redraws its date text and buttons.
                _activeSubscription.postValue(subscription.copy(prolongation = false))
            } else {
                addNewRequestError(result.failure, NO_CALLBACK_KEY)
            }
        }
    }

    fun restoreProlongation() {
        val subscription = _activeSubscription.value ?: return
        launchAtViewModelScope {
            showProgressDialog()
            val result = async(Dispatchers.IO) {
                repository.makeActiveProlongationCourierSubscription(subscription.id)
            }.await()
            clearProgressDialog()
            if (result.isSuccess) {
                // On success, a copy with prolongation set to true replaces the subscription and
                // triggers the same redraw.
                _activeSubscription.postValue(subscription.copy(prolongation = true))
            } else {
                addNewRequestError(result.failure, NO_CALLBACK_KEY)
            }
        }
    }

    fun clearBuySuccessEvent() {
        // Called by the fragment after it has acted on the event.
        _buySuccessEvent.call()
    }

    fun clearHideProlongationCancelDialogEvent() {
        _hideProlongationCancelDialogEvent.call()
    }

    companion object {
        private const val CALLBACK_LOAD_FOR_BUY = "courier_subscriptions_for_buy"
        /**
         * Tag for errors that have no registered retry action.
         */
        private const val NO_CALLBACK_KEY = "no_handled"
    }
}

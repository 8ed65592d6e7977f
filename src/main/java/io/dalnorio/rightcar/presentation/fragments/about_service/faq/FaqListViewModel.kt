/*
 * Starts loading in init and registers the same load under CALLBACK_KEY, so a failed request can
 * be retried through the error manager. Results are exposed in faqItems as a list of
 * question–answer pairs.
 */
package io.dalnorio.rightcar.presentation.fragments.about_service.faq

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.dalnorio.rightcar.data.repositories.remote.GatewayNew
import io.dalnorio.rightcar.presentation.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Loads the questions and answers (GET api/v1/faq) when created.
 */
class FaqListViewModel(
    private val gatewayNew: GatewayNew
) : BaseViewModel() {

    private val _faqItems = MutableLiveData<List<Pair<String, String>>>()
    val faqItems: LiveData<List<Pair<String, String>>>
        get() = _faqItems

    init {
        networkErrorResultsManager.updateRequestCallbacks(mapOf(CALLBACK_KEY to { loadFaq() }))
        loadFaq()
    }

    private fun loadFaq() {
        launchAtViewModelScope {
            showProgressDialog()
            // The gateway call runs on the IO dispatcher while this coroutine waits, so the
            // progress dialog stays up until the call returns.
            val result = async(Dispatchers.IO) { gatewayNew.getHelp() }.await()
            clearProgressDialog()
            if (result.isSuccess) {
                _faqItems.postValue(
                    result.data?.items.orEmpty().map { item ->
                        val question = item.get("question")?.takeIf { !it.isJsonNull }?.asString.orEmpty()
                        val answer = item.get("answer")?.takeIf { !it.isJsonNull }?.asString.orEmpty()
                        question to answer
                    }
                )
            } else {
                // The failure is stored under CALLBACK_KEY, which maps back to loadFaq for a
                // retry.
                addNewRequestError(result.failure, CALLBACK_KEY)
            }
        }
    }

    companion object {
        private const val CALLBACK_KEY = "faq"
    }
}

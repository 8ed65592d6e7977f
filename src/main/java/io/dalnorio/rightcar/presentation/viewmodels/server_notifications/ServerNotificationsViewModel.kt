package io.dalnorio.rightcar.presentation.viewmodels.server_notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import io.dalnorio.rightcar.data.repositories.NotificationRepository
import io.dalnorio.rightcar.presentation.base.BaseViewModel
import io.dalnorio.rightcar.presentation.base.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Pop-up notifications the server keeps for the user (for example a subscription offer). The
 * screen shows the first one of serverNotificationsList; once it is answered it is marked read
 * and leaves the list, so the next one shows.
 */
class ServerNotificationsViewModel(
    private val notificationRepository: NotificationRepository
) : BaseViewModel() {

    data class ServerNotification(
        val notificationId: Long,
        val message: String
    )

    private val _serverNotificationsList = MutableLiveData<List<ServerNotification>>()
    val serverNotificationsList: LiveData<List<ServerNotification>> get() = _serverNotificationsList

    private val _openSubscriptionsActivityIntent = SingleLiveEvent<Boolean>()
    val openSubscriptionsActivityIntent: LiveData<Boolean> get() = _openSubscriptionsActivityIntent

    fun startShowingNotifications() {
        launchAtViewModelScope {
            val result = withContext(Dispatchers.IO) { notificationRepository.getNotifications() }
            if (result.isSuccess) {
                _serverNotificationsList.postValue(
                    result.data?.items.orEmpty().mapNotNull { it.toServerNotification() }
                )
            }
        }
    }

    /**
     * isOpenAction is true when the user took the offer, which opens the subscriptions screen.
     */
    fun handleShowServerNotification(notificationId: Long, isOpenAction: Boolean) {
        _serverNotificationsList.value = _serverNotificationsList.value.orEmpty()
            .filter { it.notificationId != notificationId }
        if (isOpenAction) _openSubscriptionsActivityIntent.postValue(true)
        launchAtViewModelScope {
            withContext(Dispatchers.IO) { notificationRepository.makeNotificationRead(notificationId) }
        }
    }

    fun clearOpenSubscriptionsActivityIntent() {
        _openSubscriptionsActivityIntent.call()
    }

    private fun JsonObject.toServerNotification(): ServerNotification? {
        val id = get("id")?.takeIf { !it.isJsonNull }?.asLong ?: return null
        val message = get("message")?.takeIf { !it.isJsonNull }?.asString.orEmpty()
        return ServerNotification(id, message)
    }
}

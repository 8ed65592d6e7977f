/*
 * Builds ServerNotificationsViewModel for BaseViewModelFactory, passing on the
 * NotificationRepository that injection supplies to this factory's constructor.
 */
package io.dalnorio.rightcar.presentation.viewmodels.server_notifications

import io.dalnorio.rightcar.data.repositories.NotificationRepository
import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory
import javax.inject.Inject

class ServerNotificationsViewModelFactory @Inject constructor(
    private val notificationRepository: NotificationRepository
) : BaseViewModelFactory<ServerNotificationsViewModel>() {

    override fun getViewModel() = ServerNotificationsViewModel(notificationRepository)
}

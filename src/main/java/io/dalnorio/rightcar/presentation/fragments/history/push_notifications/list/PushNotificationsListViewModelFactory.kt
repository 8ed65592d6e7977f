/*
 * Builds PushNotificationsListViewModel with the injected repository, for
 * PushNotificationsListFragment's ViewModelProvider.
 */
package io.dalnorio.rightcar.presentation.fragments.history.push_notifications.list

import io.dalnorio.rightcar.data.repositories.RentalHistoryRepository
import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory
import javax.inject.Inject

class PushNotificationsListViewModelFactory @Inject constructor(
    private val repository: RentalHistoryRepository
) : BaseViewModelFactory<PushNotificationsListViewModel>() {

    override fun getViewModel(): PushNotificationsListViewModel = PushNotificationsListViewModel(repository)
}

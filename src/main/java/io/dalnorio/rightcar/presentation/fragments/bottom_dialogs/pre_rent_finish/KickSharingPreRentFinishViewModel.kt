/*
 * Holds the kick-sharing pre-finish state, computed once from the given ObjectInfo: the
 * description string and whether the open-lock card shows. Sending the lock command goes through
 * the use case on Dispatchers.IO while a progress dialog is shown, and the result is posted as a
 * one-shot event. Opening the rent-stop screen is another one-shot event carrying the same
 * ObjectInfo.
 */
package io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.pre_rent_finish

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.models.Message
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo
import io.dalnorio.rightcar.presentation.base.BaseViewModel
import io.dalnorio.rightcar.presentation.base.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

/**
 * The last step before the finishing photo: tells how to leave the vehicle and, when the object
 * has an open-lock command, lets the user open the lock first.
 */
class KickSharingPreRentFinishViewModel(
    private val objectInfo: ObjectInfo,
    private val useCase: KickSharingPreRentFinishUseCase
) : BaseViewModel() {

    data class ScreenUiState(
        @StringRes val descriptionRes: Int,
        val isOpenLockCommandVisible: Boolean
    )

    /**
     * Prefers the continue command and falls back to the activate-lock command. It is null when
     * neither exists, which hides the card and makes sendCommandLockOpenToServer do nothing.
     */
    private val lockOpenCommand = objectInfo.getCommandContinue() ?: objectInfo.getOnlyObjectKickActivateLockCommand()

    /**
     * Set once at construction; nothing here updates it.
     */
    private val _screenUiState = MutableStateFlow(
        ScreenUiState(
            descriptionRes = objectInfo.getObjectVehicleType().getKickSharingPreFinishRentalStringRes(),
            isOpenLockCommandVisible = lockOpenCommand != null
        )
    )
    val screenUiState: StateFlow<ScreenUiState> get() = _screenUiState

    private val _lockOpenCommandRequestSingleData = SingleLiveEvent<NetworkResultNew<Message>>()
    val lockOpenCommandRequestSingleData: LiveData<NetworkResultNew<Message>> get() = _lockOpenCommandRequestSingleData

    private val _openRentStopScreenIntent = SingleLiveEvent<ObjectInfo>()
    val openRentStopScreenIntent: LiveData<ObjectInfo> get() = _openRentStopScreenIntent

    fun sendCommandLockOpenToServer() {
        // Returns before the progress dialog shows when there is no lock command or it carries no
        // command string.
        val command = lockOpenCommand?.getCommand() ?: return
        showProgressDialog()
        launchAtViewModelScope {
            val result = withContext(Dispatchers.IO) { useCase.sendObjectCommand(objectInfo.objectId, command) }
            // Cleared once the call has returned, before the result is posted.
            clearProgressDialog()
            _lockOpenCommandRequestSingleData.postValue(result)
        }
    }

    fun startOpenRentStopScreenIntent() {
        _openRentStopScreenIntent.postValue(objectInfo)
    }

    fun clearLockOpenCommandRequestSingleData() {
        _lockOpenCommandRequestSingleData.call()
    }

    fun clearOpenRentStopScreenIntent() {
        _openRentStopScreenIntent.call()
    }
}

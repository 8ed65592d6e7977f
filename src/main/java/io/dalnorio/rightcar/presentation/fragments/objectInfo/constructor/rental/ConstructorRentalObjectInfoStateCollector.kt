/*
 * Draws one rental object-info UI state onto the owning fragment's views, then acts on the state's
 * one-shot screen event. Each emitted state redraws every section of the rent info layout from
 * scratch, so no section relies on what an earlier state drew. The collector reads the fragment's
 * binding, adapters, view models, listener and launchers directly, so it should only get states
 * while the fragment's view exists. The drawing always comes before the event handling. The screen
 * event is captured and then cleared in the view model before it is dispatched, so the same dialog
 * or navigation step is not repeated.
 */
package io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.rental

import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.extensions.changeText
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.extensions.showTextOrGoneView
import io.dalnorio.rightcar.presentation.ui_states.constructor.ConstructorRentalObjectInfoScreenEventsSealed.OpenAcceptanceActScreen
import io.dalnorio.rightcar.presentation.ui_states.constructor.ConstructorRentalObjectInfoScreenEventsSealed.OpenCommandSenderScreen
import io.dalnorio.rightcar.presentation.ui_states.constructor.ConstructorRentalObjectInfoScreenEventsSealed.OpenMaterialDialogWithError
import io.dalnorio.rightcar.presentation.ui_states.constructor.ConstructorRentalObjectInfoScreenEventsSealed.OpenRentStopPhotosScreen
import io.dalnorio.rightcar.presentation.ui_states.constructor.ConstructorRentalObjectInfoScreenEventsSealed.OpenRentalDebtorBottomScreen
import io.dalnorio.rightcar.presentation.ui_states.constructor.ConstructorRentalObjectInfoScreenEventsSealed.OpenRentalStopConfirmationDialog
import io.dalnorio.rightcar.presentation.ui_states.constructor.ConstructorRentalObjectInfoScreenEventsSealed.OpenRentalSummaryScreen
import io.dalnorio.rightcar.presentation.ui_states.constructor.ConstructorRentalObjectInfoScreenEventsSealed.OpenReserveCancelConfirmationDialog
import io.dalnorio.rightcar.presentation.ui_states.constructor.ConstructorRentalObjectInfoScreenEventsSealed.OpenSnackbarWithError
import io.dalnorio.rightcar.presentation.ui_states.constructor.ConstructorRentalObjectInfoScreenEventsSealed.OpenTariffFullInfoScreen
import io.dalnorio.rightcar.presentation.ui_states.constructor.ConstructorRentalObjectInfoScreenEventsSealed.StartCameraTakePhotoEvent
import io.dalnorio.rightcar.presentation.ui_states.constructor.ConstructorRentalObjectInfoScreenEventsSealed.StartUpdateCommonObjectsState
import io.dalnorio.rightcar.presentation.ui_states.constructor.ConstructorRentalObjectInfoScreenUiState
import io.dalnorio.rightcar.utils.dialogs.BottomDialogsHelper
import io.dalnorio.rightcar.utils.dialogs.MaterialDialogsHelper
import io.dalnorio.rightcar.utils.request_contracts.CameraActivityInputSettings
import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds only the fragment reference. All screen data comes from the emitted state, and all actions
 * go back through the fragment's view models and listener.
 */
internal class ConstructorRentalObjectInfoStateCollector(private val owner: ConstructorRentalObjectInfoFragment) : FlowCollector<ConstructorRentalObjectInfoScreenUiState> {

    override suspend fun emit(state: ConstructorRentalObjectInfoScreenUiState) {
        // When the state has no object id, -1 is used. That value then goes unchanged into the
        // debtor pay click, the cancel-reserve and finish-rental confirmations, and the button
        // setup.
        val objectId = state.getObjectId() ?: -1L
        //Rental info
        val rentalDebtorInfo = state.rentalDebtorInfo
        owner.binding.rentInfoLayout.rentalDebtorCard.let { rentalDebtorLayout ->
            if (rentalDebtorInfo == null) {
                rentalDebtorLayout.root.changeVisibility(false)
            } else {
                // The listener is set again on each emit, so the click uses the objectId of the
                // latest state rather than one captured earlier.
                rentalDebtorLayout.debtorPayAction.setOnClickListener {
                    owner.viewModel.payRentalDebtor(objectId)
                }
                rentalDebtorLayout.root.changeVisibility(true)
                rentalDebtorLayout.debtorUnits.changeText(rentalDebtorInfo.currency)
                rentalDebtorLayout.debtorValue.changeText(rentalDebtorInfo.amount)
            }
        }
        owner.binding.rentInfoLayout.currentRentalAmount.changeText(
            state.getRentalCurrentAmount(
                owner.requireContext()
            )
        )
        //MECHANIC LOCK INFO
        val mechanicLockText = state.getLockCodeText(owner.requireContext())
        owner.binding.rentInfoLayout.let { rentInfoLayout ->
            rentInfoLayout.mechanicLockInfoCard.changeVisibility(!mechanicLockText.isNullOrBlank())
            rentInfoLayout.objectMechanicLockCodeText.changeText(mechanicLockText)
        }

        //OBJECT INFO
        val objectCardViewData = state.objectCardViewData
        owner.binding.rentInfoLayout.let { rentInfoLayout ->
            if (objectCardViewData != null) {
                // The object data is set before the view is made visible, so it never shows the
                // previous object's data.
                rentInfoLayout.objectInfoSharingView.setObjectInfo(objectCardViewData)
                rentInfoLayout.objectInfoSharingView.changeVisibility(true)
                rentInfoLayout.objectInfoBlock.changeVisibility(true)
            } else {
                rentInfoLayout.objectInfoSharingView.changeVisibility(false)
                rentInfoLayout.objectInfoBlock.changeVisibility(false)
            }

        }

        //COMMAND LIST
        val commandViewDataList = state.commands
        // The adapter always gets a list, which is empty when commands is null. This clears
        // commands from an earlier state even though the list is also hidden.
        owner.commandsAdapter.updateData(commandViewDataList ?: emptyList())
        owner.binding.rentInfoLayout.commandRV.changeVisibility(!commandViewDataList.isNullOrEmpty())

        //HOLD INFO
        state.getHoldInfoText(owner.requireContext()).let {
            owner.binding.rentInfoLayout.reservedStateHoldDescription.showTextOrGoneView(it)
        }

        //RATE PHOTOS UI STATE
        val ratePhotosUiState = state.ratePhotosUiState
        owner.binding.rentInfoLayout.let {
            val listPhotos = ratePhotosUiState?.photos
            // The photo view is shown only when the photo list is non-null and non-empty. A
            // present rate-photos state with zero photos is hidden the same way as a null state.
            if (!listPhotos.isNullOrEmpty()) {
                it.ratePhotosAddingView.changeVisibility(true)
                it.ratePhotosAddingView.updateTitle(ratePhotosUiState?.label)
                it.ratePhotosAddingView.updatePhotosInfo(listPhotos)
            } else {
                it.ratePhotosAddingView.changeVisibility(false)
                // Handing an empty list to the hidden view drops photos from an earlier state, so
                // they cannot reappear when it is shown again.
                it.ratePhotosAddingView.updatePhotosInfo(emptyList())
            }
        }

        val rateBadgesUiState = state.rateBadgesUiState
        owner.binding.rentInfoLayout.let {
            // A safe call on a null badge state yields a null items list, which counts as empty.
            // So both a missing state and an empty item list take the hiding branch.
            if (!rateBadgesUiState?.items.isNullOrEmpty()) {
                it.checkboxesLabel.showTextOrGoneView(rateBadgesUiState?.label)
                it.checkboxesHelper.showTextOrGoneView(rateBadgesUiState?.helper)
                // The adapter is only updated in the visible branch. The items fall back to an
                // empty list here only to satisfy the type, since the check above already proved
                // the list non-empty.
                owner.inspectionBadgeAdapter.updateData(rateBadgesUiState?.items ?: emptyList())
                it.checkboxesRV.changeVisibility(true)
            } else {
                it.checkboxesLabel.changeVisibility(false)
                it.checkboxesHelper.changeVisibility(false)
                it.checkboxesRV.changeVisibility(false)
            }
        }

        //USER COMMENT
        val rateUserCommentUiState = state.rateUserCommentUiState
        owner.binding.rentInfoLayout.let {
            if (rateUserCommentUiState == null) {
                it.viewUserCommentCard.changeVisibility(false)
            } else {
                it.viewUserCommentCard.changeVisibility(true)
                // Only the user's text from the comment state is passed to the card.
                it.viewUserCommentCard.updateComment(rateUserCommentUiState.userText)
            }
        }
        //RATE COMMENTS
        owner.binding.rentInfoLayout.rateCommentsBlockLayout.changeVisibility(state.rateBadgesUiState != null || state.rateUserCommentUiState != null)

        //RATED HELPER
        owner.binding.rentInfoLayout.ratedHelperBlock.changeVisibility(state.ratedHelperIsVisible)

        //BUTTONS
        owner.showButtons(state.buttons, objectId)

        //ADDRESS CARD
        val addressCardViewData = state.addressData
        owner.binding.rentInfoLayout.addressCardView.setFullAddress(
            addressCardViewData,
            owner.requireActivity(),
        )
        //TARIFF PLAN
        val tariffMiniInfo = state.tariffMiniInfo
        owner.binding.rentInfoLayout.objectTariffInfoCard.let {
            // The tariff card is shown only when the details list is non-empty. The label is the
            // tariff name formatted by the state with the fragment's context.
            if (!tariffMiniInfo?.tariffDetails.isNullOrEmpty()) {
                it.root.changeVisibility(true)
                it.tariffLabel.changeText(
                    tariffMiniInfo?.getTariffNameWithPattern(
                        owner.requireContext()
                    )
                )

                // Details are pushed to the adapter only while the card is visible. The hidden
                // branch leaves the adapter's previous contents in place.
                owner.tariffDetailsAdapter.updateData(tariffMiniInfo?.tariffDetails ?: emptyList())
            } else {
                it.root.changeVisibility(false)
            }
        }

        //HELPERS
        val helpersForActivity = state.helpers
        owner.showHelpers(helpersForActivity)

        // The event is read into a local value before it is cleared. This lets the handling below
        // still use it, while later emitted states no longer carry it.
        val screenEvent = state.screenEvent
        owner.viewModel.clearScreenEvent()

        // Each branch handles one event type. A null event or any unlisted type does nothing.
        when (screenEvent) {
            is OpenRentalSummaryScreen -> {
                // The summary data goes to the shared rent-summary view model, and then the rental
                // view model restarts its update timer.
                owner.rentSummaryViewModel.setRentSummary(screenEvent.data)
                owner.rentalViewModel.startTimerForUpdates()
            }
            is OpenMaterialDialogWithError -> {
                // The error text is resolved with the fragment's context. A null or blank result
                // shows no dialog at all.
                val errorText = screenEvent.data.getReadyText(owner.requireContext())
                if (!errorText.isNullOrBlank()) {
                    MaterialDialogsHelper.createAndShowAlertDialog(
                        context = owner.binding.root.context,
                        message = errorText,
                        positiveButtonText = owner.binding.root.context.resources.getString(
                            R.string.action_ok
                        )
                    )
                }
            }
            is OpenRentStopPhotosScreen -> {
                owner.rentalViewModel.openRentStopFeedbackScreen(screenEvent.sharingRentalStopPhotosBundle)
            }
            is OpenReserveCancelConfirmationDialog -> {
                // Only the positive button acts here: it cancels the reserve with the objectId
                // captured from this state and the flag true. The negative button and dismissing
                // the dialog trigger nothing from this code.
                MaterialDialogsHelper.createAndShowAlertDialog(
                    context = owner.requireContext(),
                    title = owner.resources.getString(R.string.cancel_reserve_title_dialog),
                    positiveButtonText = owner.resources.getString(R.string.cancel_reserve_action_positive),
                    negativeButtonText = owner.resources.getString(R.string.cancel_reserve_action_negative),
                    isMessageHtml = true,
                    onPositiveAction = {
                        owner.viewModel.reservedToCancelReserve(objectId, true)
                    })

            }
            is OpenRentalStopConfirmationDialog -> {
                // This follows the same pattern as the reserve dialog. Confirming starts finishing
                // the rental for this state's objectId with true.
                MaterialDialogsHelper.createAndShowAlertDialog(
                    context = owner.requireContext(),
                    title = owner.resources.getString(R.string.finish_rent_title_dialog),
                    positiveButtonText = owner.resources.getString(R.string.finish_rent_action_positive),
                    negativeButtonText = owner.resources.getString(R.string.finish_rent_action_negative),
                    isMessageHtml = true,
                    onPositiveAction = {
                        owner.viewModel.startFinishRental(objectId, true)
                    })
            }
            is StartCameraTakePhotoEvent -> {
                // If permissionHelper is null, nothing launches. The camera starts only from the
                // success callback, after the permission helper reports camera and storage access.
                owner.permissionHelper?.launchIfCameraAndStoragePermissionGranted(
                    callbackSuccess = {
                        owner.cameraLauncher.launch(
                            CameraActivityInputSettings(
                                fileName = screenEvent.photoItem.fileName,
                                screenType = screenEvent.photoItem.innerPosition,
                                isItSelfieGesture = screenEvent.photoItem.isItSelfieGesture || screenEvent.photoItem.isItSelfiePassport,
                                gesture = screenEvent.photoItem.selphieGesture,
                                photoMaxSize = screenEvent.photoItem.photoMaxSize,
                                userLastLatLng = owner.viewModel.getUserLastLatLng()
                            )
                        )
                    }
                )
            }
            is StartUpdateCommonObjectsState -> {
                // Only the rental view model's update timer is restarted. No view changes for this
                // event.
                owner.rentalViewModel.startTimerForUpdates()
            }
            is OpenCommandSenderScreen -> {
                // This and the next two branches forward event data to the fragment's listener.
                // When the listener is null, the event is dropped without effect.
                owner.listener?.showBottomDialogWithObjectCommand(screenEvent.commandSharingData)
            }
            is OpenTariffFullInfoScreen -> {
                owner.listener?.openTariffFullBottomScreen(screenEvent.tariffFullInfo)
            }
            is OpenAcceptanceActScreen -> {
                owner.listener?.openDocumentView(screenEvent.document)
            }
            is OpenRentalDebtorBottomScreen -> {
                // When payment succeeded, the debtor dialog opens with no error. Both its positive
                // click and its dismissal restart the update timer.
                if (screenEvent.isSuccess) {
                    owner.listener?.let {
                        it.openRentalDebtorBottomDialogFragment(messageError = null, positiveClick = {
                            owner.rentalViewModel.startTimerForUpdates()
                        }, dismissListener = {
                            owner.rentalViewModel.startTimerForUpdates()
                        })
                    }
                } else {
                    owner.listener?.let {
                        // When payment failed, the dialog shows the event's error message. Its
                        // positive click retries the payment with the objectId carried by the
                        // event, not the state's id. Dismissing it restarts nothing.
                        it.openRentalDebtorBottomDialogFragment(messageError = screenEvent.messageError, positiveClick = {
                            owner.viewModel.payRentalDebtor(screenEvent.objectId)
                        }, dismissListener = null)
                    }
                }
            }
            is OpenSnackbarWithError -> {
                // The snackbar is built from the failed result and attached to the fragment's root
                // view. It is passed owner.activity, which is nullable, rather than
                // requireActivity.
                BottomDialogsHelper.showErrorCauseDialogSnackBar(
                    networkResult = screenEvent.result,
                    rootView = owner.binding.root,
                    activity = owner.activity,
                )
            }
            else -> {

            }
        }
    }
}

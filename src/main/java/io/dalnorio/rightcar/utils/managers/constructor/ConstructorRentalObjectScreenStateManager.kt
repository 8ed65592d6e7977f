/*
 * Keeps the screen state for one or more rented objects: a LiveData of numbered tabs and a
 * StateFlow holding the state of the object on display. Callers feed in the rate setup, the screen
 * settings per vehicle type and the object list. updateSelectedObjectView chooses the object to
 * show, reports it to the timer callback and rebuilds the state, keeping the user's rate photos,
 * switches and comment unless the object, its status or the rate setup changed. Camera photos,
 * switch toggles and comments change the state only while its status is "rate". Screen events are
 * one-shot: stored only when none is pending and dropped by clearScreenEvent or any rebuild.
 */
package io.dalnorio.rightcar.utils.managers.constructor

import androidx.lifecycle.MutableLiveData
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.domain.entities.setup.SetupRentalRate
import io.dalnorio.rightcar.domain.models.Command
import io.dalnorio.rightcar.domain.models.inner.ObjectCardViewData
import io.dalnorio.rightcar.domain.models.inner.multi_rent.MultiRentTitleItem
import io.dalnorio.rightcar.domain.models.inner.navigation.CommandSharingData
import io.dalnorio.rightcar.domain.models.inner.register.RegisterPhotoItem
import io.dalnorio.rightcar.domain.models.inspection.PhotoInspectionInfo
import io.dalnorio.rightcar.domain.models.inspection.SwitchInspectionInfo
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo
import io.dalnorio.rightcar.domain.models.setup.constructor.ConstructorSetupRentalScreen
import io.dalnorio.rightcar.presentation.ui_states.constructor.ConstructorRentalObjectInfoScreenEventsSealed
import io.dalnorio.rightcar.presentation.ui_states.constructor.ConstructorRentalObjectInfoScreenUiState
import io.dalnorio.rightcar.presentation.ui_states.inspection.BadgesUiState
import io.dalnorio.rightcar.presentation.ui_states.inspection.CommentUiState
import io.dalnorio.rightcar.presentation.ui_states.inspection.PhotosUiState
import io.dalnorio.rightcar.utils.StringInner
import io.dalnorio.rightcar.utils.analytics.events.base.AnalyticsBundleData
import io.dalnorio.rightcar.utils.analytics.events.rental.FlowSharingRentalAnalyticsEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * onTimerUpdateNeed is called on every updateSelectedObjectView, with null when the list is null
 * or empty, and always before the state is rebuilt.
 */
class ConstructorRentalObjectScreenStateManager(
    val onTimerUpdateNeed: (objectInfo: ObjectInfo?) -> Unit
) {

    /**
     * Replaced as a whole list on each updateMultiRentTitleList call, never edited in place.
     */
    val rentalMultiRentTitles = MutableLiveData<List<MultiRentTitleItem>>()
    val rentalScreenUiState = MutableStateFlow(ConstructorRentalObjectInfoScreenUiState())

    /**
     * The last list given to updateSelectedObjectView, with null stored as empty; the
     * active-rental lookups and the re-selection after a new rate setup read it.
     */
    private var objectsInRent = emptyList<ObjectInfo>()
    private var setupRentalRate: SetupRentalRate? = null
    /**
     * Set when a different rate setup arrives and cleared by the next rebuild, so the rate blocks
     * are regenerated from the setup exactly once.
     */
    private var isRateSetupChanged = false
    private var constructorSetupScreenByTypes = emptyList<ConstructorSetupRentalScreen>()

    /**
     * Pre-incremented before use, so the first free photo gets position 1; it is never reset.
     */
    private var localCounterPhotoId: Int = 0
    /**
     * ANDed with the per-type subscription flag to decide whether tariff info includes the
     * subscription.
     */
    private var isBoughtSubscriptionActiveJustNow = false
    /**
     * Only updateMultiRentTitleList reads this, so it must be set before that call to affect the
     * add entry.
     */
    private var isCanAddMoreObjects = false

    fun initSetupRentalRate(
        setupRentalRate: SetupRentalRate?,
        isSubscriptionActiveJustNow: Boolean
    ) {
        // Compared with equals, so passing an equal setup again does not force a rewrite; the flag
        // is not cleared here and stays set until the next rebuild.
        if (this.setupRentalRate != setupRentalRate) isRateSetupChanged = true
        this.setupRentalRate = setupRentalRate
        this.isBoughtSubscriptionActiveJustNow = isSubscriptionActiveJustNow
        // Re-runs selection on the stored list so the new setup shows at once; with an empty list
        // the callback just gets null and the state stays as it was.
        updateSelectedObjectView(objectsInRent)
    }

    fun isSetupRentalRateSetupEmpty() = setupRentalRate == null

    fun setIsCanAddMoreObjects(isCanAddMore: Boolean) {
        this.isCanAddMoreObjects = isCanAddMore
    }

    fun updateMultiRentTitleList(
        objects: List<ObjectInfo>?,
        constructorScreenByTypes: List<ConstructorSetupRentalScreen>?
    ) {
        // Null is stored as empty, so the later type lookup finds nothing and every per-type flag
        // becomes false.
        constructorSetupScreenByTypes = constructorScreenByTypes ?: emptyList()
        val multiRentTitles = mutableListOf<MultiRentTitleItem>()
        // Numbered tabs appear only for two or more objects: three objects give titles "1", "2",
        // "3", while a single object gives no tab.
        if (!objects.isNullOrEmpty() && objects.size > 1) {
            objects.forEachIndexed { index, objectInfo ->
                multiRentTitles.add(
                    MultiRentTitleItem(
                        title = "${index + 1}",
                        objectId = objectInfo.objectId,
                        isActiveRental = objectInfo.isActiveRental
                    )
                )
            }
        }
        // The add entry goes last and is added even for zero or one object, so the list may hold
        // only that entry.
        if (isCanAddMoreObjects) {
            multiRentTitles.add(
                MultiRentTitleItem(
                    isItAddMoreRent = true
                )
            )
        }

        rentalMultiRentTitles.value = multiRentTitles
    }

    fun updateSelectedObjectView(objects: List<ObjectInfo>?) {
        val prevCount = objectsInRent.size
        val nextCount = objects.orEmpty().size

        objectsInRent = objects.orEmpty()
        // Worked cases: going from 2 to 3 objects picks the last, newly added one; going from 0 to
        // 2 or from 3 to 2 picks the first active rental, or the first object if none is active.
        val selectedObject = when {
            !objects.isNullOrEmpty() -> {
                when {
                    // a new object was added to an existing rental list
                    prevCount > 0 && prevCount < nextCount -> objects.last()
                    else -> objects.firstOrNull { it.isActiveRental } ?: objects.first()
                }
            }
            else -> null
        }

        onTimerUpdateNeed(selectedObject)
        updateSelectedObjectScreenView(selectedObject)
    }

    fun handlePhotoFromCamera(
        requestCode: Int,
        absolutePath: String,
        onComplete: () -> Unit
    ) {
        val item = PhotoInspectionInfo(
            id = requestCode,
            path = absolutePath
        )

        // Null when the state has no rate photo block; then nothing is added and the update below
        // keeps it null.
        val photos = rentalScreenUiState.value.ratePhotosUiState?.photos?.toMutableList()

        // A photo with the same id is removed first, so retaking a photo replaces it instead of
        // adding a second copy.
        photos
            ?.firstOrNull { it.id == item.id }
            ?.let { photos.remove(it) }

        // Index 1 places the new photo right after the entry at index 0, which
        // getRatePhotosFromSetup makes the main add button, so the newest photo is listed first.
        photos?.add(1, item)

        if (rentalScreenUiState.value.getObjectStatus() == "rate") {
            rentalScreenUiState.update {
                it.copy(
                    ratePhotosUiState = rentalScreenUiState.value.ratePhotosUiState?.copy(
                        photos = photos?.toList().orEmpty()
                    )
                )
            }
        }

        // Called whether or not the state changed.
        onComplete()
    }

    /**
     * Every switch whose fieldName matches is flipped from its stored value; the isActive of the
     * argument is not used.
     */
    fun updateSwitchItemInfo(switchInspectionInfo: SwitchInspectionInfo) {
        if (rentalScreenUiState.value.getObjectStatus() == "rate") {
            rentalScreenUiState.update {
                it.copy(
                    rateBadgesUiState = rentalScreenUiState.value.rateBadgesUiState?.copy(
                        items = rentalScreenUiState.value.rateBadgesUiState?.items.orEmpty().map { switch ->
                            if (switch.fieldName == switchInspectionInfo.fieldName) {
                                switch.copy(isActive = !switch.isActive)
                            } else {
                                switch
                            }
                        }.toList()
                    )
                )
            }
        }
    }

    fun handleUserComment(comment: String) {
        if (rentalScreenUiState.value.getObjectStatus() == "rate") {
            rentalScreenUiState.update {
                it.copy(
                    rateUserCommentUiState = rentalScreenUiState.value.rateUserCommentUiState?.copy(
                        comment = comment
                    )
                )
            }
        }
    }

    /**
     * The first pending event wins; later events are dropped until clearScreenEvent or a rebuild
     * sets it back to null.
     */
    fun setScreenEvent(event: ConstructorRentalObjectInfoScreenEventsSealed) {
        if (rentalScreenUiState.value.screenEvent == null) {
            rentalScreenUiState.update { it.copy(screenEvent = event) }
        }
    }

    fun clearScreenEvent() {
        rentalScreenUiState.update { it.copy(screenEvent = null) }
    }

    private fun updateSelectedObjectScreenView(selectedObject: ObjectInfo?) {
        // With nothing selected, the previous state stays on screen unchanged.
        if (selectedObject == null) return

        // A null objectId in the state counts as 0. A rewrite happens only when the selected
        // object, its status or the rate setup changes. Otherwise the photos, badges and comment
        // the user has already entered are kept on refresh.
        val isNeedRewrite =
            selectedObject.objectId != (rentalScreenUiState.value.getObjectId() ?: 0L) ||
                    selectedObject.status != rentalScreenUiState.value.getObjectStatus() ||
                    isRateSetupChanged
        // Cleared right after being read, so a later refresh of the same object keeps the user's
        // input.
        isRateSetupChanged = false

        val selectedObjectType = selectedObject.type.orEmpty()
        // Takes the first config whose vehicle type matches; with no match every visibility and
        // skip flag below becomes false.
        val constructorSetupScreenByType = constructorSetupScreenByTypes.firstOrNull { it.isVehicleTypeEquals(selectedObjectType) }

        updateRentalStateByStatus(
            objectInfo = selectedObject,
            isNeedRewrite = isNeedRewrite,
            isInstructionsVisible = constructorSetupScreenByType?.isInstructionsVisible == true,
            isInsuranceVisible = constructorSetupScreenByType?.isInsuranceVisible == true,
            isSubscriptionVisible = constructorSetupScreenByType?.isSubscriptionVisible == true && isBoughtSubscriptionActiveJustNow,
            isRouteCardVisible = constructorSetupScreenByType?.isRouteCardVisible == true,
            isRateSkip = constructorSetupScreenByType?.isRentalRateSkip == true,
            isRatedSkip = constructorSetupScreenByType?.isRentalRatedSkip == true
        )
    }

    /**
     * Rebuilds the whole state in one update from the object's status checks: debtor info and lock
     * code only when taken or parked, hold value only when reserved, no object card or mini tariff
     * while rate or rated. The three rate blocks are null outside "rate", rebuilt from setup when
     * isNeedRewrite, otherwise carried over. screenEvent is reset, so any pending event is lost.
     */
    private fun updateRentalStateByStatus(
        objectInfo: ObjectInfo,
        isNeedRewrite: Boolean,
        isInstructionsVisible: Boolean,
        isInsuranceVisible: Boolean,
        isSubscriptionVisible: Boolean,
        isRouteCardVisible: Boolean,
        isRateSkip: Boolean,
        isRatedSkip: Boolean
    ) {
        rentalScreenUiState.update {
            it.copy(
                objectId = objectInfo.objectId,
                rentalStatus = objectInfo.status,
                currentAmount = objectInfo.getRentalFullAmount().orEmpty(),
                rentalDebtorInfo = if (objectInfo.isTaken() || objectInfo.isPark()) objectInfo.getRentalDebtorInfo() else null,
                lockCode = if (objectInfo.isTaken() || objectInfo.isPark()) objectInfo.getMechanicLockCode() else null,
                objectCardViewData = if (objectInfo.isRate() || objectInfo.isRated()) null
                else ObjectCardViewData.getObjectCardViewData(objectInfo),
                commands = objectInfo.getOnlyServerCommands(),
                holdValue = if (objectInfo.isReserved()) objectInfo.getReservedHoldValue() else null,
                ratePhotosUiState = if (!objectInfo.isRate()) null
                else if (isNeedRewrite) getRatePhotosFromSetup()
                else it.ratePhotosUiState,
                rateBadgesUiState = if (!objectInfo.isRate()) null
                else if (isNeedRewrite) getRateBadgesFromSetup()
                else it.rateBadgesUiState,
                rateUserCommentUiState = if (!objectInfo.isRate()) null
                else if (isNeedRewrite) getRateUserCommentFromSetup()
                else it.rateUserCommentUiState,
                ratedHelperIsVisible = objectInfo.isRated(),
                buttons = objectInfo.getRentalStateButtons(isRateSkip, isRatedSkip),
                addressData = objectInfo.getAddressData().takeIf { isRouteCardVisible },
                tariffMiniInfo = if (objectInfo.isRate() || objectInfo.isRated()) null else objectInfo.getTariffMiniInfo(
                    isSubscriptionVisible,
                    true
                ),
                tariffFullInfo = objectInfo.getTariffFullInfo(
                    isSubscriptionVisible,
                    true
                ),
                helpers = objectInfo.getHelpers(
                    isInstructionsVisible = isInstructionsVisible,
                    isInsuranceVisible = isInsuranceVisible
                ),
                screenEvent = null
            )
        }
    }

    /**
     * Example with photo fields A optional, B required, C required: ids 1, 2, 3; labels go [A],
     * then [B, A], then [B, C, A]; mandatory count 2, photosCount 3. The state holds only the add
     * button at id 0; the built items decide whether a block is returned at all.
     */
    private fun getRatePhotosFromSetup(): PhotosUiState? {
        var labelOneCount = 0
        var mandotoryLabelsCount = 0

        val photos = mutableListOf<PhotoInspectionInfo>()
        val labels = mutableListOf<String>()

        setupRentalRate
            ?.rateFields
            ?.filter { setup -> setup.isInputTypePhoto }
            .orEmpty()
            .forEach { setup ->
                labelOneCount++
                photos.add(
                    PhotoInspectionInfo(
                        id = labelOneCount,
                        contentInspectionLine = setup.label,
                        fieldKeyName = setup.fieldName,
                        required = setup.required == true
                    )
                )
                // required field names are kept in front of the optional ones
                if (setup.required == true) {
                    labels.add(mandotoryLabelsCount++, setup.fieldName.orEmpty())
                } else {
                    labels.add(setup.fieldName.orEmpty())
                }
            }

        return if (photos.isNotEmpty()) {
            PhotosUiState(
                isPhotosVisible = true,
                photosGroupLabel = setupRentalRate?.photosGroupLabel.orEmpty(),
                photos = listOf(
                    PhotoInspectionInfo(
                        id = 0,
                        isMainAddButton = true
                    )
                ),
                photosMandatoryLabels = labels,
                photosMandatoryCount = mandotoryLabelsCount,
                photosCount = labelOneCount
            )
        } else {
            null
        }
    }

    /**
     * Badges come from the multiselect rate field, read from the setup as it is at rewrite time.
     */
    private fun getRateBadgesFromSetup(): BadgesUiState? = getCommentsUiState(setupRentalRate)

    /**
     * A fresh visible comment block, so a rewrite discards any typed comment.
     */
    private fun getRateUserCommentFromSetup() = CommentUiState(
        isUserCommentVisible = true
    )

    /**
     * Uses only the first multiselect field with a non-null values map; each key and value becomes
     * an inactive switch, and an empty map gives null.
     */
    private fun getCommentsUiState(setupRentalRate: SetupRentalRate?): BadgesUiState? {
        val comments = setupRentalRate
            ?.rateFields
            ?.firstOrNull { it.isInputTypeMultiselect && it.values != null }
        val title = comments?.label.orEmpty()
        val subtitle = comments?.hint.orEmpty()
        val items = mutableListOf<SwitchInspectionInfo>()
        comments?.values?.forEach {
            items.add(
                SwitchInspectionInfo(
                    title = it.value,
                    field_name = it.key,
                    isActive = false
                )
            )
        }
        return if (items.isNotEmpty()) {
            BadgesUiState(
                isBadgesVisible = true,
                title = title,
                subtitle = subtitle,
                items = items
            )
        } else {
            null
        }
    }

    /**
     * False when there is no photo block; otherwise readiness is decided by PhotosUiState itself.
     */
    fun isDataReadyForRate(): Boolean =
        rentalScreenUiState.value.ratePhotosUiState?.isPhotosReadyForSend == true

    /**
     * Null when no object is an active rental or the command is not in the state's commands. The
     * id comes from the active rental, while the lock code comes from the state of the object on
     * display.
     */
    fun getCommandSharingDataForCommand(command: Command): CommandSharingData? {
        val activeObjectId = getActiveRentalObjectId() ?: return null
        return rentalScreenUiState.value.commands?.firstOrNull { it.command == command }?.let {
            CommandSharingData(
                command = command,
                objectId = activeObjectId,
                lockCode = rentalScreenUiState.value.getLockCode(),
                analyticsData = AnalyticsBundleData(
                    FlowSharingRentalAnalyticsEvent.chapterNameForConstructor
                )
            )
        }
    }

    /**
     * With an item, the camera opens for it; without one, a new item is made if more photos are
     * allowed, otherwise an error dialog is shown. All three go through setScreenEvent, so they
     * are dropped while another event is pending.
     */
    fun startCameraIntent(data: PhotoInspectionInfo?) {
        if (data != null) {
            setScreenEvent(
                ConstructorRentalObjectInfoScreenEventsSealed.StartCameraTakePhotoEvent(
                    photoItem = data.toRegisterPhotoItem()
                )
            )
        } else {
            val photos = rentalScreenUiState.value.ratePhotosUiState
            if (photos?.canUserAddModePhoto() == true) {
                val photoName = "test"
                setScreenEvent(
                    ConstructorRentalObjectInfoScreenEventsSealed.StartCameraTakePhotoEvent(
                        photoItem = RegisterPhotoItem(
                            filePath = "",
                            position = ++localCounterPhotoId,
                            label = photoName,
                            maxFileSize = setupRentalRate?.photosMaxSize
                        )
                    )
                )
            } else {
                setScreenEvent(
                    ConstructorRentalObjectInfoScreenEventsSealed.OpenMaterialDialogWithError(
                        data = StringInner.createStringRes(R.string.photos_count_is_overload)
                    )
                )
            }
        }
    }


    /**
     * Unlike the camera and comment handlers, there is no status check here; a null photo block
     * stays null.
     */
    fun deletePhoto(data: PhotoInspectionInfo) {
        val photos = rentalScreenUiState.value.ratePhotosUiState

        // minus drops only the first element equal to data.
        val photosCopy = photos?.copy(
            photos = photos.photos.minus(data)
        )
        rentalScreenUiState.update { it.copy(ratePhotosUiState = photosCopy) }
    }


    /**
     * The first active rental in the stored list, whichever object is on display.
     */
    fun getActiveRentalObjectId(): Long? = objectsInRent.firstOrNull { it.isActiveRental }?.objectId

    /**
     * Returns the certificate type only when objectId equals the active rental's id, otherwise
     * null.
     */
    fun getHandoverCertificateTypeForActiveObjectId(objectId: Long): String? {
        val activeRentalObject = objectsInRent.firstOrNull { it.isActiveRental }
        return when {
            activeRentalObject != null && objectId == activeRentalObject.objectId ->
                activeRentalObject.getSharingHandoverCertificateTypeIfExists()
            else -> null
        }
    }

}

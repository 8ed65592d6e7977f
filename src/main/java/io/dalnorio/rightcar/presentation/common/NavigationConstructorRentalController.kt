/*
 * Drives the screen changes of the constructor rental flow for one host activity. It places the
 * map, swaps panels inside the activity's bottom sheet container, shows modal bottom dialogs and
 * starts other activities. Each fragment has a string tag from the companion object, and every
 * method that shows a fragment first looks that tag up in the activity's fragment manager, so a
 * repeat call reuses or skips the existing fragment instead of adding a second one. The three
 * bottom-sheet panels (selected object, rental, rent stop) share bottom_container and the
 * activity's BottomSheetBehavior, so the panel shown last decides the sheet's peek height and hide
 * rules.
 */
package io.dalnorio.rightcar.presentation.common

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.constants.ConstructorConstants
import io.dalnorio.rightcar.data.dto.contacts.ContactsResponse
import io.dalnorio.rightcar.domain.models.InsuranceInfo
import io.dalnorio.rightcar.domain.models.filters.CompaniesResponse
import io.dalnorio.rightcar.domain.models.geofence.GeofenceItem
import io.dalnorio.rightcar.domain.models.inner.DialogSimpleModel
import io.dalnorio.rightcar.domain.models.inner.SelectedObject
import io.dalnorio.rightcar.domain.models.inner.map.FreeMarker
import io.dalnorio.rightcar.domain.models.inner.modelInfo.ModelShowedInfo
import io.dalnorio.rightcar.domain.models.inner.navigation.CommandSharingData
import io.dalnorio.rightcar.domain.models.inner.profile.ProfileRegistrationInfo
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo
import io.dalnorio.rightcar.domain.models.objects.my.ObjectsMyInfoData
import io.dalnorio.rightcar.domain.models.rentSummary.RentSummaryView
import io.dalnorio.rightcar.domain.models.stations.StationInnerCommonData
import io.dalnorio.rightcar.extensions.addAnimationTransition
import io.dalnorio.rightcar.extensions.toDp
import io.dalnorio.rightcar.presentation.activities.constructor.ConstructorRentalFlowActivity
import io.dalnorio.rightcar.presentation.activities.instructions.InstructionsActivity
import io.dalnorio.rightcar.presentation.activities.insurance.InsuranceActivity
import io.dalnorio.rightcar.presentation.activities.payments.PaymentsActivity
import io.dalnorio.rightcar.presentation.activities.registration.RegistrationActivity
import io.dalnorio.rightcar.presentation.base.BaseNavigationController
import io.dalnorio.rightcar.presentation.fragments.barcode.qr_find.QrCodeScannerFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.cluster_objects.ClusterItemsBottomDialogFragmentNew
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.commands.CommandBottomSheetFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.errors.debtor.RentalDebtorBottomFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.filters.models.FilterModelsBottomDialogFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.hospital_office_info.OfficeInfoBottomDialogFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.location.LocationRequiredBottomFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.modelInfo.ModelInfoBottomFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.qr_input.QrCodeInputBottomFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.rent_result.RentResultBottomFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.reserve.TariffWarningBottomDialogFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.station_info.objects.StationObjectsBottomDialogFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.support.SupportBottomSheetFragment
import io.dalnorio.rightcar.presentation.fragments.map.constructor_new.MapConstructorFragment
import io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.finish_with_feedback.ConstructorRentalStopFeedbackFragment
import io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.rental.ConstructorRentalObjectInfoFragment
import io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.select.ConstructorSelectedObjectInfoFragment
import io.dalnorio.rightcar.presentation.fragments.tariffs.full_info.TariffFullInfoBottomDialogFragment
import io.dalnorio.rightcar.presentation.models.bundles.SharingRentalStopPhotosBundle
import io.dalnorio.rightcar.utils.CrashlyticsUtils
import io.dalnorio.rightcar.utils.adapters.tariffs.full_info.TariffFullInfo
import io.dalnorio.rightcar.utils.analytics.events.base.AnalyticsBundleData
import io.dalnorio.rightcar.utils.analytics.events.rental.FlowSharingRentalAnalyticsEvent
import javax.inject.Inject

/**
 * Takes the concrete ConstructorRentalFlowActivity because it needs that activity's
 * bottomSheetBehavior as well as its fragment manager; the same instance is also handed to the
 * base controller.
 */
class NavigationConstructorRentalController @Inject constructor(
    private val activity: ConstructorRentalFlowActivity
) : BaseNavigationController(activity) {

    /**
     * Read once when the controller is built and passed only to the filter dialog.
     * showBottomRentalFragment reads ConstructorConstants.currentRentalFlow again on each call, so
     * a flow changed after construction is seen there but not here.
     */
    private val objectRentFlowType = ConstructorConstants.currentRentalFlow
    /**
     * Cached at construction; every tag lookup and transaction below goes through this one
     * manager, so the tags only need to be distinct within this activity.
     */
    private val fragmentManager: FragmentManager = activity.supportFragmentManager

    fun initNavigationWithMapFragment() {
        // Matters after the activity is recreated: the fragment manager restores the map fragment
        // on its own, and adding another would put two maps in R.id.map_fragment.
        if (fragmentManager.findFragmentByTag(TAG_MAP) == null) {
            val fragment = MapConstructorFragment.newInstance()
            fragmentManager.beginTransaction().add(R.id.map_fragment, fragment, TAG_MAP).commit()
        }
    }

    fun openBottomInputQRDialog(qrValue: String?) {
        // While a dialog is still registered under this tag, a second call does nothing, and its
        // qrValue never reaches the open dialog.
        if (fragmentManager.findFragmentByTag(FRAGMENT_QR_INPUT) == null) {
            QrCodeInputBottomFragment.newInstance(qrValue).show(fragmentManager, FRAGMENT_QR_INPUT)
        }
    }

    /**
     * The as? cast turns this into a no-op when nothing holds the tag or the fragment there is of
     * another type.
     */
    fun closeBottomInputQRDialog() {
        (fragmentManager.findFragmentByTag(FRAGMENT_QR_INPUT) as? QrCodeInputBottomFragment)?.dismiss()
    }

    /**
     * Serves both to open the selected-object panel and to refresh it in place. The sheet is
     * configured on every call. The fragment is created only when missing and is shown again if
     * hideSelectedObjectInfoFragment hid it. It then always receives the new selectedObject.
     */
    fun showOrUpdateSelectedObjectInfoFragment(selectedObject: SelectedObject) {
        val behavior = activity.bottomSheetBehavior
        // This setup runs on every call, unlike in the two rental panels. So a sheet they left at
        // 330.toDp and not hideable is reset here to 260.toDp, expanded and hideable.
        behavior.peekHeight = 260.toDp(activity)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.skipCollapsed = false
        behavior.isHideable = true

        var fragment: ConstructorSelectedObjectInfoFragment? =
            fragmentManager.findFragmentByTag(FRAGMENT_SELECT_OBJECT) as? ConstructorSelectedObjectInfoFragment
        if (fragment == null) {
            fragment = ConstructorSelectedObjectInfoFragment.newInstance()
            // replace removes whatever sits in bottom_container, such as the rental or rent stop
            // panel, before adding this one. commitNow runs the transaction before returning, so
            // the fragment is already registered under its tag when updateData runs below and when
            // the next call looks it up.
            fragmentManager.beginTransaction()
                .replace(R.id.bottom_container, fragment, FRAGMENT_SELECT_OBJECT)
                .setCustomAnimations(
                    R.anim.fragment_slide_top_enter,
                    R.anim.fragment_slide_top_exit,
                    R.anim.fragment_slide_bottom_enter,
                    R.anim.fragment_slide_right_exit
                )
                .commitNow()
        }
        // A fragment found by tag may have been hidden rather than removed; without this show the
        // new data would land in an invisible panel.
        if (fragment.isHidden) {
            fragmentManager.beginTransaction().show(fragment).commit()
        }
        // fragment is non-null here on both paths, either found by tag or just committed.
        fragment.updateData(selectedObject)
    }

    /**
     * Hides instead of removing, so the fragment and its state survive and the next
     * showOrUpdateSelectedObjectInfoFragment only has to show it again.
     */
    fun hideSelectedObjectInfoFragment() {
        (fragmentManager.findFragmentByTag(FRAGMENT_SELECT_OBJECT) as? ConstructorSelectedObjectInfoFragment)?.let {
            fragmentManager.beginTransaction().hide(it).commit()
        }
    }

    /**
     * Removes the rent stop panel outright. commit throws IllegalStateException once the activity
     * has saved its state. The catch reports any exception as non-fatal, and the screen stays as
     * it was.
     */
    fun hideRentStopFragment() {
        (fragmentManager.findFragmentByTag(FRAGMENT_RENT_STOP) as? ConstructorRentalStopFeedbackFragment)?.let {
            try {
                fragmentManager.beginTransaction().remove(it).commit()
            } catch (e: Exception) {
                CrashlyticsUtils.sendThrowableNonFatal(e)
            }
        }
    }

    /**
     * Same removal pattern as hideRentStopFragment, for the rental panel; within this class it is
     * reached only through closeAllBottomFragments.
     */
    private fun hideRentalFragment() {
        (fragmentManager.findFragmentByTag(FRAGMENT_RENTAL) as? ConstructorRentalObjectInfoFragment)?.let {
            try {
                fragmentManager.beginTransaction().remove(it).commit()
            } catch (e: Exception) {
                CrashlyticsUtils.sendThrowableNonFatal(e)
            }
        }
    }

    /**
     * The rental and rent stop panels are removed on every call. The selected-object panel is only
     * hidden, and only when isSelectedClose is true; with false it stays as it is. Each step does
     * nothing when its fragment is absent.
     */
    fun closeAllBottomFragments(isSelectedClose: Boolean) {
        if (isSelectedClose) {
            hideSelectedObjectInfoFragment()
        }
        hideRentalFragment()
        hideRentStopFragment()
    }

    fun showRentSummaryBottomDialog(
        data: RentSummaryView,
        analyticsBundleData: AnalyticsBundleData
    ) {
        // A rent summary dialog already registered under the tag blocks a new one, so the first
        // data shown stays until that dialog leaves the manager.
        if (fragmentManager.findFragmentByTag(TAG_RENT_RESULT_INFO_BOTTOM) == null) {
            RentResultBottomFragment.newInstance(data, analyticsBundleData)
                .show(fragmentManager, TAG_RENT_RESULT_INFO_BOTTOM)
        }
    }

    fun openSupportBottomDialog(contacts: ContactsResponse) {
        if (fragmentManager.findFragmentByTag(TAG_SUPPORT_BOTTOM) == null) {
            SupportBottomSheetFragment.newInstance(contacts)
                .show(fragmentManager, TAG_SUPPORT_BOTTOM)
        }
    }

    fun openBottomFullTariffScreen(tariffFullInfo: TariffFullInfo, analyticsBundleData: AnalyticsBundleData) {
        val fragment = fragmentManager.findFragmentByTag(TAG_TARIFF_FULL_INFO_BOTTOM)
        // Checks the type, not null. If some other fragment type holds this tag, a tariff dialog
        // is still shown under the same tag.
        if (fragment !is TariffFullInfoBottomDialogFragment) {
            TariffFullInfoBottomDialogFragment.newInstance(tariffFullInfo, analyticsBundleData).show(
                fragmentManager,
                TAG_TARIFF_FULL_INFO_BOTTOM
            )
        }
    }

    fun openCommandSenderBottomFragment(commandSharingData: CommandSharingData) {
        // Same type check as the tariff dialog; the dialog is built with newInstanceSharing from
        // commandSharingData.
        if (fragmentManager.findFragmentByTag(TAG_COMMAND_SENDER_BOTTOM) !is CommandBottomSheetFragment) {
            CommandBottomSheetFragment.newInstanceSharing(commandSharingData).show(
                fragmentManager,
                TAG_COMMAND_SENDER_BOTTOM
            )
        }
    }

    /**
     * Starts RegistrationActivity through its newInstanceRequired intent; no transition animation
     * is applied here, unlike in moveToPaymentsActivityAddingCard.
     */
    fun openRegistrationScreen(profileRegistrationInfo: ProfileRegistrationInfo) {
        activity.startActivity(RegistrationActivity.newInstanceRequired(activity, profileRegistrationInfo))
    }

    /**
     * When the panel is missing, the sheet gets a 330.toDp peek height, is collapsed and cannot be
     * hidden. The panel then replaces whatever is in bottom_container. When it exists, it is only
     * shown again if hidden, and sharingRentalStopPhotosBundle is ignored because the bundle
     * reaches the fragment only through newInstance.
     */
    fun showBottomRentStopFragment(sharingRentalStopPhotosBundle: SharingRentalStopPhotosBundle) {
        val fragment =
            fragmentManager.findFragmentByTag(FRAGMENT_RENT_STOP) as? ConstructorRentalStopFeedbackFragment
        if (fragment == null) {
            val behavior = activity.bottomSheetBehavior
            behavior.peekHeight = 330.toDp(activity)
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            behavior.skipCollapsed = false
            behavior.isHideable = false
            val content = ConstructorRentalStopFeedbackFragment.newInstance(sharingRentalStopPhotosBundle)
            // The entry goes on the back stack under its own tag, so back pops this transaction
            // and restores the previous bottom_container content. FragmentManager does not allow
            // commitNow with addToBackStack, so this commit runs later, and findFragmentByTag sees
            // the panel only after it has run.
            fragmentManager.beginTransaction()
                .replace(R.id.bottom_container, content, FRAGMENT_RENT_STOP)
                .setCustomAnimations(
                    R.anim.fragment_slide_top_enter, R.anim.fragment_slide_top_exit,
                    R.anim.fragment_slide_bottom_enter, R.anim.fragment_slide_right_exit
                )
                .addToBackStack(FRAGMENT_RENT_STOP)
                .commit()
        } else {
            if (fragment.isHidden) {
                fragmentManager.beginTransaction().show(fragment).commit()
            }
        }
    }

    /**
     * Creates the rental panel if needed, then always passes it the current rented objects and
     * whether another can be added. Example: with two ObjectInfo entries and isCanAddMore true, an
     * existing panel keeps its fragment and only receives the two-item list and true.
     */
    fun showBottomRentalFragment(objectsMyInfoData: ObjectsMyInfoData) {
        val objects: List<ObjectInfo> = objectsMyInfoData.objects

        // Computed from the flow current at call time, not from objectRentFlowType.
        val isCanAddMore = ConstructorConstants.currentRentalFlow.isCanAddMore(
            objectsMyInfoData.canAddRentalData
        )
        var fragment: ConstructorRentalObjectInfoFragment? =
            fragmentManager.findFragmentByTag(FRAGMENT_RENTAL) as? ConstructorRentalObjectInfoFragment
        if (fragment == null) {
            // The sheet is set up only on first creation. Unlike in the other two panels, its
            // state is left untouched, so it keeps whatever expanded or collapsed state it had.
            val behavior = activity.bottomSheetBehavior
            behavior.peekHeight = 330.toDp(activity)
            behavior.skipCollapsed = false
            behavior.isHideable = false
            fragment = ConstructorRentalObjectInfoFragment.newInstance(objectsMyInfoData)
            // commitNow ensures the fragment is already added under its tag before
            // updateViewPagerData runs at the end.
            fragmentManager.beginTransaction()
                .replace(R.id.bottom_container, fragment, FRAGMENT_RENTAL)
                .setCustomAnimations(
                    R.anim.fragment_slide_top_enter,
                    R.anim.fragment_slide_top_exit,
                    R.anim.fragment_slide_bottom_enter,
                    R.anim.fragment_slide_right_exit
                )
                .commitNow()
        } else {
            if (fragment.isHidden) {
                fragmentManager.beginTransaction().show(fragment).commit()
            }
        }
        // Runs for new and reused fragments alike, so a new panel gets the data twice: through
        // newInstance and here.
        fragment.updateViewPagerData(objects, isCanAddMore)
    }

    fun openQrFinderScannerFragment() {
        if (fragmentManager.findFragmentByTag(FRAGMENT_QR_SCAN) == null) {
            val qrScannerFragment = QrCodeScannerFragment.newInstance()
            // Added on top of R.id.container rather than replacing it, so the content beneath
            // stays. The back stack entry lets back close the scanner. The slide-left animations
            // here differ from the slide-top ones used for bottom panels.
            fragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.fragment_slide_left_enter,
                    R.anim.fragment_slide_left_exit,
                    R.anim.fragment_slide_right_enter,
                    R.anim.fragment_slide_right_exit
                )
                .add(R.id.container, qrScannerFragment, FRAGMENT_QR_SCAN)
                .addToBackStack(FRAGMENT_QR_SCAN)
                .commit()
        }
    }

    fun showFilterModelsBottomDialogFragment(companiesResponse: CompaniesResponse) {
        if (fragmentManager.findFragmentByTag(TAG_FILTER_BOTTOM) == null) {
            // The flow type passed here is the one captured at construction. The analytics chapter
            // comes from the constructor variant of FlowSharingRentalAnalyticsEvent.
            FilterModelsBottomDialogFragment.getInstance(
                companiesResponse,
                objectRentFlowType,
                AnalyticsBundleData(FlowSharingRentalAnalyticsEvent.getChapterNameForConstructor())
            ).show(fragmentManager, TAG_FILTER_BOTTOM)
        }
    }

    fun openClusterItemsBottomFragment(clusterInfo: FreeMarker.FreeObjectsCluster) {
        if (fragmentManager.findFragmentByTag(TAG_CLUSTER_ITEMS_BOTTOM) == null) {
            ClusterItemsBottomDialogFragmentNew.newInstance(clusterInfo)
                .show(fragmentManager, TAG_CLUSTER_ITEMS_BOTTOM)
        }
    }

    fun showOfficeInfoBottomDialogFragment(geofenceItem: GeofenceItem) {
        // Same duplicate guard as the other dialogs, written as an early return.
        if (fragmentManager.findFragmentByTag(TAG_OFFICE_INFO_BOTTOM) != null) return

        OfficeInfoBottomDialogFragment.newInstance(geofenceItem)
            .show(fragmentManager, TAG_OFFICE_INFO_BOTTOM)
    }

    /**
     * Uses the activity passed in, which shadows the controller's own activity field. That
     * activity both starts PaymentsActivity and gets the 300 slide transition right afterward.
     */
    fun moveToPaymentsActivityAddingCard(activity: Activity, sourceEvent: String) {
        activity.startActivity(PaymentsActivity.newInstanceForAddCard(activity, sourceEvent))
        activity.addAnimationTransition(R.anim.slide_in_right_300, R.anim.slide_out_left_300)
    }

    /**
     * Hands value to the scanner fragment's setQrFromInput; with no scanner registered under
     * FRAGMENT_QR_SCAN, the value is dropped.
     */
    fun sendQrCode(value: String) {
        (fragmentManager.findFragmentByTag(FRAGMENT_QR_SCAN) as? QrCodeScannerFragment)?.setQrFromInput(
            value
        )
    }

    /**
     * Forwards the close to the scanner fragment; does nothing if no scanner is registered.
     */
    fun onCloseQrDialog() {
        (fragmentManager.findFragmentByTag(FRAGMENT_QR_SCAN) as? QrCodeScannerFragment)?.onCloseQrDialog()
    }

    fun openBottomDialogRentalDebtor(
        messageError: String? = null,
        onClickListener: View.OnClickListener?,
        onDialogDismissListener: View.OnClickListener? = null
    ) {
        // A debtor dialog already present blocks a new one, so listeners passed to a later call
        // are not attached to it.
        if (fragmentManager.findFragmentByTag(TAG_BOTTOM_RENTAL_DEBTOR) == null) {
            RentalDebtorBottomFragment.newInstance(
                messageError,
                onClickListener,
                onDialogDismissListener
            )
                .show(fragmentManager, TAG_BOTTOM_RENTAL_DEBTOR)
        }
    }

    /**
     * Hides the permission dialog when permission is granted and otherwise shows it.
     * onClickListener is nullable but asserted with !! on the show path. A caller passing null
     * while isPermissionGranted is false gets a NullPointerException, so null is acceptable only
     * when permission is granted.
     */
    fun manageCameraPermissionDialog(
        isPermissionGranted: Boolean,
        onClickListener: View.OnClickListener?,
        isPermanentlyDenied: Boolean,
        isCancelableDialog: Boolean
    ) {
        if (isPermissionGranted) hideCameraPermissionDialog()
        else showCameraPermissionDialog(onClickListener!!, isPermanentlyDenied, isCancelableDialog)
    }

    /**
     * Dismisses the dialog that showCameraPermissionDialog shows under the same tag and fragment
     * class; no-op when it is absent.
     */
    private fun hideCameraPermissionDialog() {
        (fragmentManager.findFragmentByTag(TAG_LOCATION_REQUIRED_PERMISSION_BOTTOM) as? LocationRequiredBottomFragment)?.dismiss()
    }

    fun showCameraPermissionDialog(
        onClickListener: View.OnClickListener,
        isPermanentlyDenied: Boolean = false,
        isCancelableDialog: Boolean = false
    ) {
        if (fragmentManager.findFragmentByTag(TAG_LOCATION_REQUIRED_PERMISSION_BOTTOM) == null) {
            // Only the button text varies: isPermanentlyDenied true picks the denied text, false
            // the plain one. The title and content strings are fixed.
            val buttonTextId =
                if (isPermanentlyDenied) R.string.bottom_dialog_camera_permission_denied_btn_text
                else R.string.bottom_dialog_camera_permission_btn_text

            val instance = LocationRequiredBottomFragment.newInstance(
                R.string.bottom_dialog_camera_permission_title,
                R.string.bottom_dialog_camera_permission_content,
                buttonTextId,
                null,
                isCancelableDialog,
                onClickListener
            )
            // Without arguments the dialog is not cancelable, since isCancelableDialog defaults to
            // false.
            instance.show(fragmentManager, TAG_LOCATION_REQUIRED_PERMISSION_BOTTOM)
        }
    }

    fun openModelInfoBottomFragment(
        modelShowedInfo: ModelShowedInfo,
        analyticsBundleData: AnalyticsBundleData
    ) {
        // Type check with early return: only an existing ModelInfoBottomFragment under this tag
        // blocks a new one.
        if (fragmentManager.findFragmentByTag(TAG_MODEL_INFO_BOTTOM) is ModelInfoBottomFragment) return
        ModelInfoBottomFragment.newInstance(
            modelShowedInfo, analyticsBundleData
        ).show(fragmentManager, TAG_MODEL_INFO_BOTTOM)
    }

    fun showInsuranceRentalCurrentFragment(insuranceInfo: InsuranceInfo){
        // Starts InsuranceActivity with the intent built by startInsuranceRentalCurrentFragment
        // from insuranceInfo; no transition is applied.
        activity.startActivity(
            InsuranceActivity.startInsuranceRentalCurrentFragment(
                activity,
                insuranceInfo
            )
        )
    }

    fun openInstructionsScreen(
        objectInfo: ObjectInfo,
        isRentFinishShow: Boolean,
        sourceEvent: String
    ) {
        // isRentFinishShow and sourceEvent pass unchanged into InstructionsActivity.newInstance.
        activity.startActivity(
            InstructionsActivity.newInstance(
                activity, objectInfo, isRentFinishShow, sourceEvent
            )
        )
    }

    fun showTariffWarningBottomDialogFragment(dialogSimpleModel: DialogSimpleModel) {
        if (fragmentManager.findFragmentByTag(TAG_RESERVE_TARIFF_WARNING_BOTTOM) == null) {
            // Always passes isConstructor = true for this flow.
            TariffWarningBottomDialogFragment.getInstance(dialogSimpleModel, isConstructor = true)
                .show(fragmentManager, TAG_RESERVE_TARIFF_WARNING_BOTTOM)
        }
    }

    fun openStationObjectsInfoBottomDialog(stationInnerCommonData: StationInnerCommonData) {
        // A station objects dialog already present blocks a new one, so a later
        // stationInnerCommonData is not shown until that dialog leaves the manager.
        if (fragmentManager.findFragmentByTag(TAG_STATION_OBJECTS_BOTTOM) == null) {
            StationObjectsBottomDialogFragment.newInstance(stationInnerCommonData)
                .show(fragmentManager, TAG_STATION_OBJECTS_BOTTOM)
        }
    }

    /**
     * Fragment tags for all lookups in this class; each must stay distinct, or one fragment's
     * lookup would find another. TAG_STATION_OBJECTS_BOTTOM and TAG_STATION_INFO_BOTTOM are
     * public, so they are visible outside this class.
     */
    companion object {
        private const val FRAGMENT_QR_INPUT = "fragment_qr_input-bottom"
        private const val TAG_MODEL_INFO_BOTTOM = "bottom-model_info"
        private const val TAG_SUPPORT_BOTTOM = "support-bottom"
        private const val FRAGMENT_RENT_STOP = "fragment_multi_rent"
        private const val FRAGMENT_SELECT_OBJECT = "fragment_select_object"
        private const val FRAGMENT_RENTAL = "fragment_rental"
        private const val FRAGMENT_QR_SCAN = "fragment_qr_scan"
        private const val TAG_TARIFF_FULL_INFO_BOTTOM = "bottom-tariff_full_info"
        private const val TAG_COMMAND_SENDER_BOTTOM = "command_sender_bottom_dialog"
        private const val TAG_FILTER_BOTTOM = "filter_models-bottom"
        private const val TAG_MAP = "map"
        private const val TAG_CLUSTER_ITEMS_BOTTOM = "cluster_items-bottom"
        private const val TAG_OFFICE_INFO_BOTTOM = "office-info-bottom"
        private const val TAG_BOTTOM_RENTAL_DEBTOR = "bottom_rental_debtor"
        private const val TAG_RESERVE_TARIFF_WARNING_BOTTOM = "reserve_tariff_warning-bottom"
        private const val TAG_LOCATION_REQUIRED_PERMISSION_BOTTOM =
            "bottom-location-required_permission"
        const val TAG_STATION_OBJECTS_BOTTOM = "station_objects-bottom"
        private const val TAG_RENT_RESULT_INFO_BOTTOM = "rent_result-bottom"
        const val TAG_STATION_INFO_BOTTOM = "station_info-bottom"
    }
}

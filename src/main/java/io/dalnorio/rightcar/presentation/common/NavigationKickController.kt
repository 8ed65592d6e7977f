/*
 * Runs the kick-sharing main activity's UI: a map in R.id.map_fragment, a bottom sheet in
 * R.id.bottom_container holding either the selected-object panel or the rentals panel, a QR
 * scanner added over R.id.container, dialogs and starts of other activities. Both panels share the
 * activity's bottomSheetBehavior. Each show method sets the peek height, hideability and state
 * before attaching or reshowing its panel, and replace swaps one panel for the other. Panels are
 * reused through tag lookups and refreshed in place. The QR input dialog reaches the scanner only
 * through this controller, which forwards typed codes and dialog closes by tag.
 */
package io.dalnorio.rightcar.presentation.common

import android.app.Activity
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.dalnorio.rightcar.R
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
import io.dalnorio.rightcar.presentation.activities.instructions.InstructionsActivity
import io.dalnorio.rightcar.presentation.activities.insurance.InsuranceActivity
import io.dalnorio.rightcar.presentation.activities.main_kick.MainKickActivity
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
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.pre_rent_finish.KickSharingPreRentFinishBottomFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.qr_input.QrCodeInputBottomFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.rent_result.RentResultBottomFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.reserve.TariffWarningBottomDialogFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.reserve_agreements.AgreementsBottomDialogFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.station_info.objects.StationObjectsBottomDialogFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.support.SupportBottomSheetFragment
import io.dalnorio.rightcar.presentation.fragments.map.multi_rent_kick.MapMultiFragment
import io.dalnorio.rightcar.presentation.fragments.objectInfo.multi_rent_kick_sharing.ObjectsMultiRentFragment
import io.dalnorio.rightcar.presentation.fragments.objectInfo.select.ObjectKickSharingSelectedInfoFragment
import io.dalnorio.rightcar.presentation.fragments.tariffs.full_info.TariffFullInfoBottomDialogFragment
import io.dalnorio.rightcar.utils.CrashlyticsUtils
import io.dalnorio.rightcar.utils.adapters.tariffs.full_info.TariffFullInfo
import io.dalnorio.rightcar.utils.analytics.events.base.AnalyticsBundleData
import io.dalnorio.rightcar.utils.analytics.events.rental.FlowSharingRentalAnalyticsEvent
import io.dalnorio.rightcar.utils.rental.flows.KickSharing
import javax.inject.Inject

/**
 * Opens the map, the bottom-sheet panels, dialogs and activities of the kick-sharing flow. Each
 * fragment is found again by its tag, so most methods do nothing if their fragment already exists.
 */
class NavigationKickController @Inject constructor(
    private val activity: MainKickActivity
) : BaseNavigationController(activity) {

    private val fragmentManager: FragmentManager = activity.supportFragmentManager

    fun initMapFragment() {
        // A map restored with the activity is kept; only a first start adds one.
        if (fragmentManager.findFragmentByTag(TAG_MAP) == null) {
            // add leaves anything else in the map container alone, and with no back-stack entry
            // Back never removes the map.
            fragmentManager.beginTransaction()
                .add(R.id.map_fragment, MapMultiFragment.newInstance(), TAG_MAP)
                .commit()
        }
    }

    fun showOrUpdateSelectedObjectInfoFragment(selectedObject: SelectedObject) {
        // Sets up the sheet for the object panel: it can be hidden, keeps a collapsed stop, and is
        // opened fully right away.
        val behavior = activity.bottomSheetBehavior
        // The value 260 is passed through toDp with the activity. The rentals panel uses 330, so
        // switching panels changes how much of the sheet stays visible when collapsed.
        behavior.peekHeight = 260.toDp(activity)
        behavior.skipCollapsed = false
        behavior.isHideable = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        var fragment = fragmentManager.findFragmentByTag(FRAGMENT_SELECT_OBJECT) as? ObjectKickSharingSelectedInfoFragment
        if (fragment == null) {
            fragment = ObjectKickSharingSelectedInfoFragment.newInstance()
            // replace drops whatever panel was in the container, such as the rentals panel.
            // commitNow attaches the new panel before updateData runs below, so the first open
            // gets its data the same way as later calls.
            fragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.fragment_slide_top_enter,
                    R.anim.fragment_slide_top_exit,
                    R.anim.fragment_slide_bottom_enter,
                    R.anim.fragment_slide_right_exit
                )
                .replace(R.id.bottom_container, fragment, FRAGMENT_SELECT_OBJECT)
                .commitNow()
        }
        // A panel hidden by hideSelectedObjectInfoFragment is shown again rather than rebuilt,
        // keeping its state.
        if (fragment.isHidden) {
            fragmentManager.beginTransaction().show(fragment).commit()
        }
        fragment.updateData(selectedObject)
    }

    fun hideSelectedObjectInfoFragment() {
        (fragmentManager.findFragmentByTag(FRAGMENT_SELECT_OBJECT) as? ObjectKickSharingSelectedInfoFragment)?.let {
            if (it.isHidden) return
            fragmentManager.beginTransaction().hide(it).commit()
            // The emptied sheet is put away; the multi-rent panel sets its own state when shown.
            val behavior = activity.bottomSheetBehavior
            // STATE_HIDDEN is set only while the sheet is hideable. After the rentals panel set
            // isHideable to false, the state is left as it is.
            if (behavior.isHideable) behavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    fun showOrUpdateBottomMultiRentFragment(objectsMyInfoData: ObjectsMyInfoData) {
        // On first call the sheet is set up and the panel is built with the data as arguments,
        // then the method returns. updateViewPagerData therefore runs only for a panel that
        // already existed.
        var fragment = fragmentManager.findFragmentByTag(FRAGMENT_MULTI_RENT) as? ObjectsMultiRentFragment
        if (fragment == null) {
            val behavior = activity.bottomSheetBehavior
            // The rentals panel cannot be swiped away; the fragment corrects the peek height once
            // its views are laid out.
            behavior.isHideable = false
            behavior.skipCollapsed = false
            behavior.peekHeight = 330.toDp(activity)
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            fragment = ObjectsMultiRentFragment.newInstance(objectsMyInfoData, objectsMyInfoData.canAddRentalData)
            // replace removes the object panel if it was in the container, and commitNow attaches
            // the rentals panel at once.
            fragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.fragment_slide_top_enter,
                    R.anim.fragment_slide_top_exit,
                    R.anim.fragment_slide_bottom_enter,
                    R.anim.fragment_slide_right_exit
                )
                .replace(R.id.bottom_container, fragment, FRAGMENT_MULTI_RENT)
                .commitNow()
            return
        }
        // A hidden panel gets the sheet reset to unhideable and collapsed before it is shown. A
        // visible panel keeps the sheet's current state, for example expanded.
        if (fragment.isHidden) {
            activity.bottomSheetBehavior.isHideable = false
            activity.bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            fragmentManager.beginTransaction().show(fragment).commit()
        }
        // Objects and the add-rental flag are pushed into the existing panel's pager on every call
        // after the first.
        fragment.updateViewPagerData(objectsMyInfoData.objects, objectsMyInfoData.canAddRentalData)
    }

    fun hideBottomMultiRentFragment() {
        (fragmentManager.findFragmentByTag(FRAGMENT_MULTI_RENT) as? ObjectsMultiRentFragment)?.let {
            try {
                fragmentManager.beginTransaction().remove(it).commit()
            } catch (e: Exception) {
                CrashlyticsUtils.sendThrowableNonFatal(e)
            }
        }
    }

    fun setExpandedObjectMultiRentFragment() {
        // Opens the sheet fully whatever panel it holds; hideability and peek height are not
        // touched.
        activity.bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun updateBottomSheetPeekHeight(peekHeight: Int) {
        // The value is set as given, with no toDp conversion, unlike the fixed heights above.
        activity.bottomSheetBehavior.peekHeight = peekHeight
    }

    fun openQrFinderScannerFragment() {
        // The four animations cover entering, leaving, and the pop back when Back closes the
        // scanner.
        if (fragmentManager.findFragmentByTag(FRAGMENT_QR_SCAN) == null) {
            // Added over the activity content and put on the back stack, so Back closes the
            // scanner.
            fragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.fragment_slide_left_enter,
                    R.anim.fragment_slide_left_exit,
                    R.anim.fragment_slide_right_enter,
                    R.anim.fragment_slide_right_exit
                )
                .add(R.id.container, QrCodeScannerFragment.newInstance(), FRAGMENT_QR_SCAN)
                .addToBackStack(FRAGMENT_QR_SCAN)
                .commit()
        }
    }

    fun openBottomInputQRDialog(qrValue: String?) {
        // qrValue may be null and is handed to the dialog unchanged.
        if (fragmentManager.findFragmentByTag(FRAGMENT_QR_INPUT) == null) {
            QrCodeInputBottomFragment.newInstance(qrValue).show(fragmentManager, FRAGMENT_QR_INPUT)
        }
    }

    fun closeBottomInputQRDialog() {
        (fragmentManager.findFragmentByTag(FRAGMENT_QR_INPUT) as? QrCodeInputBottomFragment)?.dismiss()
    }

    /**
     * Passes a typed code to the scanner. Nothing happens if the scanner is not open.
     */
    fun sendQrCode(value: String) {
        (fragmentManager.findFragmentByTag(FRAGMENT_QR_SCAN) as? QrCodeScannerFragment)?.setQrFromInput(value)
    }

    fun onCloseQrDialog() {
        (fragmentManager.findFragmentByTag(FRAGMENT_QR_SCAN) as? QrCodeScannerFragment)?.onCloseQrDialog()
    }

    fun showFilterModelsBottomDialogFragment(companiesResponse: CompaniesResponse) {
        if (fragmentManager.findFragmentByTag(TAG_FILTER_BOTTOM) == null) {
            // The filter dialog is built for the KickSharing flow, with the analytics chapter name
            // for that flow.
            FilterModelsBottomDialogFragment.getInstance(
                companiesResponse,
                KickSharing,
                AnalyticsBundleData(FlowSharingRentalAnalyticsEvent.getChapterNameForKickSharing())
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
        // Same once-only rule written as an early return.
        if (fragmentManager.findFragmentByTag(TAG_OFFICE_INFO_BOTTOM) != null) return
        OfficeInfoBottomDialogFragment.newInstance(geofenceItem)
            .show(fragmentManager, TAG_OFFICE_INFO_BOTTOM)
    }

    fun openStationObjectsInfoBottomDialog(stationInnerCommonData: StationInnerCommonData) {
        if (fragmentManager.findFragmentByTag(TAG_STATION_OBJECTS_BOTTOM) == null) {
            StationObjectsBottomDialogFragment.newInstance(stationInnerCommonData)
                .show(fragmentManager, TAG_STATION_OBJECTS_BOTTOM)
        }
    }

    fun openSupportBottomDialog(contacts: ContactsResponse) {
        if (fragmentManager.findFragmentByTag(TAG_SUPPORT_BOTTOM) == null) {
            SupportBottomSheetFragment.newInstance(contacts).show(fragmentManager, TAG_SUPPORT_BOTTOM)
        }
    }

    fun showRentSummaryBottomDialog(data: RentSummaryView, analyticsBundleData: AnalyticsBundleData) {
        if (fragmentManager.findFragmentByTag(TAG_RENT_RESULT_INFO_BOTTOM) == null) {
            RentResultBottomFragment.newInstance(data, analyticsBundleData)
                .show(fragmentManager, TAG_RENT_RESULT_INFO_BOTTOM)
        }
    }

    fun openBottomFullTariffScreen(tariffFullInfo: TariffFullInfo, analyticsBundleData: AnalyticsBundleData) {
        // The check is by type, so a fragment of another class under this tag does not block a new
        // dialog. The same holds for the command and model-info checks below.
        if (fragmentManager.findFragmentByTag(TAG_TARIFF_FULL_INFO_BOTTOM) !is TariffFullInfoBottomDialogFragment) {
            TariffFullInfoBottomDialogFragment.newInstance(tariffFullInfo, analyticsBundleData)
                .show(fragmentManager, TAG_TARIFF_FULL_INFO_BOTTOM)
        }
    }

    /**
     * The tariff text comes from the server either as a page address or as html, and is shown in
     * a web view sheet.
     */
    fun openBottomSingleTariffInfo(tariffContent: String) {
        // A new web view and sheet are built on each call with no tag, so repeated calls open
        // separate sheets.
        val webView = WebView(activity)
        if (tariffContent.startsWith("http://") || tariffContent.startsWith("https://")) {
            webView.loadUrl(tariffContent)
        } else {
            webView.loadDataWithBaseURL(null, tariffContent, "text/html", "utf-8", null)
        }
        BottomSheetDialog(activity).apply {
            setContentView(webView)
            show()
        }
    }

    fun openCommandSenderBottomFragment(commandSharingData: CommandSharingData) {
        // Type check as for the tariff sheet; the dialog is built through the sharing variant of
        // the factory.
        if (fragmentManager.findFragmentByTag(TAG_COMMAND_SENDER_BOTTOM) !is CommandBottomSheetFragment) {
            CommandBottomSheetFragment.newInstanceSharing(commandSharingData)
                .show(fragmentManager, TAG_COMMAND_SENDER_BOTTOM)
        }
    }

    fun openModelInfoBottomFragment(modelShowedInfo: ModelShowedInfo, analyticsBundleData: AnalyticsBundleData) {
        if (fragmentManager.findFragmentByTag(TAG_MODEL_INFO_BOTTOM) is ModelInfoBottomFragment) return
        ModelInfoBottomFragment.newInstance(modelShowedInfo, analyticsBundleData)
            .show(fragmentManager, TAG_MODEL_INFO_BOTTOM)
    }

    fun showAgreementBottomDialogFragment() {
        if (fragmentManager.findFragmentByTag(TAG_RESERVE_AGREEMENTS_BOTTOM) == null) {
            // No arguments are passed, so the agreements sheet shows the same content on each
            // open.
            AgreementsBottomDialogFragment.getInstance().show(fragmentManager, TAG_RESERVE_AGREEMENTS_BOTTOM)
        }
    }

    fun showTariffWarningBottomDialogFragment(dialogSimpleModel: DialogSimpleModel) {
        if (fragmentManager.findFragmentByTag(TAG_RESERVE_TARIFF_WARNING_BOTTOM) == null) {
            TariffWarningBottomDialogFragment.getInstance(dialogSimpleModel)
                .show(fragmentManager, TAG_RESERVE_TARIFF_WARNING_BOTTOM)
        }
    }

    fun openPreRentFinishBottomDialog(objectInfo: ObjectInfo) {
        // Shown once at a time for the given object; another object's call is dropped while it is
        // open.
        if (fragmentManager.findFragmentByTag(TAG_PRE_RENT_FINISH_BOTTOM) == null) {
            KickSharingPreRentFinishBottomFragment.newInstance(objectInfo)
                .show(fragmentManager, TAG_PRE_RENT_FINISH_BOTTOM)
        }
    }

    /**
     * messageError and the dismiss listener default to null. The click listener has no default but
     * may be null. All three go straight to the dialog.
     */
    fun openBottomDialogRentalDebtor(
        messageError: String? = null,
        onClickListener: View.OnClickListener?,
        onDialogDismissListener: View.OnClickListener? = null
    ) {
        if (fragmentManager.findFragmentByTag(TAG_BOTTOM_RENTAL_DEBTOR) == null) {
            RentalDebtorBottomFragment.newInstance(messageError, onClickListener, onDialogDismissListener)
                .show(fragmentManager, TAG_BOTTOM_RENTAL_DEBTOR)
        }
    }

    fun showCameraPermissionDialog(
        onClickListener: View.OnClickListener,
        isPermanentlyDenied: Boolean = false,
        isCancelableDialog: Boolean = false
    ) {
        if (fragmentManager.findFragmentByTag(TAG_CAMERA_PERMISSION_BOTTOM) == null) {
            // Example: isPermanentlyDenied = true picks the denied button text, and false picks
            // the normal one. Title and content are fixed camera strings.
            val buttonTextId =
                if (isPermanentlyDenied) R.string.bottom_dialog_camera_permission_denied_btn_text
                else R.string.bottom_dialog_camera_permission_btn_text
            // Reuses the location-required dialog class with camera texts. isCancelableDialog
            // defaults to false.
            LocationRequiredBottomFragment.newInstance(
                R.string.bottom_dialog_camera_permission_title,
                R.string.bottom_dialog_camera_permission_content,
                buttonTextId,
                null,
                isCancelableDialog,
                onClickListener
            ).show(fragmentManager, TAG_CAMERA_PERMISSION_BOTTOM)
        }
    }

    fun hideCameraPermissionDialog() {
        (fragmentManager.findFragmentByTag(TAG_CAMERA_PERMISSION_BOTTOM) as? LocationRequiredBottomFragment)?.dismiss()
    }

    fun openRegistrationScreen(profileRegistrationInfo: ProfileRegistrationInfo) {
        // Starts registration through the intent built by RegistrationActivity's required-mode
        // factory.
        activity.startActivity(RegistrationActivity.newInstanceRequired(activity, profileRegistrationInfo))
    }

    fun showInsuranceRentalCurrentFragment(insuranceInfo: InsuranceInfo) {
        activity.startActivity(InsuranceActivity.startInsuranceRentalCurrentFragment(activity, insuranceInfo))
    }

    fun openInstructionsScreen(objectInfo: ObjectInfo, isRentFinishShow: Boolean, sourceEvent: String) {
        // isRentFinishShow and sourceEvent are passed unchanged into the instructions intent.
        activity.startActivity(InstructionsActivity.newInstance(activity, objectInfo, isRentFinishShow, sourceEvent))
    }

    fun moveToPaymentsActivityAddingCard(activity: Activity, sourceEvent: String) {
        // Starts from the activity passed in, not the controller's own. The slide transition is
        // applied right after the start.
        activity.startActivity(PaymentsActivity.newInstanceForAddCard(activity, sourceEvent))
        activity.addAnimationTransition(R.anim.slide_in_right_300, R.anim.slide_out_left_300)
    }

    companion object {
        /**
         * Tags are distinct within this class, so each lookup finds only its own fragment.
         */
        private const val TAG_MAP = "map"
        private const val FRAGMENT_SELECT_OBJECT = "fragment_select_object"
        private const val FRAGMENT_MULTI_RENT = "fragment_multi_rent"
        private const val FRAGMENT_QR_SCAN = "fragment_qr_scan"
        private const val FRAGMENT_QR_INPUT = "fragment_qr_input-bottom"
        private const val TAG_FILTER_BOTTOM = "filter_models-bottom"
        private const val TAG_CLUSTER_ITEMS_BOTTOM = "cluster_items-bottom"
        private const val TAG_OFFICE_INFO_BOTTOM = "office-info-bottom"
        private const val TAG_STATION_OBJECTS_BOTTOM = "station_objects-bottom"
        /**
         * Same value as the support tag in the booking controller; each lives in its own
         * activity's fragment manager.
         */
        private const val TAG_SUPPORT_BOTTOM = "support-bottom"
        private const val TAG_RENT_RESULT_INFO_BOTTOM = "rent_result-bottom"
        private const val TAG_TARIFF_FULL_INFO_BOTTOM = "bottom-tariff_full_info"
        private const val TAG_COMMAND_SENDER_BOTTOM = "command_sender_bottom_dialog"
        private const val TAG_MODEL_INFO_BOTTOM = "bottom-model_info"
        private const val TAG_RESERVE_AGREEMENTS_BOTTOM = "reserve_agreements-bottom"
        private const val TAG_RESERVE_TARIFF_WARNING_BOTTOM = "reserve_tariff_warning-bottom"
        private const val TAG_PRE_RENT_FINISH_BOTTOM = "pre_rent_finish-bottom"
        private const val TAG_BOTTOM_RENTAL_DEBTOR = "bottom_rental_debtor"
        private const val TAG_CAMERA_PERMISSION_BOTTOM = "bottom-location-required_permission"
    }
}

/*
 * Drives screen changes inside the courier activity: each method either builds a fragment or
 * dialog and places it through the activity's fragment manager, or starts the subscription
 * activity. Every fragment method first looks up a fixed tag and does nothing when a fragment with
 * that tag is found, so repeated calls don't stack copies. initWithMainFragment adds the root
 * screen synchronously and without a back stack entry. The edit, map and QR scanner screens go on
 * the back stack above it, so Back returns to what was shown before. The camera permission
 * dialog's show and hide methods find it through the same literal tag.
 */
package io.dalnorio.rightcar.presentation.common

import android.view.View
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.domain.models.courier.subscription.inner.CourierSubscriptionActiveInnerData
import io.dalnorio.rightcar.domain.models.inner.CourierObjectsInner
import io.dalnorio.rightcar.extensions.addAnimationTransition
import io.dalnorio.rightcar.presentation.activities.courier.main.CourierActivity
import io.dalnorio.rightcar.presentation.activities.courier.subscriptions.CourierSubscriptionActivity
import io.dalnorio.rightcar.presentation.base.BaseNavigationController
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.location.LocationRequiredBottomFragment
import io.dalnorio.rightcar.presentation.fragments.courier.main.CourierMainFragment
import io.dalnorio.rightcar.presentation.fragments.courier.map.CourierMapFragment
import io.dalnorio.rightcar.presentation.fragments.courier.object_edit.CourierDataEditFragment
import io.dalnorio.rightcar.presentation.fragments.courier.qr_scan.CourierQrScannerFragment
import javax.inject.Inject

class NavigationCourierController @Inject constructor(
        val activity: CourierActivity
) : BaseNavigationController(activity) {

    /**
     * Taken once at construction from the injected activity; every tag lookup and transaction in
     * this class goes through this one manager.
     */
    private val fragmentManager = activity.supportFragmentManager

    /**
     * Each tag is both the fragment's name in the manager and, where a method adds one, the name
     * of its back stack entry, so the duplicate checks rely on these strings staying distinct.
     */
    companion object {
        private const val FRAGMENT_START_SCREEN = "fragment_start_screen"
        private const val FRAGMENT_DATA_EDIT_SCREEN = "fragment_data_edit_screen"
        private const val FRAGMENT_QR_SCANNER_SCREEN = "fragment_qr_scanner_screen"
        private const val FRAGMENT_MAP_SCREEN = "fragment_map_screen"
    }

    fun initWithMainFragment() {
        // If the manager already holds the main fragment, for example after the activity is
        // recreated and its fragments restored, nothing is added; commitNow runs the add before
        // returning, so the fragment can be found by tag right away.
        if (fragmentManager.findFragmentByTag(FRAGMENT_START_SCREEN) == null) {
            val courierMainFragment = CourierMainFragment.newInstance()
            fragmentManager
                .beginTransaction()
                .add(R.id.container, courierMainFragment, FRAGMENT_START_SCREEN)
                .commitNow()
        }
    }

    /**
     * The change-vehicle, edit and add-new entry points all share FRAGMENT_DATA_EDIT_SCREEN, so
     * while an edit screen in any mode is present, none of the three opens another one.
     */
    fun openCourierDataChangeVehicleFragment(objectId: String, subscriptionId: Long) {
        if (fragmentManager.findFragmentByTag(FRAGMENT_DATA_EDIT_SCREEN) == null) {
            val fragment = CourierDataEditFragment.newInstanceForChangeVehicle(objectId, subscriptionId)
            // replace removes whatever sits in R.id.container, and the back stack entry lets Back
            // undo the replace and restore the previous fragment.
            fragmentManager
                .beginTransaction()
                .replace(R.id.container, fragment, FRAGMENT_DATA_EDIT_SCREEN)
                .addToBackStack(FRAGMENT_DATA_EDIT_SCREEN)
                .commit()
        }
    }

    fun openCourierDataEditFragment(objectId: String, prevNumber: String) {
        if (fragmentManager.findFragmentByTag(FRAGMENT_DATA_EDIT_SCREEN) == null) {
            val fragment = CourierDataEditFragment.newInstanceForEdit(objectId, prevNumber)
            fragmentManager
                    .beginTransaction()
                    .replace(R.id.container, fragment, FRAGMENT_DATA_EDIT_SCREEN)
                    .addToBackStack(FRAGMENT_DATA_EDIT_SCREEN)
                    .commit()
        }
    }

    fun openCourierDataAddNewFragment() {
        if (fragmentManager.findFragmentByTag(FRAGMENT_DATA_EDIT_SCREEN) == null) {
            val fragment = CourierDataEditFragment.newInstanceForAddNew()
            fragmentManager
                    .beginTransaction()
                    .replace(R.id.container, fragment, FRAGMENT_DATA_EDIT_SCREEN)
                    .addToBackStack(FRAGMENT_DATA_EDIT_SCREEN)
                    .commit()
        }
    }

    fun openQrScanner() {
        if (fragmentManager.findFragmentByTag(FRAGMENT_QR_SCANNER_SCREEN) == null) {
            val qrScannerFragment = CourierQrScannerFragment.newInstance()
            // Unlike the edit and map screens, the scanner is added on top of the current
            // fragment, which stays in the container beneath it; Back removes only the scanner.
            fragmentManager
                    .beginTransaction()
                    .add(R.id.container, qrScannerFragment, FRAGMENT_QR_SCANNER_SCREEN)
                    .addToBackStack(FRAGMENT_QR_SCANNER_SCREEN)
                    .commit()
        }
    }

    /**
     * When isPermanentlyDenied is true the button uses the denied text, otherwise the normal text.
     * By default the dialog is not cancelable. The listener goes straight into the dialog, so the
     * click is handled by the caller, not by this controller.
     */
    fun showCameraPermissionDialog(onClickListener: View.OnClickListener,
                                   isPermanentlyDenied: Boolean = false,
                                   isCancelableDialog: Boolean = false) {
        // Must match the literal in hideCameraPermissionDialog, or hide cannot find the dialog
        // that show added.
        val tag = "bottom-location-required_permission"

        if (fragmentManager.findFragmentByTag(tag) == null) {
            val messageRequiredBottomFragment = LocationRequiredBottomFragment.newInstance(
                    R.string.bottom_dialog_camera_permission_title,
                    R.string.bottom_dialog_camera_permission_content,
                    if (isPermanentlyDenied) R.string.bottom_dialog_camera_permission_denied_btn_text
                                else R.string.bottom_dialog_camera_permission_btn_text,
                    null,
                    isCancelableDialog,
                    onClickListener
            )

            // DialogFragment.show adds the sheet under this tag, which is what the lookup above
            // checks on the next call.
            messageRequiredBottomFragment.show(fragmentManager, tag)
        }
    }

    fun hideCameraPermissionDialog() {
        val tag = "bottom-location-required_permission"

        val fragment = fragmentManager.findFragmentByTag(tag)

        // The type check makes this a no-op when nothing is under the tag or when the tag belongs
        // to a different fragment type.
        if (fragment is LocationRequiredBottomFragment) {
            fragment.dismiss()
        }
    }

    /**
     * Leaves the courier fragments as they are and starts a separate activity, passing objectId
     * and the fixed string "courier_main"; the slide animations are handed to
     * addAnimationTransition right after startActivity.
     */
    fun openCourierSubscriptionsActivityForBuy(objectId: String) {
        activity.run {
            startActivity(CourierSubscriptionActivity
                    .newInstanceForBuySubscription(this, objectId, "courier_main"))
            addAnimationTransition(R.anim.slide_in_right_300, R.anim.slide_out_left_300)
        }
    }

    fun openCourierSubscriptionsActivityForShow(activeSubscription: CourierSubscriptionActiveInnerData) {
        activity.run {
            startActivity(CourierSubscriptionActivity
                    .newInstanceForShowActive(this, activeSubscription, "courier_main"))
            addAnimationTransition(R.anim.slide_in_right_300, R.anim.slide_out_left_300)
        }
    }

    /**
     * If a map screen is already present, the new courierObjects are dropped rather than pushed to
     * the existing fragment.
     */
    fun openCourierMapScreen(courierObjects: CourierObjectsInner) {
        if (fragmentManager.findFragmentByTag(FRAGMENT_MAP_SCREEN) == null) {
            val fragment = CourierMapFragment.newInstance(courierObjects)
            fragmentManager
                    .beginTransaction()
                    .replace(R.id.container, fragment, FRAGMENT_MAP_SCREEN)
                    .addToBackStack(FRAGMENT_MAP_SCREEN)
                    .commit()
        }
    }
}

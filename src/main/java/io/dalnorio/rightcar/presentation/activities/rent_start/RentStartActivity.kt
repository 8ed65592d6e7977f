/*
 * Shows the rent start instructions for the ObjectInfo passed in the intent, and relays calls
 * between the instructions fragment and the hide-instructions dialog. Both are found again by
 * fixed tags, so the callbacks act on whichever instances the fragment manager holds at that
 * moment. Without an ObjectInfo extra the activity closes at once.
 */
package io.dalnorio.rightcar.presentation.activities.rent_start

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo
import io.dalnorio.rightcar.presentation.base.BaseActivity
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.instructions_hide.InstructionsHideBottomDialogFragment
import io.dalnorio.rightcar.presentation.fragments.rent_start.instructions.RentStartInstructionsFragment
import io.dalnorio.rightcar.utils.BuildConfigUtils

/**
 * Hosts the rent start instructions of a reserved kick-sharing object
 * (KickSharingRentStartActivityContract). The fragment sets the result and finishes the activity.
 */
class RentStartActivity : BaseActivity(),
    RentStartInstructionsFragment.OnFragmentInteractionListener,
    InstructionsHideBottomDialogFragment.OnFragmentInteractionListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rent_start)

        // On recreation the fragment manager restores the instructions fragment itself, so it is
        // added only on a fresh start.
        if (savedInstanceState == null) {
            val objectInfo = getObjectInfo()
            // A missing extra, or one of another type, leaves nothing to show, so the activity
            // finishes.
            if (objectInfo == null) {
                finish()
                return
            }
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, RentStartInstructionsFragment.newInstance(objectInfo), TAG_INSTRUCTIONS)
                .commit()
        }
    }

    override fun openInstructionsHideDialog() {
        // The tag check keeps a second tap from stacking another dialog while one is already
        // shown.
        if (supportFragmentManager.findFragmentByTag(TAG_HIDE_DIALOG) == null) {
            InstructionsHideBottomDialogFragment.newInstance().show(supportFragmentManager, TAG_HIDE_DIALOG)
        }
    }

    /**
     * Tells the instructions fragment to hide them if it is present, then closes the dialog.
     */
    override fun hideInstructions() {
        (supportFragmentManager.findFragmentByTag(TAG_INSTRUCTIONS) as? RentStartInstructionsFragment)
            ?.hideInstructions()
        closeDialog()
    }

    override fun closeDialog() {
        (supportFragmentManager.findFragmentByTag(TAG_HIDE_DIALOG) as? InstructionsHideBottomDialogFragment)
            ?.dismiss()
    }

    /**
     * The typed getParcelableExtra overload exists only from API 33. Older versions read the extra
     * untyped and cast it safely, which gives null for any other type.
     */
    @Suppress("DEPRECATION")
    private fun getObjectInfo(): ObjectInfo? =
        if (BuildConfigUtils.isAtLeastT33()) intent.getParcelableExtra(EXTRA_OBJECT_INFO, ObjectInfo::class.java)
        else intent.getParcelableExtra<Parcelable>(EXTRA_OBJECT_INFO) as? ObjectInfo

    companion object {
        private const val EXTRA_OBJECT_INFO = "object_info"
        private const val TAG_INSTRUCTIONS = "rent_start_instructions"
        private const val TAG_HIDE_DIALOG = "instructions_hide_dialog"

        /**
         * Puts the object under EXTRA_OBJECT_INFO, where getObjectInfo reads it back.
         */
        fun newInstance(context: Context, objectInfo: ObjectInfo): Intent =
            Intent(context, RentStartActivity::class.java).putExtra(EXTRA_OBJECT_INFO, objectInfo)
    }
}

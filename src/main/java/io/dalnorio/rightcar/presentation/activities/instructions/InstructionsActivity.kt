/*
 * Reads an ObjectInfo and a start-or-finish flag from the intent, finishing if the object is
 * missing. It resolves the object's lock type, asks InstructionsUtils for the matching pages and
 * shows them in a ViewPager2 with a dots indicator. One button advances page by page and closes on
 * the last page; its label is recomputed on every page change. The companion builder and onCreate
 * share the private extra keys.
 */
package io.dalnorio.rightcar.presentation.activities.instructions

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.viewpager2.widget.ViewPager2
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.databinding.ActivityInstructionsBinding
import io.dalnorio.rightcar.domain.models.inner.lockType.LockTypeEnum
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo
import io.dalnorio.rightcar.presentation.base.BaseActivity
import io.dalnorio.rightcar.utils.BuildConfigUtils
import io.dalnorio.rightcar.utils.adapters.instructions.InstructionsViewPagerAdapter
import io.dalnorio.rightcar.utils.rental.vehicles.instructions.InstructionsUtils

/**
 * Shows the rent start or rent finish instructions of an object, to read only (the helper button
 * of a rental card). sourceEvent names the screen it was opened from, for analytics.
 */
class InstructionsActivity : BaseActivity() {

    private lateinit var binding: ActivityInstructionsBinding

    /**
     * Created with the activity and filled once in onCreate, before it is attached to the pager.
     */
    private val instructionsAdapter = InstructionsViewPagerAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInstructionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val objectInfo = getObjectInfo()
        if (objectInfo == null) {
            finish()
            return
        }
        // Absent means false, which shows the rent start instructions.
        val isRentFinishShow = intent.getBooleanExtra(EXTRA_IS_RENT_FINISH_SHOW, false)

        binding.toolbarView.apply {
            setBackVisible(true)
            setOnBackClickListener { finish() }
            setTitleText(
                getString(
                    if (isRentFinishShow) R.string.instructions_rent_finish_title
                    else R.string.instructions_rent_start_title
                )
            )
        }

        // Matches the object's lock type against each enum's getTypeLock; no match falls back to
        // NON_LOCK.
        val lockType = LockTypeEnum.values().firstOrNull { it.getTypeLock() == objectInfo.getLockType() }
            ?: LockTypeEnum.NON_LOCK
        // The fourth argument is the inverse of the flag, true for start: opened for the finish,
        // it passes false.
        instructionsAdapter.updateData(
            InstructionsUtils.generateInstructionsForSharing(
                this,
                objectInfo.getObjectVehicleType(),
                lockType,
                !isRentFinishShow,
                objectInfo.getMechanicLockCode()
            )
        )
        binding.viewPager2.adapter = instructionsAdapter
        binding.wormDotsIndicator.setViewPager2(binding.viewPager2)
        // Keeps the button label in step with swipes as well as button taps.
        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = updateActionButton()
        })
        // Sets the label for the first page at once instead of waiting for a page callback.
        updateActionButton()

        binding.btnAction.setOnClickListener {
            val position = binding.viewPager2.currentItem
            // With 3 pages, taps on positions 0 and 1 move forward and a tap on position 2 closes
            // the screen.
            if (position < instructionsAdapter.itemCount - 1) binding.viewPager2.currentItem = position + 1
            else finish()
        }
    }

    private fun updateActionButton() {
        // Using >= also covers an empty adapter: itemCount 0 gives -1, position 0 counts as last,
        // the label reads close and a tap finishes.
        val isLast = binding.viewPager2.currentItem >= instructionsAdapter.itemCount - 1
        binding.btnAction.setText(
            if (isLast) R.string.instructions_close else R.string.rent_start_instructions_next
        )
    }

    /**
     * Below API 33 the untyped read is narrowed with as?, so a value of another type yields null
     * instead of throwing.
     */
    @Suppress("DEPRECATION")
    private fun getObjectInfo(): ObjectInfo? =
        if (BuildConfigUtils.isAtLeastT33()) intent.getParcelableExtra(EXTRA_OBJECT_INFO, ObjectInfo::class.java)
        else intent.getParcelableExtra<Parcelable>(EXTRA_OBJECT_INFO) as? ObjectInfo

    /**
     * These keys are private, so intents must be built with newInstance to match what onCreate
     * reads.
     */
    companion object {
        private const val EXTRA_OBJECT_INFO = "object_info"
        private const val EXTRA_IS_RENT_FINISH_SHOW = "is_rent_finish_show"
        private const val EXTRA_SOURCE_EVENT = "source_event"

        fun newInstance(
            activity: Activity,
            objectInfo: ObjectInfo,
            isRentFinishShow: Boolean,
            sourceEvent: String
        ): Intent = Intent(activity, InstructionsActivity::class.java)
            .putExtra(EXTRA_OBJECT_INFO, objectInfo)
            .putExtra(EXTRA_IS_RENT_FINISH_SHOW, isRentFinishShow)
            .putExtra(EXTRA_SOURCE_EVENT, sourceEvent)
    }
}

/*
 * Shows a sheet whose title, text and button labels are string resource ids stored in the
 * arguments, while the click listeners are kept only on the instance. newInstance fills both and
 * sets the cancelable flag. onViewCreated reads the ids back and shows the second button only when
 * an id was given for it. Each button runs its listener, if any, and then dismisses.
 */
package io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.location

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import io.dalnorio.rightcar.databinding.BottomSheetFragmentLocationRequiredBinding
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.presentation.base.BaseBottomSheetDialogFragment

/**
 * Asks for a permission the screen needs (location, camera, notifications): a title, a text and a
 * button, with an optional second button. A button runs its listener and closes the sheet.
 *
 * The listeners are not saved with the sheet: after the system recreates it, a button only closes
 * it.
 */
class LocationRequiredBottomFragment : BaseBottomSheetDialogFragment() {

    companion object {
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_CONTENT = "content"
        private const val EXTRA_POSITIVE_BTN_TEXT = "positive_btn_text"
        private const val EXTRA_SECOND_BTN_TEXT = "second_btn_text"

        /**
         * A null secondButtonText leaves its key out, so onViewCreated reads 0 and hides the
         * second button. Passing null listeners makes the buttons only close the sheet.
         */
        fun newInstance(
            @StringRes title: Int,
            @StringRes content: Int,
            @StringRes positiveBtnText: Int,
            @StringRes secondButtonText: Int?,
            isCancelable: Boolean,
            onClickListener: View.OnClickListener?,
            secondOnClickListener: View.OnClickListener? = null,
        ): LocationRequiredBottomFragment {
            return LocationRequiredBottomFragment().apply {
                arguments = Bundle().apply {
                    putInt(EXTRA_TITLE, title)
                    putInt(EXTRA_CONTENT, content)
                    putInt(EXTRA_POSITIVE_BTN_TEXT, positiveBtnText)
                    secondButtonText?.let { putInt(EXTRA_SECOND_BTN_TEXT, it) }
                }
                // DialogFragment's flag: false stops a back press or an outside tap from closing
                // the sheet.
                this.isCancelable = isCancelable
                this.onClickListener = onClickListener
                this.secondOnClickListener = secondOnClickListener
            }
        }
    }

    private var onClickListener: View.OnClickListener? = null

    private var secondOnClickListener: View.OnClickListener? = null

    private lateinit var binding: BottomSheetFragmentLocationRequiredBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = BottomSheetFragmentLocationRequiredBinding.inflate(inflater, container, false)
        .also { binding = it }
        .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws if the arguments are missing; newInstance always sets them.
        val args = requireArguments()
        with(binding) {
            bottomDialogTitle.setText(args.getInt(EXTRA_TITLE))
            bottomDialogContent.setText(args.getInt(EXTRA_CONTENT))
            bottomDialogAction.setText(args.getInt(EXTRA_POSITIVE_BTN_TEXT))
            bottomDialogAction.setOnClickListener {
                // The listener runs with the clicked view before the sheet closes.
                onClickListener?.onClick(it)
                dismiss()
            }

            // 0 means there is no second button, since 0 is never a valid resource id. Example:
            // secondButtonText = null stores nothing, so getInt returns 0, the button is hidden
            // and its text stays as in the layout.
            val secondButtonText = args.getInt(EXTRA_SECOND_BTN_TEXT, 0)
            bottomDialogSecondAction.changeVisibility(secondButtonText != 0)
            if (secondButtonText != 0) {
                bottomDialogSecondAction.setText(secondButtonText)
            }
            bottomDialogSecondAction.setOnClickListener {
                secondOnClickListener?.onClick(it)
                dismiss()
            }
        }
    }
}

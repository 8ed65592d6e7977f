package io.dalnorio.rightcar.utils.dialogs

import android.app.Activity
import android.content.Context
import android.text.InputType
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.domain.models.additionalCommands.RentCommand
import io.dalnorio.rightcar.domain.models.region.Region
import io.dalnorio.rightcar.extensions.TimeExtensions
import io.dalnorio.rightcar.utils.adapters.CommandsPopupAdapter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object MaterialDialogsHelper {

    /**
     * An alert with an optional title, message and up to two buttons. Only the positive button
     * has an action; the negative one just closes the dialog.
     */
    fun createAndShowAlertDialog(
        context: Context,
        title: String? = null,
        message: String? = null,
        positiveButtonText: String? = null,
        negativeButtonText: String? = null,
        isCancelable: Boolean = true,
        isMessageHtml: Boolean = false,
        onPositiveAction: (() -> Unit)? = null,
    ): AlertDialog {
        val builder = MaterialAlertDialogBuilder(context)
            .setCancelable(isCancelable)
        if (!title.isNullOrBlank()) builder.setTitle(title)
        if (!message.isNullOrBlank()) {
            builder.setMessage(
                if (isMessageHtml) HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY) else message
            )
        }
        if (positiveButtonText != null) {
            builder.setPositiveButton(positiveButtonText) { dialog, _ ->
                dialog.dismiss()
                onPositiveAction?.invoke()
            }
        }
        if (negativeButtonText != null) {
            builder.setNegativeButton(negativeButtonText) { dialog, _ -> dialog.dismiss() }
        }
        return builder.show()
    }

    /**
     * Title, message and one action button; openCancelButton adds a cancel button that only
     * closes the dialog.
     */
    fun createAndShowSimpleAlertDialog(
        requireContext: Context,
        title: String,
        message: String,
        positiveButtonText: String,
        cancelable: Boolean,
        openCancelButton: Boolean,
        action: () -> Unit,
    ): AlertDialog {
        val builder = MaterialAlertDialogBuilder(requireContext)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(cancelable)
            .setPositiveButton(positiveButtonText) { dialog, _ ->
                dialog.dismiss()
                action()
            }
        if (openCancelButton) {
            builder.setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
        }
        return builder.show()
    }

    /**
     * A server notification: the main button runs onPositiveClick; with hasCloseAction a close
     * button runs onCloseClick. Either way the dialog can only be left through its buttons.
     */
    fun createAndShowServerNotificationDialog(
        context: Context,
        message: String?,
        positiveButtonText: String,
        hasCloseAction: Boolean = false,
        onPositiveClick: () -> Unit,
        onCloseClick: () -> Unit,
    ): AlertDialog {
        val builder = MaterialAlertDialogBuilder(context)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(positiveButtonText) { dialog, _ ->
                dialog.dismiss()
                onPositiveClick()
            }
        if (hasCloseAction) {
            builder.setNeutralButton(android.R.string.cancel) { dialog, _ ->
                dialog.dismiss()
                onCloseClick()
            }
        }
        return builder.show()
    }

    /**
     * A date picker from today up to maxDateMilliSeconds. The chosen day comes back as
     * "dd.MM.yyyy"; the picker works in UTC days, so the text is formatted in UTC as well.
     */
    fun createAndShowDatePickerDialog(
        title: String,
        parentFragmentManager: FragmentManager,
        fragmentTag: String,
        maxDateMilliSeconds: Long,
        initialSelectionDateTimestamp: Long?,
        selectDateCallback: (String) -> Unit,
    ) {
        // A picker already shown under this tag is not opened a second time.
        if (parentFragmentManager.findFragmentByTag(fragmentTag) != null) return
        val constraints = CalendarConstraints.Builder()
            .setEnd(maxDateMilliSeconds)
            .setValidator(
                CompositeDateValidator.allOf(
                    listOf(
                        DateValidatorPointForward.now(),
                        DateValidatorPointBackward.before(maxDateMilliSeconds)
                    )
                )
            )
            .build()
        val picker = MaterialDatePicker.Builder.datePicker()
            .setTitleText(title)
            .setCalendarConstraints(constraints)
            .setSelection(initialSelectionDateTimestamp ?: MaterialDatePicker.todayInUtcMilliseconds())
            .build()
        picker.addOnPositiveButtonClickListener { selection ->
            val formatter = SimpleDateFormat(TimeExtensions.PATTERN_DAY_MONTH_WITH_FULL_YEAR, Locale.getDefault())
            formatter.timeZone = TimeZone.getTimeZone("UTC")
            selectDateCallback(formatter.format(Date(selection)))
        }
        picker.show(parentFragmentManager, fragmentTag)
    }

    /**
     * A one-field text dialog; the positive button returns the entered text.
     */
    fun createAndShowInputDialog(
        context: Context,
        hint: String,
        value: String?,
        positiveButtonText: String,
        negativeButtonText: String,
        onPositiveAction: (String) -> Unit,
    ): AlertDialog {
        val padding = (INPUT_PADDING_DP * context.resources.displayMetrics.density).toInt()
        val editText = TextInputEditText(context).apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or
                    InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            setText(value.orEmpty())
        }
        val inputLayout = TextInputLayout(context).apply {
            this.hint = hint
            setPadding(padding, padding, padding, 0)
            addView(editText)
        }
        return MaterialAlertDialogBuilder(context)
            .setView(inputLayout)
            .setPositiveButton(positiveButtonText) { dialog, _ ->
                dialog.dismiss()
                onPositiveAction(editText.text?.toString().orEmpty())
            }
            .setNegativeButton(negativeButtonText) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * A plain list; the position of the tapped item is passed on.
     */
    fun createAndShowItemsListDialog(
        context: Context,
        items: Array<String>,
        onItemSelected: (Int) -> Unit,
    ): AlertDialog {
        return MaterialAlertDialogBuilder(context)
            .setItems(items) { dialog, which ->
                dialog.dismiss()
                onItemSelected(which)
            }
            .show()
    }

    /**
     * Single choice of a region by title; the region whose code equals the second value of the
     * pair starts checked. Choosing the checked region again does nothing.
     */
    fun createdAndShowRegionsSelectorDialog(
        context: Context,
        regionsWithSelectedCode: Pair<List<Region>, String>,
        onRegionSelected: (Region) -> Unit,
    ): AlertDialog {
        val (regions, selectedCode) = regionsWithSelectedCode
        val checkedItem = regions.indexOfFirst { it.code == selectedCode }
        val titles = regions.map { it.title.orEmpty() }.toTypedArray()
        return MaterialAlertDialogBuilder(context)
            .setSingleChoiceItems(titles, checkedItem) { dialog, which ->
                dialog.dismiss()
                if (which != checkedItem) onRegionSelected(regions[which])
            }
            .show()
    }

    /**
     * A popup listing the commands through the given adapter, sized to its content. The caller
     * sets touch behaviour and shows it.
     */
    fun createCommandsPopupWindow(
        commandsList: List<RentCommand.ServerCommand>,
        activity: Activity,
        adapter: CommandsPopupAdapter,
    ): PopupWindow {
        adapter.updateData(commandsList)
        val recyclerView = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = adapter
            setBackgroundColor(ContextCompat.getColor(activity, R.color.color_background))
        }
        return PopupWindow(
            recyclerView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private const val INPUT_PADDING_DP = 20
}

package io.dalnorio.rightcar.extensions

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun View.changeVisibility(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.changeVisibility(visibility: Int) {
    this.visibility = visibility
}

@JvmName("changeVisibilityOf")
fun changeVisibility(view: View, visible: Boolean) {
    view.changeVisibility(visible)
}

fun View.changeVisibilityInvisible() {
    visibility = View.INVISIBLE
}

fun View.changeEnabledState(isEnabled: Boolean) {
    this.isEnabled = isEnabled
}

fun TextView.changeText(text: CharSequence?) {
    this.text = text
}

@JvmName("changeTextOf")
fun changeText(textView: TextView, string: CharSequence?) {
    textView.changeText(string)
}

fun TextView.changeTextColorRes(@ColorRes colorRes: Int) {
    setTextColor(ContextCompat.getColor(context, colorRes))
}

/**
 * Shows the text, or hides the view when the text is null or blank.
 */
fun TextView.showTextOrGoneView(text: CharSequence?) {
    if (text.isNullOrBlank()) {
        changeVisibility(false)
    } else {
        this.text = text
        changeVisibility(true)
    }
}

@JvmName("showTextOrGoneViewOf")
fun showTextOrGoneView(textView: TextView, string: CharSequence?) {
    textView.showTextOrGoneView(string)
}

/**
 * dp to pixels, rounded to whole pixels.
 */
fun Int.toDp(context: Context): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), context.resources.displayMetrics).toInt()

@JvmName("toDpOf")
fun toDp(value: Int, context: Context): Int = value.toDp(context)

/**
 * Runs the block after the delay, in the scope of the view's lifecycle owner, so it is dropped
 * when that owner is destroyed first. Without a lifecycle owner (view not attached) nothing runs.
 */
fun View.delayOnLifecycle(durationInMillis: Long, block: () -> Unit): Job? =
    findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
        delay(durationInMillis)
        block()
    }

fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(editable: Editable?) {
            afterTextChanged(editable?.toString().orEmpty())
        }
    })
}

fun EditText.setTextInputType() {
    inputType = InputType.TYPE_CLASS_TEXT
}

/**
 * Pull-to-refresh runs the action; the spinner is hidden at once, the screen shows its own
 * loading state.
 */
fun SwipeRefreshLayout.initForLoading(onRefresh: () -> Unit) {
    setOnRefreshListener {
        isRefreshing = false
        onRefresh()
    }
}

/*
 * Wraps a text input in a padded card and relays its text through a single callback. Text typed by
 * the user and text set through updateComment both pass through the same after-change hook.
 */
package io.dalnorio.rightcar.presentation.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import io.dalnorio.rightcar.R

/**
 * The user's comment to a rental; every edit is reported to the listener.
 */
class ViewUserCommentCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    /**
     * Null until setOnCommentChangedListener is called, so edits made before that are not
     * reported.
     */
    private var onCommentChanged: ((String) -> Unit)? = null
    private val commentInput = TextInputEditText(context).apply {
        setHint(R.string.comment_input_dialog_hint)
    }

    init {
        val padding = resources.getDimensionPixelSize(R.dimen.spacing_8)
        addView(LinearLayout(context).apply {
            setPadding(padding, padding, padding, padding)
            addView(commentInput, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        })
        // Sends an empty string, never null, when the editable is null.
        commentInput.doAfterTextChanged { onCommentChanged?.invoke(it?.toString().orEmpty()) }
    }

    fun setOnCommentChangedListener(onCommentChanged: (String) -> Unit) {
        this.onCommentChanged = onCommentChanged
    }

    /**
     * A comment equal to the one shown is not set again, so typing is not interrupted.
     */
    fun updateComment(comment: String?) {
        val newComment = comment.orEmpty()
        // When the text differs, setText also fires the after-change hook, so the listener
        // receives the new comment too.
        if (commentInput.text?.toString() != newComment) commentInput.setText(newComment)
    }
}

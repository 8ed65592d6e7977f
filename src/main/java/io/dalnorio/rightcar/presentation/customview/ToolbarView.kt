/*
 * Builds a simple toolbar from view_toolbar_simple with a start or centred title, a back button, a
 * progress indicator and an info button. The constructor first reads XML attributes into fields.
 * It then inflates the layout and looks up the child views, and finally applies visibility and the
 * title from those fields. Clicks on the back and info buttons go through stored lambdas, which
 * the listener setters fill while also making their button visible. At most one of the two title
 * views is shown at a time.
 */
package io.dalnorio.rightcar.presentation.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.extensions.changeVisibilityInvisible
import io.dalnorio.rightcar.extensions.showTextOrGoneView
import io.dalnorio.rightcar.utils.StringInner

class ToolbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val titleStartView: TextView
    private val titleCenterView: TextView
    private val toolbarArrowBackView: ImageButton
    private val toolbarProgressView: ProgressBar
    private val toolbarInfoView: ImageButton

    private var onToolbarBackClick: (() -> Unit)? = null
    private var onToolbarInfoClick: (() -> Unit)? = null

    /**
     * These hold the attribute values only until the end of init; later title changes go through
     * setTitleText and do not update them.
     */
    private var titleStart: String = ""
    private var titleCenter: String = ""

    private var isBackVisible = false
    private var isProgressVisible = false
    private var isInfoVisible = false

    init {
        // Attributes are read before inflate because the child views do not exist yet, so the
        // results wait in the fields above.
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.ToolbarView)
            try {
                titleStart = a.getString(R.styleable.ToolbarView_titleStartText) ?: ""
                titleCenter = a.getString(R.styleable.ToolbarView_titleCenterText) ?: ""

                isBackVisible = a.getBoolean(R.styleable.ToolbarView_isBackVisible, false)
                isProgressVisible = a.getBoolean(R.styleable.ToolbarView_isProgressVisible, false)
                isInfoVisible = a.getBoolean(R.styleable.ToolbarView_isInfoVisible, false)

            } finally {
                a.recycle()
            }
        }


        // This inflate attaches the layout to this FrameLayout, so the findViewById calls below
        // search the new children.
        inflate(context, R.layout.view_toolbar_simple, this)

        titleStartView = findViewById(R.id.toolbarTitle) as TextView
        titleCenterView = findViewById(R.id.toolbarTitleCenter) as TextView

        toolbarArrowBackView = findViewById(R.id.toolbarBackArrowLeft) as ImageButton
        toolbarProgressView = findViewById(R.id.toolbarLoaderRight) as ProgressBar
        toolbarInfoView = findViewById(R.id.toolbarInfoBtn) as ImageButton

        // The lambdas are read at click time, so listeners can be set any time after construction;
        // until then a click does nothing.
        toolbarArrowBackView.setOnClickListener {
            onToolbarBackClick?.invoke()
        }
        toolbarInfoView.setOnClickListener {
            onToolbarInfoClick?.invoke()
        }

        setBackVisible(isBackVisible)
        setProgressVisible(isProgressVisible)
        setInfoVisible(isInfoVisible)

        // The start title wins when both are set: titleStart "Cars" with titleCenter "Map" shows
        // "Cars" at the start and hides the centre view. When both are blank, neither title view
        // is touched here.
        if (!titleStart.isBlank()) {
            setTitleText(titleStart, false)
        } else if (!titleCenter.isBlank()) {
            setTitleText(titleCenter, true)
        }

    }


    /**
     * Hiding the back arrow uses changeVisibilityInvisible rather than changeVisibility(false),
     * unlike the progress and info views.
     */
    fun setBackVisible(isVisible: Boolean) {
        if (isVisible) {
            toolbarArrowBackView.changeVisibility(true)
        } else {
            toolbarArrowBackView.changeVisibilityInvisible()
        }
    }

    fun setProgressVisible(isVisible: Boolean) {
        toolbarProgressView.changeVisibility(isVisible)
    }

    fun setInfoVisible(isVisible: Boolean) {
        toolbarInfoView.changeVisibility(isVisible)
    }

    /**
     * Showing the button here spares callers a separate setBackVisible(true); a later
     * setBackVisible(false) hides it but keeps the listener.
     */
    fun setOnBackClickListener(listener: (() -> Unit)) {
        setBackVisible(true)
        onToolbarBackClick = listener
    }

    fun setOnInfoClickListener(listener: (() -> Unit)) {
        setInfoVisible(true)
        onToolbarInfoClick = listener
    }

    /**
     * The text is resolved through StringInner.getReadyText with this view's context, and the
     * other title view is always hidden, so switching isCentered moves the title instead of
     * showing it twice.
     */
    fun setTitleText(title: StringInner, isCentered: Boolean = false) {
        val readyText = title.getReadyText(context)
        if (isCentered) {
            titleStartView.changeVisibility(false)
            titleCenterView.showTextOrGoneView(readyText)
        } else {
            titleStartView.showTextOrGoneView(readyText)
            titleCenterView.changeVisibility(false)
        }
    }

    /**
     * Wraps a plain String so both overloads share the same show and hide logic.
     */
    fun setTitleText(title: String, isCentered: Boolean = false) {
        val inner = StringInner.createSimpleText(title)
        setTitleText(inner, isCentered)
    }

}

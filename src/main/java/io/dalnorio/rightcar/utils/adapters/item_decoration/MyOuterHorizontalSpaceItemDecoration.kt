package io.dalnorio.rightcar.utils.adapters.item_decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A horizontal list with itemMargin pixels between items and outerSpace pixels before the first
 * and after the last.
 */
class MyOuterHorizontalSpaceItemDecoration(
    private val itemMargin: Int,
    private val outerSpace: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val lastPosition = (parent.adapter?.itemCount ?: 0) - 1
        outRect.left = if (position == 0) outerSpace else itemMargin
        if (position == lastPosition) outRect.right = outerSpace
    }
}

package io.dalnorio.rightcar.utils.adapters.item_decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts spaceSize pixels between neighbouring items of a list, along its orientation; nothing
 * before the first item or after the last.
 */
class MySpaceItemDecoration(
    private val spaceSize: Int,
    private val orientation: Orientation
) : RecyclerView.ItemDecoration() {

    enum class Orientation { HORIZONTAL, VERTICAL }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) <= 0) return
        when (orientation) {
            Orientation.HORIZONTAL -> outRect.left = spaceSize
            Orientation.VERTICAL -> outRect.top = spaceSize
        }
    }
}

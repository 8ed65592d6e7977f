/*
 * Shows a deprecated server-image gallery: a ViewPager2, a worm-dots indicator and a full-screen
 * button, with no labels, aspect ratio or auto-scroll. The first init block inflates the layout
 * before the property initializers below call findViewById. Reordering the init blocks and
 * properties would make those lookups fail.
 */
package io.dalnorio.rightcar.presentation.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.domain.models.ServerImageInfo
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.utils.adapters.ServerImagesInfoViewPagerAdapter

@Deprecated("use MediaGalleryView instead")
class MiniGalleryView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.mini_gallery_layout, this)
    }

    /**
     * Depends on the init block above having already inflated the layout.
     */
    private val viewPager2: ViewPager2 = findViewById(R.id.viewPager2)
    private val wormDotsIndicator: WormDotsIndicator = findViewById(R.id.wormDotsIndicator)
    private val imageFullScreen: ImageView = findViewById(R.id.imageFullScreen)

    private val currentPosition get() = viewPager2.currentItem

    private var imagesAdapter = ServerImagesInfoViewPagerAdapter()

    init {
        with(viewPager2) {
            adapter = imagesAdapter
            isUserInputEnabled = true
            // Turns off nested scrolling on the pager's internal RecyclerView, as MediaGalleryView
            // does.
            children.firstOrNull { it is RecyclerView }?.let { child ->
                (child as RecyclerView).isNestedScrollingEnabled = false
            }
        }
        wormDotsIndicator.setViewPager2(viewPager2)
    }

    fun updateData(imagesList: List<ServerImageInfo>) {
        imagesAdapter.updateData(imagesList)
        // The dots are hidden for zero or one image.
        wormDotsIndicator.changeVisibility(imagesList.size > 1)
    }

    fun setFullGalleryOpenClickListener(onClick: (Int) -> Unit) {
        // Passes the page index at click time.
        imageFullScreen.setOnClickListener {
            onClick.invoke(currentPosition)
        }
    }

    fun setCurrentItemPosition(position: Int) {
        // The range is half-open, so an empty adapter accepts no position.
        if (position in 0..<imagesAdapter.itemCount) {
            viewPager2.setCurrentItem(position, false)
        }
    }
}

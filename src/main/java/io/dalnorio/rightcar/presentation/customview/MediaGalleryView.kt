/*
 * Shows a swipeable media gallery with a dots indicator, an optional full-screen button and up to
 * two labels, sizes itself from an optional aspect ratio, and can advance pages on a timer. Layout
 * attributes are read once in init, before the adapter exists. Each updateData call resets the
 * overlay views, gives the list to the adapter, jumps to a page and re-checks auto-scroll.
 * Auto-scroll is a single Runnable on a main-looper Handler: every start first removes any pending
 * post, so at most one is queued. A drag, detaching from the window, or a list of one or no items
 * cancels it.
 */
package io.dalnorio.rightcar.presentation.customview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.databinding.MediaGalleryLayoutBinding
import io.dalnorio.rightcar.domain.models.inner.gallery.GalleryFullData
import io.dalnorio.rightcar.domain.models.media.MediaContent
import io.dalnorio.rightcar.domain.models.media.MediaContentClick
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.extensions.showTextOrGoneView
import io.dalnorio.rightcar.utils.adapters.media.MediaGalleryViewPagerAdapter

class MediaGalleryView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private lateinit var binding: MediaGalleryLayoutBinding
    /**
     * Width divided by height. At 0 or below, onMeasure falls back to normal measuring.
     */
    private var aspectRatio: Float = 0f

    /**
     * Starts as a no-op, so clicks before setOnContentClickListener are dropped. The adapter
     * lambda reads this field at click time, so a later replacement also applies to pages already
     * shown.
     */
    private var onMediaContentClickListener: ((MediaContentClick) -> Unit) = {}

    private lateinit var imagesAdapter: MediaGalleryViewPagerAdapter

    // Авто-прокрутка
    private var autoScrollEnabled = false
    /**
     * Overwritten by the autoScrollInterval attribute and by enableAutoScroll.
     */
    private var autoScrollInterval = 5000L // в миллисекундах
    private val autoScrollHandler = Handler(Looper.getMainLooper())

    private val autoScrollRunnable = object : Runnable {
        override fun run() {
            // Returning here also ends the chain, because the re-post below is skipped.
            if (!autoScrollEnabled || imagesAdapter.itemCount <= 1) return
            // Wraps to the first page after the last one. With 4 items, page 3 goes to (3+1)%4 =
            // 0.
            val nextPosition = (binding.viewPager2.currentItem + 1) % imagesAdapter.itemCount
            binding.viewPager2.setCurrentItem(nextPosition, true)
            // Re-posts itself, so the advance repeats every interval until it is removed.
            autoScrollHandler.postDelayed(this, autoScrollInterval)
        }
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            when (state) {
                // A user drag cancels the pending advance.
                ViewPager2.SCROLL_STATE_DRAGGING -> stopAutoScroll()
                // This also fires after the runnable's own smooth scroll. It replaces the post
                // just made, so each delay counts from when the page settles.
                ViewPager2.SCROLL_STATE_IDLE -> if (autoScrollEnabled) startAutoScroll()
            }
        }
    }

    private val currentPosition get() = binding.viewPager2.currentItem

    init {
        // attachToRoot is true, so the inflated views become children of this FrameLayout.
        binding = MediaGalleryLayoutBinding.inflate(LayoutInflater.from(context), this, true)

        initAttrs(attrs, defStyleAttr, defStyleRes)

        imagesAdapter = MediaGalleryViewPagerAdapter { mediaContentClick ->
            onMediaContentClickListener(mediaContentClick)
        }

        with(binding) {
            viewPager2.adapter = imagesAdapter
            viewPager2.isUserInputEnabled = true
            // Disables nested scrolling on ViewPager2's internal RecyclerView, so its swipes are
            // not dispatched to a nested-scrolling parent.
            viewPager2.children.firstOrNull { it is RecyclerView }?.let { child ->
                (child as RecyclerView).isNestedScrollingEnabled = false
            }
            viewPager2.registerOnPageChangeCallback(pageChangeCallback)
            // Bound after the adapter is set, so the indicator pages over that adapter.
            wormDotsIndicator.setViewPager2(viewPager2)
        }
    }

    /**
     * For a plain list, the full-screen button and both labels are always hidden. A
     * selectedPosition outside the new list leaves the pager where it is.
     */
    fun updateData(mediaContent: List<MediaContent>, selectedPosition: Int = 0) {
        with(binding) {
            imageFullScreen.changeVisibility(false)
            wormDotsIndicator.changeVisibility(mediaContent.size > 1)
            labelRight1.changeVisibility(false)
            labelRight2.changeVisibility(false)
        }
        imagesAdapter.updateData(mediaContent)
        setCurrentItemPosition(selectedPosition)
        refreshAutoScroll()
    }

    fun updateData(galleryFullData: GalleryFullData) {
        val context = context
        val mediaContent = galleryFullData.mediaContent
        with(binding) {
            imageFullScreen.changeVisibility(galleryFullData.isFullScreenGalleryNeed)
            wormDotsIndicator.changeVisibility(mediaContent.size > 1)
            // With one label, getOrNull(1) passes null for the second label view.
            if (galleryFullData.getLabels(context).isEmpty()) {
                labelRight1.changeVisibility(false)
                labelRight2.changeVisibility(false)
            } else {
                labelRight1.showTextOrGoneView(galleryFullData.getLabels(context).getOrNull(0))
                labelRight2.showTextOrGoneView(galleryFullData.getLabels(context).getOrNull(1))
            }
        }
        imagesAdapter.updateData(mediaContent)
        // Runs after the adapter update, so the range check uses the new item count.
        setCurrentItemPosition(galleryFullData.selectedPosition)
        refreshAutoScroll()
    }

    fun setFullGalleryOpenClickListener(onClick: (Int) -> Unit) {
        binding.imageFullScreen.setOnClickListener {
            // Reports the page shown at click time, not at registration.
            onClick.invoke(currentPosition)
        }
    }

    fun setOnContentClickListener(onContentClick: (MediaContentClick) -> Unit) {
        onMediaContentClickListener = onContentClick
    }

    fun setCurrentItemPosition(position: Int) {
        // Out-of-range positions are ignored, and every position is out of range on an empty
        // adapter. Passing false jumps without animation.
        if (position >= 0 && position < imagesAdapter.itemCount) {
            binding.viewPager2.setCurrentItem(position, false)
        }
    }

    fun setAspectRatio(ratio: Float) {
        aspectRatio = ratio
        // Needed so onMeasure runs again with the new ratio.
        requestLayout()
    }

    fun setAspectRatio(ratio: String) {
        parseAspectRatio(ratio)
        requestLayout()
    }

    private fun initAttrs(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        attrs?.let {
            // Recycled in finally, so the TypedArray is released even if parsing throws.
            val a = context.obtainStyledAttributes(it, R.styleable.MediaGalleryView, defStyleAttr, defStyleRes)
            try {
                a.getString(R.styleable.MediaGalleryView_aspectRatio)?.let {
                    parseAspectRatio(it)
                }
                autoScrollEnabled = a.getBoolean(R.styleable.MediaGalleryView_autoScrollEnabled,false)
                autoScrollInterval = a.getInteger(R.styleable.MediaGalleryView_autoScrollInterval,5000).toLong()
            } finally {
                a.recycle()
            }
        }
    }

    /**
     * "16:9" gives about 1.778 and "1.5" gives 1.5. "4:0", "a:b" and "1:2:3" keep the previous
     * ratio, while "abc" resets it to 0, which turns ratio sizing off.
     */
    private fun parseAspectRatio(ratio: String) {
        if (ratio.contains(":")) {
            val parts = ratio.split(":")
            if (parts.size == 2) {
                val w = parts[0].toFloatOrNull()
                val h = parts[1].toFloatOrNull()
                if (w != null && h != null && h != 0f) {
                    aspectRatio = w / h
                }
            }
        } else {
            aspectRatio = ratio.toFloatOrNull() ?: 0f
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (aspectRatio > 0) {
            val widthSize = MeasureSpec.getSize(widthMeasureSpec)
            val widthMode = MeasureSpec.getMode(widthMeasureSpec)
            val heightSize = MeasureSpec.getSize(heightMeasureSpec)
            val heightMode = MeasureSpec.getMode(heightMeasureSpec)

            // если ширина фиксирована или ratio задан относительно ширины, пересчитываем высоту
            if (widthMode != MeasureSpec.UNSPECIFIED) {
                // Truncated. A width of 1080 at 16:9 gives 607.5, which becomes 607.
                val height = (widthSize / aspectRatio).toInt()
                super.onMeasure(
                    widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                )
                return
            }
            // если ширина не задана — попробуем вычислить относительно высоты
            if (heightMode != MeasureSpec.UNSPECIFIED) {
                // A height of 900 at ratio 0.75 gives a width of 675.
                val width = (heightSize * aspectRatio).toInt()
                super.onMeasure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    heightMeasureSpec
                )
                return
            }
        }
        // Reached when there is no ratio or when both dimensions are UNSPECIFIED.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * intervalMs defaults to 5000, which replaces any interval set by the attribute. Enabling
     * posts even with one item; the runnable then returns without scrolling.
     */
    fun enableAutoScroll(enable: Boolean, intervalMs: Long = 5000) {
        this.autoScrollEnabled = enable
        this.autoScrollInterval = intervalMs
        if (enable) startAutoScroll() else stopAutoScroll()
    }

    private fun refreshAutoScroll() {
        if (autoScrollEnabled && imagesAdapter.itemCount > 1) {
            startAutoScroll()
        } else {
            stopAutoScroll()
        }
    }

    private fun startAutoScroll() {
        // Removing the runnable first keeps a single pending post.
        stopAutoScroll()
        autoScrollHandler.postDelayed(autoScrollRunnable, autoScrollInterval)
    }

    private fun stopAutoScroll() {
        autoScrollHandler.removeCallbacks(autoScrollRunnable)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes the timer after reattaching, because onDetachedFromWindow removed it.
        if (autoScrollEnabled) startAutoScroll()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAutoScroll()
    }
}

/*
 * Shows a title line above a horizontal RecyclerView of photo slots and forwards taps to a single
 * Listener. The caller supplies the whole list through updatePhotosInfo, which replaces the
 * adapter data and redraws every slot; the view never edits the list itself. During binding, each
 * slot decides whether it is an empty camera slot or a loaded photo. The listener is read when a
 * tap happens, so taps that come before setClickListener do nothing.
 */
package io.dalnorio.rightcar.presentation.customview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.domain.models.inspection.PhotoInspectionInfo
import io.dalnorio.rightcar.extensions.showTextOrGoneView
import io.dalnorio.rightcar.utils.glide.GlideUtils

/**
 * A titled row of photos to take: the "add" slot opens the camera, a taken photo is retaken on a
 * tap and deleted on a long tap.
 */
class CustomPhotosAddingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Callbacks for the three slot actions; the view reports them and changes no data itself.
     */
    interface Listener {
        fun useCamera()
        fun useCameraForUpdate(photoInfo: PhotoInspectionInfo)
        fun deletePhoto(photoInfo: PhotoInspectionInfo)
    }

    private var listener: Listener? = null
    private val titleView = AppCompatTextView(context)
    private val photosAdapter = PhotosAdapter()

    init {
        orientation = VERTICAL
        titleView.setTextColor(ContextCompat.getColor(context, R.color.color_text_primary))
        addView(titleView)
        addView(RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = photosAdapter
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setClickListener(listener: Listener) {
        this.listener = listener
    }

    fun updateTitle(title: String?) {
        titleView.showTextOrGoneView(title)
    }

    fun updatePhotosInfo(photos: List<PhotoInspectionInfo>) {
        photosAdapter.updateData(photos)
    }

    private inner class PhotosAdapter : RecyclerView.Adapter<PhotosAdapter.PhotoHolder>() {

        private var items: List<PhotoInspectionInfo> = emptyList()

        fun updateData(data: List<PhotoInspectionInfo>) {
            // Keeps the caller's list by reference. If that list is changed later without calling
            // this method again, the adapter is not notified and the shown slots can fall out of
            // step.
            items = data
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoHolder {
            // Each slot is a square of photo_item_size followed by a spacing_8 margin, so the row
            // grows wider with the number of photos.
            val size = parent.resources.getDimensionPixelSize(R.dimen.photo_item_size)
            val margin = parent.resources.getDimensionPixelSize(R.dimen.spacing_8)
            val imageView = AppCompatImageView(parent.context).apply {
                layoutParams = MarginLayoutParams(size, size).apply { marginEnd = margin }
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            return PhotoHolder(imageView)
        }

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: PhotoHolder, position: Int) {
            val photo = items[position]
            val imageView = holder.imageView
            // A photo entry with a null or blank path is drawn like the add button, with the
            // camera icon. Only the default adding button calls useCamera; any other empty slot
            // calls useCameraForUpdate, so its photo is shot again.
            if (photo.isDefaultAddingButton || photo.path.isNullOrBlank()) {
                imageView.setImageResource(R.drawable.ic_camera_card)
                imageView.setOnClickListener {
                    if (photo.isDefaultAddingButton) listener?.useCamera() else listener?.useCameraForUpdate(photo)
                }
                // Removes a delete handler left on a recycled holder that last showed a photo, so
                // empty slots cannot be long-pressed for deletion.
                imageView.setOnLongClickListener(null)
            } else {
                // Loads the file path and falls back to the broken-image drawable.
                GlideUtils.loadImageWithDefaultDrawable(imageView, photo.path, R.drawable.ic_img_broken)
                imageView.setOnClickListener { listener?.useCameraForUpdate(photo) }
                imageView.setOnLongClickListener {
                    listener?.deletePhoto(photo)
                    true
                }
            }
        }

        inner class PhotoHolder(val imageView: AppCompatImageView) : RecyclerView.ViewHolder(imageView)
    }
}

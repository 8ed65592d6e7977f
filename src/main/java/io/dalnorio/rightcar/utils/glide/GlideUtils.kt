package io.dalnorio.rightcar.utils.glide

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import io.dalnorio.rightcar.R

object GlideUtils {

    /**
     * Loads an image served by the app's backend; errorImageId is shown while loading and when
     * the link is empty or fails.
     */
    fun loadInnerServerImageWithDefaultDrawable(
        destinationImageView: ImageView,
        imgLink: String?,
        @DrawableRes errorImageId: Int = R.drawable.ic_img_broken,
        diskCacheStrategy: DiskCacheStrategy = DiskCacheStrategy.AUTOMATIC,
    ) {
        Glide.with(destinationImageView)
            .load(imgLink)
            .diskCacheStrategy(diskCacheStrategy)
            .placeholder(errorImageId)
            .error(errorImageId)
            .fallback(errorImageId)
            .into(destinationImageView)
    }

    /**
     * Loads a link or a local file path; errorImageId is shown when it fails.
     */
    fun loadImageWithDefaultDrawable(
        imageView: ImageView,
        path: String,
        @DrawableRes errorImageId: Int,
        diskCacheStrategy: DiskCacheStrategy = DiskCacheStrategy.AUTOMATIC,
    ) {
        Glide.with(imageView)
            .load(path)
            .diskCacheStrategy(diskCacheStrategy)
            .error(errorImageId)
            .into(imageView)
    }

    fun setDrawableResToImageView(imageView: ImageView, @DrawableRes drawableRes: Int) {
        Glide.with(imageView)
            .load(drawableRes)
            .into(imageView)
    }
}

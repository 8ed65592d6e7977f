/*
 * Converts drawables and views to bitmaps, and shrinks photos into JPEG files under a byte limit.
 * Both compress functions follow the same pipeline. They first read only the image bounds, then
 * choose a power-of-two sample size with calculateInSampleSize and decode the downsampled bitmap.
 * Next they rotate it with rotateBitmap, re-encode it at falling JPEG quality until it fits the
 * limit, and write the last attempt out. Exceptions during compression are printed and swallowed,
 * so callers get no failure signal.
 */
package io.dalnorio.rightcar.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import timber.log.Timber
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

/**
 * Default output limit in bytes: 1024 × 1024.
 */
private const val IMAGE_LIMIT = 1048576

/**
 * Renders the drawable at its intrinsic size. Returns null for a null context or a resource that
 * cannot be loaded.
 */
fun bitmapIconFromVector(context: Context?, vectorResId: Int): Bitmap? {
    if (context == null) return null
    val vectorDrawable = ContextCompat.getDrawable(context, vectorResId)
    vectorDrawable?.let {
        it.setBounds(0, 0, vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight)
        val bitmap = Bitmap.createBitmap(
            vectorDrawable.intrinsicWidth,
            vectorDrawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        vectorDrawable.draw(canvas)
        return bitmap
    } ?: run {
        return null
    }
}

/**
 * Builds the bitmap from the view's drawing cache, which is enabled only for this call. With
 * needMeasure set, UNSPECIFIED specs let the view take its wanted size whatever its parent, and it
 * is laid out at the origin.
 */
fun getBitmapFromView(view: View, needMeasure: Boolean = true): Bitmap {
    view.isDrawingCacheEnabled = true

    if (needMeasure) {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    view.buildDrawingCache()
    val bitmap = Bitmap.createBitmap(view.drawingCache)
    view.isDrawingCacheEnabled = false
    return bitmap
}

/**
 * Same rendering as bitmapIconFromVector, but the bounds come from the canvas and an optional tint
 * is applied. A null color keeps the drawable's own colours.
 */
@SuppressLint("UseCompatLoadingForColorStateLists")
fun vectorToBitmap(context: Context, @DrawableRes drawableResId: Int, color: Int? = null): Bitmap? {
    val drawable = ResourcesCompat.getDrawable(context.resources, drawableResId, null) ?: run {
        Timber.e("BitmapHelper Resource not found")
        return null
    }
    val bitmap = Bitmap.createBitmap(
        drawable.intrinsicWidth,
        drawable.intrinsicHeight,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    if (color != null) {
        DrawableCompat.setTint(drawable, color)
    }
    drawable.draw(canvas)
    return bitmap
}

/**
 * fileMaxSize is a decimal byte count; null or unparsable text falls back to IMAGE_LIMIT. The file
 * is overwritten in place.
 */
fun compressBitmapFile(file: File, rotation: Int? = null, fileMaxSize: String? = null) {
    file.run {
        try {
            val limit = fileMaxSize?.toIntOrNull() ?: IMAGE_LIMIT
            var destinationLocation = this
            val options = BitmapFactory.Options()
            // The first decode reads only the dimensions and allocates no pixels, so the sample
            // size is known before the full decode.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(destinationLocation.path, options)
            options.inSampleSize = calculateInSampleSize(options)
            options.inJustDecodeBounds = false
            val bitmap = BitmapFactory.decodeFile(destinationLocation.path, options)
            // A null rotation means no turn.
            val rotatedBitmap = rotateBitmap(bitmap, rotation ?: 0)
            var lastSize = Long.MAX_VALUE
            var currentQuality = 100
            val bos = ByteArrayOutputStream()
            // Quality runs 100, 76, 58, 44, 33, 25, 19, 14, 10, 7, 5, 3, 2, 1, so there are at
            // most 14 attempts. reset keeps only the latest attempt in bos, and that attempt is
            // written even if it is still over the limit.
            while (lastSize > limit && currentQuality > 0) {
                bos.reset()
                bos.flush()
                rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, currentQuality, bos)
                val bitmapdata: ByteArray = bos.toByteArray()
                lastSize = bitmapdata.size.toLong()
                currentQuality = (currentQuality / 1.3f).toInt()
            }
            val fileOutputStream = FileOutputStream(this)
            fileOutputStream.use { it.write(bos.toByteArray()) }
            bos.close()
            rotatedBitmap.recycle()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}

/**
 * Always uses IMAGE_LIMIT and a 1024 target with no rotation. If the bytes cannot be decoded,
 * bitmap stays null, nothing is compressed, and an empty file is written.
 */
fun compressBitmap(original: InputStream, destinationLocation: File?) {
    try {
        val data = original.readBytes()
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeByteArray(data, 0, data.size, options)
        options.inSampleSize = calculateInSampleSize(options, 1024, 1024)
        options.inJustDecodeBounds = false
        val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size, options)?.run {
            rotateBitmap(this)
        }

        original.close()

        var currentQuality = 100
        var lastSize: Long = Long.MAX_VALUE

        val bos = ByteArrayOutputStream()
        while (lastSize > IMAGE_LIMIT && currentQuality > 0) {
            bos.reset()
            bos.flush()
            bitmap?.compress(Bitmap.CompressFormat.JPEG, currentQuality, bos)
            val bitmapdata: ByteArray = bos.toByteArray()
            lastSize = bitmapdata.size.toLong()
            currentQuality = (currentQuality / 1.3f).toInt()
        }

        val fileOutputStream = FileOutputStream(destinationLocation)
        fileOutputStream.use { it.write(bos.toByteArray()) }
        bos.close()
        bitmap?.run {
            recycle()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Only 90, 180 and 270 turn the image, and 270 is applied as -90, which is the same turn. Any
 * other value leaves the orientation unchanged. filter=true smooths the pixels when the matrix
 * transforms them.
 */
private fun rotateBitmap(source: Bitmap, rotation: Int = 0): Bitmap {
    val matrix = Matrix()
    when (rotation) {
        90 -> matrix.postRotate(90F)
        180 -> matrix.postRotate(180F)
        270 -> matrix.postRotate(-90F)
    }

    return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
}

/**
 * The result is a power of two and at least 1. Example: a 4000×3000 image has halves 2000 and
 * 1500. Sample 1 passes (2000 and 1500 are both ≥ 1024) and doubles to 2. Then 1500/2 = 750 stops
 * the loop, so 2 is returned and the image decodes at 2000×1500.
 */
private fun calculateInSampleSize(
    options: BitmapFactory.Options,
    reqWidth: Int = 1024,
    reqHeight: Int = 1024
): Int {
    // Raw height and width of image
    val (height: Int, width: Int) = options.run { outHeight to outWidth }
    var inSampleSize = 1

    if (height > reqHeight || width > reqHeight) {

        val halfHeight: Int = height / 2
        val halfWidth: Int = width / 2

        // Calculate the largest inSampleSize value that is a power of 2 and keeps both
        // height and width larger than the requested height and width.
        while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
            inSampleSize *= 2
        }
    }

    return inSampleSize
}

package io.dalnorio.rightcar.utils.camera

import android.content.Context
import android.os.Environment
import android.widget.Toast
import androidx.exifinterface.media.ExifInterface
import io.dalnorio.rightcar.extensions.map.LatLngNew
import io.dalnorio.rightcar.utils.BuildConfigUtils
import io.dalnorio.rightcar.utils.CrashlyticsUtils
import timber.log.Timber
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Files of the photos taken in the app (the app's own pictures folder) and their EXIF data.
 */
object CameraPermissionHelper {

    private const val EXIF_DATE_PATTERN = "yyyy:MM:dd HH:mm:ss"

    /**
     * A fresh file for a new picture: an older file of the same name is replaced.
     */
    fun createImageFile(context: Context, pictureName: String): File {
        val file = File(getImagesDir(context), pictureName)
        if (file.exists()) file.delete()
        return file
    }

    /**
     * The file of a picture taken earlier: an absolute path is used as is, a plain name is looked
     * up in the pictures folder. The file itself is not created.
     */
    fun getOrCreateImageFile(context: Context, fileName: String): File {
        val file = File(fileName)
        return if (file.isAbsolute) file else File(getImagesDir(context), fileName)
    }

    /**
     * Now, in the EXIF date format.
     */
    fun getCurrentTimestampForExif(): String =
        SimpleDateFormat(EXIF_DATE_PATTERN, Locale.US).format(Date())

    /**
     * Writes the capture time and, when known, the user's position into the photo; a file that
     * cannot be written is only reported.
     */
    fun saveDataCreationAndUserLatLngToFileExif(path: String, formatterTime: String, userLatLng: LatLngNew?) {
        try {
            val exif = ExifInterface(path)
            exif.setAttribute(ExifInterface.TAG_DATETIME, formatterTime)
            exif.setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, formatterTime)
            userLatLng?.let { exif.setLatLong(it.latitude, it.longitude) }
            exif.saveAttributes()
        } catch (e: IOException) {
            CrashlyticsUtils.sendThrowableNonFatal(e)
        }
    }

    /**
     * Debug builds show and log the saved photo's size; release builds do nothing.
     */
    fun showDebugFileSize(context: Context, file: File) {
        if (!BuildConfigUtils.isDebugMode()) return
        val text = "${file.name}: ${file.length() / 1024} KB"
        Timber.d(text)
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    private fun getImagesDir(context: Context): File {
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: File(context.filesDir, "pictures")
        if (!dir.exists()) dir.mkdirs()
        return dir
    }
}

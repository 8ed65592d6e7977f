package io.dalnorio.rightcar.utils

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

/**
 * Parts of multipart requests (photos with a comment).
 */
object RetrofitUtils {

    fun createPartFromString(value: String): RequestBody =
        value.toRequestBody("text/plain".toMediaType())

    /**
     * The file goes under partName with its own file name, as an image.
     */
    fun prepareFilePart(partName: String, file: File): MultipartBody.Part =
        MultipartBody.Part.createFormData(partName, file.name, file.asRequestBody("image/*".toMediaType()))
}

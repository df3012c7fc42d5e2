/*
 * Turns an image referenced by a URI string into a JPEG multipart part for upload. processImage
 * parses the string, has decodeUri load a downsampled bitmap through the ContentResolver,
 * compresses it at quality 90 and wraps the bytes as form field image named file.jpg. Any failure
 * along the way yields null rather than an exception.
 */
@file:JvmName("ImageUtilsKt")

package com.solrino.data.util

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

fun processImage(
    imagePath: String,
    contentResolver: ContentResolver,
    maxWidth: Int
): MultipartBody.Part? {
    return try {
        val uri = Uri.parse(imagePath)

        // A null decode is turned into an exception so that the single catch below maps it to the
        // null result.
        val bitmap: Bitmap = decodeUri(contentResolver, uri, maxWidth)
            ?: throw RuntimeException("Image handling - Error while updating user profile")
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos)
        val imageData: ByteArray = baos.toByteArray()

        val requestFile: RequestBody = imageData.toRequestBody("image/jpg".toMediaTypeOrNull())
        MultipartBody.Part.createFormData("image", "file.jpg", requestFile)
    } catch (e: Exception) {
        null
    }
}

@Throws(FileNotFoundException::class)
private fun decodeUri(
    resolver: ContentResolver,
    uri: Uri,
    selectedWidth: Int,
): Bitmap? {
    // Decode image size
    val options = BitmapFactory.Options().apply {
        inJustDecodeBounds = true
    }
    resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }

    // Original image size
    var width = options.outWidth
    var height = options.outHeight

    // Find the correct scale value. It should be the power of 2.
    var sampleSize = 1
    // Halves both sides while both halves stay at or above selectedWidth, so the shorter side
    // decides; e.g. 4000x3000 with 1000 gives 2000x1500 and sampleSize 2, because 750 < 1000.
    while (true) {
        if (width / 2 < selectedWidth || height / 2 < selectedWidth) {
            break
        }
        width /= 2
        height /= 2
        sampleSize *= 2
    }

    // Decode bitmap with inSampleSize set
    return resolver.openInputStream(uri)?.use {
        BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply {
            inSampleSize = sampleSize
        })
    }

}

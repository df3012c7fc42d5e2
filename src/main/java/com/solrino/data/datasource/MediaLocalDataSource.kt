/*
 * Saves downloaded tour data, beacon tracks and videos as files under the app's internal filesDir,
 * and reads tours back. A tour lives at downloaded_tours/<tourId>/<language>, holding info.json
 * plus one folder per track with media_file and images/<index>. The store methods create folders
 * as needed and return the file's absolute path. On any exception they report to Crashlytics and
 * return null instead of throwing. Deletion removes whole folder trees, and the path builders in
 * the companion object are the only place the layout is defined.
 */
package com.solrino.data.datasource

import android.content.Context
import android.util.Log
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.solrino.data.model.MediaPlayerDownloadResponse
import com.solrino.data.model.MediaPlayerDownloadResponseJsonAdapter
import com.squareup.moshi.Moshi
import java.io.File
import java.io.IOException

class MediaLocalDataSource(
    private val context: Context,
    private val moshi: Moshi
) {
    /**
     * Removes the language folder recursively, which drops info.json and every track and image of
     * that tour in that language.
     */
    fun deleteTour(tourId: String, language: String) {
        File(context.filesDir, getDefaultPath(tourId, language))
            .takeIf { it.exists() }?.deleteRecursively()
    }

    /**
     * Serialises the tour with the generated adapter and writes it as info.json, replacing any
     * earlier copy.
     */
    fun storeTourFile(
        tourId: String,
        language: String,
        tour: MediaPlayerDownloadResponse
    ): String? {
        try {
            val json = MediaPlayerDownloadResponseJsonAdapter(moshi).toJson(tour)
            val directory = File(context.filesDir, getDefaultPath(tourId, language))
            directory.mkdirs()
            val file = File(directory, "info.json")
            file.writeBytes(json.encodeToByteArray())
            Log.d("DownloadTour", "Saved JSON file to ${file.absolutePath}")
            return file.absolutePath
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
            Log.e("DownloadTour", "Error saving JSON file", e)
            return null
        }
    }

    /**
     * Writes to <tour path>/<trackId>/media_file, next to that track's images folder.
     */
    fun storeMediaFile(
        tourId: String,
        language: String,
        trackId: String,
        data: ByteArray
    ): String? {
        try {
            val directory = File(context.filesDir, getTrackPath(tourId, language, trackId))
            directory.mkdirs()
            val file = File(directory, "media_file")
            file.writeBytes(data)
            Log.d("DownloadTour", "Saved media file for $trackId")
            return file.absolutePath
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
            Log.e("DownloadTour", "Error saving media file $trackId", e)
            return null
        }
    }

    /**
     * The image is named by its index alone, e.g. index 2 becomes .../<trackId>/images/2, so
     * storing the same index again overwrites it.
     */
    fun storeMediaImage(
        tourId: String,
        language: String,
        trackId: String,
        index: Int,
        data: ByteArray
    ): String? {
        try {
            val directory = File(context.filesDir, getImagesPath(tourId, language, trackId))
            directory.mkdirs()
            val file = File(directory, index.toString())
            file.writeBytes(data)
            return file.absolutePath
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
            Log.e("DownloadTour", "Error saving image file $trackId", e)
            return null
        }
    }

    fun storeCSTrack(
        fileName: String,
        data: ByteArray
    ): String? {
        try {
            val directory = File(context.filesDir, getCSTrackPath(fileName))
            directory.mkdirs()
            val file = File(directory, "media_file")
            file.writeBytes(data)
            Log.d("DownloadCSTrack", "Saved track file for $fileName")
            return file.absolutePath
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
            Log.e("DownloadCSTrack", "Error saving track file $fileName", e)
            return null
        }
    }

    /**
     * A missing file makes readText throw, and that error is not caught here. JSON that decodes to
     * null raises an IOException, which is recorded to Crashlytics before it is thrown.
     */
    fun getLocalStoredTour(tourId: String, language: String): MediaPlayerDownloadResponse {
        val json = File(context.filesDir, getInfoFilePath(tourId, language)).readText()
        return MediaPlayerDownloadResponseJsonAdapter(moshi)
            .fromJson(json)
            ?: throw IOException("Error while loading JSON file")
                .also { Firebase.crashlytics.recordException(it) }
    }

    /**
     * Checks only that the folder exists, not that info.json is inside. The empty-id guard matters
     * because empty parts collapse the path toward the shared downloaded_tours folder, which
     * exists once any tour is stored.
     */
    fun isTourLocallyStored(tourId: String, language: String): Boolean {
        if (tourId.isEmpty() || language.isEmpty()) return false

        return File(context.filesDir, getDefaultPath(tourId, language)).exists()
    }

    fun deleteAllStoredTours() {
        File(context.filesDir, "downloaded_tours")
            .takeIf { it.exists() }?.deleteRecursively()
    }

    fun deleteCSBeaconsTracks() {
        File(context.filesDir, "/downloaded_cs_beacons_tracks")
            .takeIf { it.exists() }?.deleteRecursively()
    }

    fun storeVideoFile(fileName: String, data: ByteArray): String? {
        try {
            val directory = File(context.filesDir, getVideoPath(fileName))
            directory.mkdirs()
            val file = File(directory, "media_file")
            file.writeBytes(data)
            Log.d("DownloadVideo", "Saved video file for $fileName")
            return file.absolutePath
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
            Log.e("DownloadVideo", "Error saving video file $fileName", e)
            return null
        }
    }

    companion object {
        /**
         * File(parent, child) joins these leading-slash paths under filesDir rather than the
         * filesystem root. For example, tourId "12" and language "es" give
         * "/downloaded_tours/12/es".
         */
        private fun getDefaultPath(tourId: String, language: String): String {
            val path = "/downloaded_tours/{tourId}/{language}"
            return path.replace("{tourId}", tourId).replace("{language}", language)
        }

        private fun getImagesPath(tourId: String, language: String, trackId: String): String {
            return "${getDefaultPath(tourId, language)}/$trackId/images"
        }

        private fun getTrackPath(tourId: String, language: String, trackId: String): String {
            return "${getDefaultPath(tourId, language)}/$trackId"
        }

        private fun getCSTrackPath(fileName: String): String {
            val path = "/downloaded_cs_beacons_tracks/{fileName}"
            return path.replace("{fileName}", fileName)
        }

        private fun getVideoPath(fileName: String): String {
            val path = "/downloaded_video/{fileName}"
            return path.replace("{fileName}", fileName)
        }

        private fun getInfoFilePath(tourId: String, language: String): String {
            return "${getDefaultPath(tourId, language)}/info.json"
        }
    }
}

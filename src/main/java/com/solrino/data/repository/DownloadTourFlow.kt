/*
 * Downloads one language version of a tour and emits download progress to the flow collector. The
 * tour's tracks are fetched first. Each track's media file and images are then stored locally, and
 * its URLs are rewritten to local paths wherever storage succeeds. The rewritten tracks are saved
 * as a tour file. After that the page is re-fetched, given its download status, cached, and Done
 * is emitted.
 */
package com.solrino.data.repository

import android.util.Log
import com.solrino.data.model.MediaPlayerDownloadResponse
import com.solrino.data.model.TrackResponse
import com.solrino.domain.model.player.DownloadProgressModel
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<DownloadProgressModel>.downloadTourFlow(
    repo: SolrinoRepositoryImpl,
    tourId: String,
    language: String
) {
    // Download page media & tracks
    Log.d("DownloadTour", "Start downloading tour: $tourId, language: $language")
    // Null entries are dropped, so total counts only real tracks; an empty list emits 0 of 0 and
    // then goes straight on to storing.
    val trackResponses = repo.remoteDataSource
        .downloadTourTracks(tourId, language).filterNotNull()
    val total = trackResponses.size

    // Emit placeholder progress before processing any track
    emit(DownloadProgressModel.InProgress(total, 0))

    // Process each track individually: download its media file and images
    val processed = trackResponses.mapIndexed { index, trackRaw ->
        // Update progress at start of processing this item (1-based)
        emit(DownloadProgressModel.InProgress(total, index + 1))
        // With three tracks, progress reads 0, 1, 2, 3 of 3. The track is reassigned below so the
        // image step sees the updated media path.
        var track = trackRaw

        track.mediaUrl?.let { url ->
            val resp = repo.remoteDataSource.downloadMedia(url)
            val body = resp.body()?.bytes()
            // If the request fails or has no body, the remote mediaUrl is kept, and a null stored
            // path also leaves it unchanged.
            if (resp.isSuccessful && body != null) {
                repo.mediaLocalDataSource.storeMediaFile(
                    tourId,
                    language,
                    track.currentTrackId ?: "",
                    body
                )?.let { path ->
                    track = track.copy(mediaUrl = path)
                }
            }
        }

        track.playerImageContainerResponse?.let { container ->
            track = track.copy(
                playerImageContainerResponse = container.copy(
                    items = container.items?.mapIndexed { idx, item ->
                        val img = item.imageContainerResponse
                        // Each image URL is replaced by whatever downloadTrackImage returns for
                        // that item's index; items without an image container keep null.
                        item.copy(
                            imageContainerResponse = img?.copy(
                                url = repo.downloadTrackImage(
                                    img.url ?: "",
                                    tourId,
                                    language,
                                    track.currentTrackId ?: "",
                                    idx
                                )
                            )
                        )
                    }
                )
            )
        }
        // In the tour file, autoPlay and the first track id come from the unprocessed list, while
        // the stored tracks use these rewritten copies.
        track
    }

    // Store tour file and update the cached page
    repo.mediaLocalDataSource.storeTourFile(
        tourId,
        language,
        MediaPlayerDownloadResponse(
            autoPlay = trackResponses.firstOrNull()?.autoPlay,
            firstPlayingTrack = trackResponses.firstOrNull()?.currentTrackId,
            tourSid = tourId,
            track = processed.firstOrNull()?.let { TrackResponse.from(it) },
            tracks = processed.map { TrackResponse.from(it) }
        )
    )
    val page = repo.remoteDataSource.getPage(tourId, language)
    val domain = page.toDomain()
    // setDownloadStatusIfNeeded is a repository extension, so it needs the with(repo) scope.
    repo.cacheDataSource.updatePage(
        tourId,
        with(repo) { domain.setDownloadStatusIfNeeded() }
    )

    // Done comes only after storing and caching finish; an exception anywhere earlier reaches the
    // collector without Done being emitted.
    emit(DownloadProgressModel.Done)
}

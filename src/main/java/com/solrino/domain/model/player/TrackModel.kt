/*
 * Holds one track's playback and display data and, once at construction, derives the subtitle,
 * title and location strings shown for it from header, title and locationName.
 */
package com.solrino.domain.model.player

import com.solrino.domain.model.action.ActionModel
import com.solrino.domain.model.component.ComponentModel
import com.solrino.domain.model.component.ImageContainerImageModel
import com.solrino.domain.model.component.type.MediaTypeModel

data class TrackModel(
    val portraitVideo: Boolean,
    val isMiniPlayerOnly: Boolean = false,
    val trackIndex: Int,
    val sid: String,
    val previousTrackId: String?,
    val nextTrackId: String?,
    val text: String,
    val title: String,
    val header: String,
    val tourId: String?,
    val mediaUrl: String?,
    val locationName: String? = null,
    val mediaType: MediaTypeModel,
    val languageResponseModel: MediaPlayerLanguageModel?,
    val mainTrackAction: ActionModel?,
    val images: List<ImageContainerImageModel>,
    val routeButtonContent: List<ComponentModel>,
    val blocks: List<ComponentModel>,
    val transcription: List<PlayerTranscriptItemModel>,
    val analytics: Map<String, String>,
    val playlistButtonAnalytics: Map<String, String>,
    val routeButtonAnalytics: Map<String, String>,
    val transcriptButtonAnalytics: Map<String, String>
) {
    /**
     * When header is empty but title is not, the title moves into the subtitle slot: header "" and
     * title "Nave" give subtitle "Nave" and formattedTitle "". Otherwise header is used, even if
     * empty.
     */
    val formattedSubtitle: String = if (header.isEmpty() && title.isNotEmpty()) {
        title
    } else {
        header
    }
    /**
     * Mirrors the condition above so the title never shows in both places.
     */
    val formattedTitle: String = if (header.isEmpty() && title.isNotEmpty()) {
        ""
    } else {
        title
    }
    /**
     * A null locationName becomes an empty string.
     */
    val formattedLocation: String = if (locationName != null) {
        locationName
    } else {
        ""
    }
    /**
     * Only VIDEO and AUDIO count as playable.
     */
    val isPlayable: Boolean
        get() = listOf(MediaTypeModel.VIDEO, MediaTypeModel.AUDIO).contains(mediaType)
    val isVideo: Boolean
        get() = mediaType == MediaTypeModel.VIDEO
}

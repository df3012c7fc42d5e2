/*
 * Converts a TrackModel into a Media3 MediaItem and switches audio output between loudspeaker and
 * earpiece. ExoPlayer routes by setting music or voice-call audio attributes, and the
 * AudioAttributes checks read the resulting usage back.
 */
package com.solrino.presentation.ui.features.player

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle

import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaController
import androidx.media3.session.SessionCommand

import com.solrino.domain.model.player.TrackModel

fun TrackModel.asMediaItem(): MediaItem {
    // A null mediaUrl gives the item an empty URI while the request metadata URI stays null.
    // Artist is taken from title and title from header.
    return MediaItem.Builder()
        .setMediaId(sid)
        .setUri(mediaUrl ?: "")
        .setRequestMetadata(
            MediaItem.RequestMetadata.Builder()
                .setMediaUri(mediaUrl?.let { Uri.parse(it) })
                .build()
        )
        .setMediaMetadata(
            MediaMetadata.Builder()
                .setArtist(title)
                .setTitle(header)
                .setArtworkUri(
                    if (images.isNotEmpty()) {
                        // Only the first image becomes artwork; an empty list yields Uri.EMPTY,
                        // not null.
                        Uri.parse(images.first().url)
                    } else {
                        Uri.EMPTY
                    }
                ).build()
        ).build()
}

/**
 * True only when the output devices include a built-in earpiece. A missing AudioManager, a null
 * result or a thrown exception all give false through the comparison with true.
 */
fun Context.isEarPieceAvailable(): Boolean =
    runCatching {
        getSystemService(AudioManager::class.java)?.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
            ?.any { audioDeviceInfo -> audioDeviceInfo.type == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE }
    }.getOrElse { false } == true

fun MediaController.toggleSpeakerOrEar() {
    sendCustomCommand(SessionCommand("com.solrino.media.TOGGLE_SPEAKER", Bundle.EMPTY), Bundle.EMPTY)
}

fun ExoPlayer.playInSpeaker() {
    // Music stream type maps to media usage, which isPlayingInSpeaker tests; false leaves audio
    // focus unhandled by the player.
    setAudioAttributes(
        AudioAttributes.Builder()
            .setUsage(Util.getAudioUsageForStreamType(C.STREAM_TYPE_MUSIC))
            .setContentType(Util.getAudioContentTypeForStreamType(C.STREAM_TYPE_MUSIC))
            .build(),
        false
    )
}

fun ExoPlayer.playInEar() {
    // Voice-call stream type maps to voice-communication usage, which isPlayingInEar tests.
    setAudioAttributes(
        AudioAttributes.Builder()
            .setUsage(Util.getAudioUsageForStreamType(C.STREAM_TYPE_VOICE_CALL))
            .setContentType(Util.getAudioContentTypeForStreamType(C.STREAM_TYPE_VOICE_CALL))
            .build(),
        false
    )
}

fun AudioAttributes.isPlayingInSpeaker(): Boolean {
    return usage == C.USAGE_MEDIA
}

fun AudioAttributes.isPlayingInEar(): Boolean {
    return usage == C.USAGE_VOICE_COMMUNICATION
}

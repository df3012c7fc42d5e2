/*
 * Models a tour download as idle, confirming network use, checking the network, or downloading
 * with progress, where every non-idle state carries the tour id and language.
 */
package com.solrino.presentation.viewmodel.delegate

sealed class DownloadTourState {
    object Idle : DownloadTourState()
    data class NetworkConfirmation(val tourId: String, val language: String) : DownloadTourState()
    data class CheckNetworkAvailable(val tourId: String, val language: String) : DownloadTourState()
    data class Downloading(
        val tourId: String,
        val language: String,
        val progress: Float
    ) : DownloadTourState()
}

/*
 * Closed set of states for fetching a venue takeover: unzip, download with a progress value, done,
 * or one of three errors.
 */
package com.solrino.domain.model.venuetakeover

sealed class FetchVenueTakeoverModel {

    object Unzip : FetchVenueTakeoverModel()

    data class Downloading(val downloadProgress: Int) : FetchVenueTakeoverModel()

    object Done : FetchVenueTakeoverModel()

    /**
     * The two errors other than the invalid-secret one keep the Throwable that caused them.
     */
    sealed class Error : FetchVenueTakeoverModel() {
        object InvalidSecretError : Error()
        data class DownloadError(val reason: Throwable) : Error()
        data class ProcessingDataError(val reason: Throwable) : Error()
    }
}

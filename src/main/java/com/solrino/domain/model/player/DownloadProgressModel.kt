/*
 * Reports download state as either a count in progress or a finished state.
 */
package com.solrino.domain.model.player

sealed class DownloadProgressModel {
    /**
     * Nothing here keeps current within 0..total.
     */
    data class InProgress(val total: Int, val current: Int) : DownloadProgressModel()
    /**
     * Done carries no counts, so one shared object serves every finished download.
     */
    object Done : DownloadProgressModel()
}

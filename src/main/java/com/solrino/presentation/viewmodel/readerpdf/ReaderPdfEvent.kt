/*
 * One-off request asking the reader screen to download the PDF at a URI string.
 */
package com.solrino.presentation.viewmodel.readerpdf

sealed class ReaderPdfEvent {
    data class DownloadPdf(val uriString: String) : ReaderPdfEvent()
}

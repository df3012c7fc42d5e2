/*
 * Handles one-shot events from the PDF reader view model. For a download event it fetches the PDF
 * to a local file URI string and hands the path back to the view model; any failure is reported to
 * the view model as a download error.
 */
package com.solrino.presentation.ui.features.readerpdf

import android.content.Context
import com.solrino.presentation.util.downloadPdfToFileUriString
import com.solrino.presentation.viewmodel.readerpdf.ReaderPdfEvent
import com.solrino.presentation.viewmodel.readerpdf.ReaderPdfViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

internal class ReaderPdfEventCollector(
    private val context: Context,
    private val viewModel: ReaderPdfViewModel,
) : FlowCollector<ReaderPdfEvent> {
    override suspend fun emit(value: ReaderPdfEvent) {
        try {
            if (value is ReaderPdfEvent.DownloadPdf) {
                val pathToPdf =
                    downloadPdfToFileUriString(context = context, url = value.uriString)
                viewModel.onPdfFileDownloaded(pathToPdf)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown rather than treated as a download error, so leaving the
            // screen cancels collection instead of showing the error state.
            throw e
        } catch (t: Throwable) {
            viewModel.onDownloadError()
        }
    }
}

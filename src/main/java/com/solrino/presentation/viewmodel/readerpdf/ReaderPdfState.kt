/*
 * Models the reader's three load phases: waiting, opened with a file descriptor, or failed.
 */
package com.solrino.presentation.viewmodel.readerpdf

import android.os.ParcelFileDescriptor

sealed class ReaderPdfState {
    object Loading : ReaderPdfState()
    data class Loaded(val fileDescriptor: ParcelFileDescriptor) : ReaderPdfState()
    object LoadingError : ReaderPdfState()
}

/*
 * Drives a PDF reader from the "pdf_uri" saved-state argument. A local URI is opened straight into
 * Loaded. Otherwise, in normal or hybrid app mode, a DownloadPdf event is emitted for the screen
 * to act on. The screen answers through onPdfFileDownloaded, which reruns the same open logic, or
 * through onDownloadError. Any exception, a missing URI, or a remote URI in any other mode ends in
 * LoadingError.
 */
package com.solrino.presentation.viewmodel.readerpdf

import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.Log

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.solrino.domain.usecase.takeover.GetAppModeUseCase
import com.solrino.presentation.util.isLocal

import java.io.File
import java.io.FileNotFoundException

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ReaderPdfViewModel(
    savedStateHandle: SavedStateHandle,
    private val getAppModeUseCase: GetAppModeUseCase
): ViewModel() {

    private val _state = MutableStateFlow<ReaderPdfState>(ReaderPdfState.Loading)
    val state: StateFlow<ReaderPdfState> = _state.asStateFlow()

    /**
     * replay = 1 keeps the last DownloadPdf, so a collector that subscribes after init has already
     * emitted still receives it.
     */
    private val _event = MutableSharedFlow<ReaderPdfEvent>(replay = 1)
    val event: SharedFlow<ReaderPdfEvent> = _event.asSharedFlow()

    private val pdfUri: String? = savedStateHandle["pdf_uri"]

    init {
        _state.update { ReaderPdfState.Loading }
        openUri(pdfUri)
    }

    private fun openUri(uriString: String?) {
        val appMode = getAppModeUseCase.execute()
        val uri = uriString?.let{ Uri.parse(uriString)}
        try {
            if(uri != null && isLocal(uri)) {
                openLocalPdf(uri)
            } else if(appMode.isNormal || appMode.isHybrid) {
                // Example: in normal mode with no pdf_uri, uri is null, so this throws and the
                // catch sets LoadingError instead of emitting.
                if(uri == null) throw FileNotFoundException()
                _state.update { ReaderPdfState.Loading }
                viewModelScope.launch {
                    // Safe from null because uri was checked above; emit suspends, so it runs in
                    // viewModelScope.
                    _event.emit(ReaderPdfEvent.DownloadPdf(uriString!!))
                }
            } else {
                throw FileNotFoundException()
            }

        } catch (e: Exception) {
            Log.e(TAG, "Error loading pdf file $uriString: $e")
            _state.update { ReaderPdfState.LoadingError }
        }
    }

    fun onPdfFileDownloaded(uriString: String) {
        // If isLocal rejects the given URI, the mode branch runs again and emits another
        // DownloadPdf.
        openUri(uriString)
    }

    fun onDownloadError() {
        _state.update { ReaderPdfState.LoadingError }
    }

    private fun openLocalPdf(uri: Uri) {
        // The URI text is used directly as the file path; a file that can't be opened throws
        // FileNotFoundException, which openUri's catch turns into LoadingError.
        val parcelFileDescriptor = ParcelFileDescriptor.open(File(uri.toString()), ParcelFileDescriptor.MODE_READ_ONLY)
        _state.update { ReaderPdfState.Loaded(parcelFileDescriptor) }
    }

    companion object {
        private const val TAG = "ReaderPdfViewModel"
    }
}

package com.solrino.presentation.viewmodel

import android.util.Log
import com.solrino.domain.model.page.GenericPageModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Logs only; no GenericPageModel is emitted, so the failure ends silently.
 */
private suspend fun FlowCollector<GenericPageModel>.updateTourLanguageError(it: Throwable) {
    Log.e("MuseumAppError", "Something happened getting a tour", it)
}

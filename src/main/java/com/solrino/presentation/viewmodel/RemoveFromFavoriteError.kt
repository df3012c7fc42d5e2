package com.solrino.presentation.viewmodel

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector

/**
 * Logs only; nothing is emitted, so the flow ends without a value.
 */
private suspend fun FlowCollector<Unit>.removeFromFavoriteError(it: Throwable) {
    Log.e("MuseumAppError", "Something happened removing from favorite", it)
}

package com.solrino.presentation.viewmodel

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector

/**
 * Logs and emits nothing, so downstream sees completion with no value.
 */
private suspend fun FlowCollector<Unit>.addToFavoriteError(it: Throwable) {
    Log.e("MuseumAppError", "Something happened adding to favorite", it)
}

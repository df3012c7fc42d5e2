package com.solrino.presentation.viewmodel

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector

/**
 * Catch block for [getSelectedMarkerFavInfo]: logs the error and emits an unfavorited result.
 */
internal suspend fun FlowCollector<Boolean>.onFavoriteInfoError(e: Throwable) {
    Log.e("SolrinoError", "Error adding marker to favorite", e)
    // Emitting false lets the chain continue as unfavorited instead of failing.
    emit(false)
}

package com.solrino.presentation.viewmodel

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector

/**
 * Logs only and emits no Boolean, so downstream receives nothing.
 */
private suspend fun FlowCollector<Boolean>.sendPurchaseError(it: Throwable) {
    Log.e("AppViewModel", "Error sending purchase", it)
}

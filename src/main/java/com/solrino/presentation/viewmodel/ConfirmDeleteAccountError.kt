package com.solrino.presentation.viewmodel

import kotlinx.coroutines.flow.FlowCollector

/**
 * Any error becomes Failure; the throwable itself is not kept.
 */
private suspend fun FlowCollector<DeleteAccountState>.confirmDeleteAccountError(it: Throwable) {
    emit(DeleteAccountState.Failure)
}

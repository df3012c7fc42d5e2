/*
 * Routes each Boolean collected from a flow to one of two suspend callbacks, logging an error
 * before onFailure on false.
 */
package com.solrino.presentation.viewmodel

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector

class PurchaseResultCollector(
    private val onSuccess: suspend () -> Unit,
    private val onFailure: suspend () -> Unit,
) : FlowCollector<Boolean> {
    /**
     * Callbacks run inside emit, so the emitting flow suspends until they finish.
     */
    override suspend fun emit(value: Boolean) {
        if (value) {
            onSuccess()
        } else {
            Log.e("AppViewModel", "Purchase failed")
            onFailure()
        }
    }
}

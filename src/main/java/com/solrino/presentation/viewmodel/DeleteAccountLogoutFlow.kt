package com.solrino.presentation.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeleteAccountLogoutFlow(
    private val upstream: Flow<Unit>,
    private val viewModel: AppViewModel,
) : Flow<DeleteAccountState.Success> {
    /**
     * Every collect re-collects upstream, so each collector repeats the logout for each Unit.
     */
    override suspend fun collect(collector: FlowCollector<DeleteAccountState.Success>) {
        upstream.collect(DeleteAccountLogoutCollector(collector, viewModel))
    }
}

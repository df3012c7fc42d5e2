package com.solrino.presentation.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class DeleteAccountLogoutCollector(
    private val collector: FlowCollector<DeleteAccountState.Success>,
    private val viewModel: AppViewModel,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // Logout runs before Success is emitted, so observers see the signed-out state.
        viewModel.authRepository.logout()
        collector.emit(DeleteAccountState.Success)
    }
}

/*
 * Exposes network availability as a StateFlow that starts at false and then mirrors each value
 * from the use case's flow. That flow is collected in init for the ViewModel's lifetime.
 */
package com.solrino.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solrino.domain.usecase.GetNetworkAvailabilityUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class NetworkConnectivityViewModel(
    getNetworkAvailabilityUseCase: GetNetworkAvailabilityUseCase
) : ViewModel() {
    private val _isNetworkAvailable = MutableStateFlow(false)
    val isNetworkAvailable: StateFlow<Boolean> = _isNetworkAvailable.asStateFlow()

    init {
        viewModelScope.launch {
            val result = getNetworkAvailabilityUseCase.execute()
            // The MutableStateFlow acts as the collector, so each emitted value becomes the
            // current state.
            result.collect(_isNetworkAvailable)
        }
    }
}

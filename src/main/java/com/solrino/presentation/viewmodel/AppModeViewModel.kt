/*
 * Exposes the app mode as a read-only state flow, resolved once from the use case when the view
 * model is created.
 */
package com.solrino.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.solrino.domain.usecase.takeover.GetAppModeUseCase

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AppModeViewModel(private val getAppModeUseCase: GetAppModeUseCase) : ViewModel() {
    /**
     * Starts as UNDEFINED, so collectors get a value before the use case returns.
     */
    private val _state = MutableStateFlow(AppModeState.UNDEFINED)
    val state: StateFlow<AppModeState> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            // True isOffline maps to OFFLINE and false maps to NORMAL. This runs only once per
            // instance, so later mode changes are not reflected.
            _state.update {
                if (getAppModeUseCase.execute().isOffline) AppModeState.OFFLINE else AppModeState.NORMAL
            }
        }
    }
}

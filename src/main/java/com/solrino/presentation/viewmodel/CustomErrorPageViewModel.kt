/*
 * Reads the error page title and message from saved state into a fixed screen state, and sends
 * back-navigation events through a shared flow.
 */
package com.solrino.presentation.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CustomErrorPageViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    /**
     * Lazy, but _screenState reads both values during construction, so a missing title or message
     * key makes the constructor throw IllegalArgumentException.
     */
    private val title: String by lazy {
        savedStateHandle.get<String>("title")
            ?: throw IllegalArgumentException("No title provided")
    }

    private val message: String by lazy {
        savedStateHandle.get<String>("message")
            ?: throw IllegalArgumentException("No message provided")
    }

    private val _screenState: MutableStateFlow<CustomErrorPageState> = MutableStateFlow(
        CustomErrorPageState(
            title = title,
            message = message,
        )
    )
    val screenState = _screenState.asStateFlow()

    /**
     * No replay or buffer: a GoBackAction emitted while nothing collects is lost.
     */
    private val _screenAction = MutableSharedFlow<CustomErrorPageAction>()
    val screenAction = _screenAction.asSharedFlow()

    fun onBackClicked() {
        viewModelScope.launch {
            _screenAction.emit(CustomErrorPageAction.GoBackAction)
        }
    }
}

/*
 * Counts taps and, on every seventh, emits a one-shot navigation event through a shared flow that
 * observers collect.
 */
package com.solrino.presentation.ui.features.profilepage.screens.legal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class LegalViewModel : ViewModel() {
    private var venueTakeOverCounter = 0

    /**
     * Has no replay, so an event emitted while nothing collects is lost.
     */
    private val _action = MutableSharedFlow<LegalAction>()
    val action = _action.asSharedFlow()

    // Navigates to the venue take-over screen once enough clicks have accumulated, then resets the count.
    fun onTakeOverClicked() {
        val VENUE_TAKE_OVER_CLICS = 7
        venueTakeOverCounter++
        if (venueTakeOverCounter >= VENUE_TAKE_OVER_CLICS) {
            // Reset before launching the emit, so later taps start a fresh count of seven.
            venueTakeOverCounter = 0
            viewModelScope.launch {
                _action.emit(LegalAction.NavigateToVenueTakeOver)
            }
        }
    }

    sealed class LegalAction {
        object NavigateToVenueTakeOver : LegalAction()
    }
}

/*
 * UI state for the font scale: Loading until a stored value arrives, then Loaded.
 */
package com.solrino.presentation.ui.features.profilepage.screens.accessibility

sealed class SelectedFontScaleState {
    data class Loaded(val selectedFontScale: Float) : SelectedFontScaleState()
    object Loading : SelectedFontScaleState()
}

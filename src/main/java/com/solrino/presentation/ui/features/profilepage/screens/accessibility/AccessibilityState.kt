/*
 * Screen state: either still loading, or loaded with the current theme.
 */
package com.solrino.presentation.ui.features.profilepage.screens.accessibility

sealed class AccessibilityState {
    object Loading : AccessibilityState()
    data class Loaded(val theme: SelectedTheme) : AccessibilityState()
}

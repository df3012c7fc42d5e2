/*
 * Shows the stored theme setting as screen state and saves the user's choice. On creation it
 * collects the theme flow in viewModelScope and wraps each mapped value in Loaded. onThemeSelected
 * maps the other way and passes the result to the update use case. The two mappings must stay in
 * step so that a saved choice reads back as the same option.
 */
package com.solrino.presentation.ui.features.profilepage.screens.accessibility

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solrino.domain.model.configuration.ThemeConfigurationModel
import com.solrino.domain.usecase.theme.GetThemeUseCase
import com.solrino.domain.usecase.theme.UpdateThemeUseCase
import com.solrino.presentation.ui.analytics.AnalyticEvent
import com.solrino.presentation.ui.analytics.AnalyticProperty
import com.solrino.presentation.ui.analytics.AnalyticScreen
import com.solrino.presentation.ui.analytics.delegate.AnalyticsTrackerDelegate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AccessibilityViewModel(
    private val getTheme: GetThemeUseCase,
    private val updateTheme: UpdateThemeUseCase,
    private val analyticsTrackerDelegate: AnalyticsTrackerDelegate,
) : ViewModel(), AnalyticsTrackerDelegate by analyticsTrackerDelegate {

    /**
     * Stays Loading until the flow's first value arrives. Nothing sets it back to Loading
     * afterwards.
     */
    private val _state = MutableStateFlow<AccessibilityState>(AccessibilityState.Loading)
    val state: StateFlow<AccessibilityState> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            // Collection runs for the life of viewModelScope, so each value the flow emits
            // replaces the state.
            getTheme.get().collect { theme ->
                val selectedTheme = when (theme) {
                    ThemeConfigurationModel.SYSTEM -> SelectedTheme.System
                    ThemeConfigurationModel.LIGHT -> SelectedTheme.Light
                    ThemeConfigurationModel.DARK -> SelectedTheme.Dark
                }
                val newState = AccessibilityState.Loaded(selectedTheme)
                _state.emit(newState)
            }
        }
    }

    /**
     * This does not change state itself. The screen only sees the new choice if getTheme's flow
     * emits it.
     */
    fun onThemeSelected(selected: SelectedTheme) {
        viewModelScope.launch {
            val theme = when (selected) {
                SelectedTheme.System -> ThemeConfigurationModel.SYSTEM
                SelectedTheme.Light -> ThemeConfigurationModel.LIGHT
                SelectedTheme.Dark -> ThemeConfigurationModel.DARK
            }
            updateTheme.update(theme)
        }
    }
}

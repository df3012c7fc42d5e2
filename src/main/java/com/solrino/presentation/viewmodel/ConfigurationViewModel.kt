/*
 * Turns font-scale, translation and theme use-case flows into StateFlows for the UI. Each is
 * collected eagerly in viewModelScope on Dispatchers.IO and holds a fixed default until its source
 * first emits. Mapping a theme also records an analytics user property through the delegated
 * tracker.
 */
package com.solrino.presentation.viewmodel

import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solrino.domain.model.configuration.ThemeConfigurationModel
import com.solrino.domain.usecase.GetSelectedFontScaleUseCase
import com.solrino.domain.usecase.language.GetTranslationsConfigurationUseCase
import com.solrino.domain.usecase.theme.GetThemeUseCase
import com.solrino.domain.usecase.theme.IsSystemDarkThemeUseCase
import com.solrino.presentation.ui.analytics.AnalyticProperty
import com.solrino.presentation.ui.analytics.delegate.AnalyticsTrackerDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.plus

/**
 * Implements AnalyticsTrackerDelegate by forwarding to the injected delegate, so the
 * onTrackUserProperty calls below go straight to it.
 */
class ConfigurationViewModel(
    getTranslationsConfiguration: GetTranslationsConfigurationUseCase,
    getTheme: GetThemeUseCase,
    isSystemDarkThemeUseCase: IsSystemDarkThemeUseCase,
    getFontScale: GetSelectedFontScaleUseCase,
    private val analyticsTrackerDelegate: AnalyticsTrackerDelegate,
) : ViewModel(),
    AnalyticsTrackerDelegate by analyticsTrackerDelegate {

    /**
     * Holds 1f, meaning no scaling, until the use case first emits; Eagerly starts collecting at
     * construction, not when the UI subscribes.
     */
    val selectedFontScale: StateFlow<Float> =
        getFontScale.get()
            .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Eagerly, 1f)

    /**
     * Maps the translations model to UI state; collectors see TranslationsState() defaults until
     * the first model arrives, and StateFlow skips a state equal to the current one.
     */
    val translationsState: StateFlow<TranslationsState> = getTranslationsConfiguration
        .get()
        .map { model ->
            TranslationsState(
                selectedLocale = model.selectedLocale,
                selectedLabels = model.selectedTranslations,
                defaultLabels = model.defaultTranslations,
                layoutDirection = if (model.isRTSelectedLanguage) {
                    LayoutDirection.Rtl
                } else {
                    LayoutDirection.Ltr
                }
            )
        }
        .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Eagerly, TranslationsState())

    /**
     * The analytics call runs inside map, so it fires once per upstream theme emission even when
     * the resulting ThemeState equals the current one and collectors are not notified.
     */
    val themeState: StateFlow<ThemeState> = getTheme.get()
        .map {
            when (it) {
                ThemeConfigurationModel.LIGHT -> {
                    onTrackUserProperty(
                        AnalyticProperty.Theme(
                            theme = AnalyticProperty.ThemeValues.CUSTOM_LIGHT
                        )
                    )
                    ThemeState.Light
                }

                ThemeConfigurationModel.DARK -> {
                    onTrackUserProperty(
                        AnalyticProperty.Theme(
                            theme = AnalyticProperty.ThemeValues.CUSTOM_DARK
                        )
                    )
                    ThemeState.Dark
                }

                ThemeConfigurationModel.SYSTEM -> {
                    // Device dark mode is read only when the stored theme emits, so SYSTEM_DARK or
                    // SYSTEM_LIGHT reflects the device setting at that moment.
                    val theme = if (isSystemDarkThemeUseCase.execute()) {
                        AnalyticProperty.Theme(
                            theme = AnalyticProperty.ThemeValues.SYSTEM_DARK
                        )
                    } else {
                        AnalyticProperty.Theme(
                            theme = AnalyticProperty.ThemeValues.SYSTEM_LIGHT
                        )
                    }

                    onTrackUserProperty(theme)

                    ThemeState.System
                }
            }
        }
        .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Eagerly, ThemeState.System)
}

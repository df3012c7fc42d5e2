/*
 * Drives the language settings screen through two StateFlows. content is fed by combining the
 * language list with the saved selection. state switches to Loading while onLanguageSelected saves
 * a new locale. Each value the save emits puts that locale into content, sets state back to Loaded
 * and reports the locale as a user property through the delegated analytics tracker.
 */
package com.solrino.presentation.ui.features.profilepage.screens.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.solrino.domain.usecase.language.GetLanguagesUseCase
import com.solrino.domain.usecase.language.GetSelectedLanguageUseCase
import com.solrino.domain.usecase.language.UpdateSelectedLanguageUseCase
import com.solrino.presentation.model.language.LanguageViewData
import com.solrino.presentation.ui.analytics.AnalyticProperty
import com.solrino.presentation.ui.analytics.delegate.AnalyticsTrackerDelegate

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LanguageViewModel(
    private val getLanguages: GetLanguagesUseCase,
    private val getSelectedLanguage: GetSelectedLanguageUseCase,
    private val updateSelectedLanguage: UpdateSelectedLanguageUseCase,
    private val analyticsTrackerDelegate: AnalyticsTrackerDelegate
) : ViewModel(), AnalyticsTrackerDelegate by analyticsTrackerDelegate {

    /**
     * Starts as Loaded, so no progress shows until the user picks a language.
     */
    private val _state = MutableStateFlow<LanguageState>(LanguageState.Loaded)
    val state = _state.asStateFlow()

    private val _content: MutableStateFlow<LanguageContent> = MutableStateFlow(LanguageContent())
    val content: StateFlow<LanguageContent> = _content.asStateFlow()

    init {
        viewModelScope.launch {
            // Emits only after both sources have emitted once, and again whenever either one
            // emits. Until then content keeps its empty default. Each domain language is mapped to
            // LanguageViewData.
            combine(
                getLanguages.get(),
                getSelectedLanguage.get()
            ) { allLanguages, selectedLanguage ->
                LanguageContent(
                    selectedLanguage = selectedLanguage,
                    languages = allLanguages.map { language ->
                        LanguageViewData.from(language)
                    }
                )
            }.collect(_content)
        }
    }

    fun onLanguageSelected(locale: String) {
        viewModelScope.launch {
            // Set before the save starts so the UI can show progress while it runs.
            _state.update { LanguageState.Loading }

            updateSelectedLanguage.update(locale)
                .catch { emit(false) }
                .collect {
                    // Runs for every emitted value, true or false, because the value itself is
                    // never checked.
                    _content.update { content ->
                        content.copy(selectedLanguage = locale)
                    }
                    _state.update { LanguageState.Loaded }
                    // Resolved through the by clause, so this call goes to
                    // analyticsTrackerDelegate.
                    onTrackUserProperty(AnalyticProperty.Language(locale))
                }
        }
    }
}

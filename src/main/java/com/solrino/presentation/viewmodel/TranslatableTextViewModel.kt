/*
 * Drives a translate toggle for a piece of text. Each click is logged as an analytics event, and
 * the current state decides what happens: a click while loading is ignored, a ready state starts a
 * translation, and a translated state goes back to the original. The states move from
 * ReadyToTranslate to Loading, then to Translated, or back to ReadyToTranslate if the translation
 * fails. The UI reads only the exposed StateFlow.
 */
package com.solrino.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.solrino.domain.usecase.TranslateTextUseCase
import com.solrino.presentation.ui.analytics.AnalyticEvent
import com.solrino.presentation.ui.analytics.delegate.AnalyticsTrackerDelegate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class TranslatableTextViewModel(
    private val analyticsTrackerDelegate: AnalyticsTrackerDelegate,
    private val translateTextUseCase: TranslateTextUseCase
) : ViewModel(), AnalyticsTrackerDelegate by analyticsTrackerDelegate {

    private val _state = MutableStateFlow<TranslatableTextState>(
        value = TranslatableTextState.ReadyToTranslate
    )
    val state: StateFlow<TranslatableTextState> = _state.asStateFlow()

    fun onTranslateClicked(translationId: String, analytics: Map<String, String>) {
        viewModelScope.launch {
            // Logged on every click, including clicks that are then ignored because a translation
            // is already loading.
            onTrackEvent(AnalyticEvent.TranslateText(analytics = analytics))

            when (state.value) {
                // A click during a running translation does nothing, so it cannot start a second
                // request.
                TranslatableTextState.Loading -> Unit // NOOP
                TranslatableTextState.ReadyToTranslate -> {
                    _state.emit(value = TranslatableTextState.Loading)
                    try {
                        // The translationId is passed to the use case as its text argument.
                        val translatedText = translateTextUseCase.get(text = translationId)
                        _state.emit(
                            TranslatableTextState.Translated(
                                translatedText = translatedText.text,
                                textToSpeechId = translatedText.textToSpeechId,
                                textToSpeechAnalytics = translatedText.textToSpeechAnalytics,
                            )
                        )
                    } catch (exception: Exception) {
                        // The failure is reported and the state is reset, so the user can click
                        // again to retry.
                        Firebase.crashlytics.recordException(exception)
                        _state.emit(TranslatableTextState.ReadyToTranslate)
                    }
                }
                is TranslatableTextState.Translated -> {
                    // Clicking translated text reverts it to the untranslated state without
                    // calling the use case.
                    _state.emit(value = TranslatableTextState.ReadyToTranslate)
                }
            }
        }
    }
}

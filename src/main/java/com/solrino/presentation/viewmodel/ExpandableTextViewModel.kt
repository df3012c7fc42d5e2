/*
 * Drives an expandable text block's translate toggle and text-to-speech button through two
 * observable state flows and a one-shot action stream. A translate click moves the translation
 * state from ReadyToTranslate through Loading to Translated, and a second click goes back to the
 * original text. The text-to-speech state never changes on a click. It mirrors the repository
 * playback state collected in init and only falls back to ReadyToPlay after a failed fetch.
 * Playback itself happens elsewhere: the UI receives PlayTextToSpeechAction or ClosePlayerAction
 * on the action flow.
 */
package com.solrino.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.compose.CommonHelpers

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.solrino.domain.repository.TextToSpeechRepository
import com.solrino.domain.usecase.TranslateTextUseCase
import com.solrino.domain.usecase.texttospeech.GetTextToSpeechDataUseCase
import com.solrino.domain.usecase.texttospeech.GetTextToSpeechStateUseCase
import com.solrino.presentation.model.action.ClosePlayerAction
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.PlayTextToSpeechAction
import com.solrino.presentation.ui.analytics.AnalyticEvent
import com.solrino.presentation.ui.analytics.delegate.AnalyticsTrackerDelegate

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Implements AnalyticsTrackerDelegate by delegation, so onTrackEvent calls reach the injected
 * tracker.
 */
class ExpandableTextViewModel(
    private val analyticsTrackerDelegate: AnalyticsTrackerDelegate,
    private val translateTextUseCase: TranslateTextUseCase,
    private val getTextToSpeechDataUseCase: GetTextToSpeechDataUseCase,
    getTextToSpeechStateUseCase: GetTextToSpeechStateUseCase,
) : ViewModel(), AnalyticsTrackerDelegate by analyticsTrackerDelegate {
    private val _translatableTextState: MutableStateFlow<TranslatableTextState> =
        MutableStateFlow(TranslatableTextState.ReadyToTranslate)
    val translatableTextState: StateFlow<TranslatableTextState> =
        _translatableTextState.asStateFlow()

    private val _textToSpeechState: MutableStateFlow<TextToSpeechState> =
        MutableStateFlow(TextToSpeechState.ReadyToPlay)
    val textToSpeechState: StateFlow<TextToSpeechState> = _textToSpeechState.asStateFlow()

    /**
     * Has no replay or buffer, so an action emitted while nothing collects is dropped, and emit
     * suspends until every current collector has received it.
     */
    private val _action = MutableSharedFlow<GlobalAction>()
    val action: SharedFlow<GlobalAction> = _action.asSharedFlow()

    init {
        // Runs for the ViewModel's lifetime and stops when viewModelScope is cancelled.
        viewModelScope.launch {
            // Repository states other than READY, LOADING and PLAYING are ignored, so the last
            // mapped UI state stays in place.
            getTextToSpeechStateUseCase.execute().collect {
                when (it) {
                    TextToSpeechRepository.TextToSpeechState.READY -> {
                        _textToSpeechState.emit(TextToSpeechState.ReadyToPlay)
                    }
                    TextToSpeechRepository.TextToSpeechState.LOADING -> {
                        _textToSpeechState.emit(TextToSpeechState.Loading)
                    }
                    TextToSpeechRepository.TextToSpeechState.PLAYING -> {
                        _textToSpeechState.emit(TextToSpeechState.Playing)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Works as a toggle on the current translation state. A tap during Loading does nothing beyond
     * the close-player check and the analytics event.
     */
    fun onTranslateClicked(translationId: String, analytics: Map<String, String>) {
        viewModelScope.launch {
            // Stops audio before the text changes. This applies to every tap, including one that
            // hides the translation.
            if (_textToSpeechState.value == TextToSpeechState.Playing) {
                _action.emit(ClosePlayerAction)
            }
            // Tracked on every tap, including taps ignored while Loading.
            onTrackEvent(AnalyticEvent.TranslateText(analytics))
            when (_translatableTextState.value) {
                is TranslatableTextState.Translated -> {
                    _translatableTextState.emit(TranslatableTextState.ReadyToTranslate)
                }
                TranslatableTextState.ReadyToTranslate -> {
                    _translatableTextState.emit(TranslatableTextState.Loading)
                    try {
                        // Uses the use case's get operator, so a failure here is caught below.
                        val translatedText = translateTextUseCase[translationId]
                        _translatableTextState.emit(
                            TranslatableTextState.Translated(
                                translatedText = translatedText.text,
                                textToSpeechId = translatedText.textToSpeechId,
                                textToSpeechAnalytics = translatedText.textToSpeechAnalytics,
                            )
                        )
                    } catch (e: Exception) {
                        // Any exception is recorded and the state returns to ReadyToTranslate,
                        // leaving the original text visible so the user can tap again.
                        Firebase.crashlytics.recordException(e)
                        _translatableTextState.emit(TranslatableTextState.ReadyToTranslate)
                    }
                }
                TranslatableTextState.Loading -> {
                }
            }
        }
    }

    /**
     * Only proceeds from ReadyToPlay. Because this method never sets Loading or Playing itself, it
     * relies on the state flow collected in init.
     */
    fun onTextToSpeechClicked(id: String, analytics: Map<String, String>) {
        viewModelScope.launch {
            when (_textToSpeechState.value) {
                TextToSpeechState.Loading,
                TextToSpeechState.Playing,
                -> return@launch
                TextToSpeechState.ReadyToPlay -> {}
            }
            try {
                // Fetches the audio URL, title and subtitle. The PlayDescription event travels
                // inside the action instead of being tracked here.
                val textToSpeechData = getTextToSpeechDataUseCase.execute(id)
                _action.emit(
                    PlayTextToSpeechAction(
                        AnalyticEvent.PlayDescription(analytics),
                        textToSpeechData.audioUrl,
                        textToSpeechData.title,
                        textToSpeechData.subtitle,
                    )
                )
            } catch (e: Exception) {
                Firebase.crashlytics.recordException(e)
                CommonHelpers.logError(
                    "Error loading TextToSpeech: ",
                    e.message,
                    "ExpandableTextComponent",
                )
                // Resets the button so playback can be retried after a failed fetch.
                _textToSpeechState.emit(TextToSpeechState.ReadyToPlay)
            }
        }
    }
}

/*
 * Text-to-speech states, each with a fixed dotted label key; Loading shares the translation
 * loading key.
 */
package com.solrino.presentation.viewmodel

sealed class TextToSpeechState(val label: String) {
    object Loading : TextToSpeechState(label = "translation.text.loading")
    object ReadyToPlay : TextToSpeechState(label = "texttospeech.play")
    object Playing : TextToSpeechState(label = "texttospeech.playing")
}

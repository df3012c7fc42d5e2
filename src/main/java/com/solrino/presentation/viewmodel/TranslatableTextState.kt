/*
 * Translatable text states, each tied to a fixed dotted label key.
 */
package com.solrino.presentation.viewmodel

sealed class TranslatableTextState(val label: String) {
    object Loading : TranslatableTextState(label = "translation.text.loading")
    object ReadyToTranslate : TranslatableTextState(label = "translation.text.translate")
    /**
     * Translated holds the result text plus a text-to-speech id and analytics map, and uses the
     * original-text label.
     */
    data class Translated(
        val translatedText: String,
        val textToSpeechId: String,
        val textToSpeechAnalytics: Map<String, String>
    ) : TranslatableTextState(label = "translation.text.original")
}

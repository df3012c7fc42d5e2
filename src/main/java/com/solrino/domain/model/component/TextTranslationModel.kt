/*
 * Immutable value holding one translated text, optional speech data and analytics.
 */
package com.solrino.domain.model.component

data class TextTranslationModel(
    val id: String,
    val text: String,
    val textToSpeech: TextToSpeechModel?,
    val analytics: Map<String, String>
)

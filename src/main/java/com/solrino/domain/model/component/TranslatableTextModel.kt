/*
 * Pairs display text with its text-to-speech id and a string analytics map.
 */
package com.solrino.domain.model.component

data class TranslatableTextModel(
    val text: String,
    val textToSpeechId: String,
    val textToSpeechAnalytics: Map<String, String>
)

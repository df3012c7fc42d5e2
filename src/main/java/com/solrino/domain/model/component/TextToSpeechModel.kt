/*
 * Audio item pairing an id, title and subtitle with an audio URL and analytics. It does not extend
 * ComponentModel.
 */
package com.solrino.domain.model.component

data class TextToSpeechModel(
    val id: String,
    val title: String,
    val subtitle: String,
    val audioUrl: String,
    val analytics: Map<String, String>
)

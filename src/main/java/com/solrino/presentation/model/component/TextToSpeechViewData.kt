/*
 * Holds the text-to-speech fields a view needs, copied one for one from the domain model with no
 * conversion or filtering.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.TextToSpeechModel

data class TextToSpeechViewData(
    val id: String,
    val title: String,
    val subtitle: String,
    val audioUrl: String,
    val analytics: Map<String, String>,
) {
    companion object {
        /**
         * Every field maps by the same name with no fallback, so empty strings pass through
         * unchanged.
         */
        fun from(model: TextToSpeechModel): TextToSpeechViewData =
            TextToSpeechViewData(
                id = model.id,
                title = model.title,
                subtitle = model.subtitle,
                audioUrl = model.audioUrl,
                analytics = model.analytics,
            )
    }
}

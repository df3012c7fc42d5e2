/*
 * Converts a domain text translation model into presentation data, copying id, text and analytics
 * as they are and converting the optional text-to-speech part through TextToSpeechViewData.from.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.TextTranslationModel

data class TranslationViewData(
    val id: String,
    val text: String,
    val textToSpeech: TextToSpeechViewData?,
    val analytics: Map<String, String>
) {
    companion object {
        /**
         * When the model has no textToSpeech, the result also has null there, and the converter is
         * not called.
         */
        fun from(model: TextTranslationModel): TranslationViewData =
            with(model) {
                TranslationViewData(
                    id = id,
                    text = text,
                    textToSpeech = textToSpeech?.let { TextToSpeechViewData.from(it) },
                    analytics = analytics
                )
            }
    }
}

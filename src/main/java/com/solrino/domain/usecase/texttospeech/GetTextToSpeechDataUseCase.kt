package com.solrino.domain.usecase.texttospeech

import com.solrino.domain.model.component.TextToSpeechModel
import com.solrino.domain.repository.TextToSpeechRepository

/**
 * Loads text-to-speech data for an id, which may be null, from the text-to-speech repository and
 * suspends until the model is returned.
 */
class GetTextToSpeechDataUseCase(private val solrinoRepository: TextToSpeechRepository) {
    suspend fun execute(id: String?): TextToSpeechModel {
        return solrinoRepository.getTextToSpeech(id)
    }
}

/*
 * Returns the text-to-speech state the repository reports; the return type is inferred from that
 * call.
 */
package com.solrino.domain.usecase.texttospeech

import com.solrino.domain.repository.TextToSpeechRepository

class GetTextToSpeechStateUseCase(
    private val repository: TextToSpeechRepository
) {
    suspend fun execute() = repository.getTextToSpeechState()
}

/*
 * Starts text-to-speech playback through the repository without suspending or returning a result.
 */
package com.solrino.domain.usecase.texttospeech

import com.solrino.domain.repository.TextToSpeechRepository

class PlayTextToSpeechUseCase(private val repository: TextToSpeechRepository) {
    fun execute() {
        repository.playTextToSpeech()
    }
}

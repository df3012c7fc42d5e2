/*
 * Fetches speech for a text from the remote source and keeps one shared playback state: fetching
 * sets LOADING, play sets PLAYING, and stop returns to READY. Nothing here leaves LOADING by
 * itself, so callers move the state on with play or stop.
 */
package com.solrino.data.repository

import com.solrino.data.datasource.RemoteDataSource
import com.solrino.domain.model.component.TextToSpeechModel
import com.solrino.domain.repository.TextToSpeechRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

internal class TextToSpeechRepositoryImpl(
    private val remoteDataSource: RemoteDataSource,
) : TextToSpeechRepository {

    private val _state = MutableStateFlow(TextToSpeechRepository.TextToSpeechState.READY)

    override suspend fun getTextToSpeech(text: String): TextToSpeechModel {
        // LOADING is set before the remote call, so observers see it while the request is pending.
        _state.emit(TextToSpeechRepository.TextToSpeechState.LOADING)
        val response = remoteDataSource.getTextToSpeech(text)
        return response.toDomain()
    }

    override suspend fun getTextToSpeechState(): Flow<TextToSpeechRepository.TextToSpeechState> = _state.asStateFlow()

    override fun playTextToSpeech() {
        _state.update { TextToSpeechRepository.TextToSpeechState.PLAYING }
    }

    override fun stopTextToSpeech() {
        _state.update { TextToSpeechRepository.TextToSpeechState.READY }
    }
}

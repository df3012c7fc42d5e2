package com.solrino.domain.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.domain.model.component.TextToSpeechModel;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface TextToSpeechRepository {

    /**
     * Ordered as: ready to start, loading the audio, then playing.
     */
    enum TextToSpeechState {
        READY,
        LOADING,
        PLAYING,
    }

    Object getTextToSpeech(String uid,
                           @NonNull Continuation<? super TextToSpeechModel> $completion);

    /**
     * Play and stop are synchronous with no result, so progress is only visible through
     * getTextToSpeechState.
     */
    void playTextToSpeech();

    void stopTextToSpeech();

    /**
     * Get status of the text to speech. READY means the text to speech is ready
     * to start playing
     */
    Object getTextToSpeechState(@NonNull Continuation<? super Flow<? extends TextToSpeechState>> $completion);
}

/*
 * Decodes the QR deeplink named by the saved-state id once, when the view model is created. It
 * then tracks an analytics event and emits the resulting global action through a flow that the
 * screen collects. On failure, nothing is emitted; the error is logged and reported to
 * Crashlytics.
 */
package com.solrino.presentation.ui.navigation.decoder

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.solrino.domain.usecase.DecodeQRDeeplinkUseCase
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.toGlobalAction
import com.solrino.presentation.ui.analytics.AnalyticEvent
import com.solrino.presentation.ui.analytics.delegate.AnalyticsTrackerDelegate
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * onTrackEvent comes from implementing AnalyticsTrackerDelegate by forwarding to the injected
 * delegate.
 */
class QRDeeplinkDecoderViewModel(
        private val savedStateHandle: SavedStateHandle,
        private val decodeQRDeeplinkUseCase: DecodeQRDeeplinkUseCase,
        analyticsTrackerDelegate: AnalyticsTrackerDelegate
): ViewModel(), AnalyticsTrackerDelegate by analyticsTrackerDelegate {

    /**
     * First read inside the try in init, so a missing id ends in the catch with no action sent.
     */
    private val id by lazy {
        savedStateHandle.get<String>("id") ?: throw IllegalArgumentException("No id provided")
    }

    /**
     * Buffers the action until a collector takes it, so one sent before the screen subscribes is
     * still delivered, and only once.
     */
    private val _action = Channel<GlobalAction>(Channel.BUFFERED)
    val action = _action.receiveAsFlow()

    init {
        viewModelScope.launch {
            try {
                val model = decodeQRDeeplinkUseCase.execute(id)

                onTrackEvent(AnalyticEvent.QRCodeOpen(model.analytics))

                _action.send(model.action.toGlobalAction())
            } catch (e: Exception) {
                Log.e("QRDeeplinkDecoderViewModel", e.message ?: "")
                Firebase.crashlytics.recordException(e)
            }
        }
    }
}

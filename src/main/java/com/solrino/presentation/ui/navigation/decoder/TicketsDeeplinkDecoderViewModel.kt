/*
 * Decodes a tickets deep link once, when the view model is created. It reads the "id" argument
 * from saved state and passes it to the decode use case. It tracks the result's analytics as an
 * external purchase event, then sends the result's action to the channel the screen collects. Any
 * exception on this path is logged and recorded, and then no action is sent.
 */
package com.solrino.presentation.ui.navigation.decoder

import android.util.Log

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.solrino.domain.usecase.DecodeTicketsDeeplinkUseCase
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.toGlobalAction
import com.solrino.presentation.ui.analytics.AnalyticEvent
import com.solrino.presentation.ui.analytics.delegate.AnalyticsTrackerDelegate

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class TicketsDeeplinkDecoderViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val decodeTicketsDeeplinkUseCase: DecodeTicketsDeeplinkUseCase,
    analyticsTrackerDelegate: AnalyticsTrackerDelegate,
) : ViewModel(), AnalyticsTrackerDelegate by analyticsTrackerDelegate {

    /**
     * The id is first read inside the try block in init. A missing id therefore ends in the catch
     * block rather than crashing.
     */
    private val id: String by lazy {
        savedStateHandle.get<String>("id") ?: throw IllegalArgumentException("No id provided")
    }

    /**
     * Buffers the action until a collector takes it, so one sent before the screen subscribes is
     * still delivered, and only once.
     */
    private val _action = Channel<GlobalAction>(Channel.BUFFERED)
    /**
     * Each action goes to a single collector and is removed once taken.
     */
    val action: Flow<GlobalAction> = _action.receiveAsFlow()

    init {
        viewModelScope.launch {
            try {
                decodeTicketsDeeplinkUseCase.execute(
                    id,
                    "ng",
                ).let {
                    // The event is tracked before the action is sent, so it is recorded even if
                    // the screen moves on at once.
                    onTrackEvent(
                        AnalyticEvent.ExternalPurchase(
                            it.analytics,
                        ),
                    )
                    _action.send(it.action.toGlobalAction())
                }
            } catch (e: Exception) {
                // An exception with no message is logged as an empty string.
                Log.e(
                    "TicketsDeeplinkDecoderViewModel",
                    e.message ?: "",
                )
                Firebase.crashlytics.recordException(e)
            }
        }
    }
}

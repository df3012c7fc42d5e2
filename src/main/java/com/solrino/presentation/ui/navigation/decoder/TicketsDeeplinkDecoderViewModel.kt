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

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class TicketsDeeplinkDecoderViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val decodeTicketsDeeplinkUseCase: DecodeTicketsDeeplinkUseCase,
    analyticsTrackerDelegate: AnalyticsTrackerDelegate,
) : ViewModel(), AnalyticsTrackerDelegate by analyticsTrackerDelegate {

    private val id: String by lazy {
        // A missing id throws here on first read inside init; the catch below handles it, so no
        // action is emitted.
        savedStateHandle.get<String>("id") ?: throw IllegalArgumentException("No id provided")
    }

    /**
     * Has no replay; an action emitted while nothing collects is not delivered.
     */
    private val _action = MutableSharedFlow<GlobalAction>()
    val action: SharedFlow<GlobalAction> = _action.asSharedFlow()

    init {
        viewModelScope.launch {
            try {
                decodeTicketsDeeplinkUseCase.execute(
                    id,
                    "ng",
                ).let {
                    // Tracked before the action is emitted, so the event is recorded even if
                    // handling the action leaves this screen.
                    onTrackEvent(
                        AnalyticEvent.ExternalPurchase(
                            it.analytics,
                        ),
                    )
                    _action.emit(it.action.toGlobalAction())
                }
            } catch (e: Exception) {
                // On any failure nothing is emitted.
                Log.e(
                    "TicketsDeeplinkDecoderViewModel",
                    e.message ?: "",
                )
                Firebase.crashlytics.recordException(e)
            }
        }
    }
}

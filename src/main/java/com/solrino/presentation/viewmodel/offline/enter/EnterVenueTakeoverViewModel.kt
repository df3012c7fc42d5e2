/*
 * Drives a screen where the user enters a secret and then loads venue takeover data with it.
 * Typing stores the secret in state, and submit passes it to the fetch use case. Each result the
 * use case emits is folded into the single state flow: download percentages and the unzip step
 * become InProgress fields, Done becomes Completed, and download or processing failures become
 * Error. An invalid secret only raises a flag. Retry reruns submit with the stored secret, and
 * one-shot events travel on a separate shared flow.
 */
package com.solrino.presentation.viewmodel.offline.enter

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.solrino.domain.model.venuetakeover.FetchVenueTakeoverModel
import com.solrino.domain.usecase.takeover.FetchVenueTakeoverDataUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class EnterVenueTakeoverViewModel(private val fetchVenueTakeoverData: FetchVenueTakeoverDataUseCase) : ViewModel() {

    private val _state = MutableStateFlow(EnterVenueTakeoverState())

    data class EnterVenueTakeoverState(
        val secret: String = "",
        val invalidSecret: Boolean = false,
        val loading: LoadingState = LoadingState.Idle
    ) {
        sealed class LoadingState {
            /**
             * Both fields carry over between updates because updateProgress copies the existing
             * value; downloadProgress holds the percent that is also logged below.
             */
            data class InProgress(val downloadProgress: Int = 0, val processingData: Boolean = false) : LoadingState()
            object Completed : LoadingState()
            data class Error(val reason: Throwable) : LoadingState()
            object Idle : LoadingState()
        }
    }

    // Applies the change to the current progress; a completed load is left untouched
    private fun updateProgress(function: (EnterVenueTakeoverState.LoadingState.InProgress) -> EnterVenueTakeoverState.LoadingState.InProgress) {
        _state.update {
            // A new InProgress is started from Idle or Error. From Idle, Downloading(40) gives
            // InProgress(40, false), and a following Unzip gives InProgress(40, true).
            val new = when (val loading = it.loading) {
                is EnterVenueTakeoverState.LoadingState.Completed -> loading
                is EnterVenueTakeoverState.LoadingState.Error,
                EnterVenueTakeoverState.LoadingState.Idle -> {
                    function(EnterVenueTakeoverState.LoadingState.InProgress())
                }
                is EnterVenueTakeoverState.LoadingState.InProgress -> {
                    function(loading)
                }
            }
            // Only loading is replaced; secret and invalidSecret keep their values.
            it.copy(loading = new)
        }
    }

    val state: StateFlow<EnterVenueTakeoverState> = _state.asStateFlow()

    sealed class EnterVenueTakeoverAction() {
        object RestartApp : EnterVenueTakeoverAction()
    }

    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped, and emit waits
     * until every active collector has received it.
     */
    private val _action = MutableSharedFlow<EnterVenueTakeoverAction>()
    val action = _action.asSharedFlow()

    /**
     * Editing clears the invalid flag, so the error hint disappears as soon as the user changes
     * the text.
     */
    fun onSecretChanged(value: String) {
        _state.update {
            it.copy(
                secret = value,
                invalidSecret = false
            )
        }
    }

    fun onSubmitClicked() {
        viewModelScope.launch {
            // The secret is read once when the coroutine starts, so edits made during a running
            // fetch do not affect it.
            fetchVenueTakeoverData.execute(_state.value.secret)
                .onStart { _state.update { it.copy(invalidSecret = false) } }
                .distinctUntilChanged()
                .collect {
                    when (it) {
                        FetchVenueTakeoverModel.Done -> {
                            _state.update {
                                it.copy(
                                    loading = EnterVenueTakeoverState.LoadingState.Completed
                                )
                            }
                        }

                        is FetchVenueTakeoverModel.Error.DownloadError -> {
                            // Download failures are reported to Crashlytics before the state shows
                            // the error.
                            Firebase.crashlytics.recordException(it.reason)

                            _state.update { state ->
                                state.copy(
                                    loading = EnterVenueTakeoverState.LoadingState.Error(it.reason)
                                )
                            }
                        }
                        // Only the flag changes here; loading keeps its current value.
                        FetchVenueTakeoverModel.Error.InvalidSecretError -> {
                            _state.update {
                                it.copy(
                                    invalidSecret = true
                                )
                            }
                        }
                        is FetchVenueTakeoverModel.Error.ProcessingDataError -> {
                            Firebase.crashlytics.recordException(it.reason)
                            _state.update { state ->
                                state.copy(
                                    loading = EnterVenueTakeoverState.LoadingState.Error(it.reason)
                                )
                            }
                        }

                        is FetchVenueTakeoverModel.Downloading -> {
                            Log.d("Takeover", "Downloading .. ${it.downloadProgress}%")

                            // Once loading is Completed, late progress results have no effect,
                            // because updateProgress returns the Completed value unchanged.
                            updateProgress { loading ->
                                loading.copy(downloadProgress = it.downloadProgress)
                            }
                        }
                        is FetchVenueTakeoverModel.Unzip -> {
                            updateProgress {
                                it.copy(processingData = true)
                            }
                        }
                    }
                }
        }
    }

    /**
     * Retry uses whatever secret is currently stored in state.
     */
    fun onRetryClicked() {
        onSubmitClicked()
    }

    fun onSwitchClicked() {
        viewModelScope.launch {
            // The emission runs in viewModelScope, so it is cancelled if the ViewModel is cleared
            // first.
            _action.emit(EnterVenueTakeoverAction.RestartApp)
        }
    }
}

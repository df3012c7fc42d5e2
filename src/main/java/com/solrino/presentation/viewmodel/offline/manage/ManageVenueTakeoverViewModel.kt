/*
 * Drives a venue takeover management screen, where the user must verify a secret before updating
 * or exiting the venue. Each state lives in one StateFlow: a verified secret turns Unauthenticated
 * into Authenticated, which carries the update URL and a nested stage such as Idle, Updating or
 * ExitError. Update and exit handlers read the current state first and do nothing until
 * verification has succeeded. One-shot events for the UI go out through a separate SharedFlow.
 */
package com.solrino.presentation.viewmodel.offline.manage

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solrino.domain.model.venuetakeover.FetchVenueTakeoverModel
import com.solrino.domain.usecase.takeover.DeleteVenueUseCase
import com.solrino.domain.usecase.takeover.GetVenueSecretVerificationUseCase
import com.solrino.domain.usecase.takeover.ResetTakeoverSettingsUseCase
import com.solrino.domain.usecase.takeover.UpdateVenueDataUseCase
import com.solrino.presentation.viewmodel.offline.manage.ManageVenueTakeoverState.Authenticated.AuthenticatedState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ManageVenueTakeoverViewModel(
    private val getVenueSecretVerification: GetVenueSecretVerificationUseCase,
    private val deleteVenue: DeleteVenueUseCase,
    private val updateVenueData: UpdateVenueDataUseCase,
    private val resetTakeoverSettingsUseCase: ResetTakeoverSettingsUseCase,
) : ViewModel() {
    /**
     * Every instance starts Unauthenticated with the default field values, so the secret has to be
     * entered again for each new view model.
     */
    private val _state: MutableStateFlow<ManageVenueTakeoverState> =
        MutableStateFlow(ManageVenueTakeoverState.Unauthenticated())
    val state: StateFlow<ManageVenueTakeoverState> = _state.asStateFlow()

    /**
     * Has no replay or buffer, so an action is delivered only to collectors already subscribed
     * when it is emitted.
     */
    private val _action: MutableSharedFlow<ManageVenueTakeoverAction> = MutableSharedFlow()
    val action: SharedFlow<ManageVenueTakeoverAction> = _action.asSharedFlow()


    /**
     * Typing is ignored once authenticated; while unauthenticated it stores the text and clears
     * the invalid flag, so an earlier error disappears as the user edits.
     */
    fun onSecretChanged(value: String) {
        _state.update {
            when (it) {
                is ManageVenueTakeoverState.Authenticated -> it
                is ManageVenueTakeoverState.Unauthenticated -> it.copy(secret = value, secretInvalid = false)
            }
        }
    }


    fun onSubmitSecretClicked() {
        viewModelScope.launch {
            // The branches below build each new state from this snapshot rather than from the
            // value current at the time of the update.
            when (val secret = _state.value) {
                is ManageVenueTakeoverState.Authenticated -> {}
                is ManageVenueTakeoverState.Unauthenticated -> {
                    // Clears any earlier invalid flag before the call, so a repeated submit does
                    // not show the old error while verifying.
                    _state.update { secret.copy(secretInvalid = false) }
                    try {
                        // A successful verification keeps only the URL it returns, which becomes
                        // the Authenticated state's update URL; any thrown Throwable is treated as
                        // a wrong secret.
                        val data = getVenueSecretVerification.execute(secret.secret)
                        _state.update { ManageVenueTakeoverState.Authenticated(data.url) }
                    } catch (e: Throwable) {
                        _state.update { secret.copy(secretInvalid = true) }
                    }
                }
            }
        }
    }


    fun onUpdateClicked() {
        viewModelScope.launch {
            when (val state = _state.value) {
                is ManageVenueTakeoverState.Authenticated -> {
                    // Each event the update use case emits is turned into a state change; the
                    // Unauthenticated branch below makes the click a no-op.
                    updateVenueData.execute(state.updateUrl).collect {
                        when (it) {
                            FetchVenueTakeoverModel.Done -> {
                                _state.update { state.copy(state = ManageVenueTakeoverState.Authenticated.AuthenticatedState.UpdateCompleted) }
                            }
                            is FetchVenueTakeoverModel.Downloading -> {
                                // Passes the reported percentage as the first constructor argument
                                // of Updating's copy.
                                Log.d("Takeover", "Downloading .. ${it.downloadProgress}%")
                                updateProgress { progress -> progress.copy(it.downloadProgress) }
                            }

                            is FetchVenueTakeoverModel.Unzip -> updateProgress { progress -> progress.copy(
                                processingData = true
                            )
                            }
                            is FetchVenueTakeoverModel.Error -> {
                                when (it) {
                                    // This error leaves the state unchanged.
                                    FetchVenueTakeoverModel.Error.InvalidSecretError -> {}
                                    is FetchVenueTakeoverModel.Error.DownloadError -> {
                                        // A reason with no message gives an UpdateError with an
                                        // empty string.
                                        _state.update { _ ->
                                            state.copy(
                                                state = ManageVenueTakeoverState.Authenticated.AuthenticatedState.UpdateError(
                                                    it.reason.message ?: ""
                                                )
                                            )
                                        }
                                    }

                                    is FetchVenueTakeoverModel.Error.ProcessingDataError -> {
                                        _state.update { _ ->
                                            state.copy(
                                                state = ManageVenueTakeoverState.Authenticated.AuthenticatedState.UpdateError(
                                                    it.reason.message ?: ""
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
                is ManageVenueTakeoverState.Unauthenticated -> {}
            }
        }
    }

    // Applies the progress change, starting a fresh Updating state when idle or after an update error.
    private fun updateProgress(function: (AuthenticatedState.Updating) -> AuthenticatedState.Updating) {
        // For example, a Downloading event of 40 arriving in Idle or UpdateError starts from a
        // fresh Updating() and applies 40; an existing Updating is modified in place;
        // UpdateCompleted and the exit stages are left as they are.
        _state.update { state ->
            when (state) {
                is ManageVenueTakeoverState.Authenticated -> {
                    state.copy(state = when (val authenticated = state.state) {
                        AuthenticatedState.Idle, is AuthenticatedState.UpdateError -> function(AuthenticatedState.Updating())
                        is AuthenticatedState.Updating -> function(authenticated)
                        else -> authenticated
                    })
                }

                is ManageVenueTakeoverState.Unauthenticated -> {
                    state
                }
            }
        }
    }

    /**
     * A retry runs the whole update again; updateProgress turns the UpdateError back into a fresh
     * Updating on the first progress event.
     */
    fun onUpdateRetryClicked() = onUpdateClicked()

    fun onExitClicked() {
        viewModelScope.launch {
            when (val state = _state.value) {
                is ManageVenueTakeoverState.Unauthenticated -> {}
                is ManageVenueTakeoverState.Authenticated -> {
                    // Exiting stays visible while the venue is deleted; a failure ends in
                    // ExitError, which onExitRetryClicked can run again.
                    _state.update { state.copy(state = AuthenticatedState.Exiting) }
                    try {
                        deleteVenue.execute()
                        _state.update { state.copy(state = AuthenticatedState.ExitCompleted) }
                    } catch (e: Throwable) {
                        _state.update { state.copy(state = AuthenticatedState.ExitError) }
                    }
                }
            }
        }
    }

    fun onExitRetryClicked() = onExitClicked()

    /**
     * Runs in either auth state.
     */
    fun onResetButtonClicked() {
        viewModelScope.launch {
            resetTakeoverSettingsUseCase.execute()
            // ResetVolume is emitted before RestartApp, and neither is emitted if the reset
            // throws.
            _action.emit(ManageVenueTakeoverAction.ResetVolume)
            _action.emit(ManageVenueTakeoverAction.RestartApp)
        }
    }
}

/*
 * Drives the splash screen through a state flow that starts as Loading and later switches to a
 * navigation target or to a serial-permission state. On creation it deletes downloaded beacons and
 * migrates downloaded tours, one after the other. It then waits for the labels flow to report that
 * labels are loaded before it picks the next screen. Along the way it reports the user id and
 * sign-in status through the analytics delegate it implements.
 */
package com.solrino.presentation.viewmodel.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solrino.domain.usecase.DeleteDownloadedBeaconsUseCase
import com.solrino.domain.usecase.IsWalkThroughSeenUseCase
import com.solrino.domain.usecase.language.GetLabelsLoadedUseCase
import com.solrino.domain.usecase.player.MigratePlayerV4DownloadedToursUseCase
import com.solrino.domain.usecase.takeover.IsPhoneSerialNeededUseCase
import com.solrino.presentation.auth.AuthRepository
import com.solrino.presentation.ui.analytics.delegate.AnalyticsTrackerDelegate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SplashViewModel(
    private val authRepository: AuthRepository,
    private val isWalkThroughSeenUseCase: IsWalkThroughSeenUseCase,
    private val getLabelsLoaded : GetLabelsLoadedUseCase,
    private val deleteDownloadedBeaconsUseCase: DeleteDownloadedBeaconsUseCase,
    private val migratePlayerV4DownloadedToursUseCase: MigratePlayerV4DownloadedToursUseCase,
    private val isPhoneSerialNeededUseCase: IsPhoneSerialNeededUseCase,
    private val analyticsTrackerDelegate: AnalyticsTrackerDelegate
) : ViewModel(), AnalyticsTrackerDelegate by analyticsTrackerDelegate {

    /**
     * The Loading state carries whether a phone serial is needed, and that value is computed once,
     * at construction.
     */
    private val _state: MutableStateFlow<SplashScreenState> =
        MutableStateFlow(
            SplashScreenState.Loading(isPhoneSerialNeededUseCase.execute())
        )
    val state: StateFlow<SplashScreenState> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            // These calls run in sequence in one coroutine, so label collection starts only after
            // both have finished.
            deleteDownloadedBeaconsUseCase.execute()
            migratePlayerV4DownloadedToursUseCase.execute()
            // Each true emission launches a new calculateNextStep, so repeated true values
            // recompute the next step and overwrite the state.
            getLabelsLoaded.get().collect { loaded: Boolean ->
                if (loaded) calculateNextStep()
            }
        }
    }

    internal fun calculateNextStep() {
        viewModelScope.launch {
            val userAuthenticated = authRepository.isUserAuthenticated()

            val nextState = when {
                // An unseen walkthrough takes priority over authentication, so even an
                // authenticated user is sent to the walkthrough first.
                !isWalkThroughSeenUseCase.execute() -> SplashScreenState.NavigateToWalkThrough
                userAuthenticated -> {
                    onSetUserId(authRepository.getUserId())
                    SplashScreenState.NavigateToHome
                }
                else -> SplashScreenState.NavigateToWelcome
            }

            // Sign-in status is reported on every branch, before the new state is published.
            onUserLogged(authRepository.isUserSignedIn())
            _state.value = nextState
        }
    }

    fun onSerialPermissionDenied() {
        _state.value = SplashScreenState.SerialPermissionNeeded
    }
}

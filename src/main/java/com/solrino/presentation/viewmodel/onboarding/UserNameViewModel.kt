/*
 * Keeps the name form in a StateFlow and sends one-off events through two SharedFlows:
 * updatingState for save results and nextStep for navigation. Editing a name clears that field's
 * error flag. Saving checks both names, then runs the update flow and sets the updating flag
 * around it. onLocationPermissionChecked picks the next step from the permission result and the
 * stored user.
 */
package com.solrino.presentation.viewmodel.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solrino.domain.model.user.UserDetailsModel
import com.solrino.domain.usecase.user.GetUserUseCase
import com.solrino.domain.usecase.user.UpdateUserNameUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class UserNameViewModel(
    private val updateUserName: UpdateUserNameUseCase,
    private val getUser: GetUserUseCase,
) : ViewModel() {

    private val _state = MutableStateFlow(UserNameScreenState())
    val state: StateFlow<UserNameScreenState> = _state.asStateFlow()

    /**
     * With no replay or buffer, an emit made while nothing collects is dropped.
     */
    private val _updatingState = MutableSharedFlow<UserNameUpdatingState>()
    val updatingState: SharedFlow<UserNameUpdatingState> = _updatingState.asSharedFlow()

    private val _nextStep = MutableSharedFlow<UserNameNextStepState>()
    val nextStep: SharedFlow<UserNameNextStepState> = _nextStep.asSharedFlow()

    fun onFirstNameChanged(value: String) {
        _state.update { it.copy(firstName = value, showFirstNameError = false) }
    }

    fun onLastNameChanged(value: String) {
        _state.update { it.copy(lastName = value, showLastNameError = false) }
    }

    fun onSaveClicked() {
        val firstNameOk = isValidUsername(_state.value.firstName)
        val lastNameOk = isValidUsername(_state.value.lastName)

        // Both names must pass before anything is saved.
        if (firstNameOk && lastNameOk) {
            viewModelScope.launch {
                updateUserName.update(
                    firstName = _state.value.firstName,
                    lastName = _state.value.lastName,
                )
                    .onStart { _state.update { it.copy(updating = true) } }
                    .catch {
                        // On an update error, the screen gets ERROR and the updating flag is
                        // cleared.
                        _updatingState.emit(UserNameUpdatingState.ERROR)
                        _state.update { it.copy(updating = false) }
                    }
                    .collect {
                        // This runs once per value the update flow emits. If the flow completes
                        // without emitting, updating stays true.
                        _state.update { it.copy(updating = false) }
                        _updatingState.emit(UserNameUpdatingState.SUCCESS)
                    }
            }
        } else {
            // Both flags are set at once, so a valid field also loses an old error. For example, a
            // valid first name and an invalid last name give false and true.
            _state.update { it.copy(showFirstNameError = !firstNameOk, showLastNameError = !lastNameOk) }
        }
    }

    fun onSkipClicked() {
        viewModelScope.launch {
            // Skipping sends SUCCESS, so the screen goes on as if the save had worked.
            _updatingState.emit(UserNameUpdatingState.SUCCESS)
        }
    }

    fun onLocationPermissionChecked(granted: Boolean) {
        viewModelScope.launch {
            if (!granted) {
                _nextStep.emit(UserNameNextStepState.LOCATION_PERMISSION)
                return@launch
            }

            // A load error becomes null, and an empty flow also gives null.
            val user = getUser.get().catch<UserDetailsModel?> { emit(null) }.firstOrNull()

            // Only a missing user or a null consent leads to CONSENTS. Any non-null value, true or
            // false, leads to HOME.
            when (user?.marketingConsentGiven) {
                null -> _nextStep.emit(UserNameNextStepState.CONSENTS)
                else -> _nextStep.emit(UserNameNextStepState.HOME)
            }
        }
    }
}

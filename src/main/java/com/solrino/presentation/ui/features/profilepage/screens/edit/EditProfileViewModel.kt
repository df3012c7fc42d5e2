/*
 * Holds the edit-profile screen state. On creation it loads the user profile from the repository
 * into a StateFlow, each field handler replaces that state with a modified copy, and submit
 * validates the state and sends it back. One-off events, opening the photo editor and finishing,
 * go through a separate SharedFlow so they are not kept as state. Image uploads set the loading
 * flag around their repository calls. Birthdates travel to and from the repository as MM/dd/yyyy
 * strings through two private helpers.
 */
package com.solrino.presentation.ui.features.profilepage.screens.edit

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solrino.domain.model.user.UserDetailsModel
import com.solrino.domain.repository.SolrinoRepository
import com.solrino.presentation.model.user.GenderViewData
import com.solrino.presentation.ui.analytics.AnalyticEvent
import com.solrino.presentation.ui.analytics.AnalyticProperty
import com.solrino.presentation.ui.analytics.AnalyticScreen
import com.solrino.presentation.ui.analytics.delegate.AnalyticsTrackerDelegate
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Analytics calls such as onTrackUserProperty are forwarded to analyticsTrackerDelegate through
 * Kotlin class delegation.
 */
class EditProfileViewModel(
    private val repository: SolrinoRepository,
    private val analyticsTrackerDelegate: AnalyticsTrackerDelegate
) : ViewModel(),
    AnalyticsTrackerDelegate by analyticsTrackerDelegate {

    /**
     * Holds the EditProfileState() defaults until the first profile emission replaces them.
     */
    private val _state = MutableStateFlow(EditProfileState())
    val state = _state.asStateFlow()

    /**
     * Created with no replay or buffer, so an event emitted while nothing collects is not kept for
     * a later collector.
     */
    private val _action = MutableSharedFlow<ProfileAction>()
    val action = _action.asSharedFlow()

    init {
        viewModelScope.launch {
            // Each profile emission is mapped onto a copy of the current state, with null text
            // fields turned into empty strings, and collect(_state) writes the result into the
            // StateFlow. A later emission therefore overwrites names the user has already typed.
            // On error, catch logs it and the flow ends with the state unchanged.
            repository
                .getUserProfile()
                .map { userProfile ->
                    _state.value.copy(
                        loading = false,
                        firstName = userProfile.firstName ?: "",
                        lastName = userProfile.lastName ?: "",
                        email = userProfile.email ?: "",
                        gender = GenderViewData.find(userProfile.gender),
                        birthDate = fromRemoteDateString(userProfile.birthDate),
                        city = userProfile.city ?: "",
                        headerImage = userProfile.headerImageUrl,
                        profileImage = userProfile.profileImageUrl,
                    )
                }
                .catch { error ->
                    Log.e("EditProfileViewModel", "Error", error)
                }
                .collect(_state)
        }
    }

    fun onHeaderImageChanged(imagePath: String) {
        viewModelScope.launch {
            _state.update {
                it.copy(
                    loading = true
                )
            }
            // Loading is cleared both in catch and on each emitted value, so it ends after a
            // failure as well as after a result.
            repository.updateHeaderImage(imagePath).catch { error ->
                Log.e("EditProfileViewModel", "Error", error)
                _state.update { it.copy(loading = false) }
            }.collect {
                _state.update { it.copy(loading = false) }
            }
        }
    }

    fun onProfileImageChanged(imagePath: String) {
        viewModelScope.launch {
            _state.update {
                it.copy(
                    loading = true
                )
            }
            // Follows the same loading pattern as the header image, but for the profile image.
            repository.updateProfileImage(imagePath).catch { error ->
                Log.e("EditProfileViewModel", "Error", error)
                _state.update { it.copy(loading = false) }
            }.collect {
                _state.update { it.copy(loading = false) }
            }
        }
    }

    fun onEditProfilePhotoClicked() {
        viewModelScope.launch {
            // Emitting needs a coroutine because emit is a suspending call.
            _action.emit(ProfileAction.EditPhoto)
        }
    }

    fun onFirstNameChanged(value: String) {
        viewModelScope.launch {
            _state.update {
                // Editing the field clears the error left by a failed submit.
                it.copy(firstName = value, isFirstNameError = false)
            }
        }
    }

    fun onLastNameChanged(value: String) {
        viewModelScope.launch {
            // Last name has no error flag because submit does not require it.
            _state.update {
                it.copy(lastName = value)
            }
        }
    }

    fun onEmailChanged(value: String) {
        viewModelScope.launch {
            _state.update {
                // Editing the field clears the email error, as it does for the first name.
                it.copy(email = value, isEmailError = false)
            }
        }
    }

    fun onRequestChangeBirthdate() {
        viewModelScope.launch {
            _state.update {
                it.copy(
                    profileEditing = EditProfileState.ProfileEdition.EditingBirthdate(
                        current = it.birthDate ?: Date()
                    )
                )
            }
        }
    }

    fun onRequestChangeGender() {
        viewModelScope.launch {
            _state.update {
                it.copy(
                    profileEditing = EditProfileState.ProfileEdition.EditingGender(
                        options = listOf(
                            GenderViewData.UNSPECIFIED,
                            GenderViewData.FEMALE,
                            GenderViewData.MALE,
                            GenderViewData.OTHER
                        ),
                        current = it.gender
                    )
                )
            }
        }
    }

    fun onBirthdateChanged(value: Date) {
        viewModelScope.launch {
            _state.update {
                // Choosing a value also closes the picker by resetting profileEditing to None.
                it.copy(
                    birthDate = value,
                    profileEditing = EditProfileState.ProfileEdition.None
                )
            }
        }
    }

    fun onGenderChanged(value: GenderViewData) {
        viewModelScope.launch {
            _state.update {
                // Closes the gender picker in the same update that stores the choice.
                it.copy(
                    gender = value,
                    profileEditing = EditProfileState.ProfileEdition.None
                )
            }
        }
    }

    fun onCityChanged(value: String) {
        viewModelScope.launch {
            _state.update {
                it.copy(city = value)
            }
        }
    }

    fun onDismissSelection() {
        viewModelScope.launch {
            _state.update {
                it.copy(
                    profileEditing = EditProfileState.ProfileEdition.None
                )
            }
        }
    }

    fun onSubmitProfileChanges() {
        viewModelScope.launch {
            // Only an empty string fails these checks: a single space has a count of 1 and passes.
            val hasFirstName = _state.value.firstName.count() > 0
            val hasEmail = _state.value.email.count() > 0

            if (hasEmail.not() || hasFirstName.not()) {
                _state.update {
                    // Both flags are set in one update. For example, an empty first name with an
                    // email filled in gives isFirstNameError = true and isEmailError = false.
                    it.copy(isFirstNameError = !hasFirstName, isEmailError = !hasEmail)
                }
                return@launch
            }

            // The state is read once here, so the analytics below report the submitted values even
            // if fields change while the request runs.
            val data = _state.value
            // An empty email or city is sent as null, the last name is sent even when empty, and
            // the birthdate is null if formatting fails.
            repository.updateUserProfile(
                UserDetailsModel(
                    firstName = _state.value.firstName,
                    lastName = _state.value.lastName,
                    email = _state.value.email.ifEmpty { null },
                    birthDate = _state.value.birthDate?.toRemoteDate(),
                    gender = _state.value.gender.key,
                    city = _state.value.city.ifEmpty { null }
                )
            ).onCompletion { cause ->
                // Runs whether or not the update succeeded
                onTrackUserProperty(AnalyticProperty.Age(data.birthDate))
                onTrackUserProperty(AnalyticProperty.Gender(data.gender.key))
                onTrackUserProperty(AnalyticProperty.City(data.city))
                // Emitted only after success, so the screen stays open with the edits when the
                // update failed. onCompletion sits before catch, so it still runs when the flow
                // fails, and catch then swallows the error so the coroutine does not crash.
                if (cause == null) {
                    _action.emit(ProfileAction.FinishEditing)
                }
            }.catch { error ->
                Log.e("EditProfileViewModel", "Error", error)
            }.collect()
        }
    }

    private fun Date.toRemoteDate(): String? {
        // A new formatter is built on each call, using the default locale and time zone.
        // runCatching turns any exception into null. For example, 5 March 2020 becomes
        // "03/05/2020".
        val dateFormatter = runCatching { SimpleDateFormat("MM/dd/yyyy") }.getOrNull()
        return runCatching { dateFormatter?.format(this) }.getOrNull()
    }

    private fun fromRemoteDateString(dateString: String?): Date? {
        // A null string gives null, and text that cannot be parsed, such as "abc", makes parse
        // throw, which runCatching turns into null. The formatter is lenient by default, so
        // "13/01/2020" rolls over to January 2021 rather than failing.
        if (dateString == null) return null
        val dateFormatter = runCatching { SimpleDateFormat("MM/dd/yyyy") }.getOrNull()
        return runCatching { dateFormatter?.parse(dateString) }.getOrNull()
    }
}

/*
 * Runs the sign-in screens: email and password login and sign-up, password reset,
 * account-existence check, Google one-tap, Facebook and anonymous login, and the choice of screen
 * after login. Typed input and its validation live in one AuthState StateFlow. Each operation
 * reports on its own SharedFlow of AuthResponse, usually Loading first and then the repository
 * result. Each action launches in viewModelScope, validates the stored email and password where
 * needed, and calls AuthRepository. Social logins first copy the returned profile into the user
 * record before reporting success, and onLoginSuccess turns the loaded user into an AuthNextStep.
 */
package com.solrino.presentation.auth

import android.content.Intent
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.solrino.domain.model.user.UserDetailsModel
import com.solrino.domain.usecase.user.GetUserUseCase
import com.solrino.domain.usecase.user.UpdateUserNameUseCase
import com.solrino.domain.usecase.user.UpdateUserWithSocialLoginDetailsUseCase
import com.solrino.presentation.ui.analytics.AnalyticEvent
import com.solrino.presentation.ui.analytics.AnalyticProperty
import com.solrino.presentation.ui.analytics.AnalyticScreen
import com.solrino.presentation.ui.analytics.delegate.AnalyticsTrackerDelegate
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update

/**
 * Analytics calls such as onTrackEvent go to the injected analyticsTrackerDelegate through Kotlin
 * interface delegation, so this class adds no tracking logic of its own.
 */
class AuthViewModel(
    private val authRepository: AuthRepository,
    private val updateUserWithSocialLoginDetails: UpdateUserWithSocialLoginDetailsUseCase,
    private val updateUserNameUseCase: UpdateUserNameUseCase,
    private val getUser: GetUserUseCase,
    private val analyticsTrackerDelegate: AnalyticsTrackerDelegate
) : ViewModel(), AnalyticsTrackerDelegate by analyticsTrackerDelegate {

    /**
     * These shared flows have no replay and no buffer. A value emitted while nothing collects is
     * dropped, and with collectors present, emit suspends until each has taken the value.
     */
    private val _oneTapSignInResponse = MutableSharedFlow<AuthResponse<BeginSignInResult>>()
    val oneTapSignInResponse: SharedFlow<AuthResponse<BeginSignInResult>> = _oneTapSignInResponse.asSharedFlow()

    private val _signInWithGoogleResponse = MutableSharedFlow<AuthResponse<Boolean>>()
    val signInWithGoogleResponse: SharedFlow<AuthResponse<Boolean>> = _signInWithGoogleResponse.asSharedFlow()

    private val _requestSignInWithFacebookResponse = MutableSharedFlow<AuthResponse<Unit>>()
    val requestSignInWithFacebookResponse: SharedFlow<AuthResponse<Unit>> = _requestSignInWithFacebookResponse.asSharedFlow()

    private val _signInWithFacebookResponse = MutableSharedFlow<AuthResponse<Boolean>>()
    val signInWithFacebookResponse: SharedFlow<AuthResponse<Boolean>> = _signInWithFacebookResponse.asSharedFlow()

    private val _signInResponse = MutableSharedFlow<AuthResponse<Boolean>>()
    val signInResponse: SharedFlow<AuthResponse<Boolean>> = _signInResponse.asSharedFlow()

    private val _signUpResponse = MutableSharedFlow<AuthResponse<Boolean>>()
    val signUpResponse: SharedFlow<AuthResponse<Boolean>> = _signUpResponse.asSharedFlow()

    private val _forgotPasswordResponse = MutableSharedFlow<AuthResponse<Boolean>>()
    val forgotPasswordResponse: SharedFlow<AuthResponse<Boolean>> = _forgotPasswordResponse.asSharedFlow()

    private val _loginAnonymousResponse = MutableSharedFlow<AuthResponse<Boolean>>()
    val loginAnonymousResponse: SharedFlow<AuthResponse<Boolean>> = _loginAnonymousResponse.asSharedFlow()

    private val _firebaseAccountExistResponse = MutableSharedFlow<AuthResponse<Boolean>>()
    val firebaseAccountExistResponse: SharedFlow<AuthResponse<Boolean>> = _firebaseAccountExistResponse.asSharedFlow()

    private val _nextStep = MutableSharedFlow<AuthNextStep>()
    val nextStep: SharedFlow<AuthNextStep> = _nextStep.asSharedFlow()

    /**
     * The only replayed state: the typed email and password plus their last validation results,
     * rebuilt with copy on every change.
     */
    private val _state = MutableStateFlow(AuthState())
    val state: StateFlow<AuthState> = _state.asStateFlow()

    fun onCheckFirebaseAccountExistButtonClicked() {
        viewModelScope.launch {
            // The validation result is written into state first, so the check below and the UI
            // both see the same value.
            _state.update { it.copy(emailTextInputState = getEmailInputState(_state.value.userEmail)) }

            if (_state.value.emailTextInputState == EditTextInputState.VALID) {
                _firebaseAccountExistResponse.emit(AuthResponse.Loading)
                val response = authRepository.firebaseAccountExist(_state.value.userEmail)
                _firebaseAccountExistResponse.emit(response)
            }
        }
    }

    fun onEmailInputChanged(email: String) {
        _state.update { it.copy(userEmail = email) }
    }

    fun onFacebookSignIn() {
        viewModelScope.launch {
            // Only signals the UI with Success(Unit). onLoginWithFacebookFinished later resets
            // this flow to Idle.
            _requestSignInWithFacebookResponse.emit(AuthResponse.Success(Unit))
        }
    }

    fun onForgotPasswordClicked() {
        viewModelScope.launch {
            // Unlike login, this checks the email without writing emailTextInputState, so an
            // invalid address causes no emission and no visible error here.
            if (isValidEmail(_state.value.userEmail)) {
                _forgotPasswordResponse.emit(AuthResponse.Loading)
                val response = authRepository.forgotPassword(_state.value.userEmail)
                _forgotPasswordResponse.emit(response)
            }
        }
    }

    fun onGoogleSignIn() {
        viewModelScope.launch {
            _oneTapSignInResponse.emit(AuthResponse.Loading)
            // Clears any earlier Google result so a stale Success or Failure is not shown for this
            // new attempt.
            _signInWithGoogleResponse.emit(AuthResponse.Idle)
            val response = authRepository.signInWithGoogle()
            // The BeginSignInResult goes to the UI, which later passes the resulting Intent to
            // onGoogleSignInSuccess.
            _oneTapSignInResponse.emit(response)
        }
    }

    fun onGoogleSignInSuccess(intent: Intent) {
        viewModelScope.launch {
            _oneTapSignInResponse.emit(AuthResponse.Idle)
            _signInWithGoogleResponse.emit(AuthResponse.Loading)

            val response = authRepository.onGoogleSignSuccess(intent)
            if (response is AuthResponse.Success) {
                val signInWithGoogleResponse = response.data

                // Missing profile fields become empty strings, so the update always receives
                // non-null values.
                val familyName = signInWithGoogleResponse?.familyName.orEmpty()
                val givenName = signInWithGoogleResponse?.givenName.orEmpty()
                val email = signInWithGoogleResponse?.email.orEmpty()
                val profileImageUrl = signInWithGoogleResponse?.profileImageUrl.orEmpty()

                // A failing profile update still emits Success(true), so the sign-in counts as
                // done. The login event is tracked only when the update emits. One success is sent
                // per value the update flow emits, and a flow that ends empty sends none.
                updateUserWithSocialLoginDetails.update(
                    familyName = familyName,
                    givenName = givenName,
                    email = email,
                    profileImageUrl = profileImageUrl
                ).catch {
                    _signInWithGoogleResponse.emit(AuthResponse.Success(true))
                }.collect {
                    onTrackEvent(AnalyticEvent.UserLogin(LoginType.GOOGLE))
                    _signInWithGoogleResponse.emit(AuthResponse.Success(true))
                }
            } else {
                // Every non-success response maps to Failure(null), so the repository's error
                // detail is not passed on.
                _signInWithGoogleResponse.emit(AuthResponse.Failure(null))
            }
        }
    }

    fun onLoginAnonymous() {
        viewModelScope.launch {
            _loginAnonymousResponse.emit(AuthResponse.Loading)
            val response = authRepository.loginAnonymous()
            // The guest-link event is tracked after the repository call, whatever its result.
            analyticsTrackerDelegate.onTrackEvent(AnalyticEvent.ClickGuestLink)
            _loginAnonymousResponse.emit(response)
        }
    }

    fun onLoginButtonClicked() {
        viewModelScope.launch {
            _state.update {
                it.copy(
                    emailTextInputState = getEmailInputState(_state.value.userEmail),
                    passwordTextInputState = getPasswordInputState(_state.value.userPassword)
                )
            }

            // If either field is invalid, only the input states change and no sign-in request is
            // made.
            if (_state.value.emailTextInputState == EditTextInputState.VALID &&
                _state.value.passwordTextInputState == EditTextInputState.VALID
            ) {
                _signInResponse.emit(AuthResponse.Loading)
                val response = authRepository.signIn(_state.value.userEmail, _state.value.userPassword)
                if (response is AuthResponse.Success) {
                    // The login event is recorded before the result is emitted, and only for
                    // Success.
                    onTrackEvent(AnalyticEvent.UserLogin(LoginType.EMAIL))
                }
                _signInResponse.emit(response)
            }
        }
    }

    fun onLoginFailed() {
        viewModelScope.launch {
            // Lets the UI mark the password field invalid after a rejected sign-in.
            _state.update {
                it.copy(passwordTextInputState = EditTextInputState.INVALID)
            }
        }
    }

    fun onLoginSuccess(locationGranted: Boolean) {
        viewModelScope.launch {
            // Errors from loading the user become null, and only the first emitted value is used.
            val user = getUser.get().catch<UserDetailsModel?> {
                emit(null)
            }.firstOrNull()

            if (user != null) {
                // The analytics user id is set only when a user record loaded.
                onSetUserId(authRepository.getUserId())
            }

            // Checks run in order. A user with an empty firstName gets USER_NAME even without
            // location. A named user with location granted and marketingConsentGiven null gets
            // CONSENTS. With no user, the result is LOCATION if location is denied, else HOME.
            val nextStep =
                if (user != null && user.firstName.isNullOrEmpty()) {
                    AuthNextStep.USER_NAME
                } else if (!locationGranted) {
                    AuthNextStep.LOCATION
                } else if (user != null && user.marketingConsentGiven == null) {
                    AuthNextStep.CONSENTS
                } else {
                    AuthNextStep.HOME
                }

            _nextStep.emit(nextStep)
        }
    }

    fun onLoginWithFacebookFinished(result: LoginResult) {
        viewModelScope.launch {
            // Clears the earlier request signal before handling the login result; the rest mirrors
            // the Google flow.
            _requestSignInWithFacebookResponse.emit(AuthResponse.Idle)

            val response = authRepository.onFacebookLogin(result)
            if (response is AuthResponse.Success) {
                val signInWithFacebookResponse = response.data

                val familyName = signInWithFacebookResponse?.familyName.orEmpty()
                val givenName = signInWithFacebookResponse?.givenName.orEmpty()
                val email = signInWithFacebookResponse?.email.orEmpty()
                val profileImageUrl = signInWithFacebookResponse?.profileImageUrl.orEmpty()

                updateUserWithSocialLoginDetails.update(
                    familyName = familyName,
                    givenName = givenName,
                    email = email,
                    profileImageUrl = profileImageUrl
                ).catch {
                    // As with Google, a failed profile update still reports success but skips the
                    // login event.
                    _signInWithFacebookResponse.emit(AuthResponse.Success(true))
                }.collect {
                    onTrackEvent(AnalyticEvent.UserLogin(LoginType.FACEBOOK))
                    _signInWithFacebookResponse.emit(AuthResponse.Success(true))
                }
            } else {
                _signInWithFacebookResponse.emit(AuthResponse.Failure(null))
            }
        }
    }

    fun onPasswordInputChanged(password: String) {
        _state.update { it.copy(userPassword = password) }
    }

    /**
     * Forwards directly to the delegate, so behaviour matches the delegated default.
     */
    override fun onSetUserId(userId: String?) {
        analyticsTrackerDelegate.onSetUserId(userId)
    }

    fun onSignUpButtonClicked() {
        viewModelScope.launch {
            _state.update {
                it.copy(
                    emailTextInputState = getEmailInputState(_state.value.userEmail),
                    passwordTextInputState = getPasswordInputState(_state.value.userPassword)
                )
            }

            if (_state.value.emailTextInputState == EditTextInputState.VALID &&
                _state.value.passwordTextInputState == EditTextInputState.VALID
            ) {
                _signUpResponse.emit(AuthResponse.Loading)
                val response = authRepository.signUp(_state.value.userEmail, _state.value.userPassword)
                if (response is AuthResponse.Success) {
                    // Stores the signed-up email on the user record. Errors are logged and
                    // swallowed, and collect() waits for the update to finish before the sign-up
                    // response below is emitted.
                    updateUserNameUseCase.update(email = _state.value.userEmail)
                        .catch { error -> Log.e("AuthViewModel", "Error updating user's email", error) }
                        .collect()
                }
                _signUpResponse.emit(response)
            }
        }
    }
}

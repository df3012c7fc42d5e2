/*
 * Backs an email opt-in dialog: it holds the typed address in a StateFlow and sends one-shot Close
 * actions through a SharedFlow. On creation it pre-fills the address of a signed-in user and
 * records a view event. Typing only stores text; validation happens when Send is pressed, and only
 * a valid address with a known user id is sent.
 */
package com.solrino.presentation.viewmodel

import android.util.Patterns

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.solrino.domain.model.cio.CIOEmailModel
import com.solrino.domain.usecase.cio.SendUserEmailCIOUseCase
import com.solrino.presentation.auth.AuthRepository
import com.solrino.presentation.auth.EditTextInputState
import com.solrino.presentation.ui.analytics.AnalyticEvent
import com.solrino.presentation.ui.analytics.delegate.AnalyticsTrackerDelegate

import java.util.Date

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CIOEmailDialogViewModel(
	private val authRepository: AuthRepository,
	private val sendUserEmailCIOUseCase: SendUserEmailCIOUseCase,
	private val analyticsTrackerDelegate: AnalyticsTrackerDelegate
) : ViewModel(), AnalyticsTrackerDelegate by analyticsTrackerDelegate {

	private val _emailState = MutableStateFlow(EmailState())
	val emailState: StateFlow<EmailState> = _emailState.asStateFlow()

	private val _action = MutableSharedFlow<Action>()
	val action: SharedFlow<Action> = _action.asSharedFlow()

	/**
	 * The view event is tracked whether or not an email was pre-filled.
	 */
	init {
		viewModelScope.launch {
			if (authRepository.isUserSignedIn()) {
				authRepository.getUserEmail()?.let { email ->
					_emailState.update { it.copy(value = email) }
				}
			}
			onTrackEvent(AnalyticEvent.ViewComponent(getEmailPopUpAnalytics().plus("event_label" to "track_complete")))
		}

	}

	/**
	 * An empty string is never valid, even before the pattern is checked.
	 */
	private fun isValidEmail(email: String): Boolean {
		if (email.isNotEmpty()) {
			return Patterns.EMAIL_ADDRESS
				.matcher(email)
				.matches()
		}
		return false
	}

	/**
	 * Consent time is in whole seconds, for example 5000 ms becomes "5".
	 */
	private fun buildCioEmailModel(userId: String, email: String) =
		CIOEmailModel(
			"person",
			"identify",
			mapOf("id" to userId),
			mapOf(
				"unsubscribed" to false,
				"email" to email,
				"consent_timestamp" to (Date().time / 1000).toString()
			)
		)

	/**
	 * Empty is checked first, so a blank field reports EMPTY rather than INVALID.
	 */
	private fun getEmailInputState(input: String) = when {
		input.isEmpty() -> EditTextInputState.EMPTY
		isValidEmail(input) -> EditTextInputState.VALID
		else -> EditTextInputState.INVALID
	}

	/**
	 * Only the text changes here, so an earlier INVALID state stays shown until the next Send.
	 */
	fun onEmailChanged(value: String) {
		viewModelScope.launch {
			_emailState.update { currentState ->
				currentState.copy(value = value)
			}
		}
	}

	fun onSendButtonClicked() {
		viewModelScope.launch {
			onTrackEvent(AnalyticEvent.ClickButton(getEmailPopUpAnalytics().plus("event_label" to "SEND")))
			_emailState.update { currentState ->
				currentState.copy(state = getEmailInputState(currentState.value))
			}
			// These early returns skip Close, which keeps the dialog open to show the error state.
			val userId = authRepository.getUserId() ?: return@launch
			if (_emailState.value.state != EditTextInputState.VALID) return@launch

			val model = buildCioEmailModel(userId, _emailState.value.value)
			try {
				sendUserEmailCIOUseCase.execute(model)
				onTrackEvent(AnalyticEvent.FormSubmit(getEmailPopUpAnalytics().plus("event_label" to "track_complete")))
			} catch (e: Exception) {
				Firebase.crashlytics.recordException(
					e
				)
			}
			// With no replay, a Close emitted while nothing collects is lost.
			_action.emit(Action.Close)
		}
	}

	fun onDismissButtonClicked() {
		viewModelScope.launch {
			onTrackEvent(AnalyticEvent.ClickButton(getEmailPopUpAnalytics().plus("event_label" to "NOT NOW")))
			_action.emit(Action.Close)
		}
	}

	/**
	 * Each call builds a new map, so adding "event_label" never changes other events.
	 */
	private fun getEmailPopUpAnalytics(): MutableMap<String, String> {
		return mutableMapOf(
			"component_type" to "email_popup",
			"content_category" to "track")
	}
}

/*
 * Connects the auth view model's response flows to the onboarding screens, with one composable for
 * each auth operation. Each composable collects its flow as state, starting from
 * AuthResponse.Idle, and shows the shared LoadingIndicator while the state is Loading. On a
 * Success with non-null data, it hands control back to the caller through a callback run inside a
 * LaunchedEffect. Failures mostly show the translated generic error toast, except in password
 * sign-in, which reports back to the view model. Idle and any other state render nothing, so a
 * composable only reacts to results while it is in composition.
 */
package com.solrino.presentation.ui.features.onboarding

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.solrino.presentation.auth.AuthResponse
import com.solrino.presentation.auth.AuthViewModel
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.view.loading.LoadingIndicator

@Composable
fun ContinueAsAguest(
    viewModel: AuthViewModel,
    onAnonymousLoginSuccess: () -> Unit
) {
    // Idle is the initial value until the flow emits, so nothing is drawn and no callback runs
    // before the first response arrives.
    val anonymousLoginResponse by viewModel.loginAnonymousResponse.collectAsState(AuthResponse.Idle)

    // The branches below cast explicitly because a property read through a by delegate cannot be
    // smart-cast after the is check.
    when (anonymousLoginResponse) {
        AuthResponse.Loading -> {
            // Loading state is rendered by the shared full-screen spinner
            LoadingIndicator()
        }
        is AuthResponse.Success -> {
            (anonymousLoginResponse as AuthResponse.Success).data?.let {
                // The effect is keyed on the success data, so the callback runs once for each
                // distinct value. Recomposing with the same data does not run it again, but a new
                // value or re-entering composition does.
                LaunchedEffect(it) {
                    onAnonymousLoginSuccess()
                }
            }
        }
        is AuthResponse.Failure -> {
            // The context and the translated message are read here during composition because the
            // effect's coroutine is not a composable scope and cannot read LocalContext. The
            // coroutine captures these plain values instead.
            val context = LocalContext.current
            val message = getTranslation("generic.error.message")
            // Keying the effect on the whole Failure value shows the toast once for each distinct
            // failure.
            LaunchedEffect(anonymousLoginResponse) {
                Toast.makeText(
                    context,
                    message,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        else -> {}
    }
}

@Composable
fun FirebaseAccountExist(
    viewModel: AuthViewModel,
    onCheckResult: (Boolean) -> Unit
) {
    // The Success data is the Boolean passed straight to onCheckResult; a Success with null data
    // reports nothing.
    val checkResult by viewModel.firebaseAccountExistResponse.collectAsState(AuthResponse.Idle)

    when (checkResult) {
        AuthResponse.Loading -> {
           LoadingIndicator()
        }
        is AuthResponse.Success -> {
            (checkResult as AuthResponse.Success).data?.let {
                LaunchedEffect(it){
                    onCheckResult(it)
                }
            }
        }
        is AuthResponse.Failure -> {
            Toast.makeText(LocalContext.current, getTranslation("generic.error.message"), Toast.LENGTH_SHORT).show()
        }
        else -> {}
    }
}


@Composable
fun ForgotPasswordSuccess(
    viewModel: AuthViewModel,
    navigateToForgotPasswordDialog: (Boolean) -> Unit
) {
    // As with the account check, the Boolean Success payload is forwarded to
    // navigateToForgotPasswordDialog once for each distinct value.
    val response by viewModel.forgotPasswordResponse.collectAsState(AuthResponse.Idle)

    when (response) {
        AuthResponse.Loading -> {
           LoadingIndicator()
        }
        is AuthResponse.Success -> {
            (response as AuthResponse.Success).data?.let {
                LaunchedEffect(it){
                    navigateToForgotPasswordDialog(it)
                }
            }
        }
        is AuthResponse.Failure -> {
            Toast.makeText(LocalContext.current, getTranslation("generic.error.message"), Toast.LENGTH_SHORT).show()
        }
        else -> {}
    }
}

@Composable
fun SignInWithFacebook(
    viewModel: AuthViewModel,
    onRequestLogin: suspend () -> Unit
) {
    // Here the Success data is only checked for non-null; its value is never passed on.
    val loginRequestResponse by viewModel.requestSignInWithFacebookResponse.collectAsState(AuthResponse.Idle)

    when (loginRequestResponse) {
        AuthResponse.Loading -> {
           LoadingIndicator()
        }
        is AuthResponse.Success -> {
            (loginRequestResponse as AuthResponse.Success).data?.let {
                // Unlike the other composables, this effect is keyed on the whole response. The
                // suspend onRequestLogin runs inside the effect's coroutine, so it is cancelled if
                // the response changes or this composable leaves composition.
                LaunchedEffect(loginRequestResponse){
                    onRequestLogin()
                }
            }
        }
        is AuthResponse.Failure -> {
            Toast.makeText(LocalContext.current, getTranslation("generic.error.message"), Toast.LENGTH_SHORT).show()
        }
        else -> {

        }
    }
}


@Composable
fun SignInWithFacebookSuccess(
    viewModel: AuthViewModel,
    onSignInSuccess: () -> Unit
) {
    val signInFacebookResponse by viewModel.signInWithFacebookResponse.collectAsState(AuthResponse.Idle)

    when (signInFacebookResponse) {
        AuthResponse.Loading -> {
           LoadingIndicator()
        }
        is AuthResponse.Success -> {
            (signInFacebookResponse as AuthResponse.Success).data?.let {
                // onSignInSuccess takes no argument; the Facebook sign-in data only gates and keys
                // the call.
                LaunchedEffect(it){
                    onSignInSuccess()
                }
            }
        }
        is AuthResponse.Failure -> {
            Toast.makeText(LocalContext.current, getTranslation("generic.error.message"), Toast.LENGTH_SHORT).show()
        }
        else -> {

        }
    }
}


/**
 * Starts the one-tap flow once the view model yields a BeginSignInResult. Loading shows the shared
 * loading spinner, and Failure shows the generic translated error toast.
 */
@Composable
fun SignInWithGoogleOneTap(
    viewModel: AuthViewModel,
    launch: (BeginSignInResult) -> Unit
) {
    val signInResponse by viewModel.oneTapSignInResponse.collectAsState(AuthResponse.Idle)

    when (signInResponse) {
        AuthResponse.Loading -> {
            LoadingIndicator()
        }
        is AuthResponse.Success -> {
            (signInResponse as AuthResponse.Success).data?.let {
                // The BeginSignInResult is both the effect key and the argument passed to launch,
                // so each new result from the view model starts the one-tap flow again.
                LaunchedEffect(it) {
                    launch(it)
                }
            }
        }
        is AuthResponse.Failure -> {
            Toast.makeText(LocalContext.current, getTranslation("generic.error.message"), Toast.LENGTH_SHORT).show()
        }
        else -> {

        }
    }
}

@Composable
fun SignInWithGoogleSuccess(
    viewModel: AuthViewModel,
    onSignInSuccess: () -> Unit
) {
    val signInResponse by viewModel.signInWithGoogleResponse.collectAsState(AuthResponse.Idle)

    when (signInResponse) {
        AuthResponse.Loading -> {
            LoadingIndicator()
        }
        is AuthResponse.Success -> {
            (signInResponse as AuthResponse.Success).data?.let {
                // The Google sign-in data only gates and keys the call; onSignInSuccess receives
                // nothing from it.
                LaunchedEffect(it) {
                    onSignInSuccess()
                }
            }
        }
        is AuthResponse.Failure -> {
            Toast.makeText(LocalContext.current, getTranslation("generic.error.message"), Toast.LENGTH_SHORT).show()
        }
        else -> {
        }
    }
}

@Composable
fun SignInWithPassword(
    viewModel: AuthViewModel,
    onSignInSuccess: () -> Unit
) {
    val signInResponse by viewModel.signInResponse.collectAsState(AuthResponse.Idle)

    when (signInResponse) {
        AuthResponse.Loading -> {
           LoadingIndicator()
        }
        is AuthResponse.Success -> {
            (signInResponse as AuthResponse.Success).data?.let {
                LaunchedEffect(it){
                    onSignInSuccess()
                }
            }
        }
        is AuthResponse.Failure -> {
            // Password failures are not toasted here; instead, handling goes to the view model's
            // onLoginFailed, called during composition of this branch.
            viewModel.onLoginFailed()
        }
        else -> {

        }
    }
}

@Composable
fun SignUp(
    viewModel: AuthViewModel,
    onSignUpSuccess: () -> Unit
) {
    // Sign-up follows the same flow as the sign-in composables: a non-null Success payload
    // triggers onSignUpSuccess once for each distinct value, and Failure shows the generic toast.
    val signUpResponse by viewModel.signUpResponse.collectAsState(AuthResponse.Idle)

    when (signUpResponse) {
        AuthResponse.Loading -> {
            LoadingIndicator()
        }
        is AuthResponse.Success -> {
            (signUpResponse as AuthResponse.Success).data?.let {
                LaunchedEffect(it){
                    onSignUpSuccess()
                }
            }
        }
        is AuthResponse.Failure -> {
            Toast.makeText(LocalContext.current, getTranslation("generic.error.message"), Toast.LENGTH_SHORT).show()
        }
        else -> {

        }
    }
}

/*
 * Draws the login screen and connects it to an authentication view model for email and password,
 * Google One Tap and Facebook sign-in. LoginPageContent keeps no state of its own. It draws the
 * given AuthState and passes each user action out through a callback. LoginPageScreen collects the
 * view model's state and nextStep flows and routes those callbacks to view model methods. It
 * navigates whenever nextStep changes and hands the view model and a lambda to each sign-in helper
 * composable. Every successful sign-in path ends in onLoginSuccess, which receives whether fine
 * location permission is granted at that moment.
 */
package com.solrino.presentation.ui.features.onboarding.loginpage

import android.Manifest
import android.app.Activity.RESULT_OK
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import app.compose.CommonHelpers.getIconColor
import app.compose.theme.AppUiUtils.getNeutralTextColor
import app.compose.theme.AppUiUtils.getNeutralTextMediumColor
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.solrino.presentation.R
import com.solrino.presentation.auth.AuthNextStep
import com.solrino.presentation.auth.AuthState
import com.solrino.presentation.auth.AuthViewModel
import com.solrino.presentation.auth.EditTextInputState
import com.solrino.presentation.model.type.ButtonTypeViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.ui.analytics.AnalyticScreen
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.view.button.ButtonView
import com.solrino.presentation.ui.designsystem.view.input.PasswordTextFieldView
import com.solrino.presentation.ui.designsystem.view.input.TextFieldViewLayout
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarActionView
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarView
import com.solrino.presentation.ui.features.onboarding.ForgotPasswordSuccess
import com.solrino.presentation.ui.features.onboarding.SignInWithFacebook
import com.solrino.presentation.ui.features.onboarding.SignInWithFacebookSuccess
import com.solrino.presentation.ui.features.onboarding.SignInWithGoogleOneTap
import com.solrino.presentation.ui.features.onboarding.SignInWithGoogleSuccess
import com.solrino.presentation.ui.features.onboarding.SignInWithPassword
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Stateless: every field value, error flag and warning text is taken from state, and edits reach
 * the view model only through the callbacks, so typed text appears only once the caller feeds it
 * back in a new state.
 */
@Composable
@Suppress("LongParameterList")
private fun LoginPageContent(
    state: AuthState,
    onEmailInputChanged: (String) -> Unit,
    onPasswordInputChanged: (String) -> Unit,
    onLoginButtonClicked: () -> Unit,
    onForgotPasswordClicked: () -> Unit,
    onGoogleSignIn: () -> Unit,
    onFacebookSignIn: () -> Unit,
    onBackClicked: () -> Unit,
    showTopNavigationBar: Boolean = false,
) {
    // Theme colors and typography come from composition locals, so this must be called inside a
    // theme that provides them.
    val colors = LocalSolrinoColors.current
    val typography = LocalSolrinoTypography.current
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // When the top bar is shown, its back arrow invokes onBackClicked. Otherwise a 64dp spacer
        // takes its place, so the icon still sits below the top edge.
        if (showTopNavigationBar) {
            TopBarView(
                navigation = {
                    TopBarActionView(
                        painterResource(R.drawable.ic_arrow_back),
                        onClick = onBackClicked
                    )
                }
            )
        } else {
            Spacer(modifier = Modifier.height(64.dp))
        }

        Icon(
            painterResource(R.drawable.solrino_onboarding_icon),
            contentDescription = null,
            tint = getIconColor(colors)
        )

        Spacer(modifier = Modifier.height(40.dp))

        Text(
            text = getTranslation("onboarding.signin.loginsmartify"),
            color = getNeutralTextColor(colors),
            style = typography.headline5,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 0.dp, horizontal = 16.dp)
        )

        Text(
            text = getTranslation("onboarding.signin.enteremail"),
            color = getNeutralTextMediumColor(colors),
            style = typography.bodyMedium,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 0.dp, horizontal = 16.dp)
        )

        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The email error styling and warning row appear for both INVALID and EMPTY, and any
            // other input state draws the plain field.
            val isEmailInvalid = state.emailTextInputState == EditTextInputState.INVALID
            val isEmpty = state.emailTextInputState == EditTextInputState.EMPTY
            val showEmailWarning = isEmailInvalid || isEmpty
            TextFieldViewLayout(
                modifier = Modifier.fillMaxWidth(),
                value = state.userEmail,
                hint = getTranslation("generic.email"),
                contentDescription = getTranslation("generic.email"),
                leadingIcon = painterResource(R.drawable.ic_email),
                isError = showEmailWarning,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email
                ),
                onValueChanged = onEmailInputChanged
            )

            if (showEmailWarning) {
                // Only INVALID picks the format error text, so the else branch is reached only for
                // EMPTY.
                val warningMessage = if (state.emailTextInputState == EditTextInputState.INVALID) {
                    getTranslation("onboarding.signin.emailformaterror")
                } else {
                    getTranslation("onboarding.signin.emailempty")
                }
                // The 4dp divider acts as a thin gap between the field and the warning row beneath
                // it.
                Divider(
                    modifier = Modifier
                        .height(4.dp)
                )

                // The 16dp start inset lines the warning icon up with the field's content rather
                // than its outer edge.
                Row(
                    modifier = Modifier
                        .padding(start = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        modifier = Modifier.size(16.dp),
                        painter = painterResource(R.drawable.ic_warning),
                        contentDescription = getTranslation("accessibility.warning"),
                        colorFilter = ColorFilter.tint(colors.danger.icon.colorIconDanger)
                    )
                    Text(
                        text = warningMessage,
                        color = colors.danger.text.colorTextDanger,
                        style = typography.bodySmall,
                        modifier = Modifier.padding(start = 6.dp)
                    )
                }

            }
            // A zero-size Spacer padded 8dp on top and bottom takes 16dp of height, which
            // separates the email block from the password field.
            Spacer(modifier = Modifier.padding(vertical = 8.dp))

            // The password warning follows the same rule as the email one. INVALID shows the
            // incorrect-password text and EMPTY shows the empty-password text.
            val isPasswordInvalid = state.passwordTextInputState == EditTextInputState.INVALID
            val isPasswordEmpty = state.passwordTextInputState == EditTextInputState.EMPTY
            val showPasswordWarning = isPasswordInvalid || isPasswordEmpty
            PasswordTextFieldView(
                modifier = Modifier.fillMaxWidth(),
                value = state.userPassword,
                hint = getTranslation("generic.password"),
                leadingIcon = painterResource(R.drawable.ic_lock),
                isError = showPasswordWarning,
                onValueChanged = onPasswordInputChanged
            )

            if (showPasswordWarning) {
                val warningMessage = if (state.passwordTextInputState == EditTextInputState.INVALID) {
                    getTranslation("onboarding.signin.passwordincorrect")
                } else {
                    getTranslation("onboarding.signin.passwordempty")
                }
                Divider(
                    modifier = Modifier
                        .height(4.dp)
                )

                Row(
                    modifier = Modifier
                        .padding(start = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        modifier = Modifier.size(16.dp),
                        painter = painterResource(R.drawable.ic_warning),
                        contentDescription = getTranslation("accessibility.warning"),
                        colorFilter = ColorFilter.tint(colors.danger.icon.colorIconDanger)
                    )
                    Text(
                        text = warningMessage,
                        color = colors.danger.text.colorTextDanger,
                        style = typography.bodySmall,
                        modifier = Modifier.padding(start = 6.dp)
                    )
                }

            }
            // The label is uppercased when drawn, and only the text itself is clickable, with no
            // button around it.
            Text(
                text = getTranslation("onboarding.signin.forgotpassword").uppercase(),
                color = getNeutralTextColor(colors),
                style = typography.buttonText,
                modifier = Modifier
                    .padding(top = 15.dp)
                    .clickable { onForgotPasswordClicked.invoke() }
            )
        }
        Column(
            modifier = Modifier
                .padding(top = 20.dp, start = 16.dp, end = 16.dp, bottom = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The button only reports the click. Any validation outcome comes back through state
            // as new email or password input states.
            ButtonView(
                size = ComponentSizeTypeViewData.LARGE,
                type = ButtonTypeViewData.PRIMARY,
                text = getTranslation("onboarding.signin.login"),
                onClick = { onLoginButtonClicked.invoke() }
            )
        }
        // The two dividers share weight 1f, so they split whatever width the "or" text and its 8dp
        // side padding leave over into equal halves.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 24.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Divider(
                color = colors.extendedPalette.laPie,
                thickness = 1.dp,
                modifier = Modifier.weight(1f)
            )

            Text(
                text = getTranslation("generic.or.lowercase"),
                color = getNeutralTextMediumColor(colors),
                style = typography.overline,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(
                    horizontal = 8.dp
                )
            )

            Divider(
                color = colors.extendedPalette.laPie,
                thickness = 1.dp,
                modifier = Modifier.weight(1f)
            )
        }

        Text(
            text = getTranslation("onboarding.signin.socialmedia"),
            color = getNeutralTextMediumColor(colors),
            style = typography.bodySmall,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 16.dp,
                    vertical = 24.dp
                )
        )

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The Google button is a 52 by 44dp box with a 1dp border and 4dp rounded corners. Its
            // image is centered through align, which overrides the box's TopStart content
            // alignment.
            Box(
                modifier = Modifier
                    .height(44.dp)
                    .width(52.dp)
                    .border(
                        1.dp,
                        color = colors.extendedPalette.socialButtonBorderColor,
                        RoundedCornerShape(4.dp)
                    )
                    .clickable { onGoogleSignIn() },
                contentAlignment = Alignment.TopStart,
            ) {
                Image(
                    modifier = Modifier
                        .height(20.dp)
                        .align(Alignment.Center),
                    painter = painterResource(R.drawable.google_icon),
                    contentDescription = null,
                )
            }

            // Padding comes before the size here, so the 16dp gap sits outside the 52dp box. The
            // slot is 68dp wide, and the border and click area cover only the inner 52dp.
            Box(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .height(44.dp)
                    .width(52.dp)
                    .border(
                        1.dp,
                        color = colors.extendedPalette.socialButtonBorderColor,
                        RoundedCornerShape(4.dp)
                    )
                    .clickable { onFacebookSignIn() },
                contentAlignment = Alignment.TopStart,
            ) {
                Image(
                    modifier = Modifier
                        .height(20.dp)
                        .align(Alignment.Center),
                    painter = painterResource(R.drawable.facebook_icon),
                    contentDescription = null,
                )
            }
        }
    }
}

/**
 * Stateful entry point: it connects the view model's state, events and sign-in flows to the screen
 * and hands navigation back to the caller through the onNavigate lambdas.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun LoginPageScreen(
    viewModel: AuthViewModel = hiltViewModel(),
    onNavigateToHome: () -> Unit,
    onNavigateToForgotPasswordSuccess: () -> Unit,
    onNavigateToUserName: () -> Unit,
    onNavigateToLocationPermission: () -> Unit,
    onNavigateToConsents: () -> Unit,
    onBackClicked: () -> Unit,
    showTopNavigationBar: Boolean = false,
) {
    // The context is captured during composition because the Facebook lambda below runs outside
    // composition and cannot read LocalContext itself.
    val localContext = LocalContext.current
    val state by viewModel.state.collectAsState()
    // The permission is never requested on this screen. Its status is only read when a sign-in
    // succeeds, and that value is passed to onLoginSuccess.
    val locationState = rememberPermissionState(
        Manifest.permission.ACCESS_FINE_LOCATION
    )
    // Until the flow emits, nextStep is NONE, so the navigation effect below does nothing on first
    // composition.
    val nextStep by viewModel.nextStep.collectAsState(initial = AuthNextStep.NONE)

    // When this screen leaves composition, the password in the view model is reset to an empty
    // string, so a password typed here does not stay in its state.
    DisposableEffect(Unit) {
        onDispose { viewModel.onPasswordInputChanged("") }
    }

    // Event callbacks are passed as bound references to view model methods. Back handling is the
    // only action that goes straight to the caller.
    LoginPageContent(
        state = state,
        onEmailInputChanged = viewModel::onEmailInputChanged,
        onPasswordInputChanged = viewModel::onPasswordInputChanged,
        onLoginButtonClicked = viewModel::onLoginButtonClicked,
        onForgotPasswordClicked = viewModel::onForgotPasswordClicked,
        onGoogleSignIn = viewModel::onGoogleSignIn,
        onFacebookSignIn = viewModel::onFacebookSignIn,
        onBackClicked = onBackClicked,
        showTopNavigationBar = showTopNavigationBar
    )

    // Handle navigation based on nextStep changes
    LaunchedEffect(nextStep) {
        // The effect restarts only when nextStep becomes a different value. Emitting the same step
        // twice does not navigate again, and NONE or any unlisted step does nothing.
        when (nextStep) {
            AuthNextStep.HOME -> onNavigateToHome()
            AuthNextStep.USER_NAME -> onNavigateToUserName()
            AuthNextStep.LOCATION -> onNavigateToLocationPermission()
            AuthNextStep.CONSENTS -> onNavigateToConsents()
            else -> {}
        }
    }

    // Only RESULT_OK with a non-null data intent reaches onGoogleSignInSuccess. A cancelled or
    // empty One Tap result is dropped without calling the view model.
    val launcher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                result.data?.let { viewModel.onGoogleSignInSuccess(intent = it) }
            }
        }

    // Starts the One Tap sign-in flow from the pending intent
    fun launch(signInResult: BeginSignInResult) {
        // The One Tap pending intent is wrapped in an IntentSenderRequest, which is the input the
        // StartIntentSenderForResult contract expects.
        val intentSender =
            IntentSenderRequest.Builder(signInResult.pendingIntent.intentSender).build()
        launcher.launch(intentSender)
    }

    // The helper receives the view model and passes a BeginSignInResult to this lambda, which
    // starts the intent sender through the launcher above.
    SignInWithGoogleOneTap(viewModel) {
        launch(it)
    }

    // The permission status is read when this lambda runs, not when the screen was composed, so a
    // grant made after entering the screen is reflected.
    SignInWithGoogleSuccess(viewModel) {
        viewModel.onLoginSuccess(locationGranted = locationState.status.isGranted)
    }

    // Navigation happens only when the flag is true. A false result leaves the user on this
    // screen.
    ForgotPasswordSuccess(viewModel) { success ->
        if (success) {
            onNavigateToForgotPasswordSuccess()
        }
    }

    // A password login ends in the same onLoginSuccess call as the Google path, with the
    // permission status read at the moment it succeeds.
    SignInWithPassword(viewModel) {
        viewModel.onLoginSuccess(locationGranted = locationState.status.isGranted)
    }

    SignInWithFacebook(viewModel) {
        // Suspends until one of the three Facebook callbacks resumes it. Cancel and error both
        // resume with null, so onLoginWithFacebookFinished is called only with the LoginResult of
        // a success. Each callback unregisters before resuming, so this
        // attempt's callback is not left on the shared LoginManager instance.
        suspendCancellableCoroutine<LoginResult?> { continuation ->
            val loginManager = LoginManager.getInstance()
            // A new CallbackManager is created for each attempt, and the callback is registered
            // against it, so each callback can unregister exactly its own manager.
            val callbackManager = CallbackManager.Factory.create()

            loginManager.registerCallback(
                callbackManager,
                object : FacebookCallback<LoginResult> {
                    override fun onSuccess(result: LoginResult) {
                        loginManager.unregisterCallback(callbackManager)
                        continuation.resume(result)
                    }

                    override fun onCancel() {
                        loginManager.unregisterCallback(callbackManager)
                        continuation.resume(null)
                    }

                    override fun onError(error: FacebookException) {
                        loginManager.unregisterCallback(callbackManager)
                        continuation.resume(null)
                    }
                })
            // Login starts only when the context is an ActivityResultRegistryOwner. With any other
            // context no callback fires, and the coroutine stays suspended until it is cancelled.
            when (localContext) {
                is ActivityResultRegistryOwner -> {
                    // The login asks for the email and public_profile read permissions. The result
                    // comes back through the callback registered on callbackManager.
                    LoginManager.getInstance().logInWithReadPermissions(
                        localContext,
                        callbackManager,
                        listOf("email", "public_profile")
                    )
                }
            }
        }?.let { loginResult ->
            viewModel.onLoginWithFacebookFinished(loginResult)
        }
    }

    // A finished Facebook login ends in the same onLoginSuccess call as the other sign-in paths.
    SignInWithFacebookSuccess(viewModel) {
        viewModel.onLoginSuccess(locationGranted = locationState.status.isGranted)
    }

    // Keyed on Unit, so the screen is tracked once each time it enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.onTrackScreen(screen = AnalyticScreen.LoginScreen)
    }
}

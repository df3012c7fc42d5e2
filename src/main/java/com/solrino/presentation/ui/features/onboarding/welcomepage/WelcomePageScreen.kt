/*
 * Renders the welcome screen, where the user enters an email, picks Google or Facebook sign-in, or
 * continues as a guest, and wires each choice to the auth view model. WelcomePageScreen collects
 * the model's state and next-step flow and gives plain lambdas to the stateless
 * WelcomePageContent. It also hosts helper composables that each receive the view model and a
 * lambda: one launches the Google one-tap intent sender, and another runs the Facebook login as a
 * suspended call. Navigation to the following screens comes from the next-step value through a
 * LaunchedEffect, and the guest route and the account-exists check route directly. Each successful
 * social login passes on whether fine location permission is granted at that moment.
 */
package com.solrino.presentation.ui.features.onboarding.welcomepage

import android.app.Activity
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
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Icon as MaterialIcon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.solrino.presentation.R
import com.solrino.presentation.auth.AuthNextStep
import com.solrino.presentation.auth.AuthState
import com.solrino.presentation.auth.AuthViewModel
import com.solrino.presentation.auth.EditTextInputState
import com.solrino.presentation.model.type.ButtonTypeViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.ui.designsystem.theme.Icon
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.view.button.ButtonView
import com.solrino.presentation.ui.designsystem.view.input.TextFieldView
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarActionView
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarView
import com.solrino.presentation.ui.features.onboarding.ContinueAsAguest
import com.solrino.presentation.ui.features.onboarding.FirebaseAccountExist
import com.solrino.presentation.ui.features.onboarding.SignInWithFacebook
import com.solrino.presentation.ui.features.onboarding.SignInWithFacebookSuccess
import com.solrino.presentation.ui.features.onboarding.SignInWithGoogleOneTap
import com.solrino.presentation.ui.features.onboarding.SignInWithGoogleSuccess
import app.compose.CommonHelpers
import app.compose.theme.AppUiUtils
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Holds the state: every view-model call and navigation callback is wired here, while the content
 * below only sees state and lambdas. The view model defaults to a Hilt-provided instance, so
 * callers can pass their own.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun WelcomePageScreen(
    viewModel: AuthViewModel = hiltViewModel(),
    showTopNavigationBar: Boolean = false,
    onNavigateToLogin: () -> Unit,
    onNavigateToSignUp: () -> Unit,
    onNavigateToHome: () -> Unit,
    onNavigateToUserName: () -> Unit,
    onNavigateToLocationPermission: () -> Unit,
    onNavigateToConsents: () -> Unit,
    onBackClicked: () -> Unit,
) {

    val localContext = LocalContext.current
    // Every new state emission recomposes the content below with the updated email text and input
    // state.
    val state by viewModel.state.collectAsState()

    // The permission is only read here and never requested. Its granted status decides the guest
    // route and is passed to onLoginSuccess after a social login.
    val locationState = rememberPermissionState(android.Manifest.permission.ACCESS_FINE_LOCATION)

    // Starts as NONE before the flow emits, so the first composition triggers no navigation.
    val nextStep by viewModel.nextStep.collectAsState(initial = AuthNextStep.NONE)

    // The lambdas are positional and must follow WelcomePageContent's parameter order: email
    // change, continue, Google, Facebook, guest, back. Most of them share the () -> Unit type, so
    // swapping two would compile and silently rewire the buttons.
    WelcomePageContent(
        state,
        showTopNavigationBar = showTopNavigationBar,
        { viewModel.onEmailInputChanged(it) },
        { viewModel.onCheckFirebaseAccountExistButtonClicked() },
        { viewModel.onGoogleSignIn() },
        { viewModel.onFacebookSignIn() },
        { viewModel.onLoginAnonymous() },
        onBackClicked,
    )

    // Keyed on nextStep, so the effect restarts only when the value changes. Example: USER_NAME
    // emitted twice in a row leaves the collected state unchanged and calls onNavigateToUserName
    // once.
    LaunchedEffect(key1 = nextStep, block = {
        when (nextStep) {
            // NONE is the idle value and does nothing.
            AuthNextStep.NONE -> {}
            AuthNextStep.USER_NAME -> onNavigateToUserName()
            AuthNextStep.LOCATION -> onNavigateToLocationPermission()
            AuthNextStep.CONSENTS -> onNavigateToConsents()
            AuthNextStep.HOME -> onNavigateToHome()
        }
    })


    // The result of google sign in intent
    val launcher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only RESULT_OK is forwarded. A dismissed or failed one-tap sheet leaves the
                // state unchanged, and a success without result.data is dropped too.
                result.data?.let { viewModel.onGoogleSignInSuccess(it) }
            }
        }

    // The boolean picks the route: true opens login and false opens sign-up.
    FirebaseAccountExist(viewModel) { isLoginMethod ->
        if (isLoginMethod) {
            onNavigateToLogin()
        } else {
            onNavigateToSignUp()
        }
    }

    // Launch the google one-tap sign in intent
    SignInWithGoogleOneTap(viewModel) { beginSignInResult ->
        val intent =
            IntentSenderRequest.Builder(beginSignInResult.pendingIntent.intentSender).build()
        // The launcher is created above because this lambda captures it. The sign-in result
        // arrives in the launcher's callback, not here.
        launcher.launch(intent)
    }

    // Apply successful login choices
    SignInWithGoogleSuccess(viewModel) {
        // The permission status is read when success is reported, so a grant made earlier in the
        // session counts.
        viewModel.onLoginSuccess(locationState.status.isGranted)
    }

    // Guest: go home if location is granted, else ask for the permission
    ContinueAsAguest(viewModel) {
        // Unlike the social logins, the guest path navigates directly here instead of going
        // through nextStep.
        if (locationState.status.isGranted) {
            onNavigateToHome()
        } else {
            onNavigateToLocationPermission()
        }
    }

    // The lambda suspends inside suspendCancellableCoroutine until FacebookLoginCallback resumes
    // it. Each attempt gets a fresh callback manager, which the callback unregisters on every
    // outcome.
    SignInWithFacebook(viewModel) {
        val result = suspendCancellableCoroutine { continuation ->
            val loginManager = LoginManager.getInstance()
            val callbackManager = CallbackManager.Factory.create()
            // The callback is registered before the login starts, so whichever outcome comes back
            // reaches the continuation.
            loginManager.registerCallback(callbackManager, FacebookLoginCallback(loginManager, callbackManager, continuation))

            // The login starts only when the context is an ActivityResultRegistryOwner. Otherwise
            // nothing resumes the continuation, and the call stays suspended until its coroutine
            // is cancelled.
            if (localContext is ActivityResultRegistryOwner) {
                // Requests only the email and public_profile read permissions. The same callback
                // manager the callback was registered on is passed here, which ties the login
                // result to that callback.
                loginManager.logInWithReadPermissions(
                    localContext,
                    callbackManager,
                    listOf("email", "public_profile")
                )
            }
        }

        // The result is null whenever the user cancelled or the SDK reported an error, and then
        // nothing is reported.
        result?.let { viewModel.onLoginWithFacebookFinished(it) }
    }

    // Ends the same way as Google success: both social paths report onLoginSuccess with the
    // current location grant.
    SignInWithFacebookSuccess(viewModel) {
        viewModel.onLoginSuccess(locationState.status.isGranted)
    }
}

/**
 * Has no state of its own: it reads only the given state and reports every user action through
 * lambdas, with no view-model reference. From top to bottom: an optional top bar or spacer, the
 * icon, the title and subtitle, the email field with its error, the continue button, the "or"
 * divider, the social buttons, and the guest link.
 */
@Composable
private fun WelcomePageContent(
    state: AuthState,
    showTopNavigationBar: Boolean = false,
    onEmailInputChanged: (String) -> Unit,
    onContinueClicked: () -> Unit,
    onGoogleSignIn: () -> Unit,
    onFacebookSignIn: () -> Unit,
    onLoginAnonymous: () -> Unit,
    onBackClicked: () -> Unit
) {
    // Colors and typography come from composition locals, so every element below follows the theme
    // provided higher up.
    val colors = LocalSolrinoColors.current
    val typography = LocalSolrinoTypography.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // When the bar is hidden, a fixed 64dp spacer keeps a top offset in its place.
        if (showTopNavigationBar)
            TopBarView(
                navigation = {
                    TopBarActionView(
                        icon = painterResource(R.drawable.ic_arrow_back),
                        onClick = onBackClicked
                    )
                }

            )
        else
            Spacer(
                modifier = Modifier
                    .height(64.dp)
            )

        // The icon is decorative: a null contentDescription lets accessibility services skip it,
        // and its tint is derived from the theme colors.
        MaterialIcon(
            painter = painterResource(id = R.drawable.solrino_onboarding_icon),
            contentDescription = null,
            tint = CommonHelpers.getIconColor(colors)
        )

        // Fixed gap between the icon and the title.
        Spacer(modifier = Modifier.height(40.dp))

        // The title and the subtitle after it fill the width with 16dp side padding, so they line
        // up with the field below.
        Text(
            text = "onboarding.page1.title".getTranslation(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            color = AppUiUtils.getNeutralTextColor(
                colors
            ),
            style = typography.headline5
        )

        // Subtitle prompting for the email, in the medium neutral color.
        Text(
            text = "onboarding.signin.enteremail".getTranslation(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            color = AppUiUtils.getNeutralTextMediumColor(
                colors
            ),
            style = typography.bodyMedium
        )

        //email address text field and error message
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Both INVALID and EMPTY count as errors; any other input state shows the field
            // without the error styling or message.
            val emailError = state.emailTextInputState == EditTextInputState.INVALID || state.emailTextInputState == EditTextInputState.EMPTY

            // The field shows state.userEmail and reports each edit through onEmailInputChanged,
            // so the text comes from the view model rather than being held locally.
            TextFieldView(
                modifier = Modifier.fillMaxWidth(),
                value = state.userEmail,
                leadingIcon = painterResource(Icon.Email.resourceId),
                hint = "generic.email".getTranslation(),
                isError = emailError,
                onValueChanged = onEmailInputChanged,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email)
            )

            // Inside this branch the state is INVALID or EMPTY, so the else case always means
            // EMPTY. Example: INVALID shows the format error, and EMPTY shows the empty-field
            // text.
            if (emailError) {
                val emailErrorText = if (state.emailTextInputState == EditTextInputState.INVALID)
                    "onboarding.signin.emailformaterror".getTranslation()
                else
                    "onboarding.signin.emailempty".getTranslation()
                // Separates the field from the error row.
                Divider(modifier = Modifier.height(4.dp))
                Row(
                    modifier = Modifier.padding(start = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Unlike the decorative icons, the warning keeps a translated content
                    // description, and it is tinted with the danger icon color.
                    Image(
                        painterResource( id = R.drawable.ic_warning),
                        contentDescription = "accessibility.warning".getTranslation(),
                        modifier = Modifier
                            .size(16.dp),
                        colorFilter = ColorFilter.tint(colors.danger.icon.colorIconDanger)
                    )
                    // The message uses the danger text color and is padded 6dp from the warning
                    // image.
                    Text(
                        text = emailErrorText,
                        modifier = Modifier.padding(start = 6.dp),
                        color = colors.danger.text.colorTextDanger,
                        style = typography.bodySmall
                    )
                }
            }
        }

        //continue button
        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Arguments are positional: size LARGE, type PRIMARY, then the translated label. The
            // click starts the account-exists check in the view model.
            ButtonView(
                ComponentSizeTypeViewData.LARGE,
                ButtonTypeViewData.PRIMARY,
                "onboarding.whatsyourname.button.continue".getTranslation(),
                onClick = onContinueClicked
            )
        }

        //or divider
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 24.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both dividers take weight 1f, so they split the width left after the label equally
            // and keep the "or" text centered.
            Divider(modifier = Modifier.weight(1f), color = colors.extendedPalette.laPie, thickness = 1.dp)
            // The label's 8dp horizontal padding keeps the two lines away from the text.
            Text(
                text = "generic.or.lowercase".getTranslation(),
                modifier = Modifier.padding(horizontal = 8.dp),
                color = AppUiUtils.getNeutralTextMediumColor(
                    colors
                ),
                style = typography.overline,
                textAlign = TextAlign.Center
            )
            Divider(modifier = Modifier.weight(1f), color = colors.extendedPalette.laPie, thickness = 1.dp)
        }

        //social media login options
        Text(
            text = "onboarding.signin.socialmedia".getTranslation(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 24.dp),
            color = AppUiUtils.getNeutralTextMediumColor(
                colors
            ),
            style = typography.bodySmall,
            textAlign = TextAlign.Center
        )

        // The two social buttons are centered together in one row; only the Facebook box adds 16dp
        // start padding, which sets the gap between them.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {

            // google sign in button
            Box(
                Modifier
                    .height(44.dp)
                    .width(52.dp)
                    .border(
                        width = 1.dp,                                           // Thickness of the border
                        color = colors.extendedPalette.socialButtonBorderColor, // Border color
                        shape = RoundedCornerShape(4.dp)                        // Apply corner radius of 4dp
                    )
                    .clickable {
                        // This only calls the view model; the one-tap intent is launched later by
                        // the SignInWithGoogleOneTap helper in WelcomePageScreen.
                        onGoogleSignIn()
                    },
                contentAlignment = Alignment.TopStart) {

                // The icon is centered in the 52x44dp bordered box, and the whole box is the click
                // target.
                Image(
                    painter = painterResource(id = R.drawable.google_icon),
                    contentDescription = null,
                    modifier = Modifier
                        .height(20.dp)
                        .align(Alignment.Center)
                )
            }

            // facebook sign in button
            Box(
                Modifier
                    .padding(start = 16.dp)
                    .height(44.dp)
                    .width(52.dp)
                    .border(
                        width = 1.dp,                                           // Thickness of the border
                        color = colors.extendedPalette.socialButtonBorderColor, // Border color
                        shape = RoundedCornerShape(4.dp)                        // Apply corner radius of 4dp
                    )
                    .clickable {
                        // This only calls the view model; the actual Facebook login runs in the
                        // SignInWithFacebook helper in WelcomePageScreen.
                        onFacebookSignIn()
                    },
                contentAlignment = Alignment.TopStart) {

                Image(
                    painter = painterResource(id = R.drawable.facebook_icon),
                    contentDescription = null,
                    modifier = Modifier
                        .height(20.dp)
                        .align(Alignment.Center)
                )
            }

        }

        //continue as a guest
        val continueAsGuestText = "onboarding.signin.continueasguest".getTranslation()
        Spacer(modifier = Modifier.height(8.dp).weight(1f))
        // Arrangement.Bottom places the guest link at the bottom of this column's area.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {


            val annotatedString = buildAnnotatedString {

                // The guest text is appended first, so it starts at index 0, which the style range
                // below depends on.
                append(continueAsGuestText)
                Text(
                    text = "onboarding.signin.notinthemood".getTranslation(),
                    color = AppUiUtils.getNeutralTextMediumColor(colors),
                    style = typography.bodySmall,
                    textAlign = TextAlign.Center
                )

                // The underline covers indices 0 to the guest text's length, so exactly the
                // appended guest text is styled. Example: a 17-character text gets range 0 to 17.
                // Appending anything before it would shift the styled range.
                addStyle(
                    style = SpanStyle(
                        color = AppUiUtils.getNeutralTextColor(colors),
                        fontSize = typography.bodySmall.fontSize,
                        fontWeight = typography.bodySmall.fontWeight,
                        fontFamily = typography.bodySmall.fontFamily,
                        textDecoration = TextDecoration.Underline
                    ),
                    start = 0,
                    end = continueAsGuestText.length
                )
            }

            // The whole text is one click target that calls onLoginAnonymous. The route that
            // follows is chosen by the ContinueAsAguest handler in WelcomePageScreen.
            Text(
                text = annotatedString,
                modifier = Modifier.clickable(onClick = onLoginAnonymous)
            )

        }
    }
}

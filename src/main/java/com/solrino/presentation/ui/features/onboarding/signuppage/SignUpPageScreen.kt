/*
 * Builds the account-creation screen and wires it to AuthViewModel: SignUpPageScreen collects the
 * view model's state and next-step flow, hands the state to the stateless SignUpPageContent, and
 * forwards every input and click back to the view model or to the navigation callbacks. Navigation
 * happens only through the nextStep flow, which a LaunchedEffect maps to one of four callbacks.
 * Google sign-in runs through an activity-result launcher fed with the pending intent of a
 * BeginSignInResult, while Facebook login turns the SDK's callback into a suspending call. Each of
 * the three success paths (e-mail sign-up, Google, Facebook) reads the fine-location permission
 * status at that moment and passes it to onLoginSuccess.
 */
package com.solrino.presentation.ui.features.onboarding.signuppage

import android.Manifest
import android.app.Activity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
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
import com.solrino.presentation.ui.designsystem.theme.typography.Poppins as poppins
import com.solrino.presentation.ui.designsystem.view.button.ButtonView
import com.solrino.presentation.ui.designsystem.view.input.PasswordTextFieldView
import com.solrino.presentation.ui.designsystem.view.input.TextFieldViewLayout
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarActionView
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarView
import com.solrino.presentation.ui.features.onboarding.SignInWithFacebook
import com.solrino.presentation.ui.features.onboarding.SignInWithFacebookSuccess
import com.solrino.presentation.ui.features.onboarding.SignInWithGoogleOneTap
import com.solrino.presentation.ui.features.onboarding.SignInWithGoogleSuccess
import com.solrino.presentation.ui.features.onboarding.SignUp
import app.compose.CommonHelpers
import app.compose.theme.AppUiUtils.getNeutralTextColor
import app.compose.theme.AppUiUtils.getNeutralTextMediumColor
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Stateful entry point: it owns the view model, the permission state and the Google and Facebook
 * launch plumbing, and renders SignUpPageContent. showTopNavigationBar is passed through unchanged
 * and chooses between a back-arrow bar and a plain top gap.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun SignUpPageScreen(
    viewModel: AuthViewModel = hiltViewModel(),
    onNavigateToHome: () -> Unit,
    onNavigateToUserName:() -> Unit,
    onNavigateToLocationPermission: () -> Unit,
    onNavigateToConsents: () -> Unit,
    onBackClicked: () -> Unit,
    onTermsAndConditionsClicked: () -> Unit,
    onPrivacyTermsClicked: () -> Unit,
    showTopNavigationBar: Boolean = false,
) {
    val context = LocalContext.current
    // Read as state.value in the call below, so each new AuthState recomposes the form with the
    // current e-mail, password and input states.
    val state = viewModel.state.collectAsState()
    // Only queried inside the success callbacks; this composable never launches a permission
    // request itself.
    val locationPermission = rememberPermissionState(
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    // Starts at NONE, so nothing navigates before the view model emits. The resulting State
    // compares by equality, so the same step emitted twice in a row does not change it and does
    // not navigate a second time.
    val nextStep = viewModel.nextStep.collectAsState(initial = AuthNextStep.NONE)

    // Runs once, when the screen leaves composition, and clears the typed password in the view
    // model.
    DisposableEffect(Unit) {
        ClearPasswordOnDispose(viewModel)
    }

    SignUpPageContent(
        state = state.value,
        onEmailInputChanged = { viewModel.onEmailInputChanged(it) },
        onPasswordInputChanged = { viewModel.onPasswordInputChanged(it) },
        onSignUpButtonClicked = { viewModel.onSignUpButtonClicked() },
        onTermsAndConditionsClicked = onTermsAndConditionsClicked,
        onPrivacyTermsClicked = onPrivacyTermsClicked,
        onGoogleSignIn = { viewModel.onGoogleSignIn() },
        onFacebookSignIn = { viewModel.onFacebookSignIn() },
        onBackClicked = onBackClicked,
        showTopNavigationBar = showTopNavigationBar
    )

    // Keyed on the step value, so the effect restarts only when the value changes; for example a
    // change from NONE to CONSENTS calls onNavigateToConsents once.
    LaunchedEffect(nextStep.value) {
        when (nextStep.value) {
            AuthNextStep.LOCATION -> onNavigateToLocationPermission()
            AuthNextStep.HOME -> onNavigateToHome()
            AuthNextStep.CONSENTS -> onNavigateToConsents()
            AuthNextStep.USER_NAME -> onNavigateToUserName()
            AuthNextStep.NONE -> {
                // nothing to do
            }
        }
    }

    // Only RESULT_OK with a non-null data intent reaches onGoogleSignInSuccess; any other result
    // code, such as a dismissed One Tap sheet, is ignored here.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { viewModel.onGoogleSignInSuccess(it) }
        }
    }

    // Wraps the IntentSender of the One Tap pending intent in an IntentSenderRequest, the input
    // type StartIntentSenderForResult expects; the outcome then arrives in the launcher callback
    // above.
    fun launch(
        launcher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
        signInResult: BeginSignInResult
    ) {
        launcher.launch(
            IntentSenderRequest.Builder(
                intentSender = signInResult.pendingIntent.intentSender
            ).build()
        )
    }

    // Any BeginSignInResult handed to this callback is launched at once through the remembered
    // launcher.
    SignInWithGoogleOneTap(
        viewModel = viewModel,
        launch = { result ->
            launch(
                launcher = launcher,
                signInResult = result
            )
        }
    )

    // The permission status is read when onSignInSuccess is called, not when this is composed. A
    // grant made in the meantime is therefore seen by onLoginSuccess. SignUp and
    // SignInWithFacebookSuccess below follow the same rule.
    SignInWithGoogleSuccess(
        viewModel = viewModel,
        onSignInSuccess = {
            val isLocationPermissionGranted = locationPermission.status.isGranted
            viewModel.onLoginSuccess(isLocationPermissionGranted)
        }
    )

    // Same success handling as the Google path: a finished e-mail sign-up ends in onLoginSuccess
    // with the permission status read at callback time.
    SignUp(
        viewModel = viewModel,
        onSignUpSuccess = {
            val isLocationPermissionGranted = locationPermission.status.isGranted
            viewModel.onLoginSuccess(isLocationPermissionGranted)
        }
    )

    // onRequestLogin suspends until the Facebook SDK reports back, then hands the LoginResult to
    // onLoginWithFacebookFinished. Cancel and error both leave the suspension by throwing, so that
    // call is reached only on success.
    SignInWithFacebook(
        viewModel = viewModel,
        onRequestLogin = {
            val loginResult = suspendCancellableCoroutine<LoginResult> { cont ->
                val loginManager = LoginManager.getInstance()

                // A fresh CallbackManager per request; the same instance goes to registerCallback
                // and to the login call, so the SDK routes this request's result to the callback
                // object below.
                val callbackManager = CallbackManager.Factory.create()
                loginManager.registerCallback(
                    callbackManager,
                    object : FacebookCallback<LoginResult> {
                        override fun onSuccess(result: LoginResult) {
                            // Unregistering stops this callback object from receiving the results
                            // of later login requests.
                            LoginManager.getInstance().unregisterCallback(callbackManager)
                            // The second argument runs only if the coroutine was already cancelled
                            // when the result arrives; it logs the SDK session out, since no
                            // caller will receive this LoginResult.
                            cont.resume(result, { loginManager.logOut() })
                        }

                        override fun onCancel() {
                            // Cancelling makes suspendCancellableCoroutine throw
                            // CancellationException at the await point, ending the request
                            // coroutine without calling onLoginWithFacebookFinished.
                            cont.cancel()
                        }

                        // The FacebookException is rethrown from suspendCancellableCoroutine, so
                        // onLoginWithFacebookFinished is skipped and the error propagates to
                        // whatever runs onRequestLogin.
                        override fun onError(error: FacebookException) {
                            cont.resumeWithException(error)
                        }
                    }
                )

                // This overload of logInWithReadPermissions needs an ActivityResultRegistryOwner
                // to receive the login result. If the context is not one, no login screen opens
                // and the coroutine stays suspended until its caller cancels it.
                if (context is ActivityResultRegistryOwner) {
                    LoginManager.getInstance().logInWithReadPermissions(
                        context,
                        callbackManager,
                        listOf(
                            "email",
                            "public_profile"
                        )
                    )
                }
            }

            viewModel.onLoginWithFacebookFinished(loginResult)
        }
    )

    // Third success path, handled exactly like the Google and e-mail ones.
    SignInWithFacebookSuccess(
        viewModel = viewModel,
        onSignInSuccess = {
            val isLocationPermissionGranted = locationPermission.status.isGranted
            viewModel.onLoginSuccess(isLocationPermissionGranted)
        }
    )

    // Keyed on Unit, so the screen view is tracked once each time the screen enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) {
        viewModel.onTrackScreen(AnalyticScreen.CreateAccountScreen)
    }
}

/**
 * Stateless layout: it reads only the passed AuthState and reports every event through its
 * callbacks. Top to bottom it shows an optional top bar, the logo, title and message, the e-mail
 * and password fields with their error rows, the consents text, the create-account button, an "or"
 * divider and the two social sign-in buttons.
 */
@Composable
private fun SignUpPageContent(
    state: AuthState,
    onEmailInputChanged: (String) -> Unit,
    onPasswordInputChanged: (String) -> Unit,
    onSignUpButtonClicked: () -> Unit,
    onTermsAndConditionsClicked: () -> Unit,
    onPrivacyTermsClicked: () -> Unit,
    onGoogleSignIn: () -> Unit,
    onFacebookSignIn: () -> Unit,
    onBackClicked: () -> Unit,
    showTopNavigationBar: Boolean = false,
) {
    // The whole page scrolls as one, so content taller than the screen stays reachable;
    // navigationBarsPadding keeps the bottom social buttons clear of the system navigation bar.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (showTopNavigationBar) {
            TopBarView(
                navigation = {
                    TopBarActionView(
                        painterResource(id = R.drawable.ic_arrow_back),
                        onClick = onBackClicked
                    )
                }
            )
        } else {
            // Without the top bar, this fixed 64dp gap takes its place above the logo.
            Spacer(modifier = Modifier.height(64.dp))
        }
        //logo
        Icon(
            modifier = Modifier,
            painter = painterResource(id = R.drawable.solrino_onboarding_icon),
            tint = CommonHelpers.getIconColor(LocalSolrinoColors.current),
            contentDescription = null
        )
        //vertical spacer
        Spacer(modifier = Modifier.height(40.dp))
        //title
        Text(
            text = getTranslation("onboarding.signin.createaccount.title"),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            style = LocalSolrinoTypography.current.headline5,
            color = getNeutralTextColor(LocalSolrinoColors.current)
        )
        //message
        Text(
            text = getTranslation("onboarding.signin.createaccount.message"),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            style = LocalSolrinoTypography.current.bodyMedium,
            color = getNeutralTextMediumColor(LocalSolrinoColors.current)
        )
        //inputs container
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            //email input view
            val errorInEmail =
                (state.emailTextInputState == EditTextInputState.INVALID || state.emailTextInputState == EditTextInputState.EMPTY)
            // Both INVALID and EMPTY count as errors; any other input state shows the field
            // without error styling and without the warning row below it.
            val errorInPassword =
                (state.passwordTextInputState == EditTextInputState.INVALID || state.passwordTextInputState == EditTextInputState.EMPTY)

            // KeyboardType.Email only changes the soft keyboard layout; it does not check the
            // text, which is judged through emailTextInputState.
            TextFieldViewLayout(
                modifier = Modifier.fillMaxWidth(),
                value = state.userEmail,
                hint = getTranslation("generic.email"),
                contentDescription = getTranslation("generic.email"),
                isError = errorInEmail,
                leadingIcon = painterResource(id = R.drawable.ic_email),
                onValueChanged = onEmailInputChanged,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email
                )
            )
            //email input view - error view
            if (errorInEmail) {
                // Only INVALID and EMPTY reach this branch, so INVALID picks the format message
                // and EMPTY picks the empty-field message.
                val errorMessageResourceId =
                    if (state.emailTextInputState == EditTextInputState.INVALID)
                        "onboarding.signin.emailformaterror" else "onboarding.signin.emailempty"
                val emailErrorMessage = getTranslation(errorMessageResourceId)

                Divider(
                    modifier = Modifier.height(4.dp)
                )

                Row(
                    modifier = Modifier.padding(start = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        modifier = Modifier.size(size = 16.dp),
                        painter = painterResource(id = R.drawable.ic_warning),
                        contentDescription = getTranslation("accessibility.warning"),
                        colorFilter = ColorFilter.tint(
                            LocalSolrinoColors.current.danger.icon.colorIconDanger
                        )
                    )

                    Text(
                        modifier = Modifier.padding(start = 6.dp),
                        text = emailErrorMessage,
                        style = LocalSolrinoTypography.current.bodySmall,
                        color = LocalSolrinoColors.current.danger.text.colorTextDanger
                    )
                }
            }
            // Padding on a Spacer sets its size: 8dp top plus 8dp bottom gives a 16dp gap between
            // the two fields.
            Spacer(modifier = Modifier.padding(vertical = 8.dp))
            //password input view
            PasswordTextFieldView(
                modifier = Modifier.fillMaxWidth(),
                value = state.userPassword,
                hint = getTranslation("onboarding.signin.createpassword"),
                leadingIcon = painterResource(id = R.drawable.ic_lock),
                isError = errorInPassword,
                onValueChanged = onPasswordInputChanged
            )
            //password input view - error view
            if (errorInPassword) {
                // Unlike the e-mail field, one message covers both INVALID and EMPTY passwords.
                val errorMessageResourceId = "onboarding.signin.passwordincorrect"
                val passwordErrorMessage = getTranslation(errorMessageResourceId)

                Divider(
                    modifier = Modifier.height(4.dp)
                )

                Row(
                    modifier = Modifier.padding(start = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        modifier = Modifier.size(size = 16.dp),
                        painter = painterResource(id = R.drawable.ic_warning),
                        contentDescription = getTranslation("accessibility.warning"),
                        colorFilter = ColorFilter.tint(
                            LocalSolrinoColors.current.danger.icon.colorIconDanger
                        )
                    )

                    Text(
                        modifier = Modifier.padding(start = 6.dp),
                        text = passwordErrorMessage,
                        style = LocalSolrinoTypography.current.bodySmall,
                        color = LocalSolrinoColors.current.danger.text.colorTextDanger
                    )
                }
            }
        }
        //consents text with highlighted text clickable areas
        val termsConditionsTextClickableRegion =
            getTranslation("onboarding.signin.termsConditions")
        val privacyPolicyTextClickableRegion = getTranslation("onboarding.signin.privacyPolicy")
        // The agreement sentence comes from a translation with [TC] and [PP] placeholders, each
        // replaced by the translated link text. For example, "Agree to [TC] and [PP]" with "Terms"
        // and "Privacy" becomes "Agree to Terms and Privacy".
        val consentsTextInputString =
            getTranslation("onboarding.signin.bytappingIagree")
                .replace(
                    "[TC]",
                    termsConditionsTextClickableRegion
                )
                .replace(
                    "[PP]",
                    privacyPolicyTextClickableRegion
                )
        // Link ranges are found by searching the finished sentence, so they follow each
        // translation's word order. indexOf returns the first match, so each link text must appear
        // in the sentence and not earlier as ordinary words. In the example, Terms starts at 9 and
        // ends at 14, exclusive.
        val indexTermsConditionsInString =
            consentsTextInputString.indexOf(termsConditionsTextClickableRegion)
        val indexTermsConditionsInStringEnd =
            indexTermsConditionsInString + termsConditionsTextClickableRegion.length

        // In the example, Privacy starts at 19 and ends at 26, exclusive.
        val indexPrivacyPolicyInString =
            consentsTextInputString.indexOf(privacyPolicyTextClickableRegion)
        val indexPrivacyPolicyInStringEnd =
            indexPrivacyPolicyInString + privacyPolicyTextClickableRegion.length

        // The sentence keeps the base style of the ClickableText; only the two link ranges get
        // underlined, bold 12sp Poppins in the neutral text colour.
        val annotatedString = buildAnnotatedString {
            append(consentsTextInputString)
            addStyle(
                style = SpanStyle(
                    color = getNeutralTextColor(LocalSolrinoColors.current),
                    textDecoration = TextDecoration.Underline,
                    fontFamily = poppins,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.sp
                ),
                start = indexTermsConditionsInString,
                end = indexTermsConditionsInStringEnd
            )
            addStyle(
                style = SpanStyle(
                    color = getNeutralTextColor(LocalSolrinoColors.current),
                    textDecoration = TextDecoration.Underline,
                    fontFamily = poppins,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.sp
                ),
                start = indexPrivacyPolicyInString,
                end = indexPrivacyPolicyInStringEnd
            )
        }

        // Maps a tapped character offset to a link using half-open ranges: in the example, offsets
        // 9 to 13 open the terms, 19 to 25 the privacy page, and a tap on "Agree to" or "and" does
        // nothing. Terms is checked first if the ranges ever overlap.
        val onClickClickableText: (Int) -> Unit = { offset ->
            when (offset) {
                in indexTermsConditionsInString until indexTermsConditionsInStringEnd -> {
                    onTermsAndConditionsClicked()
                }

                in indexPrivacyPolicyInString until indexPrivacyPolicyInStringEnd -> {
                    onPrivacyTermsClicked()
                }
            }
        }

        // ClickableText reports the character offset under the tap, which the lambda above turns
        // into a link action.
        ClickableText(
            modifier = Modifier.padding(horizontal = 24.dp),
            style = LocalSolrinoTypography.current.bodySmall,
            text = annotatedString,
            onClick = onClickClickableText,
        )
        Spacer(modifier = Modifier.height(24.dp))

        // The button only reports the click; the resulting field states come back through
        // AuthState and drive the error rows above.
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            //next button
            ButtonView(
                size = ComponentSizeTypeViewData.LARGE,
                type = ButtonTypeViewData.PRIMARY,
                text = getTranslation("onboarding.signin.createaccount"),
                onClick = onSignUpButtonClicked,
            )
        }

        // Equal weights split the row's remaining width between the two lines, which keeps the
        // "or" label centred.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 24.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Divider(
                modifier = Modifier.weight(weight = 1f),
                color = LocalSolrinoColors.current.extendedPalette.laPie,
                thickness = 1.dp
            )
            Text(
                modifier = Modifier.padding(horizontal = 8.dp),
                text = getTranslation("generic.or.lowercase"),
                style = LocalSolrinoTypography.current.overline,
                color = getNeutralTextMediumColor(LocalSolrinoColors.current),
                textAlign = TextAlign.Center
            )
            Divider(
                modifier = Modifier.weight(weight = 1f),
                color = LocalSolrinoColors.current.extendedPalette.laPie,
                thickness = 1.dp
            )
        }

        Text(
            text = getTranslation("onboarding.signin.socialmedia"),
            style = LocalSolrinoTypography.current.bodySmall,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 24.dp),
            textAlign = TextAlign.Center,
            color = getNeutralTextMediumColor(LocalSolrinoColors.current)
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Each social button is a 52 by 44dp bordered box; the Image centres itself with its
            // own align, overriding the box's TopStart content alignment.
            Box(
                modifier = Modifier
                    .height(44.dp)
                    .width(52.dp)
                    .border(
                        width = 1.dp,
                        color = LocalSolrinoColors.current.extendedPalette.socialButtonBorderColor,
                        shape = RoundedCornerShape(4.dp)
                    )
                    .clickable { onGoogleSignIn() },
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    painter = painterResource(id = R.drawable.google_icon),
                    contentDescription = null,
                    modifier = Modifier
                        .height(20.dp)
                        .align(Alignment.Center)
                )
            }

            // Padding comes before size, border and clickable, so the 16dp gap sits outside the
            // border and outside the tap area, while the bordered box stays 52dp wide.
            Box(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .height(44.dp)
                    .width(52.dp)
                    .border(
                        width = 1.dp,
                        color = LocalSolrinoColors.current.extendedPalette.socialButtonBorderColor,
                        shape = RoundedCornerShape(4.dp)
                    )
                    .clickable { onFacebookSignIn() },
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    painter = painterResource(R.drawable.facebook_icon),
                    contentDescription = null,
                    modifier = Modifier
                        .height(20.dp)
                        .align(Alignment.Center)
                )
            }
        }
    }
}

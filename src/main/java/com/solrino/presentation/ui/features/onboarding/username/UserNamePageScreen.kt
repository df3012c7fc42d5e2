/*
 * Renders the onboarding step that collects a first and last name, and turns view-model outcomes
 * into toasts and navigation. UserNamePageScreen collects three flows from UserNameViewModel and
 * hands the name state plus view-model callbacks to the stateless UserNamePageContent. Continue
 * and skip go straight to the view model. When the updating state becomes SUCCESS, the screen
 * reports the current fine-location permission status back to the view model. A separate nextStep
 * flow then picks which of the three navigation callbacks runs.
 */
package com.solrino.presentation.ui.features.onboarding.username

import android.Manifest
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.solrino.presentation.R
import com.solrino.presentation.model.type.ButtonTypeViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.view.button.ButtonView
import com.solrino.presentation.ui.designsystem.view.input.TextFieldView
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarView
import com.solrino.presentation.ui.features.player.utils.keyboardAsState
import com.solrino.presentation.viewmodel.onboarding.UserNameNextStepState
import com.solrino.presentation.viewmodel.onboarding.UserNameScreenState
import com.solrino.presentation.viewmodel.onboarding.UserNameUpdatingState
import com.solrino.presentation.viewmodel.onboarding.UserNameViewModel
import app.compose.theme.AppUiUtils.getNeutralTextColor

/**
 * Holds no state of its own apart from keyboard visibility. It draws only what the given state
 * says and forwards every user event through the lambdas, so all validation and saving happen in
 * the caller.
 */
@Composable
internal fun UserNamePageContent(
    state: UserNameScreenState,
    onFirstNameChanged: (String) -> Unit,
    onLastNameChanged: (String) -> Unit,
    onContinueClicked: () -> Unit,
    onSkipClicked: () -> Unit
) {
    // Delegated state, so this composable recomposes whenever the keyboard opens or closes. It is
    // read only to show or hide the skip button.
    val isKeyboardOpen by keyboardAsState()

    // systemBarsPadding runs before fillMaxSize, so the content fills the screen but stays clear
    // of the status and navigation bars.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .systemBarsPadding()
            .fillMaxSize()
    ) {
        TopBarView(title = {})

        Spacer(modifier = Modifier.height(8.dp))

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = getTranslation(
                    "onboarding.whatsyourname.title"
                ),
                modifier = Modifier.fillMaxWidth(),
                color = getNeutralTextColor(
                    LocalSolrinoColors.current
                ),
                style = LocalSolrinoTypography.current.headline5
            )

            Spacer(modifier = Modifier.height(24.dp))

            TextFieldView(
                modifier = Modifier.fillMaxWidth(),
                value = state.firstName,
                hint = getTranslation("onboarding.whatsyourname.inputfield.firstname"),
                isError = state.showFirstNameError,
                onValueChanged = onFirstNameChanged
            )

            // The same flag also drives the field's isError, so the field's error look and the
            // message below it always appear together. The message is the generic required-field
            // text, not one specific to first names.
            if (state.showFirstNameError) {
                Divider(modifier = Modifier.height(4.dp))

                Row(
                    modifier = Modifier.padding(start = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_warning),
                        contentDescription = getTranslation("accessibility.warning"),
                        modifier = Modifier.size(16.dp),
                        colorFilter = ColorFilter.tint(LocalSolrinoColors.current.danger.icon.colorIconDanger)
                    )

                    Text(
                        text = getTranslation("profile.editProfile.errorMessage.fieldRequired"),
                        modifier = Modifier.padding(start = 6.dp),
                        color = LocalSolrinoColors.current.danger.text.colorTextDanger,
                        style = LocalSolrinoTypography.current.bodySmall
                    )
                }
            }

            Spacer(modifier = Modifier.height(24.dp))

            TextFieldView(
                modifier = Modifier.fillMaxWidth(),
                value = state.lastName,
                hint = getTranslation("onboarding.whatsyourname.inputfield.lastname"),
                isError = state.showLastNameError,
                onValueChanged = onLastNameChanged
            )

            // Mirrors the first-name error block, including the shared required-field message, but
            // is driven by showLastNameError.
            if (state.showLastNameError) {
                Divider(modifier = Modifier.height(4.dp))

                Row(
                    modifier = Modifier.padding(start = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_warning),
                        contentDescription = getTranslation("accessibility.warning"),
                        modifier = Modifier.size(16.dp),
                        colorFilter = ColorFilter.tint(LocalSolrinoColors.current.danger.icon.colorIconDanger)
                    )

                    Text(
                        text = getTranslation("profile.editProfile.errorMessage.fieldRequired"),
                        modifier = Modifier.padding(start = 6.dp),
                        style = LocalSolrinoTypography.current.bodySmall,
                        color = LocalSolrinoColors.current.danger.text.colorTextDanger
                    )
                }
            }

            // The weighted spacer takes all leftover height in the inner column, which fills the
            // screen. This pushes the buttons to the bottom no matter how tall the error rows are.
            Spacer(modifier = Modifier.weight(1f))

            // imePadding lifts the continue button above the software keyboard while it is open,
            // so it stays reachable during typing.
            Box(contentAlignment = Alignment.TopStart, modifier = Modifier.imePadding()) {
                ButtonView(
                    size = ComponentSizeTypeViewData.LARGE,
                    type = ButtonTypeViewData.PRIMARY,
                    text = getTranslation("onboarding.whatsyourname.button.continue"),
                    onClick = onContinueClicked
                )
            }

            // The skip button is hidden while the keyboard is open
            AnimatedVisibility(
                visible = !isKeyboardOpen
            ) {
                // The gap sits inside the animated block, so it vanishes together with the skip
                // button instead of leaving empty space.
                Spacer(modifier = Modifier.height(16.dp))

                ButtonView(
                    size = ComponentSizeTypeViewData.LARGE,
                    type = ButtonTypeViewData.GHOST,
                    text = getTranslation("onboarding.notifications.button.no"),
                    onClick = onSkipClicked
                )
            }
        }
    }
}

/**
 * The opt-in is required by the accompanist permission API used below. The location permission is
 * only read here and is never requested.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun UserNamePageScreen(
    viewModel: UserNameViewModel = hiltViewModel(),
    onNavigateToLocationPermission: () -> Unit,
    onNavigateToConsents: () -> Unit,
    onNavigateToHome: () -> Unit
) {
    val context = LocalContext.current
    // Resolved during composition and captured by the effect below, so the toast text is ready
    // inside the coroutine.
    val genericErrorMessage = getTranslation("generic.error.message")
    val permissionCheck = rememberPermissionState(Manifest.permission.ACCESS_FINE_LOCATION)

    // Name fields and error flags come from this state. Each emission recomposes the content with
    // the new values.
    val state by viewModel.state.collectAsState()
    // The initial values are used until the flows emit. With NONE, both effects below do nothing.
    val updateState by viewModel.updatingState.collectAsState(initial = UserNameUpdatingState.NONE)
    val nextStep by viewModel.nextStep.collectAsState(initial = UserNameNextStepState.NONE)

    UserNamePageContent(
        state = state,
        onFirstNameChanged = viewModel::onFirstNameChanged,
        onLastNameChanged = viewModel::onLastNameChanged,
        onContinueClicked = viewModel::onSaveClicked,
        onSkipClicked = viewModel::onSkipClicked
    )

    // Keyed on the value, so the effect restarts only when the updating state changes. The same
    // value arriving twice in a row does not trigger a second toast or permission report.
    LaunchedEffect(updateState) {
        when(updateState) {
            UserNameUpdatingState.SUCCESS -> {
                // The live permission status is read at the moment of success. For example, if the
                // user has already granted fine location, true is passed, and the view model
                // decides the next step from it.
                viewModel.onLocationPermissionChecked(permissionCheck.status.isGranted)
            }
            UserNameUpdatingState.ERROR -> {
                Toast.makeText(context, genericErrorMessage, Toast.LENGTH_SHORT).show()
            }
            else -> {}
        }
    }

    // Each new nextStep value runs exactly one navigation callback. NONE, and any other value,
    // leaves the user on this screen.
    LaunchedEffect(nextStep){
        when(nextStep) {
            UserNameNextStepState.LOCATION_PERMISSION -> {
                onNavigateToLocationPermission.invoke()
            }
            UserNameNextStepState.CONSENTS -> {
                onNavigateToConsents.invoke()
            }
            UserNameNextStepState.HOME -> {
                onNavigateToHome.invoke()
            }
            else -> {}
        }
    }
}

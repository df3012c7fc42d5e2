/*
 * Shows the onboarding step that asks for the notification permission and leaves the choice of the
 * next destination to NotificationsPermissionViewModel. The stateful screen collects the view
 * model's nextStep flow and turns CONSENTS or HOME into the matching navigation callback. Each way
 * out of the page ends in onFinishEditingPermission: a grant already present, the system dialog
 * returning, or the skip button. NotificationPermissionPageContent holds no state; it lays out the
 * top bar, illustration, texts and two buttons and forwards clicks through the lambdas it
 * receives. The system back press and the top bar arrow both depend on the same canGoBack flag.
 */
package com.solrino.presentation.ui.features.onboarding.notifications

import android.Manifest
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.compose.theme.AppUiUtils
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.solrino.presentation.R
import com.solrino.presentation.model.type.ButtonTypeViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.ui.analytics.AnalyticScreen
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoIsDarkTheme
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.view.button.ButtonView
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarActionView
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarView
import com.solrino.presentation.viewmodel.onboarding.NotificationPermissionNextStepState
import com.solrino.presentation.viewmodel.onboarding.NotificationsPermissionViewModel

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun NotificationsPermissionPageScreen(
    viewModel: NotificationsPermissionViewModel = hiltViewModel(),
    onNavigateToConsents: () -> Unit,
    onNavigateToHome: () -> Unit,
    onBackClicked: () -> Unit,
) {
    // NONE is the value until the flow first emits, so the first composition triggers no
    // navigation.
    val state by viewModel.nextStep.collectAsState(NotificationPermissionNextStepState.NONE)

    // Back is allowed only while the fine location permission status is Denied. When it is
    // granted, the arrow is hidden and back presses do nothing.
    val canGoBack = rememberPermissionState(Manifest.permission.ACCESS_FINE_LOCATION).status is PermissionStatus.Denied

    // The handler is always enabled, so a back press is consumed even when canGoBack is false and
    // then simply has no effect.
    BackHandler {
        if (canGoBack) {
            onBackClicked.invoke()
        }
    }

    // Keyed on state, so the effect runs once per change of value. Emitting the same value again
    // does not navigate a second time, and NONE falls through to the else branch.
    LaunchedEffect(state) {
        when (state) {
            NotificationPermissionNextStepState.CONSENTS -> onNavigateToConsents.invoke()
            NotificationPermissionNextStepState.HOME -> onNavigateToHome.invoke()
            else -> Unit
        }
    }

    // Below Android 13 notifications need no runtime permission
    val notificationPermission =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The status is read on each recomposition, so this flips to true once the grant is
            // recorded, for example after the system dialog returns.
            rememberPermissionState(Manifest.permission.POST_NOTIFICATIONS).status.isGranted
        } else {
            true
        }

    // If the permission is already granted when the page opens, and always below Android 13, the
    // view model is told at once and the page moves on without user input. After a grant from the
    // dialog, both this effect and the launcher callback call onFinishEditingPermission, so the
    // view model can receive it twice.
    LaunchedEffect(notificationPermission) {
        if (notificationPermission) {
            viewModel.onFinishEditingPermission()
        }
    }
    // The Boolean result is ignored: granting and denying both finish the step.
    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = {
            viewModel.onFinishEditingPermission()
        }
    )
    NotificationPermissionPageContent(
        onBackClicked = onBackClicked,
        onSkipLocationClicked = viewModel::onFinishEditingPermission,
        onAcceptPermissionRequest = {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Below Android 13 the click does nothing here, but there notificationPermission
                // is already true and the effect above has finished the step.
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        },
        canGoBack = canGoBack,
    )

    // The Unit key means the screen is tracked once each time it enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.onTrackScreen(AnalyticScreen.NotificationsPermissionScreen)
    }
}

/**
 * Takes every action as a lambda and holds no state of its own, so it can be composed without a
 * view model.
 */
@Composable
internal fun NotificationPermissionPageContent(
    onBackClicked: () -> Unit,
    onSkipLocationClicked: () -> Unit,
    onAcceptPermissionRequest: () -> Unit,
    canGoBack: Boolean,
) {
    Column(
        modifier = Modifier
            .systemBarsPadding()
            .fillMaxSize(),
    ) {
        TopBarView(
            navigation = {
                if (canGoBack) {
                    // The arrow is only composed when canGoBack is true, matching the rule the
                    // BackHandler applies.
                    TopBarActionView(
                        painterResource(R.drawable.ic_arrow_back),
                        onClick = onBackClicked,
                    )
                }
            },
            title = ComposableSingletonsNotificationsPermissionPageScreen.lambda1,
        )
        Spacer(modifier = Modifier.height(48.dp))
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // weight(1f) gives this column all the height the buttons leave free. Only the
            // illustration and texts scroll on short screens, while the buttons stay pinned at the
            // bottom.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
            ) {
                // Chooses the dark variant from the theme flag. The image fills the width up to
                // 380dp and is capped at 350dp high, and FillWidth scales it to that width.
                Image(
                    painter = painterResource(
                        if (LocalSolrinoIsDarkTheme.current)
                            com.solrino.presentation.R.drawable.illustration_notifications_dark
                        else
                            R.drawable.illustration_notifications
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = 350.dp)
                        .widthIn(max = 380.dp)
                        .padding(horizontal = 16.dp),
                    contentScale = ContentScale.FillWidth
                )
                Spacer(modifier = Modifier.height(16.dp))
                Column(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        text = getTranslation("onboarding.notifications.title"),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                        style = LocalSolrinoTypography.current.headline4,
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = getTranslation("onboarding.notifications.text"),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                        style = LocalSolrinoTypography.current.bodyMedium,
                    )
                }
            }
            // Sits outside the scrolling column, so both buttons stay visible whatever the text
            // length.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
            ) {
                Spacer(modifier = Modifier.height(8.dp))
                // Runs the permission request on Android 13 and above.
                ButtonView(
                    size = ComponentSizeTypeViewData.LARGE,
                    type = ButtonTypeViewData.PRIMARY,
                    text = getTranslation("onboarding.notifications.button.yes"),
                    onClick = onAcceptPermissionRequest,
                )
                Spacer(modifier = Modifier.height(16.dp))
                // Skipping calls the same onFinishEditingPermission as a grant or denial, so the
                // view model alone chooses between consents and home.
                ButtonView(
                    size = ComponentSizeTypeViewData.LARGE,
                    type = ButtonTypeViewData.GHOST,
                    text = getTranslation("onboarding.notifications.button.no"),
                    onClick = onSkipLocationClicked,
                )
                // Keeps a gap between the last button and the bottom system bar padding.
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}

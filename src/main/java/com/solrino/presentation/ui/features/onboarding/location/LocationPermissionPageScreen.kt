/*
 * Shows the onboarding page that asks for precise location permission, then moves the user on once
 * they accept or skip. LocationPermissionPageScreen connects a Hilt ViewModel and an Accompanist
 * permission state to the stateless LocationPermissionPageContent. Tapping accept opens the system
 * dialog. Skipping, or a Granted status, calls onFinishEditingPermission with whether
 * notifications are already allowed. The ViewModel then emits a next step, and a LaunchedEffect
 * turns it into one of three navigation callbacks. The content composable only lays out the top
 * bar, progress bar, illustration, texts and two buttons.
 */
package com.solrino.presentation.ui.features.onboarding.location

import android.Manifest
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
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
import com.solrino.presentation.viewmodel.onboarding.LocationPermissionNextStepState
import com.solrino.presentation.viewmodel.onboarding.LocationPermissionViewModel

/**
 * Callers pass only the navigation lambdas. The viewModel defaults to the instance hiltViewModel()
 * resolves for the current navigation destination.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun LocationPermissionPageScreen(
    viewModel: LocationPermissionViewModel = hiltViewModel(),
    onNavigateToNotifications: () -> Unit,
    onNavigateToHome: () -> Unit,
    onBackClicked: () -> Unit,
    onNavigateToConsents: () -> Unit,
) {
    // NONE is the initial value, so nothing navigates before the flow has emitted.
    val nextStep by viewModel.nextStep.collectAsState(LocationPermissionNextStepState.NONE)
    // Keyed on nextStep, so the effect restarts only when the collected value changes. The else
    // branch also covers NONE, which leaves the user on this page.
    LaunchedEffect(nextStep) {
        when (nextStep) {
            LocationPermissionNextStepState.NOTIFICATION -> onNavigateToNotifications()
            LocationPermissionNextStepState.HOME -> onNavigateToHome()
            LocationPermissionNextStepState.CONSENTS -> onNavigateToConsents()
            else -> {
                /* NO-OP */
            }
        }
    }
    // This state recomposes the screen when the system dialog changes the permission status.
    val locationPermission = rememberPermissionState(Manifest.permission.ACCESS_FINE_LOCATION)
    // Below Android 13 notifications need no runtime permission, so the flag is true. Because of
    // the short-circuit, rememberPermissionState is called only on 13 and up. The SDK level never
    // changes on a device, so the order of composable calls stays fixed.
    val isNotificationPermissionGranted =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || rememberPermissionState(Manifest.permission.POST_NOTIFICATIONS)
            .status.isGranted
    // The effect also runs on first composition. If location was already granted when the screen
    // opened, the ViewModel is told at once.
    LaunchedEffect(locationPermission.status) {
        when (locationPermission.status) {
            is PermissionStatus.Denied -> {
            }

            // Example: after a grant on Android 12, the flag is true, and the ViewModel picks the
            // next step from that.
            PermissionStatus.Granted -> viewModel.onFinishEditingPermission(
                isNotificationPermissionGranted,
            )
        }
    }

    // Skipping leads to the same ViewModel call as a grant, so both paths reach the same next-step
    // decision.
    LocationPermissionPageContent(
        onBackClicked = onBackClicked,
        onSkipLocationClicked = {
            viewModel.onFinishEditingPermission(
                isNotificationPermissionGranted,
            )
        },
        onAcceptPermissionRequest = {
            locationPermission.launchPermissionRequest()
        },
    )
    // The Unit key means tracking runs once per entry into composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.onTrackScreen(AnalyticScreen.LocationPermissionScreen)
    }
}

/**
 * Holds no state and only forwards clicks to the lambdas. hasLinearProgressIndicator lets a caller
 * hide the progress bar in the top bar.
 */
@Composable
fun LocationPermissionPageContent(
    onBackClicked: () -> Unit,
    onSkipLocationClicked: () -> Unit,
    onAcceptPermissionRequest: () -> Unit,
    hasLinearProgressIndicator: Boolean = true,
) {
    Column(
        modifier = Modifier
            .systemBarsPadding()
            .fillMaxSize(),
    ) {
        TopBarView(
            {
                // The back arrow only calls onBackClicked and does not touch the permission state.
                TopBarActionView(
                    painterResource(R.drawable.ic_arrow_back),
                    onClick = onBackClicked,
                )
            },
            {
                // When the flag is false, the top bar's middle slot gets empty content.
                if (hasLinearProgressIndicator) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        val colorBgWeak = LocalSolrinoColors.current.neutral.background.colorBgWeak
                        val colorBgInverse = LocalSolrinoColors.current.neutral.background.colorBgInverse
                        // Progress is fixed at 0.5f. It is drawn 200 by 6 dp, with the track in
                        // the weak background colour and the fill in the inverse one.
                        LinearProgressIndicator(
                            progress = 0.5f,
                            modifier = Modifier
                                .width(200.dp)
                                .height(6.dp)
                                .clip(RoundedCornerShape(10)),
                            color = colorBgInverse,
                            backgroundColor = colorBgWeak,
                        )
                    }
                }
            },
        )
        Spacer(modifier = Modifier.height(48.dp))
        // SpaceBetween pushes the button column to the bottom. The upper column uses weight(1f,
        // fill = false), so it is only as tall as its content when that fits, and scrolls when it
        // would not.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            // Scrollable illustration and texts, buttons stay pinned at the bottom
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, fill = false)
                    .verticalScroll(rememberScrollState()),
            ) {
                // The drawable follows LocalSolrinoIsDarkTheme. A null contentDescription marks
                // the image as decorative. The size is capped at 350 dp high and 380 dp wide, and
                // FillWidth scales the image to the width it gets.
                Image(
                    painter = painterResource(
                        if (LocalSolrinoIsDarkTheme.current) R.drawable.illustration_4_dark else R.drawable.illustration_4,
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = 350.dp)
                        .widthIn(max = 380.dp)
                        .padding(horizontal = 16.dp),
                    contentScale = ContentScale.FillWidth,
                )
                Column(modifier = Modifier.fillMaxWidth()) {
                    // Title and body text come from getTranslation keys, so what they say depends
                    // on the loaded translations.
                    Text(
                        text = getTranslation("onboarding.locationservices.title"),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        color = LocalSolrinoColors.current.neutral.text.colorText,
                        style = LocalSolrinoTypography.current.headline4,
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = getTranslation("onboarding.locationservices.text"),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        color = LocalSolrinoColors.current.neutral.text.colorText,
                        style = LocalSolrinoTypography.current.bodyMedium,
                    )
                }
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
            ) {
                Spacer(modifier = Modifier.height(8.dp))
                // The primary button calls onAcceptPermissionRequest. On the real screen, that
                // opens the system location dialog.
                ButtonView(
                    ComponentSizeTypeViewData.LARGE,
                    ButtonTypeViewData.PRIMARY,
                    getTranslation("onboarding.locationservices.button.yes"),
                    onAcceptPermissionRequest,
                )
                Spacer(modifier = Modifier.height(16.dp))
                // The ghost button skips the request and moves on without asking for location.
                ButtonView(
                    ComponentSizeTypeViewData.LARGE,
                    ButtonTypeViewData.GHOST,
                    getTranslation("onboarding.locationservices.button.no"),
                    onSkipLocationClicked,
                )
                // Keeps the last button clear of the bottom edge of the screen.
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}

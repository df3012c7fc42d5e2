/*
 * Shows the marketing consent step of onboarding and connects it to ConsentViewModel. The screen
 * composable reads the view model's next-step flow and works out from the notification permission
 * status whether going back is allowed. It then passes plain callbacks and that flag to a
 * stateless content composable. Accept and decline taps go straight to the view model, and the
 * result comes back only as HOME on nextStep, which a keyed effect turns into onNavigateToHome.
 * The layout is a top bar, a scrollable illustration and text block, and a pair of buttons held
 * below it.
 */
package com.solrino.presentation.ui.features.onboarding.consent

import android.Manifest
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.compose.theme.AppUiUtils.getNeutralTextColor
import com.google.accompanist.permissions.ExperimentalPermissionsApi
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
import com.solrino.presentation.viewmodel.onboarding.ConsentNextStepState
import com.solrino.presentation.viewmodel.onboarding.ConsentViewModel

@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun ConsentPageScreen(
    viewModel: ConsentViewModel = hiltViewModel(),
    onNavigateToHome: () -> Unit,
    onBackClicked: () -> Unit,
) {
    // NONE is the initial value, so the first composition has a state before the flow emits, and
    // that state triggers nothing.
    val nextStep by viewModel.nextStep.collectAsState(ConsentNextStepState.NONE)

    // POST_NOTIFICATIONS is a runtime permission only from API 33. Below that it counts as
    // granted. SDK_INT cannot change while the app runs, so the remembered permission state is
    // always created in the same branch.
    val notificationPermissionGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        rememberPermissionState(
            permission = Manifest.permission.POST_NOTIFICATIONS,
        ).status.isGranted
    } else {
        true
    }
    // Going back is allowed only while notifications are not granted. On API 33 with the
    // permission denied, canGoBack is true: the arrow shows and back works. When the permission is
    // granted, or below API 33, it is false: no arrow shows and back presses are swallowed.
    val canGoBack = !notificationPermissionGranted

    // Keyed on nextStep, so the effect restarts only when the collected value differs from the
    // previous one. Re-emitting HOME does not call onNavigateToHome a second time.
    LaunchedEffect(nextStep) {
        when (nextStep) {
            ConsentNextStepState.HOME -> onNavigateToHome()
            ConsentNextStepState.NONE -> Unit
        }
    }

    // The back press is always intercepted; it only navigates when going back is allowed
    BackHandler(
        onBack = {
            if (canGoBack) {
                onBackClicked()
            }
        },
    )

    // Accept and decline are passed as view model method references. Their outcome reaches this
    // screen only through nextStep.
    ConsentPageContent(
        onAcceptConsentClicked = viewModel::onConsentAccepted,
        onDeclineConsentClicked = viewModel::onConsentDeclined,
        onBackClicked = onBackClicked,
        canGoBack = canGoBack,
    )
    // A Unit key runs the tracking call once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.onTrackScreen(screen = AnalyticScreen.MarketingConsentScreen)
    }
}

/**
 * Holds no state of its own. Whether the back arrow shows and what each tap does come entirely
 * from the parameters.
 */
@Composable
internal fun ConsentPageContent(
    onAcceptConsentClicked: () -> Unit,
    onDeclineConsentClicked: () -> Unit,
    onBackClicked: () -> Unit,
    canGoBack: Boolean,
) {
    Column(
        modifier = Modifier
            .systemBarsPadding()
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The navigation slot is left empty when canGoBack is false. This keeps the visible arrow
        // in line with the BackHandler rule in the screen composable.
        TopBarView(
            navigation = {
                if (canGoBack) {
                    TopBarActionView(
                        icon = painterResource(R.drawable.ic_arrow_back),
                        onClick = onBackClicked,
                    )
                }
            },
            actions = {},
        )
        Spacer(Modifier.height(height = 48.dp))

        // SpaceBetween inside a full-size column pushes the button group to the bottom when the
        // text is short.
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            // A weight with fill = false lets this block take at most the leftover height and
            // shrink to its content. Long text therefore scrolls here instead of pushing the
            // buttons off screen.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(weight = 1f, fill = false)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The height is capped at 350dp and ContentScale.Fit keeps the whole illustration
                // visible within that box. The drawable switches with the dark-theme flag.
                Image(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = 350.dp)
                        .widthIn(max = 380.dp)
                        .padding(vertical = 0.dp, horizontal = 16.dp),
                    painter = painterResource(
                        id = if (LocalSolrinoIsDarkTheme.current) R.drawable.illustration_email_dark else R.drawable.illustration_email,
                    ),
                    contentDescription = null,
                    contentScale = ContentScale.Fit,
                )
                Spacer(Modifier.height(height = 16.dp))
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Title and body text are looked up by translation key, not from string
                    // resources.
                    Text(
                        text = getTranslation(key = "onboarding.marketingConsent.title"),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 0.dp, horizontal = 16.dp),
                        color = getNeutralTextColor(LocalSolrinoColors.current),
                        style = LocalSolrinoTypography.current.headline4,
                    )

                    Spacer(Modifier.height(height = 8.dp))
                    Text(
                        text = getTranslation(key = "onboarding.marketingConsent.text"),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 0.dp, horizontal = 16.dp),
                        color = getNeutralTextColor(LocalSolrinoColors.current),
                        style = LocalSolrinoTypography.current.bodyMedium,
                    )
                }
            }

            // Sits outside the scrolling column, so both buttons stay on screen however long the
            // text is.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 0.dp, horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(Modifier.height(height = 8.dp))
                // Accept uses the primary style and decline the ghost style, which gives the
                // accept action more visual weight.
                ButtonView(
                    size = ComponentSizeTypeViewData.LARGE,
                    type = ButtonTypeViewData.PRIMARY,
                    text = getTranslation(key = "onboarding.marketingConsent.button.yes"),
                    onClick = onAcceptConsentClicked,
                )
                Spacer(Modifier.height(height = 16.dp))
                ButtonView(
                    size = ComponentSizeTypeViewData.LARGE,
                    type = ButtonTypeViewData.GHOST,
                    text = getTranslation(key = "onboarding.marketingConsent.button.no"),
                    onClick = onDeclineConsentClicked,
                )
                // Leaves a gap between the last button and the bottom system bar padding applied
                // at the root.
                Spacer(Modifier.height(height = 16.dp))
            }
        }
    }
}

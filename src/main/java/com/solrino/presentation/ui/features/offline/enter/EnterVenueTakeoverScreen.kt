/*
 * Shows a flow for downloading offline content. The user enters a download key, follows progress,
 * then either switches to offline mode or sees an error with a retry button. The route composable
 * collects the view model's state and passes it to a stateless content composable, and each user
 * event goes back as a view model method reference. The `LoadingState` subtype decides which body
 * is drawn below the top bar. While loading is in progress or completed, there is no back button
 * and system back presses are swallowed. A separate action flow asks the host to restart the app.
 */
package com.solrino.presentation.ui.features.offline.enter

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.solrino.presentation.R
import com.solrino.presentation.model.type.ButtonTypeViewData
import com.solrino.presentation.ui.designsystem.theme.Icon as SolrinoIcon
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.util.KeepScreenOn
import com.solrino.presentation.ui.designsystem.view.button.ButtonView
import com.solrino.presentation.ui.designsystem.view.input.RegularOutlinedField
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarActionView
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarView
import com.solrino.presentation.viewmodel.offline.enter.EnterVenueTakeoverViewModel

/**
 * Connects the view model to the stateless content and forwards `RestartApp` actions to
 * `onRestartApp`. When opened from the splash screen (`isFromSplash` true), the top-bar back
 * button is never shown.
 */
@Composable
fun EnterVenueTakeoverScreen(
    onBackClicked: () -> Unit,
    onRestartApp: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: EnterVenueTakeoverViewModel = hiltViewModel(),
    isFromSplash: Boolean = false
) {
    // `collectAsStateWithLifecycle` collects only while the lifecycle is at least STARTED. Reading
    // `.value` here makes the whole content recompose whenever a new state is emitted.
    EnterVenueTakeoverContent(
        state = viewModel.state.collectAsStateWithLifecycle().value,
        onBackClicked = onBackClicked,
        onSecretChanged = viewModel::onSecretChanged,
        onSubmitClicked = viewModel::onSubmitClicked,
        onSwitchClicked = viewModel::onSwitchClicked,
        onRetryClicked = viewModel::onRetryClicked,
        modifier = modifier,
        shouldShowBackButton = !isFromSplash
    )

    // Keyed on the view model instance, so collection starts once and only restarts if a different
    // view model is supplied. Collection is cancelled when this composable leaves the composition,
    // so actions emitted while it is off screen are not handled here.
    LaunchedEffect(viewModel) {
        viewModel.action.collect { action ->
            when (action) {
                // `RestartApp` is the only action branch handled here.
                EnterVenueTakeoverViewModel.EnterVenueTakeoverAction.RestartApp -> onRestartApp()
            }
        }
    }
}

/**
 * Stateless layout driven entirely by `state`, which makes it usable with any state value.
 * `shouldShowBackButton` defaults to false, so a caller must opt in to get a back action.
 */
@Composable
private fun EnterVenueTakeoverContent(
    state: EnterVenueTakeoverViewModel.EnterVenueTakeoverState,
    onBackClicked: () -> Unit,
    onSecretChanged: (String) -> Unit,
    onSubmitClicked: () -> Unit,
    onSwitchClicked: () -> Unit,
    onRetryClicked: () -> Unit,
    modifier: Modifier = Modifier,
    shouldShowBackButton: Boolean = false
) {
    Column(
        modifier = modifier.fillMaxSize(),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {

        // The back action appears only in the `Idle` and `Error` states, and only when back is
        // allowed. During `InProgress` and `Completed` the top bar has no actions.
        TopBarView(
            actions = {
                when (state.loading) {
                    EnterVenueTakeoverViewModel.EnterVenueTakeoverState.LoadingState.Idle,
                    is EnterVenueTakeoverViewModel.EnterVenueTakeoverState.LoadingState.Error -> {
                        if (shouldShowBackButton) {
                            TopBarActionView(
                                icon = painterResource(id = R.drawable.ic_arrow_back),
                                onClick = onBackClicked
                            )
                        }
                    }

                    is EnterVenueTakeoverViewModel.EnterVenueTakeoverState.LoadingState.InProgress,
                    is EnterVenueTakeoverViewModel.EnterVenueTakeoverState.LoadingState.Completed -> Unit
                }
            }
        )
        // Binding `loading` lets the branches below read subtype fields such as `downloadProgress`
        // and `reason` through smart casts.
        when (val loading = state.loading) {
            EnterVenueTakeoverViewModel.EnterVenueTakeoverState.LoadingState.Idle -> {
                // `weight(1f)` gives the key form all the column height left after the top bar.
                EnterCode(
                    modifier = Modifier.weight(1f),
                    code = state.secret,
                    invalidCode = state.invalidSecret,
                    onSecretChanged = onSecretChanged,
                    onSubmitClicked = onSubmitClicked
                )
            }

            is EnterVenueTakeoverViewModel.EnterVenueTakeoverState.LoadingState.InProgress -> {
                // `KeepScreenOn` is in the composition only in the `InProgress` and `Completed`
                // branches. Whatever it does therefore stops once the state returns to `Idle` or
                // `Error`.
                KeepScreenOn()
                // An enabled `BackHandler` with an empty body consumes system back presses.
                // Together with the hidden top-bar action, this leaves no way to navigate away
                // until the state changes.
                BackHandler {
                    /* no action */
                }
                InProgress(
                    modifier = Modifier.weight(1f),
                    downloadProgress = loading.downloadProgress,
                    processingData = loading.processingData
                )
            }

            // `Completed` is matched without `is`, as a single value. It gets the same back
            // blocking as the in-progress state.
            EnterVenueTakeoverViewModel.EnterVenueTakeoverState.LoadingState.Completed -> {
                KeepScreenOn()
                BackHandler {
                    /* no action */
                }
                Completed(
                    onSwitchClicked = onSwitchClicked
                )
            }

            is EnterVenueTakeoverViewModel.EnterVenueTakeoverState.LoadingState.Error -> {
                // If the error has no message, an empty string is used, so the detail line ends
                // right after "Please report:".
                Error(
                    reason = loading.reason.message ?: "",
                    onRetryClicked = onRetryClicked
                )
            }
        }
    }
}

/**
 * Error body: a warning badge, a fixed explanation, the failure detail, and a Retry button that
 * calls `onRetryClicked`.
 */
@Composable
private fun Error(
    modifier: Modifier = Modifier,
    onRetryClicked: () -> Unit,
    reason: String
) {
    // A vertical bias of -0.5 puts the content a quarter of the free space from the top. For
    // example, 600dp of free height gives 600 / 2 × (1 − 0.5) = 150dp above the content.
    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(16.dp),
        contentAlignment = BiasAlignment(
            horizontalBias = 0f,
            verticalBias = -0.5f
        )
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The background is applied before the padding, so the circle fills the full 64dp. The
            // glyph is drawn inside the inner 64 − 2 × 12 = 40dp.
            Icon(
                modifier = Modifier
                    .size(64.dp)
                    .background(
                        shape = CircleShape,
                        color = LocalSolrinoColors.current.extendedPalette.sunflower
                    )
                    .padding(12.dp),
                imageVector = ImageVector.vectorResource(R.drawable.ic_warning),
                tint = LocalSolrinoColors.current.extendedPalette.white,
                contentDescription = null
            )
            Text(
                text = "Something failed during the process. Please try again.",
                modifier = Modifier.fillMaxWidth(),
                style = LocalSolrinoTypography.current.bodyLarge,
                color = LocalSolrinoColors.current.neutral.text.colorText,
                textAlign = TextAlign.Center,
            )
            Text(
                text = "Please report: $reason",
                modifier = Modifier.fillMaxWidth(),
                style = LocalSolrinoTypography.current.bodySmall,
                color = LocalSolrinoColors.current.neutral.text.colorText,
                textAlign = TextAlign.Center,
            )
            // This spacer adds to the column's 16dp spacing on each side, leaving 16 + 16 + 16 =
            // 48dp between the detail text and the button.
            Spacer(modifier = Modifier.height(16.dp))
            ButtonView(
                type = ButtonTypeViewData.PRIMARY,
                text = "Retry",
                onClick = onRetryClicked
            )
        }

    }
}

/**
 * Success body that reuses the Error layout and positioning. Its only action is `onSwitchClicked`.
 */
@Composable
private fun Completed(
    modifier: Modifier = Modifier,
    onSwitchClicked: () -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(16.dp),
        contentAlignment = BiasAlignment(
            horizontalBias = 0f,
            verticalBias = -0.5f
        )
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Icon(
                modifier = Modifier
                    .size(64.dp)
                    .background(
                        shape = CircleShape,
                        color = LocalSolrinoColors.current.success.background.colorBgSuccess
                    )
                    .padding(12.dp),
                imageVector = ImageVector.vectorResource(R.drawable.ic_downloaded),
                tint = LocalSolrinoColors.current.extendedPalette.white,
                contentDescription = null
            )
            Text(
                text = "Download complete. Press 'Switch' button to start offline mode.",
                modifier = Modifier.fillMaxWidth(),
                style = LocalSolrinoTypography.current.bodyLarge,
                color = LocalSolrinoColors.current.neutral.text.colorText,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(16.dp))
            ButtonView(
                type = ButtonTypeViewData.PRIMARY,
                text = "Switch",
                onClick = onSwitchClicked
            )
        }

    }
}

/**
 * Progress body. `scrollState` defaults to a remembered state, so the scroll position survives
 * recomposition.
 */
@Composable
private fun InProgress(
    modifier: Modifier = Modifier,
    downloadProgress: Int,
    processingData: Boolean,
    scrollState: ScrollState = rememberScrollState()
) {
    // `verticalScroll` is applied before `padding`, so the 16dp inset scrolls together with the
    // content and does not stay fixed at the edges.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(16.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // `downloadProgress` is treated as a whole percentage; see `ProgressView` for how it is
        // converted.
        ProgressView(progress = downloadProgress, label = "Downloading")
        // The processing indicator is added below the download bar when `processingData` is true.
        // The download bar stays visible in both cases.
        if (processingData) {
            IndeterminateProgressView(label = "Processing download")
        }
    }
}

/**
 * Shows a label above a progress bar with no known amount, for steps that do not report progress.
 */
@Composable
private fun IndeterminateProgressView(
    modifier: Modifier = Modifier,
    label: String
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = label,
            style = LocalSolrinoTypography.current.headline5,
            color = LocalSolrinoColors.current.neutral.text.colorText
        )
        // With no `progress` argument, this material3 indicator runs its indeterminate animation.
        LinearProgressIndicator(
            modifier = Modifier.fillMaxWidth(0.8f),
            color = LocalSolrinoColors.current.success.icon.colorIconSuccess,
            trackColor = LocalSolrinoColors.current.neutral.background.colorBgMedium,
        )
    }
}

/**
 * Shows a labelled determinate bar with the percentage as text to its right.
 */
@Composable
private fun ProgressView(
    modifier: Modifier = Modifier,
    progress: Int,
    label: String
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = label,
            style = LocalSolrinoTypography.current.headline5,
            color = LocalSolrinoColors.current.neutral.text.colorText
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The percentage is mapped to the 0–1 fraction the indicator expects. For example, 45
            // becomes 0.45 and fills 45% of the bar's width. The lambda form lets the indicator
            // read the value when it draws.
            LinearProgressIndicator(
                progress = { progress / 100f },
                modifier = Modifier.fillMaxWidth(0.8f),
                color = LocalSolrinoColors.current.success.icon.colorIconSuccess,
                trackColor = LocalSolrinoColors.current.neutral.background.colorBgMedium,
            )
            // Row children with a weight are measured after the others. This label therefore gets
            // the width left after the bar's 80% and the 8dp gap, and the number is centred in
            // that space.
            Text(
                text = "$progress%",
                modifier = Modifier.weight(1f),
                style = LocalSolrinoTypography.current.bodyMedium,
                color = LocalSolrinoColors.current.neutral.text.colorText,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Key entry form. It takes the current text and validity from state and forwards edits and
 * submission without checking them itself.
 */
@Composable
private fun EnterCode(
    code: String,
    invalidCode: Boolean,
    onSecretChanged: (String) -> Unit,
    onSubmitClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxSize().padding(16.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = "Download offline content",
            style = LocalSolrinoTypography.current.headline5,
            color = LocalSolrinoColors.current.neutral.text.colorText
        )
        Spacer(modifier = Modifier.height(32.dp))
        // A controlled field: the displayed text is `code` from state, so typed characters appear
        // only after `onSecretChanged` leads to a new state. When `invalidCode` is true, the field
        // shows its error message.
        RegularOutlinedField(
            placeholder = "Please enter your download key",
            value = code,
            modifier = Modifier.fillMaxWidth(),
            error = if (invalidCode) "Code entered is invalid" else null,
            onChange = onSecretChanged
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The button is never disabled here, so pressing it with an empty key still calls
        // `onSubmitClicked`, and the view model must handle that input.
        ButtonView(
            type = ButtonTypeViewData.PRIMARY,
            text = "Start download",
            iconStart = SolrinoIcon.Download,
            onClick = onSubmitClicked
        )
    }
}

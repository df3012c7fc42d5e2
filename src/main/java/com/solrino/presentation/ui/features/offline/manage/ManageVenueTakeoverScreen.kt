/*
 * Shows the venue takeover management flow. The user first enters a secret, then chooses to update
 * data or exit, and each step of that work is drawn. ManageVenueTakeoverScreen collects the view
 * model's state and the network flag and hands them to ManageVenueTakeoverContent. That composable
 * picks the unauthenticated or authenticated body, and the authenticated body switches on
 * AuthenticatedState to show options, loading, error, completed or progress views. User input goes
 * back through callbacks to view model methods, while one-off actions from viewModel.action are
 * collected once and turned into an app restart, a volume reset or a toast. Back navigation is
 * blocked while work runs or after it completes, so the restart button is the only way on from
 * there.
 */
package com.solrino.presentation.ui.features.offline.manage

import android.content.Context
import android.media.AudioManager
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.CommonHelpers.getBorderColor
import app.compose.theme.AppUiUtils.getNeutralTextColor
import app.compose.theme.AppUiUtils.getNeutralTextMediumColor
import com.solrino.presentation.R
import com.solrino.presentation.model.type.ButtonTypeViewData
import com.solrino.presentation.ui.designsystem.theme.Icon
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.util.KeepScreenOn
import com.solrino.presentation.ui.designsystem.view.button.ButtonView
import com.solrino.presentation.ui.designsystem.view.input.RegularOutlinedField
import com.solrino.presentation.ui.designsystem.view.loading.LoadingIndicator
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarActionView
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarView
import com.solrino.presentation.viewmodel.NetworkConnectivityViewModel
import com.solrino.presentation.viewmodel.offline.manage.ManageVenueTakeoverAction
import com.solrino.presentation.viewmodel.offline.manage.ManageVenueTakeoverState
import com.solrino.presentation.viewmodel.offline.manage.ManageVenueTakeoverState.Authenticated.AuthenticatedState
import com.solrino.presentation.viewmodel.offline.manage.ManageVenueTakeoverViewModel

/**
 * Both view models default to Hilt-provided instances, so callers only have to supply the back and
 * restart callbacks.
 */
@Composable
fun ManageVenueTakeoverScreen(
    modifier: Modifier = Modifier,
    viewModel: ManageVenueTakeoverViewModel = hiltViewModel(),
    networkViewModel: NetworkConnectivityViewModel = hiltViewModel(),
    onBackClicked: () -> Unit,
    onRestartApp: () -> Unit,
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, and each
    // new value recomposes the content below.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val isNetworkAvailable by networkViewModel.isNetworkAvailable.collectAsStateWithLifecycle()
    // Every user action goes to a view model method, except the two restart buttons, which call
    // onRestartApp straight away without passing through the view model.
    ManageVenueTakeoverContent(
        modifier = modifier.fillMaxSize(),
        state = state,
        onBackClicked = onBackClicked,
        onSecretChanged = viewModel::onSecretChanged,
        onSubmitSecretClicked = viewModel::onSubmitSecretClicked,
        onExitClicked = viewModel::onExitClicked,
        onExitRestartClicked = onRestartApp,
        onExitRetryClicked = viewModel::onExitRetryClicked,
        onUpdateClicked = viewModel::onUpdateClicked,
        onUpdateRestartClicked = onRestartApp,
        onUpdateRetryClicked = viewModel::onUpdateRetryClicked,
        isNetworkAvailable = isNetworkAvailable,
        onResetButtonClicked = viewModel::onResetButtonClicked,
    )
    val context = LocalContext.current
    // The constant key means the effect starts once when the screen enters composition and is not
    // restarted on recomposition; collection stops when the screen leaves composition.
    LaunchedEffect(key1 = true) {
        viewModel.action.collect { action ->
            when (action) {
                is ManageVenueTakeoverAction.RestartApp -> {
                    // Restarting is left entirely to the caller; this screen only forwards the
                    // request.
                    onRestartApp()
                }
                is ManageVenueTakeoverAction.ResetVolume -> {
                    // The media volume goes back to the middle of its range before the restart.
                    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    // Integer division sets the level, so a stream maximum of 15 gives 7; flag 0
                    // sets it without showing the system volume UI or playing a sound.
                    audioManager.setStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2,
                        0
                    )
                }
                is ManageVenueTakeoverAction.ShowToast -> {
                    // Uses the context captured from LocalContext when the screen was composed,
                    // and shows the view model's message for the short duration.
                    Toast
                        .makeText(context, action.message, Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }
}

/**
 * Holds no state of its own: everything it draws comes from state and isNetworkAvailable, and
 * every interaction leaves through the callbacks.
 */
@Composable
private fun ManageVenueTakeoverContent(
    modifier: Modifier = Modifier,
    state: ManageVenueTakeoverState,
    onBackClicked: () -> Unit,
    onSecretChanged: (String) -> Unit,
    onSubmitSecretClicked: () -> Unit,
    onExitClicked: () -> Unit,
    onExitRestartClicked: () -> Unit,
    onExitRetryClicked: () -> Unit,
    onUpdateClicked: () -> Unit,
    onUpdateRestartClicked: () -> Unit,
    onUpdateRetryClicked: () -> Unit,
    isNetworkAvailable: Boolean,
    onResetButtonClicked: () -> Unit,
) {
    // remember(state) rebuilds the derived value whenever a new state object arrives. The block
    // reads no snapshot state, so it is recomputed only through that key.
    val backAllowed by remember(state) {
        derivedStateOf {
            when (state) {
                is ManageVenueTakeoverState.Unauthenticated -> true
                is ManageVenueTakeoverState.Authenticated -> {
                    // Used as an expression over the sealed state, this when must be exhaustive,
                    // so any new AuthenticatedState fails to compile until its back policy is
                    // chosen. Back is allowed only when nothing is running and nothing has
                    // completed: Idle, the two error states and Unauthenticated.
                    when (state.state) {
                        AuthenticatedState.Idle -> true
                        AuthenticatedState.Exiting -> false
                        is AuthenticatedState.ExitError -> true
                        AuthenticatedState.ExitCompleted -> false
                        is AuthenticatedState.Updating -> false
                        is AuthenticatedState.UpdateError -> true
                        AuthenticatedState.UpdateCompleted -> false
                    }
                }
            }
        }
    }
    // Swallow system back presses while leaving the screen is not allowed
    BackHandler(enabled = backAllowed.not()) { }
    // navigationBarsPadding keeps the bottom-anchored reset button above the system navigation
    // bar.
    Column(
        modifier =
            modifier
                .fillMaxSize()
                .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The arrow appears only when backAllowed is true, so the on-screen back and the system
        // back are always blocked together.
        TopBarView(
            navigation = {
                if (backAllowed) {
                    TopBarActionView(
                        icon = painterResource(R.drawable.ic_arrow_back),
                        onClick = onBackClicked,
                    )
                }
            },
        )
        // Unauthenticated shows the secret entry. Authenticated passes only its inner state down,
        // so the authenticated body never sees the outer wrapper.
        when (state) {
            is ManageVenueTakeoverState.Authenticated -> {
                ManageAuthenticated(
                    state = state.state,
                    onExitClicked = onExitClicked,
                    onExitRestartClicked = onExitRestartClicked,
                    onExitRetryClicked = onExitRetryClicked,
                    onUpdateClicked = onUpdateClicked,
                    onUpdateRestartClicked = onUpdateRestartClicked,
                    onUpdateRetryClicked = onUpdateRetryClicked,
                )
            }
            is ManageVenueTakeoverState.Unauthenticated -> {
                // The state's secretInvalid flag is passed on as invalidCode, which decides
                // whether the field shows its error text.
                ManageUnauthenticated(
                    secret = state.secret,
                    invalidCode = state.secretInvalid,
                    onSecretChanged = onSecretChanged,
                    onSubmitSecretClicked = onSubmitSecretClicked,
                    hasNetworkConnection = isNetworkAvailable,
                    onResetButtonClicked = onResetButtonClicked,
                )
            }
        }
    }
}

@Composable
private fun ManageAuthenticated(
    modifier: Modifier = Modifier,
    state: AuthenticatedState,
    onExitClicked: () -> Unit,
    onExitRetryClicked: () -> Unit,
    onExitRestartClicked: () -> Unit,
    onUpdateClicked: () -> Unit,
    onUpdateRestartClicked: () -> Unit,
    onUpdateRetryClicked: () -> Unit,
) {
    // This 16dp padding applies to every authenticated view. InProgress adds its own 16dp on top,
    // so progress content sits 32dp from the edges.
    Box(
        modifier =
            modifier
                .fillMaxSize()
                .padding(16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        when (state) {
            is AuthenticatedState.Idle -> {
                AuthenticatedOptions(
                    onExitClicked = onExitClicked,
                    onUpdateClicked = onUpdateClicked,
                )
            }
            is AuthenticatedState.Exiting -> {
                // KeepScreenOn is composed only in the Exiting and Updating branches, the two
                // long-running states.
                KeepScreenOn()
                LoadingIndicator()
            }
            is AuthenticatedState.ExitError -> {
                // No reason is passed for exit errors, so the "Please report" line never appears
                // here.
                Error(
                    message = stringResource(R.string.manage_takeover_exit_error_message),
                    onRetryClicked = onExitRetryClicked,
                )
            }
            is AuthenticatedState.ExitCompleted -> {
                // The restart button here is the only way forward, because backAllowed is false
                // for ExitCompleted.
                Completed(
                    message = stringResource(R.string.manage_takeover_exit_completed_message),
                    buttonText = stringResource(R.string.manage_takeover_exit_completed_button),
                    onButtonClicked = onExitRestartClicked,
                )
            }
            is AuthenticatedState.Updating -> {
                KeepScreenOn()
                // downloadProgress is a whole-number percentage. processingData adds a second,
                // indeterminate bar under the download bar.
                InProgress(
                    downloadProgress = state.downloadProgress,
                    processingData = state.processingData,
                    modifier = Modifier.fillMaxSize(),
                )
            }
            is AuthenticatedState.UpdateError -> {
                // Unlike ExitError, UpdateError carries a reason, which Error shows below the
                // message when it is not null.
                Error(
                    message = stringResource(R.string.manage_takeover_update_error_message),
                    reason = state.reason,
                    onRetryClicked = onUpdateRetryClicked
                )
            }
            is AuthenticatedState.UpdateCompleted -> {
                // Same layout as the exit completion, with its own texts; back is blocked here
                // too, leaving only restart.
                Completed(
                    message = stringResource(R.string.manage_takeover_update_completed_message),
                    buttonText = stringResource(R.string.manage_takeover_update_completed_button),
                    onButtonClicked = onUpdateRestartClicked
                )
            }
        }
    }
}

@Composable
private fun ManageUnauthenticated(
    modifier: Modifier = Modifier,
    secret: String,
    invalidCode: Boolean,
    onSecretChanged: (String) -> Unit,
    onSubmitSecretClicked: () -> Unit,
    hasNetworkConnection: Boolean,
    onResetButtonClicked: () -> Unit,
) {
    // Column fillMaxSize bounds the height, which lets the weighted spacer below push the reset
    // button to the bottom.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.manage_takeover_unauthenticated_title),
            color = getNeutralTextColor(LocalSolrinoColors.current),
            style = LocalSolrinoTypography.current.headline5,
        )
        // Without a network the secret field and submit button are replaced by a warning, so a
        // secret can only be submitted while online. The reset button below stays available either
        // way.
        if (hasNetworkConnection.not()) {
            Spacer(modifier = Modifier.height(32.dp))
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .background(
                            color = LocalSolrinoColors.current.danger.background.colorBgDangerWeak,
                            shape = RoundedCornerShape(8.dp),
                        ).padding(8.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = stringResource(R.string.manage_takeover_unauthenticated_no_connection),
                    color = getNeutralTextMediumColor(LocalSolrinoColors.current),
                    style = LocalSolrinoTypography.current.bodyMedium,
                )
            }
        } else {
            Spacer(modifier = Modifier.height(32.dp))
            // The field is controlled: it shows state.secret, and typing only changes the text
            // once the view model publishes new state through onSecretChanged. The error text is
            // shown only while invalidCode is true; null hides it.
            RegularOutlinedField(
                placeholder = stringResource(R.string.manage_takeover_unauthenticated_secret_hint),
                value = secret,
                modifier = Modifier.fillMaxWidth(),
                error =
                    if (invalidCode) {
                        stringResource(R.string.manage_takeover_unauthenticated_error_secret)
                    } else {
                        null
                    },
                onChange = onSecretChanged,
            )
            Spacer(modifier = Modifier.height(16.dp))
            ButtonView(
                type = ButtonTypeViewData.PRIMARY,
                text = stringResource(R.string.manage_takeover_unauthenticated_submit_button),
                onClick = onSubmitSecretClicked,
            )
        }
        // The weighted spacer takes all the leftover height, so the reset button is pinned to the
        // bottom of the screen.
        Spacer(modifier = Modifier.weight(1F))
        ButtonView(
            type = ButtonTypeViewData.SECONDARY,
            text = getTranslation("offline.button.reset").ifEmpty {
                stringResource(R.string.manage_takeover_authenticated_reset_session)
            },
            onClick = onResetButtonClicked,
        )
    }
}

/**
 * Shown only in the Idle state, as the two entry points: update and exit.
 */
@Composable
private fun AuthenticatedOptions(
    modifier: Modifier = Modifier,
    onExitClicked: () -> Unit,
    onUpdateClicked: () -> Unit,
) {
    // Update is an outline button and exit a danger button, with a divider between them to set
    // them apart.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.manage_takeover_authenticated_title),
            style = LocalSolrinoTypography.current.headline5,
            color = getNeutralTextColor(LocalSolrinoColors.current),
        )
        Spacer(modifier = Modifier.height(32.dp))
        ButtonView(
            type = ButtonTypeViewData.OUTLINE,
            text = stringResource(R.string.manage_takeover_authenticated_update_button),
            onClick = onUpdateClicked,
            icon = Icon.Download,
        )
        Spacer(modifier = Modifier.height(16.dp))
        HorizontalDivider(
            modifier = modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = getBorderColor(LocalSolrinoColors.current),
        )
        Spacer(modifier = Modifier.height(16.dp))
        ButtonView(
            type = ButtonTypeViewData.DANGER,
            text = stringResource(R.string.manage_takeover_authenticated_exit_button),
            onClick = onExitClicked,
            icon = Icon.LeaveRoom,
        )
    }
}

@Composable
private fun Completed(
    modifier: Modifier = Modifier,
    message: String,
    buttonText: String,
    onButtonClicked: () -> Unit,
) {
    // BiasAlignment(0f, -0.5f) centres the content horizontally and places it a quarter of the way
    // down the free space. For example, in an 800dp box with 400dp of content, the top offset is
    // 400 × (1 − 0.5) / 2 = 100dp.
    Box(
        modifier =
            modifier
                .fillMaxSize(),
        contentAlignment = BiasAlignment(0f, -0.5f),
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The 12dp padding inside the 64dp circle leaves a 40dp area for the glyph;
            // contentDescription is null because the icon is decorative.
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_done_check_white),
                contentDescription = null,
                modifier =
                    Modifier
                        .size(64.dp)
                        .background(
                            color = LocalSolrinoColors.current.success.background.colorBgSuccess,
                            shape = CircleShape,
                        ).padding(12.dp),
                tint = LocalSolrinoColors.current.extendedPalette.white,
            )
            Text(
                text = message,
                style = LocalSolrinoTypography.current.bodyLarge,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth(),
                color = getNeutralTextColor(LocalSolrinoColors.current),
            )
            // This spacer sits between two 16dp spacedBy gaps, so the button ends up 48dp below
            // the message.
            Spacer(modifier = Modifier.height(16.dp))
            ButtonView(
                type = ButtonTypeViewData.PRIMARY,
                text = buttonText,
                onClick = onButtonClicked,
            )
        }
    }
}

/**
 * Shares the layout of Completed, but uses a warning icon, an optional reason and a retry button.
 */
@Composable
private fun Error(
    modifier: Modifier = Modifier,
    message: String,
    reason: String? = null,
    onRetryClicked: () -> Unit,
) {
    // Uses the same bias as Completed, so error and success views sit at the same height on
    // screen.
    Box(
        modifier =
            modifier
                .fillMaxSize(),
        contentAlignment = BiasAlignment(0f, -0.5f),
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_warning),
                contentDescription = null,
                modifier =
                    Modifier
                        .size(64.dp)
                        .background(
                            color = LocalSolrinoColors.current.extendedPalette.sunflower,
                            shape = CircleShape,
                        ).padding(12.dp),
                tint = LocalSolrinoColors.current.extendedPalette.white,
            )
            Text(
                text = message,
                style = LocalSolrinoTypography.current.bodyLarge,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth(),
                color = getNeutralTextColor(LocalSolrinoColors.current),
            )
            // The reason line is shown only when the caller supplies one, which in this file
            // happens only for update errors.
            if (reason != null) {
                Text(
                    text = "Please report: $reason",
                    style = LocalSolrinoTypography.current.bodySmall,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth(),
                    color = getNeutralTextColor(LocalSolrinoColors.current),
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            ButtonView(
                type = ButtonTypeViewData.PRIMARY,
                text = stringResource(R.string.manage_takeover_authenticated_retry_button),
                onClick = onRetryClicked,
            )
        }
    }
}

/**
 * The scroll state defaults to one remembered here, so the scroll position survives recomposition
 * while Updating stays composed.
 */
@Composable
private fun InProgress(
    modifier: Modifier = Modifier,
    downloadProgress: Int,
    processingData: Boolean,
    scrollState: ScrollState = rememberScrollState(),
) {
    // verticalScroll lets the stacked bars scroll when the screen is too short. Inside it the
    // height is unbounded, so the children's fillMaxSize has no vertical effect.
    Column(
        modifier = modifier.fillMaxSize()
            .verticalScroll(scrollState)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The download bar is always shown while updating, even when processingData is true, so
        // both bars can be visible at once.
        ProgressView(
            progress = downloadProgress,
            label = stringResource(R.string.manage_takeover_authenticated_progress_download),
        )
        // Processing has no measurable progress, so only an indeterminate bar is offered for it.
        if (processingData) {
            IndeterminateProgressView(
                label = stringResource(R.string.manage_takeover_authenticated_progress_unzip),
            )
        }
    }
}

/**
 * Same layout as ProgressView, but with no percentage text, since there is no number to show.
 */
@Composable
private fun IndeterminateProgressView(
    modifier: Modifier = Modifier,
    label: String,
) {
    Column(
        modifier =
            modifier
                .fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = label,
            color = getNeutralTextColor(LocalSolrinoColors.current),
            style = LocalSolrinoTypography.current.headline5,
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Without a progress lambda, LinearProgressIndicator animates indefinitely instead of
            // showing a fraction.
            LinearProgressIndicator(
                modifier = Modifier.fillMaxWidth(fraction = 0.8f),
                color = LocalSolrinoColors.current.success.icon.colorIconSuccess,
                trackColor = LocalSolrinoColors.current.neutral.background.colorBgMedium,
            )
        }
    }
}

/**
 * Turns a whole-number percentage into a labelled bar with the number shown beside it.
 */
@Composable
private fun ProgressView(
    modifier: Modifier = Modifier,
    progress: Int,
    label: String,
) {
    Column(
        modifier =
            modifier
                .fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = label,
            color = getNeutralTextColor(LocalSolrinoColors.current),
            style = LocalSolrinoTypography.current.headline5,
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The percentage is scaled to a fraction, so 45 becomes 0.45. The 0.8 fraction is
            // taken from the row width: in a 300dp row the bar gets 240dp, and the text gets the
            // remaining 52dp after the 8dp spacing.
            LinearProgressIndicator(
                progress = { progress.toFloat() / 100f },
                trackColor = LocalSolrinoColors.current.neutral.background.colorBgMedium,
                color = LocalSolrinoColors.current.success.icon.colorIconSuccess,
                modifier = Modifier.fillMaxWidth(fraction = 0.8f),
            )
            // The text shows the raw number with a percent sign; weight(1f) gives it whatever
            // width the bar and spacing leave over.
            Text(
                text = "$progress%",
                color = getNeutralTextColor(LocalSolrinoColors.current),
                style = LocalSolrinoTypography.current.bodyMedium,
                textAlign = TextAlign.Center,
                modifier = Modifier.weight(1f),
            )
        }
    }
}

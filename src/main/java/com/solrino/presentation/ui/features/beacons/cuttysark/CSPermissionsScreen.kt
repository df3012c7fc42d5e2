/*
 * Gates an experience behind Bluetooth and location permissions. CSPermissionsScreen plays a
 * background video, waits two seconds, and then reports to CSAsmrPermissionsViewModel whether
 * Bluetooth and BLE are present, whether Bluetooth is on, and whether every permission is granted.
 * The view model answers with a PermissionsPageState, and the screen draws the matching
 * sub-screen: a dialog that goes back when a feature is missing, a permission screen that asks for
 * permissions or opens app settings, a Bluetooth-disabled screen that starts the system enable
 * request, or an effect that opens the weather screen. Clicks and results inside each sub-screen
 * call back into the view model. That produces a new state and a recomposition, and the one
 * permissionsState object is shared by all of these steps.
 */
package com.solrino.presentation.ui.features.beacons.cuttysark

import android.Manifest
import android.app.Activity.RESULT_OK
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import app.compose.theme.AppUiUtils.addVerticalSpacer
import app.compose.theme.AppUiUtils.getNeutralTextColor
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.solrino.presentation.R
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.GoBackAction
import com.solrino.presentation.model.action.NoAction
import com.solrino.presentation.model.action.OpenCSAsmrWeatherAction
import com.solrino.presentation.model.component.ButtonComponentViewData
import com.solrino.presentation.model.type.ButtonTypeViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.ui.designsystem.components.button.ButtonComponent
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.features.beacons.getBeaconsBluetoothPermissions
import com.solrino.presentation.ui.features.beacons.rememberBluetoothAdapter
import com.solrino.presentation.ui.features.beacons.rememberBluetoothConfiguration
import com.solrino.presentation.viewmodel.beacons.csasmr.CSAsmrPermissionsViewModel
import com.solrino.presentation.viewmodel.beacons.csasmr.PermissionsPageState
import kotlinx.coroutines.delay

@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun CSPermissionsScreen(
    modifier: Modifier = Modifier,
    viewModel: CSAsmrPermissionsViewModel = hiltViewModel(),
    onAction: (GlobalAction) -> Unit,
) {
    // Each new emission recomposes the screen, and that recomposition picks the branch in the when
    // below.
    val state = viewModel.state.collectAsState().value
    // Holds only the video and placeholder URLs passed to the background player.
    val backgroundMediaState = viewModel.backgroundMediaState.collectAsState().value
    val bluetoothAdapter = rememberBluetoothAdapter()
    // Destructures two flags that are used only in the report to the view model.
    val (hasBluetooth, hasBLE) = rememberBluetoothConfiguration()
    // The same state object is passed into both sub-screens, so a grant made there is seen here as
    // well.
    val permissionsState = rememberMultiplePermissionsState(getBeaconsBluetoothPermissions())
    // Starts false and is set once by the timed effect below; it holds back the first report.
    var isReadingTimeOver by remember { mutableStateOf(false) }
    // Read once on first composition and kept by remember. Nothing in this file assigns it again,
    // so later reports and onAllPermissionsGranted get this first value. It is false when there is
    // no adapter.
    val isBluetoothEnabled by
        remember { mutableStateOf(bluetoothAdapter != null && bluetoothAdapter.isEnabled) }

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Box stacks its children in order, so the video is drawn first and both Columns sit on
        // top of it.
        CSPortraitVideoPlayer(
            backgroundMediaState.videoUrl,
            backgroundMediaState.placeholderUrl
        )
        // Back button pinned to the top-left corner, above the video.
        Column(
            modifier = Modifier.padding(start = 16.dp, top = 48.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Icon(
                painterResource(R.drawable.ic_chevron_left),
                contentDescription = "",
                modifier = Modifier
                    .padding(8.dp)
                    .background(
                        LocalSolrinoColors.current.extendedPalette.laPie.copy(alpha = 0.2f),
                        RoundedCornerShape(4.dp)
                    )
                    .clickable {
                        // Leaves the screen no matter what the current permission state is.
                        onAction(GoBackAction)
                    },
                tint = LocalSolrinoColors.current.extendedPalette.laPie
            )
        }
        // Bottom-aligned column that holds the prompt text and whichever sub-screen the state
        // selects.
        Column(
            modifier =
            Modifier
                .fillMaxSize()
                .navigationBarsPadding()
                .padding(start = LocalPageContainerComponentSizes.current.sideMargins),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "To start the experience please allow Bluetooth connection and location access.",
                color = getNeutralTextColor(LocalSolrinoColors.current),
                textAlign = TextAlign.Center,
                style = LocalSolrinoTypography.current.bodyMedium
            )
            addVerticalSpacer(
                16F,
                Modifier
            )
            // Keyed on a constant, so it runs once each time it enters composition. If it leaves
            // composition within the 2000 ms, the delay is cancelled and the flag stays false.
            LaunchedEffect(true) {
                delay(2000)
                isReadingTimeOver = true
            }
            // Reports the Bluetooth state once the reading time is over
            LaunchedEffect(
                permissionsState,
                isReadingTimeOver,
                isBluetoothEnabled
            ) {
                // The effect restarts whenever one of its keys changes. Before the flag turns true
                // it does nothing, so the view model gets no report during the first two seconds.
                if (isReadingTimeOver) {
                    // Availability needs both a non-null adapter and hasBluetooth. For example, a
                    // null adapter gives false even when hasBluetooth is true.
                    viewModel.onBluetoothStateReady(
                        isBluetoothAvailable = bluetoothAdapter != null && hasBluetooth,
                        isBLEAvailable = hasBLE,
                        isBluetoothEnabled = isBluetoothEnabled,
                        isAllPermissionsGranted = permissionsState.allPermissionsGranted
                    )
                }
            }

            // Loading, and any state not listed here, draw nothing, which leaves only the video,
            // the back button and the text.
            when (state) {
                PermissionsPageState.NoBluetooth -> MissingFeatureDialog(
                    text = "No bluetooth available",
                    onAction = onAction
                )

                PermissionsPageState.NoBLE -> MissingFeatureDialog(
                    text = "No bluetooth low energy available",
                    onAction = onAction
                )

                is PermissionsPageState.AllPermissionsGrantedAndBTOn -> LaunchedEffect(true) {
                    // This effect is keyed on true inside the branch, so the action fires once
                    // each time the state enters this branch, not on every recomposition.
                    onAction(
                        OpenCSAsmrWeatherAction()
                    )
                }

                is PermissionsPageState.PermissionsScreenState -> PermissionScreen(
                    permissionsState = permissionsState,
                    state = state,
                    onPermissionsDisplayed = {
                        viewModel.onPermissionDialogDisplayed(
                            permissionsState.allPermissionsGranted
                        )
                    },
                    onNotPermissionsGrantedClicked = { viewModel.onPermissionDialogNegativeClicked() },
                    onAllowPermissionsButtonClicked = { viewModel.onAllowPermissionsButtonClicked() },
                    onAllPermissionsGranted = { viewModel.onAllPermissionsGranted(isBluetoothEnabled) }
                )

                is PermissionsPageState.BluetoothDisabledScreenState -> BluetoothDisabledScreen(
                    permissionsState = permissionsState,
                    state = state,
                    onEnabledClicked = { viewModel.onBluetoothEnabledClicked() },
                    onCancelClicked = { viewModel.onBluetoothCancelClicked() }
                )

                // Loading adds nothing to the bottom column.
                PermissionsPageState.Loading -> {}

                else -> {}
            }
        }
    }
}

/**
 * On entry, asks the system to turn Bluetooth on. The result is sent to onEnabledClicked or
 * onCancelClicked, and the optional button launches the same request again.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun BluetoothDisabledScreen(
    permissionsState: MultiplePermissionsState,
    state: PermissionsPageState.BluetoothDisabledScreenState,
    onEnabledClicked: () -> Unit,
    onCancelClicked: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Registered before any launch. RESULT_OK counts as enabled, and any other code, including
        // the user declining, is treated as cancel.
        val enableBluetoothLauncher = rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            when (result.resultCode) {
                RESULT_OK -> onEnabledClicked()
                else -> onCancelClicked()
            }
        }
        when {
            // Below API 31 there is no runtime BLUETOOTH_CONNECT permission, so the enable request
            // is launched straight away, once per entry into composition.
            android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S -> {
                LaunchedEffect(true) {
                    enableBluetoothLauncher.launch(
                        Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                    )
                }
            }

            else -> {
                // From API 31 the enable intent needs BLUETOOTH_CONNECT, so the request is skipped
                // while that permission is revoked. revokedPermissions only covers the list given
                // to rememberMultiplePermissionsState, so a permission missing from that list
                // never blocks the launch.
                if (permissionsState.revokedPermissions.map { it.permission }.contains(
                        Manifest.permission.BLUETOOTH_CONNECT
                    )
                ) {
                    // nothing to do
                    // BLUETOOTH_CONNECT permission is already denied
                } else {
                    // BLUETOOTH_CONNECT permission is granted
                    // show enable Bluetooth screen
                    LaunchedEffect(true) {
                        enableBluetoothLauncher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
                    }
                }
            }
        }

        // Each tap launches a new enable request, and the result goes to the same callback as the
        // automatic launch.
        if (state.canShowButton) {
            CSCustomButton(
                text = "ENABLE BLUETOOTH",
                onAction = {
                    enableBluetoothLauncher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
                }
            )
        }
    }
}

/**
 * Both dialog buttons do the same thing: they hide the dialog and send GoBackAction.
 */
@Composable
fun MissingFeatureDialog(
    text: String,
    onAction: (GlobalAction) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Local to this composable, so the dialog comes back only when the composable leaves
        // composition and is created again.
        var isDialogVisible by remember { mutableStateOf(true) }
        if (isDialogVisible) {
            CSCustomDialog(
                subtitle = text,
                onPositiveClicked = {
                    isDialogVisible = false
                    onAction(GoBackAction)
                },
                onNegativeClicked = {
                    isDialogVisible = false
                    onAction(GoBackAction)
                }
            )
        }
    }
}

/**
 * Either reports that everything is granted, or shows the permission dialog and the retry button,
 * depending on flags in the state.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PermissionScreen(
    permissionsState: MultiplePermissionsState,
    state: PermissionsPageState.PermissionsScreenState,
    onPermissionsDisplayed: () -> Unit,
    onNotPermissionsGrantedClicked: () -> Unit,
    onAllowPermissionsButtonClicked: () -> Unit,
    onAllPermissionsGranted: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val context = LocalContext.current
        when {
            // Checked on every recomposition, so a grant made through the system prompt moves this
            // branch forward without any other callback.
            permissionsState.allPermissionsGranted -> {
                // Called directly during composition, not in an effect. It therefore runs again on
                // each recomposition while everything is granted, and it passes along the
                // isBluetoothEnabled value captured by the caller.
                onAllPermissionsGranted()
            }

            else -> {
                // The view model decides when the dialog is visible, usually through
                // onPermissionDialogDisplayed or the negative click.
                if (state.canShowDialog) {
                    CSCustomDialog(
                        onPositiveClicked = {
                            when {
                                // The first attempt and any attempt where a rationale is due both
                                // use the system prompt. For example, after one denial with
                                // shouldShowRationale true, the prompt shows again. If the
                                // rationale is false and it is not the first time, the prompt
                                // would not appear, so the app settings page opens instead.
                                state.isFirstTime -> {
                                    permissionsState.launchMultiplePermissionRequest()
                                }

                                permissionsState.shouldShowRationale -> {
                                    permissionsState.launchMultiplePermissionRequest()
                                }

                                else -> {
                                    // Sends the user to this app's system details page, where
                                    // permissions can be granted by hand.
                                    openAppSettings(context)
                                }
                            }
                            onPermissionsDisplayed()
                        },
                        onNegativeClicked = { onNotPermissionsGrantedClicked() }
                    )
                }

                // The button only notifies the view model, which can then turn the dialog back on;
                // it never launches a request itself.
                if (state.canShowButton) {
                    CSCustomButton(
                        text = "ALLOW BLUETOOTH & LOCATION",
                        onAction = onAllowPermissionsButtonClicked
                    )
                }
            }
        }
    }
}

/**
 * Wraps the design-system button with a fixed outline-white, large style. NoAction and the empty
 * id mean the click is handled only by the trailing lambda.
 */
@Composable
fun CSCustomButton(text: String, onAction: () -> Unit) {
    val data = ButtonComponentViewData(
        id = "",
        buttonType = ButtonTypeViewData.OUTLINE_WHITE,
        text = text,
        action = NoAction,
        icon = null,
        size = ComponentSizeTypeViewData.LARGE
    )
    ButtonComponent(component = data) {
        onAction()
    }
}

/**
 * Default text fills in the permission prompt. MissingFeatureDialog replaces only the subtitle.
 */
@Composable
fun CSCustomDialog(
    title: String = "”Gallerio” Would Like to Use Bluetooth & Location",
    subtitle: String =
        "This will allow \"Gallerio\"" +
            "to find Bluetooth accessories. " +
            "This app may also access your location to know when you're nearby.",
    onPositiveClicked: () -> Unit,
    onNegativeClicked: () -> Unit
) {
    // The dismiss request is ignored, so back presses and outside taps leave the dialog open; only
    // its two buttons close it.
    Dialog(onDismissRequest = { /* Do nothing */ }) {
        Surface(
            shape = RoundedCornerShape(8.dp),
            elevation = 4.dp
        ) {
            CSCustomDialogContent(
                title = title,
                subtitle = subtitle,
                onPositiveClicked = onPositiveClicked,
                onNegativeClicked = onNegativeClicked
            )
        }
    }
}

/**
 * The package URI points the details page at this app.
 */
private fun openAppSettings(context: Context) {
    val intent = Intent(
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Uri.fromParts("package", context.packageName, null)
    )
    ContextCompat.startActivity(context, intent, null)
}

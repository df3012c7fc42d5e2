/*
 * Shows the Cutty Sark intro page, picking between a loading indicator, an error page with retry,
 * or the loaded content based on the view model's page state. The loaded content stacks a portrait
 * video background, a back chevron at the top left and a bottom block of titles, description and a
 * start button. The start button checks the Bluetooth adapter, device Bluetooth and BLE support,
 * and runtime permissions. When everything is ready it sends the weather action, and otherwise it
 * sends the permissions action, so the user is routed to the page that can fix what is missing.
 */
package com.solrino.presentation.ui.features.beacons.cuttysark

import android.bluetooth.BluetoothAdapter
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.compose.theme.AppUiUtils
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.solrino.presentation.R
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.GoBackAction
import com.solrino.presentation.model.action.OpenCSAsmrPermissionsAction
import com.solrino.presentation.model.action.OpenCSAsmrWeatherAction
import com.solrino.presentation.model.beacons.CSIntroScreenViewData
import com.solrino.presentation.model.component.ButtonComponentViewData
import com.solrino.presentation.model.type.ButtonTypeViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.ui.analytics.AnalyticEvent
import com.solrino.presentation.ui.designsystem.components.button.ButtonComponent
import com.solrino.presentation.ui.designsystem.page.GenericErrorPage
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.view.loading.LoadingIndicator
import com.solrino.presentation.ui.features.beacons.areMultiplePermissionsAllGranted
import com.solrino.presentation.ui.features.beacons.getBeaconsBluetoothPermissions
import com.solrino.presentation.ui.features.beacons.rememberBluetoothAdapter
import com.solrino.presentation.ui.features.beacons.rememberBluetoothConfiguration
import com.solrino.presentation.viewmodel.beacons.csasmr.CSAsmrIntroViewModel
import com.solrino.presentation.viewmodel.beacons.csasmr.CSPageState
import java.util.Locale

/**
 * Entry composable for the intro page: the view model comes from Hilt by default, and every
 * navigation request is passed upward through onAction rather than handled here.
 */
@Composable
fun CSIntroScreen(
    modifier: Modifier = Modifier,
    model: CSAsmrIntroViewModel = hiltViewModel(),
    onAction: (GlobalAction) -> Unit,
) {
    // Collecting the state flow makes this composable recompose each time the view model emits a
    // new page state.
    val state: CSPageState by model.state.collectAsState()
    // Binding the delegated state to a local val lets the when branches smart-cast it, so the
    // Content branch can read screenData directly.
    when (val viewState = state) {
        is CSPageState.Loading -> LoadingIndicator()
        is CSPageState.Error -> GenericErrorPage(
            showBackButton = true,
            onRetry = { model.onReadyToLoad() },
            onGoBack = { onAction(GoBackAction) },
        )

        is CSPageState.Content -> LoadedPageContent(
            modifier = modifier,
            onAction = onAction,
            data = viewState.screenData,
        )
    }
}

/**
 * Draws the loaded page; the permissions state is remembered here, so each recomposition re-reads
 * the grant status that the start button checks when tapped.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
private fun LoadedPageContent(
    modifier: Modifier = Modifier,
    onAction: (GlobalAction) -> Unit,
    data: CSIntroScreenViewData,
) {
    // bluetooth related vars
    val bluetoothAdapter: BluetoothAdapter? = rememberBluetoothAdapter()
    // The configuration value is destructured into two flags, classic Bluetooth support and
    // Bluetooth LE support, and both must be true to reach the weather action.
    val (hasBluetooth, hasBluetoothLE) = rememberBluetoothConfiguration()
    val bluetoothPermissions: List<String> = getBeaconsBluetoothPermissions()
    val multiplePermissionsState = rememberMultiplePermissionsState(bluetoothPermissions)
    // The all-granted flag is recomputed from the remembered permission state on every
    // recomposition, so a grant made elsewhere is reflected when the page is redrawn.
    val allRequiredPermissionsGranted = areMultiplePermissionsAllGranted(multiplePermissionsState, bluetoothPermissions)

    // view content
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Declared first inside the Box, so the two columns below are drawn on top of the video.
        CSPortraitVideoPlayer(
            videoPath = data.backgroundURL,
            placeHolderURL = data.placeHolderURL,
        )

        // Holds only the back chevron, offset 48dp from the top and 16dp from the start.
        Column(
            modifier = Modifier.padding(top = 48.dp, start = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The chevron's padding adds up to 8dp and is applied before the background, so the
            // tinted rounded box is drawn inside that margin.
            Icon(
                painter = painterResource(id = R.drawable.ic_chevron_left),
                contentDescription = "",
                modifier = Modifier
                    .padding(4.dp + 4.dp)
                    .background(
                        LocalSolrinoColors.current.extendedPalette.laPie.copy(alpha = 0.2f),
                        shape = RoundedCornerShape(4.dp)
                    )
                    .clickable { onAction(GoBackAction) },
                tint = LocalSolrinoColors.current.extendedPalette.laPie
            )
        }

        // Fills the screen and pushes its children to the bottom, with navigation-bar padding
        // keeping the button clear of the system bar.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                modifier = Modifier.padding(
                    horizontal = LocalPageContainerComponentSizes.current.sideMargins, vertical = 0.dp
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each text field below follows the same rule: if the supplied string contains
                // "Missing translation", a fallback is shown instead of the string.
                Text(
                    text = if (data.smallTitle.contains("Missing translation")) {
                        "CUTTY SARK"
                    } else {
                        // Uppercasing uses the device's default locale, so the result can differ
                        // between languages with special case rules.
                        data.smallTitle.uppercase(Locale.getDefault())
                    },
                    style = LocalSolrinoTypography.current.overline,
                    color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current)
                )

                Text(
                    text = if (data.largeTitle.contains("Missing translation")) {
                        // Unlike the other fallbacks, the large title falls back to a lookup by
                        // translation key rather than a literal string.
                        getTranslation("csasmr.player.title")
                    } else {
                        data.largeTitle
                    },
                    style = LocalSolrinoTypography.current.headline3,
                    color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current)
                )
                // An 8dp gap separates the large title from the description, and a 16dp gap below
                // the description separates the text from the button.
                Spacer(Modifier.height(8.dp))
                Text(
                    text = if (data.description.contains("Missing translation")) {
                        // entry is missing from lookup table
                        "A relaxing soundscape listening experience combining weather and ship sounds with original music by Jordan Hale. \nBest enjoyed using \uD83C\uDFA7"
                    } else {
                        data.description
                    },
                    style = LocalSolrinoTypography.current.bodyMedium,
                    color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current)
                )
                Spacer(Modifier.height(16.dp))
            }

            // The action given in the view data is not what runs on tap; the onAction lambda below
            // chooses the action to send.
            ButtonComponent(
                component = ButtonComponentViewData(
                    id = "",
                    buttonType = ButtonTypeViewData.TERTIARY_WHITE,
                    text = if (data.buttonText.contains("Missing translation")) {
                        // entry is missing from lookup table
                        "START NOW"
                    } else {
                        data.buttonText
                    }, // Button text
                    action = GoBackAction,
                    icon = null,
                    size = ComponentSizeTypeViewData.LARGE
                ),
                onAction = {
                    onAction(
                        if (bluetoothAdapter?.isEnabled == true && hasBluetooth && hasBluetoothLE && allRequiredPermissionsGranted) {
                            // Reached only when all four checks pass; for example, a null adapter
                            // makes the safe call yield null, so the first comparison is false and
                            // the permissions action is sent instead. Both branches attach the
                            // same click analytics event.
                            OpenCSAsmrWeatherAction(analyticEvent = AnalyticEvent.ClickButton(data.buttonAnalytics))
                        } else {
                            // Open permissions page
                            OpenCSAsmrPermissionsAction(analyticEvent = AnalyticEvent.ClickButton(data.buttonAnalytics))
                        }
                    )
                },
            )
        }
    }
}

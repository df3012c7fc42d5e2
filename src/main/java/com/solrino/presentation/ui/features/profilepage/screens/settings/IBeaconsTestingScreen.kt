/*
 * Shows a beacon test screen with a back button and either a spinner or a clickable beacon ID,
 * driven by the view model's state. The stateful entry point collects that state and asks the
 * caller, once, to start detecting a fixed list of three beacons. The content function only draws
 * the state it is given and sends every click out through its callbacks.
 */
package com.solrino.presentation.ui.features.profilepage.screens.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.solrino.presentation.R
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.GoBackAction
import com.solrino.presentation.model.action.OpenGenericPageAction
import com.solrino.presentation.model.action.StartIBeaconsDetection
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarActionView
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarView
import com.solrino.presentation.viewmodel.beacons.va.VABeaconInfo

/**
 * Binds the view model's state to the stateless content and starts detection through onAction.
 */
@Composable
fun IBeaconsTestingScreen(
    modifier: Modifier = Modifier,
    model: VABeaconsViewModel = hiltViewModel(),
    onAction: (GlobalAction) -> Unit,
) {
    // collectAsState recomposes this screen whenever the view model emits a new state.
    val state by model.state.collectAsState()

    IBeaconsTestingScreenContent(
        modifier = modifier,
        state = state,
        onAction = onAction,
        onBackClicked = { onAction(GoBackAction) }
    )

    // Keyed on Unit, the effect runs once when the screen enters composition and is not relaunched
    // on recomposition, so detection is not requested again as the state changes.
    LaunchedEffect(Unit) {
        val listBeaconsID = listOf(
            VABeaconInfo(
                macAddress = "EE:52:0D:AC:9C:CC",
                minRssi = -70,
                analytics = emptyMap()
            ),
            VABeaconInfo(
                macAddress = "E2:18:EE:CD:CA:B7",
                minRssi = -70,
                analytics = emptyMap()
            ),
            VABeaconInfo(
                macAddress = "F0:F6:E2:C5:0B:F1",
                minRssi = -70,
                analytics = emptyMap()
            )
        )

        // Detection is requested through onAction rather than the view model, so the caller
        // decides how StartIBeaconsDetection is handled; the three entries share the same minimum
        // RSSI of -70 and carry no analytics.
        onAction(StartIBeaconsDetection(
            beaconIds = listBeaconsID,
            )
        )
    }
}

/**
 * Holds no state of its own: it renders the given state, and the back arrow calls onBackClicked
 * while a beacon tap goes through onAction.
 */
@Composable
fun IBeaconsTestingScreenContent(
    modifier: Modifier = Modifier,
    state: VABeaconsTestPageState,
    onAction: (GlobalAction) -> Unit,
    onBackClicked: () -> Unit,
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {

        TopBarView(
            navigation = {
                TopBarActionView(
                    icon = painterResource(R.drawable.ic_arrow_back),
                    onClick = onBackClicked
                )
            },
        )

        Spacer(modifier = Modifier.height(64.dp))

        // Both subclasses of the sealed state are handled here, so a new subclass needs its own
        // branch.
        when (state) {
            is VABeaconsTestPageState.Loaded -> {
                // The tap opens a fixed generic page id, whatever beacon ID is shown.
                Text(state.beaconID,
                    modifier = Modifier.clickable {
                        onAction(
                            OpenGenericPageAction(
                                id = "zone_PQZ62KQuRYnQ7ITna693",
                            )
                        )
                    },
                    color = LocalSolrinoColors.current.neutral.text.colorText)
            }
            // Loading is a singleton object, so it is matched by equality rather than an is check.
            VABeaconsTestPageState.Loading -> {
                CircularProgressIndicator()
            }
        }
    }
}

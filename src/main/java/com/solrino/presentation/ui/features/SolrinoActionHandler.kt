package com.solrino.presentation.ui.features

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel

import com.solrino.presentation.ui.features.beacons.BeaconScannerViewModel
import com.solrino.presentation.ui.features.player.trackplayer.TrackPlayerViewModel
import com.solrino.presentation.ui.features.profilepage.screens.settings.VABeaconsViewModel
import com.solrino.presentation.viewmodel.AppViewModel

/**
 * Remember a SolrinoActionHandler instance for the current composition.
 */
@Composable
fun rememberSolrinoActionHandler(
    appState: SolrinoAppState,
    appViewModel: AppViewModel = hiltViewModel(),
    trackPlayerViewModel: TrackPlayerViewModel = hiltViewModel(),
    beaconScannerViewModel: BeaconScannerViewModel = hiltViewModel(),
    vaBeaconsViewModel: VABeaconsViewModel = hiltViewModel(),
    context: Context = LocalContext.current
): SolrinoActionHandler = remember(appState, appViewModel, context) {
    // Only appState, appViewModel and context are remember keys; a new instance of the other view
    // models reuses the handler already built.
    SolrinoActionHandler(
        appState,
        appViewModel,
        trackPlayerViewModel,
        beaconScannerViewModel,
        vaBeaconsViewModel,
        context
    )
}

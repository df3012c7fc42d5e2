/*
 * Renders the weather player feature by reading the view model's state flows as Compose state and
 * picking one page to show for the current screen state. Gestures on most pages call view model
 * methods, while the loading page receives the global onAction directly. The view model's one-off
 * action flow is turned into global actions through CSWeatherPlayerActionCollector. When player
 * data is present, MultipleTrackPlayer is composed next to the page Box rather than inside it, so
 * it does not depend on which page is showing.
 */
package com.solrino.presentation.ui.features.beacons.cuttysark

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.OpenCSAsmrAction
import com.solrino.presentation.ui.designsystem.page.GenericErrorPage
import com.solrino.presentation.viewmodel.beacons.csasmr.CSAsmrWeatherPlayerViewModel
import com.solrino.presentation.viewmodel.beacons.csasmr.CSWeatherPlayerScreenState

@Composable
internal fun CSWeatherPlayerScreen(
    modifier: Modifier = Modifier,
    viewModel: CSAsmrWeatherPlayerViewModel = hiltViewModel(),
    onAction: (GlobalAction) -> Unit
) {
    // Each collectAsState recomposes the screen when its flow emits a new value. All six are read
    // at the top, so every branch below sees current values.
    val screenState by viewModel.screenState.collectAsState()
    val backgroundMediaState by viewModel.backgroundMediaState.collectAsState()
    val nearestBeaconsFromBackend by viewModel.nearbyBeaconsState.collectAsState()
    val nearestBeaconsFromBackendLoadedAmount by viewModel.beaconsFromBackendAmount.collectAsState()
    val csPointsDataSource by viewModel.playerState.collectAsState()
    val loadingProgress by viewModel.playerLoadingBarState.collectAsState()
    val context = LocalContext.current

    // System back is intercepted here and handed to the view model, which decides what going back
    // does instead of navigation popping directly.
    BackHandler {
        viewModel.onBackClicked()
    }

    // Keyed on a constant, so the collection starts once when the screen enters composition and is
    // cancelled when it leaves. Recompositions do not restart it.
    LaunchedEffect(true) {
        viewModel.action.collect(CSWeatherPlayerActionCollector(onAction))
    }

    // This is composed only while playerState is non-null. Because it sits outside the Box, it
    // stays in composition across page changes for as long as that data stays non-null.
    csPointsDataSource?.apply {
        MultipleTrackPlayer(screenModel = this)
    }


    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Binding the value to state lets each branch read its own subtype's fields. On the error
        // page, retry asks the view model to reload the weather screen. Go back sends
        // OpenCSAsmrAction(true) directly, which is the same global action the collector sends for
        // GoBack.
        when (val state = screenState) {
            is CSWeatherPlayerScreenState.PlayerLoading -> CSPlayerLoadingScreen(
                context = context,
                onBackClicked = { viewModel.onBackClicked() }
            )

            // The downloading title is shown until the loading bar is full.
            is CSWeatherPlayerScreenState.LoadingPage -> CSLoadingPageContent(
                if (loadingProgress < 1f) state.downloadingTitle else state.loadingTitle,
                backgroundVideo = backgroundMediaState.videoUrl,
                backgroundVideoPlaceholder = backgroundMediaState.placeholderUrl,
                loadingState = loadingProgress,
                onAction = onAction
            )

            is CSWeatherPlayerScreenState.PlayerContent -> CSPlayerScreenLoadedPageContent(
                context = context,
                screenModel = state,
                nearbyBeaconsState = nearestBeaconsFromBackend,
                beaconsFromBackendAmountState = nearestBeaconsFromBackendLoadedAmount,
                onPlayPauseClicked = { viewModel.onPlayPauseClicked() },
                onSliderMoved = { gestureState -> viewModel.onSliderMoved(gestureState) },
                onBackClicked = { viewModel.onBackClicked() }
            )

            is CSWeatherPlayerScreenState.WeatherContent -> CSWeatherLoadedPageContent(
                context = context,
                screenModel = state.screenData,
                onWeatherSelected = { weather ->
                    viewModel.onWeatherSelected(
                        weather = weather
                    )
                },
                onBackClicked = {
                    viewModel.onBackClicked()
                }
            )

            is CSWeatherPlayerScreenState.WeatherLoading -> CSWeatherLoadingPageContent(
                context = context
            )

            is CSWeatherPlayerScreenState.GenericErrorPage -> GenericErrorPage(
                onRetry = { viewModel.onReadyToLoadWeatherScreen() },
                onGoBack = { onAction(OpenCSAsmrAction(true)) }
            )
        }
    }
}

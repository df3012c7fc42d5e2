/*
 * Shows a loading screen over a background video. Depending on the view model's page state, it
 * shows either a loading hint with a spinner or an error page. One-off actions from the view model
 * are forwarded to the caller's global action handler. The state and video flows are collected as
 * Compose state, while a single launched effect collects the action flow. The model's
 * StartBeaconScanning action becomes a StartBeaconDetection request carrying the same beacon list.
 */
package com.solrino.presentation.ui.features.beacons.cuttysark

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.solrino.presentation.R
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.GoBackAction
import com.solrino.presentation.model.action.OpenCSAsmrPlayerAction
import com.solrino.presentation.model.action.StartBeaconDetection
import com.solrino.presentation.ui.designsystem.page.GenericErrorPage
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.viewmodel.beacons.BeaconRssi
import com.solrino.presentation.viewmodel.beacons.CSAsmrLoadingViewModel
import com.solrino.presentation.viewmodel.beacons.CSLoadingPageAction
import com.solrino.presentation.viewmodel.beacons.CSLoadingPageState
import kotlinx.coroutines.delay

@Composable
fun CSLoadingScreen(
  modifier: Modifier = Modifier,
  model: CSAsmrLoadingViewModel = hiltViewModel(),
  onAction: (GlobalAction) -> Unit,
) {
  val state by model.state.collectAsState()
  val backgroundVideo by model.backgroundVideo.collectAsState()
  Box(modifier = modifier.fillMaxSize()) {
    // The video is the Box's first child, so the column after it draws on top.
    CSPortraitVideoPlayer(backgroundVideo, "")
    Column(
      modifier = Modifier.padding(start = 16.dp, top = 48.dp, end = 16.dp),
      verticalArrangement = Arrangement.Top,
    ) {
      // Padding comes before background and clickable, so the outer 8dp ring is neither tinted nor
      // tappable. Only the inner area sends GoBackAction.
      Icon(
        painter = painterResource(R.drawable.ic_chevron_left),
        contentDescription = "",
        modifier =
          Modifier
            .padding(8.dp)
            .background(
              LocalSolrinoColors.current.extendedPalette.laPie.copy(alpha = 0.2f),
              RoundedCornerShape(4.dp),
            ).clickable {
              onAction(GoBackAction)
            },
        tint = LocalSolrinoColors.current.extendedPalette.laPie,
      )
      Spacer(Modifier.height(16.dp))
      // Binding state to a local val lets the smart cast expose the Loading or Error fields. Any
      // other state draws nothing below the back button.
      when (val pageState = state) {
        is CSLoadingPageState.Loading -> {
            LoadingPageContent(pageState.title, pageState.beaconsToFind, model::onReadyToScan)
        }
        is CSLoadingPageState.Error -> {
          // Retry asks the model to load again.
          GenericErrorPage(
            onRetry = {
              model.onReadyToLoad()
            },
            onGoBack = {
              onAction(GoBackAction)
            },
          )
        }
        else -> {}
      }

      // Because it is keyed on a constant, this starts once when first composed and keeps
      // collecting until it leaves composition. Recomposition does not restart it, so each emitted
      // action is forwarded once.
      LaunchedEffect(key1 = true) {
        model.action.collect { action ->
          when(action){
            CSLoadingPageAction.OpenPlayer -> {
              onAction(OpenCSAsmrPlayerAction)
            }
            is CSLoadingPageAction.StartBeaconScanning -> {
              // The beacon list from the model goes unchanged into the global detection action.
              onAction(StartBeaconDetection(action.beaconsToFind))
            }
          }
        }
      }
    }
  }
}

/**
 * Bottom-aligned hint and spinner. After a pause, it asks the caller to start scanning.
 */
@Composable
private fun LoadingPageContent(title: String, beaconsToFind: List<BeaconRssi>, onReadyToScan: () -> Unit) {
  Column(
    modifier = Modifier.fillMaxSize(),
    horizontalAlignment = Alignment.CenterHorizontally,
    verticalArrangement = Arrangement.Bottom,
  ) {
    // Fall back to a fixed hint when the title has no translation
    val text = if(title.contains("Missing translation")) {
      "Continue exploring the ship, as soon as you enter an area the audio will start playing."
    } else title

    Text(
      text = text,
      color = LocalSolrinoColors.current.neutral.text.colorTextBrandInverse,
      textAlign = TextAlign.Center,
      style = LocalSolrinoTypography.current.bodyLarge,
    )
    Spacer(Modifier.height(16.dp))
    CircularProgressIndicator(
      color = LocalSolrinoColors.current.extendedPalette.david,
    )
    Spacer(Modifier.height(48.dp))
  }
  // Because it is keyed on beaconsToFind, a new list cancels the pending delay and starts it
  // again. So onReadyToScan runs only after one list has stayed in place for 1600 ms, for example
  // 1.6 seconds after Loading first appears.
  LaunchedEffect(beaconsToFind) {
    delay(1600)
    // With an empty list, the callback is never called, so the screen keeps showing the spinner.
    if(beaconsToFind.isNotEmpty()){
      onReadyToScan()
    }
  }
}

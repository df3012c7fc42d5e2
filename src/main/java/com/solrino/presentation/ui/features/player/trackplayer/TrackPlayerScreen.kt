/*
 * Renders the full-screen track player and the body of its bottom sheet. TrackPlayerScreen
 * collects player state and bottom-sheet state from TrackPlayerViewModel, then shows nothing, a
 * loading spinner, the loaded player or an error page. The loaded player is handed to
 * TrackPlayerScreenBoxContent together with the shared callbacks. Actions from rendered components
 * and actions emitted by the view model both pass through one wrapper, playerOnAction, which
 * rewrites some actions and routes others back into the view model. MediaPlayerExtraContentView
 * switches on PlayerBottomSheetState to show track-related components, wayfinding blocks, a
 * language selector or the settings menu.
 */
package com.solrino.presentation.ui.features.player.trackplayer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.media3.session.MediaController
import androidx.media3.ui.PlayerView

import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.ShowBottomSheetAction
import com.solrino.presentation.model.action.ShowBottomSheetAltTextAndCopyrightAction
import com.solrino.presentation.model.action.ShowWayFindingModalAction
import com.solrino.presentation.model.language.LanguageViewData
import com.solrino.presentation.ui.designsystem.components.ComponentFactory
import com.solrino.presentation.ui.designsystem.page.GenericErrorPage
import com.solrino.presentation.ui.designsystem.page.PageContainer
import com.solrino.presentation.ui.designsystem.page.PageContainerSpecs
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.features.player.models.CurrentTrackState
import com.solrino.presentation.ui.features.player.models.PlayerState
import com.solrino.presentation.ui.features.player.trackplayer.bottomsheet.LanguageSelectorPlayerBottomSheet
import com.solrino.presentation.viewmodel.AppViewModel

/**
 * Draws the bottom sheet's body for the given state; each child gets only the callbacks it needs,
 * and they are forwarded unchanged.
 */
@Composable
internal fun MediaPlayerExtraContentView(
    modifier: Modifier = Modifier,
    content: PlayerBottomSheetState,
    onAction: (GlobalAction) -> Unit,
    onCloseClicked: () -> Unit,
    onLanguageConfirmed: () -> Unit,
    onAutoPlayChanged: () -> Unit,
    onLanguageSelected: (LanguageViewData) -> Unit,
    onPlaybackSpeedChanged: (PlaybackSpeedViewData) -> Unit,
    onSettingsLanguageSelected: (LanguageViewData) -> Unit,
  ) {
  Column(
    modifier = modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // Only the settings menu goes without the 60dp close row; every other state shows it,
    // including NotDisplayed and any state the when below ignores.
    if (content !is PlayerBottomSheetState.SettingsContent) {
      Row(
        modifier = Modifier
          .fillMaxWidth()
          .height(60.dp),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        IconButton(
          onClick = onCloseClicked,
          content = closeIcon
        )
      }
    }
    // PageContainer supplies the specs whose scrollState drives scrolling in both the
    // track-related and the wayfinding content.
    PageContainer(
      modifier = modifier.fillMaxWidth(),
    ) { specs: PageContainerSpecs ->
      when (content) {
        is PlayerBottomSheetState.NotDisplayed -> Box(modifier.fillMaxWidth().height(1.dp))
        is PlayerBottomSheetState.TrackRelatedContent -> Column(
          modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(specs.scrollState)
            .navigationBarsPadding()
        ) {
          // The surrounding Column owns scrolling and navigation-bar padding, so the list itself
          // is laid out at full height.
          TrackRelatedExtraContent(
            content = content,
            onAction = onAction,
            specs = specs,
          )
        }

        is PlayerBottomSheetState.TrackWayfindingContent -> TrackWayfindingContent(
          content = content,
          onAction = onAction,
          specs = specs,
        )

        is PlayerBottomSheetState.TrackLanguageSelectorContent -> {
          LanguageSelectorPlayerBottomSheet(
            state = content,
            onClick = onLanguageSelected,
            onLanguageConfirmed = onLanguageConfirmed,
          )
        }

        is PlayerBottomSheetState.SettingsContent -> {
          // The settings menu reports language picks through its own callback,
          // onSettingsLanguageSelected, kept separate from the sheet's language selector callback.
          TrackPlayerMenuScreen(
            state = content,
            onAutoPlayChanged = onAutoPlayChanged,
            onPlaybackSpeedChanged = onPlaybackSpeedChanged,
            onSettingsLanguageSelected = onSettingsLanguageSelected
          )
        }
        else -> {}
      }
    }
  }
}

/**
 * Full-area spinner used while the current track is still loading.
 */
@Composable
fun PlayerLoading(modifier : Modifier = Modifier) {
  Box(
    modifier = modifier,
    contentAlignment = Alignment.TopStart,
  ) {
    // The explicit Center alignment on the indicator overrides the Box's TopStart content
    // alignment.
    CircularProgressIndicator(Modifier.align(Alignment.Center), color = LocalSolrinoColors.current.extendedPalette.laPie)
  }
}

/**
 * Passes the sheet's component list to ComponentFactory with its load-more requests routed to
 * TrackRelatedExtraIgnore.
 */
@Composable
private fun TrackRelatedExtraContent(
  content: PlayerBottomSheetState.TrackRelatedContent,
  onAction: (GlobalAction) -> Unit,
  specs: PageContainerSpecs,
) {
  Column(
    modifier = Modifier,
  ) {
    // The factory is told it renders inside the player, so expandable text opens in place
    // instead of in another sheet.
    ComponentFactory(
      pageContainerSpecs = specs,
      components = content.content,
      onAction = onAction,
      onRequestLoadMore = TrackRelatedExtraIgnore(),
      isInPlayer = true,
    )
  }
}


/**
 * Splits wayfinding into a scrolling list of blocks and a footer of bottomBlocks that stays
 * outside the scroll.
 */
@Composable
private fun TrackWayfindingContent(
  content: PlayerBottomSheetState.TrackWayfindingContent,
  onAction: (GlobalAction) -> Unit,
  specs: PageContainerSpecs,
) {
  Column(
    modifier = Modifier
      .fillMaxSize()
      .navigationBarsPadding(),
    verticalArrangement = Arrangement.SpaceBetween,
  ) {
    // With weight(1f, fill = false), blocks taller than the space left by the footer shrink to
    // that space and scroll, while shorter blocks keep their size and SpaceBetween pushes the
    // footer to the bottom.
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .weight(1f, fill = false)
        .verticalScroll(specs.scrollState)
    ) {
      ComponentFactory(
        pageContainerSpecs = specs,
        components = content.blocks,
        onAction = onAction,
        onRequestLoadMore = TrackWayfindingIgnoreFirst(),
      )
    }
    Column(
      modifier = Modifier
        .fillMaxWidth()
    ) {
      // An 8dp gap separates the footer from the scrolling blocks above it.
      Spacer(Modifier.height(8.dp))
      ComponentFactory(
        pageContainerSpecs = specs,
        components = content.bottomBlocks,
        onAction = onAction,
        onRequestLoadMore = TrackWayfindingIgnoreSecond(),
      )
    }
  }
}

/**
 * Entry composable for the player: it wires view-model state and callbacks into the loaded layout
 * and the error page, and forwards outgoing actions to onAction.
 */
@Composable
internal fun TrackPlayerScreen(
  viewModel: TrackPlayerViewModel = hiltViewModel(),
  appViewModel: AppViewModel = hiltViewModel(),
  mediaControllerProvider: () -> MediaController?,
  onAction: (GlobalAction) -> Unit
) {

  // Delegating with by makes this composable recompose whenever the player state changes.
  val playerState by viewModel.playerState.collectAsState()
  // Kept as a State object rather than read here, so its value is read only where
  // TrackPlayerScreenBoxContent reads it.
  val bottomSheetState = viewModel.playerBottomSheetState.collectAsState()

  // Holds the PlayerView that the controller's output was last moved to, so the next view can take
  // playback over from it.
  val oldPlayerViewState = remember { mutableStateOf<PlayerView?>(null) }
  val onPlayPauseClicked : () -> Unit = { viewModel.onPlayPauseClicked() }
  // Example: the first call with view A switches from null to A and stores A; a later call with
  // view B moves output from A to B and stores B. While the provider returns null, nothing changes
  // and the stored view stays the last attached one. The lambda is rebuilt only when a different
  // provider is passed.
  val onConfigurePlayer : (PlayerView) -> Unit = remember(mediaControllerProvider, oldPlayerViewState) {
    return@remember {
      val controller = mediaControllerProvider()
      if (controller != null)
      {
        PlayerView.switchTargetView(controller, oldPlayerViewState.value, it)
        oldPlayerViewState.value = it
      }
    }
  }
  val onSeekBarChanged : (Long) -> Unit = { viewModel.onSeekToPosition(it) }

  // Sheet and alt-text actions are re-sent with dark mode forced. Wayfinding stays inside
  // this screen's own bottom sheet through the view model. Every other action passes through
  // unchanged.
  val playerOnAction : (GlobalAction) -> Unit = { action ->
    when (action) {
      is ShowBottomSheetAction -> onAction(ShowBottomSheetAction(
        forceDarkMode = true,
        components = action.components
      ))

      is ShowWayFindingModalAction -> viewModel.onShowWayFindingModal(action.blocks, action.bottomBlocks)

      is ShowBottomSheetAltTextAndCopyrightAction -> onAction(
        ShowBottomSheetAltTextAndCopyrightAction(
          forceDarkMode = true,
          altText = action.altText,
          copyrightText = action.copyrightText,
          analyticEvent = action.analyticEvent
        )
      )

      else -> onAction(action)
    }
  }

  // Uninitialised, and any state not listed here, draw nothing.
  when (val currentPlayerState = playerState) {
    is PlayerState.Uninitialised -> {}
    is PlayerState.Loaded -> {
        Surface(
          modifier = Modifier.fillMaxSize(),
          color = LocalSolrinoColors.current.extendedPalette.soulages,
        ) {
          // MediaInfo lays out the player, Loading shows the spinner, and any other track state
          // leaves the surface empty.
          when (val currentTrack = currentPlayerState.currentTrack) {
            is CurrentTrackState.MediaInfo -> BoxWithConstraints(
              modifier = Modifier.fillMaxSize(),
            ) {
              // TrackPlayerScreenBoxContent returns a function that is called here with the
              // BoxWithConstraints scope as its argument, so it can read the box's measured
              // constraints.
              TrackPlayerScreenBoxContent(
                appViewModel = appViewModel,
                currentState = currentTrack,
                currentPlayerState = currentPlayerState,
                viewModel = viewModel,
                onPlayPauseClicked = onPlayPauseClicked,
                onSeekBarChanged = onSeekBarChanged,
                onConfigurePlayer = onConfigurePlayer,
                bottomSheetState = bottomSheetState,
                playerOnAction = playerOnAction,
                onAction = onAction
              )(this)
            }
            is CurrentTrackState.Loading -> PlayerLoading(Modifier.fillMaxSize())
            else -> {}
          }
        }
    }
    is PlayerState.Error -> {
      Surface(
        modifier = Modifier.fillMaxSize(),
        color = LocalSolrinoColors.current.extendedPalette.soulages,
      ) {
        // Retry receives the current error state, and going back is sent through playerOnAction,
        // so it gets the same routing as component actions.
        GenericErrorPage(
          modifier = Modifier.fillMaxSize(),
          showBackButton = true,
          onRetry = TrackPlayerScreenRetry(viewModel, currentPlayerState),
          onGoBack = remember(playerOnAction) { TrackPlayerScreenGoBack(playerOnAction) }
        )
      }
    }
    else -> {}
  }

  // The key never changes, so the collector runs once for as long as the screen stays composed and
  // is cancelled when the screen leaves. It keeps the playerOnAction built in the first
  // composition.
  LaunchedEffect(true){
    viewModel
      .screenAction
      .collect(TrackPlayerScreenActionCollector(playerOnAction))
  }
}

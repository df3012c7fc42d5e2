/*
 * Chooses the track player layout from the box's measured size and connects it to the track player
 * view model, the app-wide view model and the player's sheet state. In portrait the modal sheet is
 * kept in step both ways: one effect drives it from bottomSheetState, and a second reports user
 * dismissals back. The sheet content and the main screen below it share playerOnAction, and the
 * sheet content also gets the colour state, the scope and the modal state.
 */
package com.solrino.presentation.ui.features.player.trackplayer

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.media3.ui.PlayerView

import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.features.player.models.CurrentTrackState
import com.solrino.presentation.ui.features.player.models.PlayerState
import com.solrino.presentation.ui.features.player.trackplayer.video.TrackPlayerLandscapeView
import com.solrino.presentation.viewmodel.AppViewModel
import com.solrino.presentation.viewmodel.BottomSheetState

/**
 * Content of the track player's `BoxWithConstraints`:
 *   - in portrait (`maxWidth < maxHeight`) the player inside a modal bottom sheet layout,
 *     with a back handler that is enabled while a player bottom sheet is shown and no
 *     global bottom sheet is shown
 *   - in landscape the landscape player view with its own back handler
 */
@Suppress("LongParameterList")
class TrackPlayerScreenBoxContent(
    private val appViewModel: AppViewModel,
    private val currentState: CurrentTrackState,
    private val currentPlayerState: PlayerState,
    private val viewModel: TrackPlayerViewModel,
    private val onPlayPauseClicked: () -> Unit,
    private val onSeekBarChanged: (Long) -> Unit,
    private val onConfigurePlayer: (PlayerView) -> Unit,
    private val bottomSheetState: State<PlayerBottomSheetState>,
    private val playerOnAction: (GlobalAction) -> Unit,
    private val onAction: (GlobalAction) -> Unit,
) {

    /**
     * Re-run on recomposition, so rotating the box switches branches and drops the remembered
     * state of the portrait branch.
     */
    @Composable
    @OptIn(ExperimentalMaterialApi::class)
    @Suppress("LongMethod", "ComplexMethod", "CyclomaticComplexMethod")
    operator fun invoke(boxScope: BoxWithConstraintsScope) {
        // Equal sides count as landscape, so a 400dp by 400dp box takes this branch.
        if (boxScope.maxWidth >= boxScope.maxHeight) {
            // Expects the state to already be MediaInfo and Loaded, since the casts throw
            // otherwise; each control maps to a small action object built on viewModel.
            TrackPlayerLandscapeView(
                Modifier.fillMaxSize(),
                (currentState as CurrentTrackState.MediaInfo).currentTrackInfo,
                currentPlayerState as PlayerState.Loaded,
                DismissFullScreenAction(viewModel),
                NextMediaRequestedAction(viewModel),
                PreviousMediaRequestedAction(viewModel),
                onPlayPauseClicked,
                onSeekBarChanged,
                onConfigurePlayer,
                GoForward10Action(viewModel),
                GoBackward10Action(viewModel),
            )
            // Always enabled here, so every back press goes to viewModel.onBackClicked while the
            // landscape view is shown.
            BackHandler(
                onBack = {
                    viewModel.onBackClicked()
                }
            )
        } else {
            // This scope is bound to this branch's composition and handed to the sheet content, so
            // any work it launches is cancelled when the branch leaves.
            val coroutineScope = rememberCoroutineScope()
            // With the half-expanded stop skipped, the sheet moves only between Hidden and
            // Expanded, and it stays Hidden until the first effect below shows it.
            val modalState =
                rememberModalBottomSheetState(
                    initialValue = ModalBottomSheetValue.Hidden,
                    skipHalfExpanded = true
                )
            // Collected as state so that a change in the app-wide sheet recomposes this branch and
            // updates the back handler's enabled flag.
            val appVmBottomSheetState by appViewModel.bottomSheetState.collectAsState()
            val isBottomSheetHiddenInPlayer = bottomSheetState.value is PlayerBottomSheetState.NotDisplayed
            val isBottomSheetHiddenGlobally = appVmBottomSheetState is BottomSheetState.NotDisplayed
            // For example, a player sheet shown with no global sheet gives true, and back calls
            // onBackClicked; with a global sheet also shown it gives false, and this handler lets
            // the press through.
            val enabled = !isBottomSheetHiddenInPlayer && isBottomSheetHiddenGlobally
            BackHandler(
                enabled = enabled,
                onBack = {
                    viewModel.onBackClicked()
                }
            )
            // Keyed on modalState, so the collection starts once and is not restarted on
            // recomposition; hide and show suspend for their animations, so a new value is handled
            // only after the previous animation ends.
            LaunchedEffect(modalState) {
                // Keeps the modal sheet in line with the player's bottom sheet state
                snapshotFlow { bottomSheetState.value }.collect { sheet ->
                    if (sheet is PlayerBottomSheetState.NotDisplayed) {
                        modalState.hide()
                    } else {
                        modalState.show()
                    }
                }
            }
            // Reports a sheet the user hid (swipe or scrim tap) back to the view model.
            LaunchedEffect(modalState) {
                // Kept in its own effect because the collect in the effect above never returns, so
                // code placed after it would not run.
                observeSheetDismissal(modalState, viewModel, bottomSheetState)
            }
            // The colour is remembered across recompositions and starts Grey. The sheet content
            // sets it for each sheet before showing it.
            val sheetColor =
                remember { mutableStateOf<TrackPlayerBottomSheetColor>(TrackPlayerBottomSheetColor.Grey) }
            // The sheet has 16dp rounded top corners and the whole layout is padded below the
            // status bar; the player screen underneath receives playerOnAction as its action
            // callback.
            ModalBottomSheetLayout(
                sheetContent = {
                    with(
                        TrackPlayerSheetContent(
                            viewModel, playerOnAction, sheetColor, bottomSheetState, coroutineScope, modalState
                        )
                    ) { Content() }
                },
                modifier = Modifier.statusBarsPadding(),
                sheetState = modalState,
                sheetShape = RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp),
                sheetBackgroundColor = LocalSolrinoColors.current.extendedPalette.soulages,
                content = {
                    TrackPlayerScreenContent(
                        currentState = currentState,
                        onAction = playerOnAction,
                        currentPlayerState = currentPlayerState,
                        onPlayPauseClicked = onPlayPauseClicked,
                        onSeekBarChanged = onSeekBarChanged,
                        onConfigurePlayer = onConfigurePlayer,
                        viewModel = viewModel,
                    )
                }
            )
        }
    }
}

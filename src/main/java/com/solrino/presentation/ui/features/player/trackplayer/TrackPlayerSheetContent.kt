/*
 * Renders the player's bottom-sheet body and keeps the modal sheet in step with the view model's
 * sheet state. Content draws MediaPlayerExtraContentView with a background picked from the shared
 * colour state. It routes the view's callbacks to the view model through function-object wrappers.
 * A LaunchedEffect keyed on the current sheet value then calls syncBottomSheetState with the same
 * scope, modal sheet and colour state, so each change of that value starts a sync.
 */
package com.solrino.presentation.ui.features.player.trackplayer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import kotlinx.coroutines.CoroutineScope

internal class TrackPlayerSheetContent(
    private val viewModel: TrackPlayerViewModel,
    private val playerOnAction: (GlobalAction) -> Unit,
    private val bottomSheetBackgroundColor: MutableState<TrackPlayerBottomSheetColor>,
    private val bottomSheetState: State<PlayerBottomSheetState>,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
) {
    @Composable
    fun ColumnScope.Content() {
        val modifier = Modifier.navigationBarsPadding()
        // The when below is used as an expression and has no else branch, so it must stay
        // exhaustive: a new TrackPlayerBottomSheetColor entry needs its own colour here before
        // this compiles.
        MediaPlayerExtraContentView(
            modifier = modifier.background(
                when(bottomSheetBackgroundColor.value) {
                    TrackPlayerBottomSheetColor.Grey -> LocalSolrinoColors.current.extendedPalette.backgroundWeakGreyDarkTheme
                    TrackPlayerBottomSheetColor.Soulages -> LocalSolrinoColors.current.extendedPalette.soulages
                }
            ),
            content = bottomSheetState.value,
            onAction = playerOnAction,
            onCloseClicked = DismissBottomSheetAction(viewModel),
            onLanguageConfirmed = OnLanguageConfirmedRef(viewModel),
            onAutoPlayChanged = OnAutoPlayChangedRef(viewModel),
            onLanguageSelected = OnLanguageSelectedRef(viewModel),
            onPlaybackSpeedChanged = OnPlaybackSpeedChangedRef(viewModel),
            onSettingsLanguageSelected = OnSettingsLanguageSelectedRef(viewModel),
        )
        // Because the effect is keyed on the sheet value, it restarts when that value changes and
        // cancels any sync still running. Recomposing with an equal value leaves the running sync
        // untouched.
        LaunchedEffect(bottomSheetState.value) {
            syncBottomSheetState(
                scope = scope,
                sheetState = sheetState,
                bottomSheetState = bottomSheetState,
                bottomSheetBackgroundColor = bottomSheetBackgroundColor
            )
        }
    }
}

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
import com.solrino.presentation.ui.designsystem.theme.SolrinoTheme
import kotlinx.coroutines.CoroutineScope

/**
 * Bundles the view model, sheet state and callbacks so the sheet body can be rendered as one
 * ColumnScope extension.
 */
private class TrackPlayerSheetContent(
    private val viewModel: TrackPlayerViewModel,
    private val playerOnAction: (GlobalAction) -> Unit,
    private val bottomSheetBackgroundColor: MutableState<TrackPlayerBottomSheetColor>,
    private val bottomSheetState: State<PlayerBottomSheetState>,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
) {
    @Composable
    fun ColumnScope.Content() {
        // Padding comes before background, so the navigation bar inset is left unpainted.
        val modifier = Modifier.navigationBarsPadding()
        MediaPlayerExtraContentView(
            modifier = modifier.background(
                when(bottomSheetBackgroundColor.value) {
                    TrackPlayerBottomSheetColor.Grey -> SolrinoTheme.colors.extendedPalette.backgroundWeakGreyDarkTheme
                    TrackPlayerBottomSheetColor.Soulages -> SolrinoTheme.colors.extendedPalette.soulages
                }
            ),
            state = bottomSheetState.value,
            onAction = playerOnAction,
            onLikeClicked = viewModel::toggleLike,
            onPlaylistClicked = viewModel::onPlaylistClicked,
            onShareClicked = viewModel::onShareClicked,
            onTranscriptionClicked = viewModel::onOpenTranscriptionClicked,
            onWelcomeClicked = viewModel::onSettingsClicked,
            onContactUsClicked = viewModel::onContactUsClicked,
        )
        // Keyed on the current state value: each change cancels the running effect and starts a
        // new one.
        LaunchedEffect(bottomSheetState.value) {
            BottomSheetEffect(
                scope = scope,
                state = sheetState,
                bottomSheetState = bottomSheetState,
                bottomSheetBackgroundColor = bottomSheetBackgroundColor
            )
        }
    }
}

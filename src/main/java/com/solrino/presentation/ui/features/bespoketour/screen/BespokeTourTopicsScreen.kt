/*
 * Renders a topic-picking step as a scrollable grid of image tiles, with a translucent bottom bar
 * that holds a next button. BespokeTourTopicsScreenView reads the chosen topics from
 * TopicsPageState and passes each tile a selected flag. Taps on a tile go back up through
 * onTileSelected, so the caller owns the selection and this screen only shows it. The next button
 * measures its own height into overlayHeight, and the grid adds that height to its bottom padding.
 * onNextClicked runs only while at least one topic is selected.
 */
package com.solrino.presentation.ui.features.bespoketour.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.FloatingActionButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.solrino.presentation.R
import com.solrino.presentation.model.listitem.ObjectListItemViewData
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.page.topbar.StepsProgressTopBar
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.util.LinearGradient
import com.solrino.presentation.viewmodel.personalization.TopicsPageState

/**
 * Draws one fixed 104×136 dp tile: the image fills the box, a gradient scrim lies over it, the
 * title sits at bottom-left and a check icon shows top-right only when selected. The whole tile is
 * clickable and hands back its own data, so the caller decides what a tap toggles.
 */
@Composable
private fun BespokeTourTopicTileItemView(
    onTopicSelected: (ObjectListItemViewData) -> Unit,
    data: ObjectListItemViewData,
    isSelected: Boolean,
) {
    Box(
        modifier = Modifier
            .height(136.dp)
            .width(104.dp)
            .clip(RoundedCornerShape(8.dp))
            .clickable { onTopicSelected(data) },
        contentAlignment = Alignment.TopStart,
    ) {
        AsyncImage(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(8.dp)),
            model = data.imageUrl,
            contentDescription = "",
            contentScale = ContentScale.FillBounds,
        )
        // The scrim fades from a dark color at 0.9 alpha to a fully transparent one, and the
        // second stop depends on selection.
        val gradient = LinearGradient(
            colors = listOf(
                Color(0xFF000000).copy(alpha = 0.9f),
                Color(0x001B1B1B)
            ),
            stops = listOf(
                0f,
                if (isSelected) {
                    // Moving the second stop to the end spreads the fade over the whole tile, so a
                    // selected tile looks darker than an unselected one, whose fade ends a third
                    // of the way along.
                    1.0f
                } else {
                    .33f
                }
            ),
            startAngle = 90f
        )
        // The scrim is its own full-size layer, drawn after the image and before the title and
        // icon, so those two stay on top of it.
        Box(
            modifier = Modifier
                .background(gradient)
                .fillMaxSize()
        )

        Text(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(start = 8.dp, bottom = 8.dp),
            text = data.title,
            color = LocalSolrinoColors.current.extendedPalette.david,
            style = LocalSolrinoTypography.current.cardTitleExtraSmall,
            textAlign = TextAlign.Start,
        )
        if (isSelected) {
            // A 32 dp box with 4 dp padding leaves a 24 dp check mark, and Color.Unspecified keeps
            // the drawable's own colors.
            Icon(
                modifier = Modifier
                    .size(32.dp)
                    .padding(4.dp)
                    .align(Alignment.TopEnd),
                painter = painterResource(id = R.drawable.ic_done_check),
                contentDescription = "",
                tint = Color.Unspecified,
            )
        }
    }
}

/**
 * Builds the full topics step: a progress top bar, a header and a grid of tiles, with a bottom
 * overlay whose button moves to the next step. Selection comes from pageViewData and is reported
 * back through onTileSelected. The progress numbers passed in are shifted down by one when the
 * language page cannot be reached.
 */
@Composable
fun BespokeTourTopicsScreenView(
    modifier: Modifier,
    progressBarCurrentState: Int,
    progressLastState: Int,
    pageViewData: TopicsPageState,
    onTileSelected: (ObjectListItemViewData) -> Unit,
    onNextClicked: () -> Unit,
    onBackClicked: () -> Unit,
) {
    // A null selectedTopics is treated as empty, so no tile is marked and the button starts
    // inactive.
    val selectedTiles = pageViewData.selectedTopics ?: emptySet()
    // This is keyed on the count alone, because the flag depends only on the count: 0 gives false,
    // and 1 or more gives true.
    val fabActive = remember(
        key1 = selectedTiles.size,
    ) {
        mutableStateOf(selectedTiles.size >= 1)
    }
    // Starts at 0 dp, so until the button has been placed, the grid's bottom padding is only the
    // side margin.
    val overlayHeight = remember { mutableStateOf(0.dp) }
    // Kept for the positioning callback, which has to turn pixel sizes into dp.
    val density = LocalDensity.current
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = LocalPageContainerComponentSizes.current.sideMargins),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            val gridState = rememberLazyGridState()
            Spacer(modifier = Modifier.height(32.dp))
            // Without a language page to return to, the first step is skipped and back closes the flow
            val (icon, currentState, lastState) = if (pageViewData.canGoBackToLanguagePage) {
                Triple(
                    R.drawable.ic_chevron_left,
                    progressBarCurrentState,
                    progressLastState
                )
            } else {
                // Both numbers drop by one, so, for example, step 3 of 5 shows as step 2 of 4.
                Triple(
                    R.drawable.ic_close,
                    progressBarCurrentState - 1,
                    progressLastState - 1
                )
            }
            StepsProgressTopBar(
                modifier = Modifier,
                currentStep = currentState,
                stepsAmount = lastState,
                leftIcon = icon,
                onBackClicked = onBackClicked,
            )
            Spacer(modifier = Modifier.height(32.dp))
            // With the 64 dp button measured, the padding becomes the side margin plus 64 dp, and
            // it changes whenever overlayHeight is written.
            val bottomSpacing = LocalPageContainerComponentSizes.current.sideMargins + overlayHeight.value
            // Adaptive 104 dp columns match the tile width, so each row fits as many tiles as the
            // width allows, 8 dp apart.
            LazyVerticalGrid(
                columns = GridCells.Adaptive(104.dp),
                state = gridState,
                contentPadding = PaddingValues(bottom = bottomSpacing),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                userScrollEnabled = true,
            ) {
                // The header takes the full row span so it sits above the tiles rather than in a
                // single cell.
                item(span = { GridItemSpan(maxLineSpan) }) {
                    Text(
                        text = "Choose all that you are interested in",
                        color = LocalSolrinoColors.current.extendedPalette.david,
                        style = LocalSolrinoTypography.current.subtitleSmall,
                        textAlign = TextAlign.Start,
                    )
                }
                // isSelected is found by looking the tile up in the selected set, so it relies on
                // how ObjectListItemViewData defines equality.
                items(items = pageViewData.topicsPageViewData.tiles) {
                    BespokeTourTopicTileItemView(
                        onTopicSelected = { tile -> onTileSelected(tile) },
                        data = it,
                        isSelected = selectedTiles.contains(it),
                    )
                    // This spacer sits inside the same grid cell, so it adds 16 dp below each tile
                    // on top of the 8 dp row spacing.
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }

        }

        // The overlay is pinned to the bottom of the outer Box and drawn after the grid, so it
        // covers the tiles that scroll beneath it.
        val overlay = Modifier
            .height(84.dp)
            .align(Alignment.BottomCenter)
            .fillMaxWidth()
        // The color follows the system dark-mode setting, and 0.8 alpha lets the grid show through
        // the bar.
        val overlayColor = if (isSystemInDarkTheme()) {
            LocalSolrinoColors.current.extendedPalette.soulages
        } else {
            LocalSolrinoColors.current.extendedPalette.david
        }
        Row(
            modifier = overlay.background(overlayColor.copy(alpha = 0.8f)),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
        ) {
            FloatingActionButton(
                modifier = Modifier
                    .padding(
                        end = LocalPageContainerComponentSizes.current.sideMargins,
                        bottom = 8.dp,
                        top = 12.dp,
                    )
                    .size(64.dp)
                    .onGloballyPositioned {
                        // The modifier order puts size(64.dp) before this callback, so the
                        // measured height excludes the padding. Writing it recomposes the grid
                        // with a new bottom padding.
                        overlayHeight.value = with(density) { it.size.height.toDp() }
                    },
                backgroundColor = if (fabActive.value) {
                    // The active color shows that a tap will advance, and grey marks the inactive
                    // state.
                    LocalSolrinoColors.current.neutral.text.colorText
                } else {
                    LocalSolrinoColors.current.extendedPalette.grey
                },
                elevation = FloatingActionButtonDefaults.elevation(
                    defaultElevation = 0.dp,
                    pressedElevation = 0.dp,
                    hoveredElevation = 0.dp,
                    focusedElevation = 0.dp,
                ),
                onClick = {
                    if (fabActive.value) {
                        // The button stays clickable when inactive, but taps do nothing because
                        // this check blocks them.
                        onNextClicked()
                    }
                }
            ) {
                // The icon is drawn 36 dp and tinted with the same palette color that the tile
                // titles use.
                Icon(
                    painter = painterResource(id = R.drawable.ic_pointing_hand),
                    contentDescription = "",
                    modifier = Modifier
                        .size(36.dp),
                    tint = LocalSolrinoColors.current.extendedPalette.david,
                )
            }
        }
    }
}

/*
 * Draws one step of a bespoke tour flow, where the user picks interests from rows of tiles in a
 * scrolling list, with a bottom bar over the list that offers skip and next. Selection state is
 * hoisted: the selected items arrive in pageViewData.selectedInterests, and taps go back out
 * through onTileSelected, so a tile looks selected only after the caller updates that state. The
 * only state kept here is the measured height of the next button. That height is fed back into the
 * list's bottom content padding so the last rows can scroll clear of the bar.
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
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.FloatingActionButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.theme.AppUiUtils
import com.solrino.presentation.R
import com.solrino.presentation.model.bespoketour.BespokeTourInterestItemViewData
import com.solrino.presentation.model.bespoketour.BespokeTourInterestTileType
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.page.topbar.StepsProgressTopBar
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.features.bespoketour.BespokeTourDoubleSquareTile
import com.solrino.presentation.ui.features.bespoketour.BespokeTourLandscapeTile
import com.solrino.presentation.ui.features.bespoketour.BespokeTourPageHeaderView
import com.solrino.presentation.ui.features.bespoketour.BespokeTourPortraitDoubleSquareTile
import com.solrino.presentation.viewmodel.personalization.InterestsPageState
import java.util.Locale

/**
 * Apart from overlayHeight this composable holds no state; every callback is passed straight
 * through, and each tile callback hands the tapped item to onTileSelected.
 */
@Composable
fun BespokeTourInterestsScreenView(
    modifier: Modifier,
    progressBarCurrentState: Int,
    progressLastState: Int,
    pageViewData: InterestsPageState,
    onTileSelected: (tile: BespokeTourInterestItemViewData) -> Unit,
    onNextClicked: () -> Unit,
    onSkipClicked: () -> Unit,
    onBackClicked: () -> Unit
) {
    // A null selection is treated as an empty set, so no tile shows as selected; the contains
    // checks below rely on the equality of the item view data.
    val selectedTiles = pageViewData.selectedInterests ?: emptySet()
    // Starts at 0.dp, so on the first frame the bottom padding is only the side margin; after the
    // button is laid out, recomposition adds its height.
    var overlayHeight by remember { mutableStateOf(0.dp) }
    // The density is read here because LocalDensity can only be read during composition, while the
    // onGloballyPositioned callback runs outside it.
    val density = LocalDensity.current
    // The Box stacks its children, and the bottom Row comes after the Column, so the bar is drawn
    // over the list rather than below it.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = LocalPageContainerComponentSizes.current.sideMargins),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(Modifier.height(32.dp))
            StepsProgressTopBar(
                modifier = Modifier,
                currentStep = progressBarCurrentState,
                stepsAmount = progressLastState,
                onBackClicked = onBackClicked,
                leftIcon = R.drawable.ic_chevron_left
            )
            Spacer(Modifier.height(32.dp))
            // navigationBarsPadding keeps the list clear of the system navigation bar. The
            // contentPadding bottom is sideMargins + overlayHeight, for example sideMargins +
            // 64.dp once the button is measured, so the last row can scroll above the bar.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding(),
                state = rememberLazyListState(),
                contentPadding = PaddingValues(
                    bottom = LocalPageContainerComponentSizes.current.sideMargins + overlayHeight
                )
            ) {
                // The header is the first lazy item, so it scrolls away with the tiles instead of
                // staying pinned.
                item(content = interestsHeader)
                // Each element is one visual row, and its type decides which tile composable draws
                // it and how many items are read from it.
                items(pageViewData.interestsPageViewData.interests) { rowOfLayoutCategories ->
                    val rowItems = rowOfLayoutCategories.items
                    when (rowOfLayoutCategories.type) {
                        // Only the first item decides the landscape tile's selected state, and
                        // first() throws on an empty list, so a LANDSCAPE row needs at least one
                        // item.
                        BespokeTourInterestTileType.LANDSCAPE -> {
                            BespokeTourLandscapeTile(
                                isSelected = selectedTiles.contains(rowItems.first()),
                                viewData = rowItems,
                                onTileSelected = { onTileSelected(it) }
                            )
                        }
                        BespokeTourInterestTileType.DOUBLE_SQUARE -> {
                            // List destructuring calls get(0) and get(1), so a DOUBLE_SQUARE row
                            // needs at least two items; any further items only reach the tile
                            // through viewData.
                            val (leftSquare, rightSquare) = rowItems
                            BespokeTourDoubleSquareTile(
                                isFirstSelected = selectedTiles.contains(leftSquare),
                                isSecondSelected = selectedTiles.contains(rightSquare),
                                viewData = rowItems,
                                onSecondTileSelected = { onTileSelected(it) },
                                onFirstTileSelected = { onTileSelected(it) }
                            )
                        }
                        BespokeTourInterestTileType.PORTRAIT_DOUBLE_SQUARE -> {
                            // A PORTRAIT_DOUBLE_SQUARE row needs at least three items: the left
                            // portrait, then the top and bottom squares on the right.
                            val (leftSquare, rightTopSquare, rightBottomSquare) = rowItems
                            BespokeTourPortraitDoubleSquareTile(
                                isPortraitSelected = selectedTiles.contains(leftSquare),
                                isFirstSquareSelected = selectedTiles.contains(
                                    rightTopSquare
                                ),
                                isSecondSquareSelected = selectedTiles.contains(
                                    rightBottomSquare
                                ),
                                viewData = rowItems,
                                onFirstSquareSelected = { onTileSelected(it) },
                                onPortraitSelected = { onTileSelected(it) },
                                onSecondSquareSelected = { onTileSelected(it) }
                            )
                        }
                        // An unknown row draws no tile, but the spacer below still adds an 8.dp
                        // gap for it.
                        BespokeTourInterestTileType.UNKNOWN -> {}
                    }
                    Spacer(Modifier.height(8.dp))
                }
            }
        }
        // The bar is pinned to the bottom of the Box. Its background colour follows the system
        // dark theme at 80% alpha, so list content stays faintly visible behind it.
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .background(
                    (if (isSystemInDarkTheme()) LocalSolrinoColors.current.extendedPalette.soulages else LocalSolrinoColors.current.extendedPalette.david).copy(
                        alpha = 0.8f
                    )
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The translated skip label is uppercased with the device's default locale. clickable
            // comes before padding, so the padded area also responds to taps.
            Text(
                text = getTranslation(key = "bespoketour.button.skip").uppercase(
                    Locale.getDefault()
                ),
                modifier = Modifier
                    .clickable(
                        onClick = { onSkipClicked() }
                    )
                    .padding(start = 24.dp, end = 24.dp, top = 8.dp),
                color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                style = LocalSolrinoTypography.current.buttonTextMedium
            )
            // Every elevation state is set to 0.dp, so the button stays flat when pressed, hovered
            // or focused. Its measured size drives the list padding above.
            FloatingActionButton(
                onClick = { onNextClicked() },
                modifier = Modifier
                    .padding(
                        end = LocalPageContainerComponentSizes.current.sideMargins,
                        top = 12.dp,
                        bottom = 8.dp
                    )
                    .size(64.dp)
                    .onGloballyPositioned {
                        // onGloballyPositioned sits after size(64.dp), so it reports the 64.dp
                        // button without its outer padding, converted from pixels back to dp.
                        // Writing this state recomposes the list padding, and writing the same
                        // value again does not invalidate anything.
                        overlayHeight = with(density) { it.size.height.toDp() }
                    },
                backgroundColor = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                elevation = FloatingActionButtonDefaults.elevation(
                    defaultElevation = 0.dp,
                    focusedElevation = 0.dp,
                    hoveredElevation = 0.dp,
                    pressedElevation = 0.dp
                )
            ) {
                // The tint is white in both themes, and the translated contentDescription gives
                // the icon-only button an accessible label.
                Icon(
                    painter = painterResource(id = R.drawable.ic_chevron_right),
                    contentDescription = getTranslation(key = "bespoketour.label_next_button"),
                    tint = Color.White
                )
            }
        }
    }
}

/**
 * Kept as a top-level value so the same lambda instance is reused on every composition. Unlike the
 * skip label, which is resolved here with getTranslation, the header receives translation keys
 * rather than resolved text.
 */
private val interestsHeader: @Composable LazyItemScope.() -> Unit =
    {
        BespokeTourPageHeaderView(
            title =
                "bespoketour.screen.interests.title",
            subtitle =
                "bespoketour.screen.interests.subtitle",
        )
    }

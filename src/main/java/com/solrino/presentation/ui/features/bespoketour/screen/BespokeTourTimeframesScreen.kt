/*
 * Renders one step of a stepped flow, where the user picks a tour timeframe from a grid and then
 * presses a floating next button. The composable holds no selection of its own. The chosen item
 * arrives in pageViewData.selectedTimeFrame, and taps go up through onTimeframeSelected, so the
 * highlight and the button only change after the caller passes back updated state.
 * TimeFrameItemView draws each cell, and the header and next icon are top-level composable lambdas
 * that the grid and the button receive.
 */
package com.solrino.presentation.ui.features.bespoketour.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.FloatingActionButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.compose.theme.AppUiUtils
import com.solrino.presentation.R
import com.solrino.presentation.model.bespoketour.TourTimeframeViewData
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.page.topbar.StepsProgressTopBar
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.features.bespoketour.BespokeTourPageHeaderView
import com.solrino.presentation.viewmodel.personalization.TimeframesPageState

/**
 * Lays out the progress top bar and the timeframe grid in a padded column, with the next button
 * placed over that column in the bottom-end corner.
 */
@Composable
fun BespokeTourTimeframesScreenView(
    modifier: Modifier,
    progressBarCurrentState: Int,
    progressLastState: Int,
    pageViewData: TimeframesPageState,
    onTimeframeSelected: (TourTimeframeViewData) -> Unit,
    onNextClicked: () -> Unit,
    onBackClicked: () -> Unit
) {
    // This one value drives both the item highlight and the button state, so the two stay
    // consistent within a recomposition.
    val selectedTimeFrame = pageViewData.selectedTimeFrame
    // The next button is only active once a timeframe has been chosen
    val isFABActive by remember(selectedTimeFrame) { mutableStateOf(selectedTimeFrame != null) }

    // The button is declared after the column, so it is drawn on top of the grid content rather
    // than pushing it aside.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(horizontal = LocalPageContainerComponentSizes.current.sideMargins),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Remembering the grid state keeps the scroll position across recompositions, for
            // example when a selection triggers new state.
            val gridState = rememberLazyGridState()
            Spacer(modifier = Modifier.height(32.dp))

            StepsProgressTopBar(
                modifier = Modifier,
                currentStep = progressBarCurrentState,
                stepsAmount = progressLastState,
                onBackClicked = onBackClicked,
                leftIcon = R.drawable.ic_chevron_left,
            )

            Spacer(modifier = Modifier.height(32.dp))

            // Adaptive columns fit as many columns of at least 141dp as the width allows, counting
            // the 24dp gaps. For 343dp of width, (343 + 24) / (141 + 24) gives 2 columns of
            // 159.5dp each, and each fixed-width 141dp cell sits inside its column.
            LazyVerticalGrid(
                columns = GridCells.Adaptive(141.dp),
                state = gridState,
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalArrangement = Arrangement.spacedBy(24.dp),
            ) {

                // This spacer spans the full row so it adds a top gap above the first row.
                // Together with the 24dp vertical spacing, the header sits 48dp below the top
                // bar spacer, and the gap scrolls away with the items.
                item(span = { GridItemSpan(maxLineSpan) }) {
                    Spacer(modifier = Modifier.height(24.dp))
                }
                // The header spans the whole row, so it is never placed beside a timeframe cell.
                item(span = { GridItemSpan(maxLineSpan) }, content = timeframesHeader)
                // A cell is marked selected when its data equals selectedTimeFrame by equals, not
                // by reference or position.
                items(
                    items = pageViewData.timeFramesPageViewData.timeframes,
                ) { timeframeViewData ->
                    TimeFrameItemView(
                        onTimeframeSelected = {
                            onTimeframeSelected(
                                timeframeViewData,
                            )
                        },
                        viewData = timeframeViewData,
                        isSelected = (selectedTimeFrame == timeframeViewData),
                    )
                }
            }
        }

        // The button can still be tapped while inactive, but the guard makes that tap do nothing.
        // Only the colour shows the disabled state.
        FloatingActionButton(
            onClick = {
                if (isFABActive) onNextClicked()
            },
            modifier =
                Modifier
                    .padding(
                        top = 12.dp,
                        end = LocalPageContainerComponentSizes.current.sideMargins,
                        bottom = 8.dp,
                    ).align(Alignment.BottomEnd)
                    .size(64.dp),
            backgroundColor =
                if (isFABActive) {
                    LocalSolrinoColors.current.neutral.text.colorText
                } else {
                    LocalSolrinoColors.current.extendedPalette.grey
                },
            elevation =
                FloatingActionButtonDefaults.elevation(
                    defaultElevation = 0.dp,
                    pressedElevation = 0.dp,
                    focusedElevation = 0.dp,
                    hoveredElevation = 0.dp,
                ),
            content = timeframesNextIcon,
        )
    }
}

/**
 * Draws one fixed-size timeframe cell, styled by isSelected, and reports any tap through the
 * supplied callback.
 */
@Composable
fun TimeFrameItemView(
    onTimeframeSelected: () -> Unit,
    viewData: TourTimeframeViewData,
    isSelected: Boolean,
) {

    // A selected cell gets a thicker border, 3dp instead of 1dp, with the border colour switched
    // to match.
    val border = if (isSelected){
        3.dp
    } else {
        1.dp
    }
    val borderColor = if (isSelected){
        LocalSolrinoColors.current.neutral.text.colorText
    } else {
        LocalSolrinoColors.current.extendedPalette.laPie
    }

    // The same 12dp rounded shape is used for the clip and the border. Because clickable comes
    // after the clip, its touch ripple stays inside the rounded corners.
    Row(
        modifier =
            Modifier
                .height(56.dp)
                .width(141.dp)
                .clip(RoundedCornerShape(12.dp))
                .border(border, borderColor, RoundedCornerShape(12.dp))
                .background(LocalSolrinoColors.current.neutral.background.colorBgWeak)
                .clickable {
                    onTimeframeSelected.invoke()
                },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = viewData.label,
            color = LocalSolrinoColors.current.neutral.text.colorText,
            textAlign = TextAlign.Center,
            style = LocalSolrinoTypography.current.cardTitleMedium,
        )
    }
}

/**
 * The header is stored as a value, so the full-span grid item receives the same lambda on every
 * recomposition.
 */
private val timeframesHeader: @Composable LazyGridItemScope.() -> Unit =
    {
        BespokeTourPageHeaderView(
            title =
                "bespoketour.screen.time.title",
            subtitle =
                "bespoketour.screen.time.subtitle",
        )
    }

/**
 * The icon is tinted with the neutral background colour, which comes from AppUiUtils and is based
 * on the current theme colours.
 */
private val timeframesNextIcon =
    @Composable {
        Icon(
            painter =
                painterResource(
                    id =
                        R
                            .drawable
                            .ic_arrow_next,
                ),
            contentDescription = "",
            tint =
                AppUiUtils.getNeutralBackgroundColor(
                    LocalSolrinoColors.current,
                ),
        )
    }

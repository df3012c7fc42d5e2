/*
 * Shows the timeframe step of the activity planner wizard as a scrollable grid: a full-width
 * title, then one tappable card per timeframe from the page state. Each card is highlighted by
 * comparing it with the state's selected timeframe. Taps pass the tapped timeframe to the caller's
 * callback. The highlight changes only when the caller supplies a new state with a different
 * selection.
 */
package com.solrino.presentation.ui.features.activityplanner.wizard

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.solrino.presentation.R
import com.solrino.presentation.model.bespoketour.TourTimeframeViewData
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.viewmodel.activityplanner.ActivityPlannerWizardScreenContentState

@Composable
fun ActivityPlannerWizardTimeScreenContent(screenState: ActivityPlannerWizardScreenContentState.ActivityPlannerTimeframesPageState, onTimeframeSelected: (TourTimeframeViewData) -> Unit) {
    // A card is drawn as selected only when its item is equal (==) to this value, so at most the
    // matching items light up.
    val selectedTimeframe = screenState.selectedTimeframe
    // Remembered so the grid keeps its scroll position across recompositions.
    val lazyState = rememberLazyGridState()
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Adaptive cells fit as many columns of at least 141dp as the width allows, counting the
        // 24dp gaps. For example, a 360dp width gives (360+24)/(141+24) ≈ 2.3, so 2 columns of
        // 168dp each. The cards stay 141dp wide inside those cells.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(141.dp),
            state = lazyState,
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalArrangement = Arrangement.spacedBy(24.dp),
            userScrollEnabled = true
        ) {
            // Header spanning the full width of the grid
            item(
                span = { GridItemSpan(maxLineSpan) },
                content = {
                    Text(
                        modifier = Modifier
                            .padding(bottom = 32.dp),
                        text = stringResource(id = R.string.activityplannerwizard_duration_title),
                        color = LocalSolrinoColors.current.neutral.text.colorTextMedium,
                        style = LocalSolrinoTypography.current.headline5,
                        textAlign = TextAlign.Start,
                    )
                }
            )

            // Inside the card's lambda, `it` still refers to this grid item, which turns the
            // card's no-argument click into a call that carries the timeframe.
            items(screenState.timeframePageViewData.timeframes) {
                ActivityPlannerTimeFrameItemView(
                    onTimeframeSelected = { onTimeframeSelected(it) },
                    viewData = it,
                    isSelected = selectedTimeframe == it
                )
            }

        }
    }
}


/**
 * Draws one fixed 56×141dp card. A selected card gets a 3dp border in the text colour, and other
 * cards get a 1dp laPie border.
 */
@Composable
fun ActivityPlannerTimeFrameItemView(onTimeframeSelected: () -> Unit, viewData: TourTimeframeViewData, isSelected: Boolean) {
    val extendedPalette = LocalSolrinoColors.current.extendedPalette
    val neutralColors = LocalSolrinoColors.current.neutral

    // Clipping comes before border, background and clickable, so the fill and the click feedback
    // stay inside the 12dp rounded corners. The border uses the same shape so its outline matches.
    Row(
        modifier = Modifier
            .height(56.dp)
            .width(141.dp)
            .clip(RoundedCornerShape(12.dp))
            .border(
                width = if (isSelected) 3.dp else 1.dp,
                color = if (isSelected) neutralColors.text.colorText else extendedPalette.laPie,
                shape = RoundedCornerShape(12.dp)
            )
            .background(neutralColors.background.colorBgWeak)
            .clickable {
                onTimeframeSelected.invoke()
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label is centred both ways by the Row's arrangement and alignment, plus
        // TextAlign.Center for multi-line labels.
        Text(
            text = viewData.label,
            color = neutralColors.text.colorText,
            textAlign = TextAlign.Center,
            style = LocalSolrinoTypography.current.cardTitleMedium
        )
    }
}

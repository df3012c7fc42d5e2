/*
 * Shows a header above a horizontally paged row of shortcut tag cards, and scales each card by how
 * far it sits from its settled pager position. One remembered pager state drives two things: the
 * paging itself, and the per-card scale that is read back through calculateCurrentOffsetForPage.
 * Card actions are passed on to onAction unchanged.
 */
package com.solrino.presentation.ui.designsystem.components.carousel

import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.calculateCurrentOffsetForPage
import com.google.accompanist.pager.rememberPagerState
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.component.ShortcutTagCardCarouselComponentViewData
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.view.card.ShortcutTagCardView
import app.compose.theme.AppUiUtils
import kotlin.math.absoluteValue
import kotlin.ranges.coerceIn

@OptIn(ExperimentalPagerApi::class)
@Composable
fun ShortcutTagCardCarouselComponent(
    component: ShortcutTagCardCarouselComponentViewData,
    onAction: (GlobalAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The pager state survives recomposition, so the current page is kept, and the scale
    // calculation below reads its live scroll position.
    val pagerState = rememberPagerState()
    val items = component.items

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = component.header,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = LocalPageContainerComponentSizes.current.sideMargins),
            color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
            style = LocalSolrinoTypography.current.headline7,
        )

        // The 24f gap separates the header from the pager; it is added even when there are no
        // items.
        AppUiUtils.addVerticalSpacer(24f)

        // The pager shows exactly items.size pages, so an empty list leaves only the header and
        // spacer. The 124.dp end padding is much larger than the 12.dp start padding, which leaves
        // part of the next card visible on the right.
        HorizontalPager(
            count = items.size,
            modifier = Modifier.fillMaxWidth(),
            state = pagerState,
            contentPadding = PaddingValues(start = 12.dp, end = 124.dp),
            flingBehavior = ScrollableDefaults.flingBehavior()
        ) { currentPage ->
            ShortcutTagCardView(
                data = items[currentPage],
                onAction = onAction,
                modifier = Modifier.graphicsLayer {
                    // Cards shrink towards 90% as they move away from the centre position
                    val pageOffset =
                        calculateCurrentOffsetForPage(currentPage).absoluteValue

                    // Because the offset is clamped to 0..1, the scale stays between 0.9 and 1.
                    // For example, offset 0 gives fraction 1 and scale 1, offset 0.5 gives
                    // fraction 0.5 and scale 0.95, and any offset of 1 or more gives scale 0.9.
                    scaleX = lerp(
                        start = 0.9f,
                        stop = 1f,
                        fraction = 1f - pageOffset.coerceIn(0f, 1f)
                    )
                    // It uses the same formula as scaleX, so each card shrinks evenly and keeps
                    // its proportions.
                    scaleY = lerp(
                        start = 0.9f,
                        stop = 1f,
                        fraction = 1f - pageOffset.coerceIn(0f, 1f)
                    )
                }
            )
        }
    }
}

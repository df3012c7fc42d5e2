/*
 * Shows a titled horizontal carousel of shortcut cards in which the current page is drawn at full
 * size and its neighbours are scaled down. The composable reads the header and item list from the
 * view data and lays the title above a pager. Each page hands its item and the shared action
 * callback to ShortcutCardView. A graphicsLayer block reads the pager's scroll offset to scale
 * each card, with the lower bound kept in a private constant.
 */
package com.solrino.presentation.ui.designsystem.components.carousel

import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.calculateCurrentOffsetForPage
import com.google.accompanist.pager.rememberPagerState
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.component.ShortcutCardCarouselComponentViewData
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.view.card.ShortcutCardView
import kotlin.math.abs
import kotlin.ranges.coerceIn

@OptIn(ExperimentalPagerApi::class)
@Composable
fun ShortcutCardCarouselComponent(
    component: ShortcutCardCarouselComponentViewData,
    onAction: (GlobalAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // The remembered pager state is shared with the page content below, which reads each page's
    // offset from it.
    val pagerState = rememberPagerState(initialPage = 0)
    val shortcuts = component.items
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier.fillMaxWidth()
    ) {
        // Only the header is inset by the page side margins; the pager spans the full width and
        // sets its own content padding. ContentOrLtr takes the text direction from the header's
        // content and falls back to left-to-right.
        Text(
            text = component.header,
            modifier = Modifier.padding(horizontal = LocalPageContainerComponentSizes.current.sideMargins),
            style = LocalSolrinoTypography.current.headline5.copy(textDirection = TextDirection.ContentOrLtr),
        )
        Spacer(modifier = Modifier.height(24.dp))
        // The page count follows the item list, so an empty list gives zero pages and only the
        // header shows. The 124dp end padding against the 12dp start padding leaves room to the
        // right of the current card.
        HorizontalPager(
            count = shortcuts.size,
            modifier = Modifier.fillMaxWidth(),
            state = pagerState,
            contentPadding = PaddingValues(start = 12.dp, end = 124.dp),
            flingBehavior = ScrollableDefaults.flingBehavior()
        ) { page ->
            val shortcut = shortcuts[page]
            ShortcutCardView(
                data = shortcut,
                onAction = onAction,
                modifier = Modifier.graphicsLayer {
                    // Calculate the absolute offset for the current page from the
                    // scroll position. We use the absolute value which allows us to mirror
                    // any effects for both directions
                    val pageOffset = abs(
                        calculateCurrentOffsetForPage(page)
                    ).coerceIn(0f, 1f)
                    // And scale from [NextPreviousItemMinScale, 1f]
                    val scale = lerp(
                        start = NextPreviousItemMinScale,
                        stop = 1f,
                        fraction = 1f - pageOffset
                    )
                    // For example, an offset of 0.5 gives fraction 0.5 and scale 0.95. Any offset
                    // of one page or more is clamped to 1 and gives the minimum 0.9.
                    scaleX = scale
                    scaleY = scale
                }
            )
        }
    }
}

/**
 * Scale applied to cards one page or more away from the current position.
 */
private const val NextPreviousItemMinScale = 0.9f

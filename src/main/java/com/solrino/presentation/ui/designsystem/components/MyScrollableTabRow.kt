/*
 * Lays tabs out side by side in a horizontally scrolling row, measuring them first, each at least
 * ScrollableTabRowMinimumTabWidth wide, with edgePadding added at both ends. In the placement pass
 * the recorded TabPosition list feeds the divider and indicator slots, which are subcomposed there
 * because they use the final row width and positions. After each layout ScrollableTabData compares
 * the selected index with the last one it saw and animates the scroll so a newly selected tab is
 * centred where the row allows. tabIndicatorOffset animates an indicator towards a TabPosition.
 */
package com.solrino.presentation.ui.designsystem.components

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A scrollable tab row in the shape of the material one, with a line of dividerColor under the
 * tabs and tabs measured at least tabHeight tall. The divider slot defaults to the shared
 * material Divider of ComposableSingletonsCustomTabRow; the slots are the ones of TabSlots.
 */
@Composable
fun MyScrollableTabRow(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    containerColor: Color,
    contentColor: Color = contentColorFor(containerColor),
    dividerColor: Color = Color.Transparent,
    edgePadding: Dp,
    tabHeight: Dp = 0.dp,
    indicator: @Composable (tabPositions: List<TabPosition>) -> Unit,
    divider: @Composable () -> Unit = lambda1,
    tabs: @Composable () -> Unit
) {
    Surface(
        modifier = modifier,
        color = containerColor,
        contentColor = contentColor
    ) {
        val scrollState = rememberScrollState()
        val coroutineScope = rememberCoroutineScope()
        // Keyed on the scroll state and scope, so the remembered last selection survives
        // recomposition and resets only if either of them changes.
        val scrollableTabData = remember(scrollState, coroutineScope) {
            ScrollableTabData(scrollState = scrollState, coroutineScope = coroutineScope)
        }
        // horizontalScroll gives its content an unbounded max width, so tabs keep their natural
        // width; wrapContentSize with CenterStart keeps a row narrower than the screen at the
        // start edge.
        SubcomposeLayout(
            Modifier
                .fillMaxWidth()
                .wrapContentSize(align = Alignment.CenterStart)
                .horizontalScroll(scrollState)
                .selectableGroup()
                .clipToBounds()
                .drawBehind {
                    // A 1dp stroke centred 0.5dp above the bottom edge lies wholly inside the
                    // bounds, so clipToBounds does not cut half of it away.
                    drawLine(
                        color = dividerColor,
                        start = Offset(0f, size.height - 0.5.dp.toPx()),
                        end = Offset(size.width, size.height - 0.5.dp.toPx()),
                        strokeWidth = 1.dp.toPx()
                    )
                }
        ) { constraints ->
            val minTabWidth = ScrollableTabRowMinimumTabWidth.roundToPx()
            // Applied at both ends: it is added twice to the width and is where the first tab
            // starts.
            val padding = edgePadding.roundToPx()
            // constrainHeight clamps tabHeight into the incoming height range, so the default 0.dp
            // yields the incoming minHeight.
            val tabConstraints = constraints.copy(
                minWidth = minTabWidth,
                minHeight = constraints.constrainHeight(tabHeight.roundToPx())
            )

            val tabPlaceables = subcompose(TabSlots.Tabs, tabs).map { it.measure(tabConstraints) }

            // Width is both paddings plus every tab width, height is the tallest tab: padding 16px
            // with tabs 180x96 and 200x100 gives 412x100.
            var layoutWidth = padding * 2
            var layoutHeight = 0
            tabPlaceables.forEach {
                layoutWidth += it.width
                layoutHeight = maxOf(layoutHeight, it.height)
            }

            layout(layoutWidth, layoutHeight) {
                val tabPositions = mutableListOf<TabPosition>()
                // Tabs are placed left to right from the padding; with the numbers above they
                // start at 16 and 196, and these px values are stored as Dp.
                var left = padding
                tabPlaceables.forEach {
                    it.placeRelative(left, 0)
                    tabPositions.add(TabPosition(left = left.toDp(), width = it.width.toDp()))
                    left += it.width
                }

                // The divider spans the whole row and sits at its bottom, under the indicator.
                subcompose(TabSlots.Divider, divider).forEach {
                    val placeable = it.measure(
                        constraints.copy(minHeight = 0, minWidth = layoutWidth, maxWidth = layoutWidth)
                    )
                    placeable.placeRelative(0, layoutHeight - placeable.height)
                }

                // Subcomposed after every tab is placed, so the full position list is ready; drawn
                // after the divider and measured at the fixed row size, it must position itself,
                // for example with tabIndicatorOffset.
                subcompose(TabSlots.Indicator) {
                    indicator(tabPositions)
                }.forEach {
                    it.measure(Constraints.fixed(layoutWidth, layoutHeight)).placeRelative(0, 0)
                }

                // Runs on every placement pass; scrolling starts only when selectedTabIndex
                // differs from the index last seen.
                scrollableTabData.onLaidOut(
                    density = this@SubcomposeLayout,
                    edgeOffset = padding,
                    tabPositions = tabPositions,
                    selectedTab = selectedTabIndex
                )
            }
        }
    }
}

/**
 * Where one tab stands in the row: its left edge and its width.
 */
@Immutable
class TabPosition internal constructor(val left: Dp, val width: Dp) {
    val right: Dp get() = left + width
}

object TabRowDefaults {
    /**
     * Moves the indicator under the tab at currentTabPosition and gives it that tab's width,
     * animating both.
     */
    fun Modifier.tabIndicatorOffset(currentTabPosition: TabPosition): Modifier = composed {
        // Width and offset share the same 250ms tween, so the indicator slides and resizes in
        // step.
        val currentTabWidth by animateDpAsState(
            targetValue = currentTabPosition.width,
            animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing)
        )
        val indicatorOffset by animateDpAsState(
            targetValue = currentTabPosition.left,
            animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing)
        )
        // Pins the indicator to the bottom-start of the row-sized box, then shifts it by the tab's
        // left edge and gives it the tab's width; its height comes from what the caller chains
        // after.
        fillMaxWidth()
            .wrapContentSize(Alignment.BottomStart)
            .offset(x = indicatorOffset)
            .width(currentTabWidth)
    }
}

/**
 * Used as every tab's minWidth, so narrower tab content is widened to this.
 */
private val ScrollableTabRowMinimumTabWidth = 90.dp

/**
 * Scrolls the row so that a newly selected tab stands as near the centre as the row allows.
 */
private class ScrollableTabData(
    private val scrollState: ScrollState,
    private val coroutineScope: CoroutineScope
) {
    /**
     * Starts null, so the first layout always counts as a new selection.
     */
    private var selectedTab: Int? = null

    fun onLaidOut(
        density: Density,
        edgeOffset: Int,
        tabPositions: List<TabPosition>,
        selectedTab: Int
    ) {
        if (this.selectedTab != selectedTab) {
            this.selectedTab = selectedTab
            // An index with no tab, such as -1, skips scrolling, yet it stays stored, so the same
            // index is not tried again on later layouts.
            tabPositions.getOrNull(selectedTab)?.let {
                val calculatedOffset = it.calculateTabOffset(density, edgeOffset, tabPositions)
                if (scrollState.value != calculatedOffset) {
                    // The scope from rememberCoroutineScope is cancelled when the row leaves
                    // composition, which also stops a running scroll.
                    coroutineScope.launch {
                        scrollState.animateScrollTo(
                            calculatedOffset,
                            animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing)
                        )
                    }
                }
            }
        }
    }

    private fun TabPosition.calculateTabOffset(
        density: Density,
        edgeOffset: Int,
        tabPositions: List<TabPosition>
    ): Int = with(density) {
        // Tab positions already include the left padding, so adding edgeOffset once more gives the
        // full content width; subtracting maxValue leaves the viewport width.
        val totalTabRowWidth = tabPositions.last().right.roundToPx() + edgeOffset
        val visibleWidth = totalTabRowWidth - scrollState.maxValue
        val tabOffset = left.roundToPx()
        val scrollerCenter = visibleWidth / 2
        val tabWidth = width.roundToPx()
        // Example: padding 16, three 200px tabs at 16, 216 and 416, total 632, viewport 400
        // (maxValue 232). The middle tab gives 216 - (200 - 100) = 116; the first gives -84,
        // clamped to 0; the last gives 316, clamped to 232.
        val centeredTabOffset = tabOffset - (scrollerCenter - tabWidth / 2)
        val availableSpace = (totalTabRowWidth - visibleWidth).coerceAtLeast(0)
        return centeredTabOffset.coerceIn(0, availableSpace)
    }
}

/*
 * Draws a full-screen timeline page as a lazy list with a header item, a pinned bar of date tabs,
 * and one entry per milestone title or period. TimelineCustomScreen owns the scroll state and a
 * tabIndex that indexes milestoneDisplayData. A snapshotFlow collector moves tabIndex as the list
 * scrolls, and a tab click sets it and scrolls the list. Entries go through
 * TimelineItemsIndexedContent, which draws titles with MilestoneTitleView and periods with Period
 * beside a vertical line. TimelineTopBarView builds the back and action buttons, used in the
 * header and, once the header scrolls away, inside the pinned bar.
 */
package com.solrino.presentation.ui.designsystem.components.fullscreencustompages

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.solrino.presentation.R
import com.solrino.presentation.model.action.AddToFavoriteAction
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.GoBackAction
import com.solrino.presentation.model.action.RemoveFromFavoriteAction
import com.solrino.presentation.model.action.ShareUrlAction
import com.solrino.presentation.model.actionbar.DefaultActionBar
import com.solrino.presentation.model.component.MilestonePeriodViewData
import com.solrino.presentation.model.component.MilestoneDisplay
import com.solrino.presentation.model.component.MilestoneDisplayViewData
import com.solrino.presentation.model.page.PageContentViewData
import com.solrino.presentation.ui.designsystem.components.MyScrollableTabRow
import com.solrino.presentation.ui.designsystem.components.TabPosition
import com.solrino.presentation.ui.designsystem.components.TabRowDefaults
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.util.MDDocument
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarActionView
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarView
import kotlinx.coroutines.launch

import app.compose.theme.AppUiUtils

/**
 * Draws the title as a one-line pill on the inverse background, with a down arrow beneath it. The
 * arrow is shifted up by 14.5 dp and right by 6 dp, so its top overlaps the pill's lower edge and
 * reads as a pointer under the title.
 */
@Composable
fun MilestoneTitleView(
    title: String,
) {
    Column {
        Row(
            modifier =
                Modifier.background(
                    LocalSolrinoColors.current.neutral.background.colorBgInverse,
                ),
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                color = LocalSolrinoColors.current.neutral.text.colorTextInverse,
                style = LocalSolrinoTypography.current.headline6,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        Icon(
            imageVector = Icons.Default.ArrowDropDown,
            contentDescription = "",
            modifier = Modifier
                .size(24.dp, 32.dp)
                .offset(y = (-14.5).dp, x = 6.dp),
            tint = LocalSolrinoColors.current.neutral.background.colorBgInverse,
        )
    }
}

/**
 * Draws one period card, with three layers overlapping in one Box: the rotated arrow 24 dp down,
 * the card 56 dp down and 37.5 dp in, and the dot, date and image row at the top. All three
 * offsets count from below the outer Box's own 24 dp top padding. onClicked receives periodData
 * when the Read more row is tapped.
 */
@Composable
fun Period(
    modifier: Modifier = Modifier,
    onAction: (GlobalAction) -> Unit,
    periodData: MilestonePeriodViewData,
    onGloballyPositioned: (position: LayoutCoordinates, date: String) -> Unit,
    onClicked: (MilestonePeriodViewData) -> Unit,
    ) {
    Box(modifier.fillMaxWidth().padding(top = 24.dp)) {
        Icon(
            imageVector = Icons.Default.ArrowDropDown,
            contentDescription = "",
            modifier =
            Modifier
                .padding(start = 24.dp, top = 24.dp)
                .size(24.dp, 32.dp).offset(0.dp, 0.dp)
                .graphicsLayer {
                    // turns the arrow so that it points from the card up to the date row
                    rotationZ = 180f
                },
            tint = LocalSolrinoColors.current.neutral.background.colorBgInverse,
        )
        Column(
            modifier =
            Modifier
                .fillMaxWidth()
                .padding(start = 37.5.dp, top = 56.dp)
                .background(LocalSolrinoColors.current.neutral.background.colorBg)
                .padding(16.dp),
        ) {
            // Only the overflow callback below sets this, and only to true. So once MDDocument
            // reports overflow, the Read more row stays for as long as this composable is kept.
            var didOverflow by remember { mutableStateOf(false) }
            Text(
                text = periodData.title,
                color = LocalSolrinoColors.current.neutral.text.colorText,
                style = LocalSolrinoTypography.current.subtitleMedium,
            )
            val density = LocalDensity.current
            val screenWidth = LocalConfiguration.current.screenWidthDp.dp
            // Starts at the screen width so MDDocument has a bound on the first pass. It then
            // takes the measured width of the Box below, converted from pixels with the current
            // density. That width is smaller by at least the card's 37.5 dp start padding plus 16
            // dp inner padding on each side.
            var maxWidth by remember { mutableStateOf(screenWidth) }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .onGloballyPositioned { coordinates ->
                        maxWidth = with(density) { coordinates.size.width.toDp() }
                    },
            ) {
                MDDocument(
                    periodData.description,
                    LocalSolrinoTypography.current.bodySmall,
                    4,
                    color = LocalSolrinoColors.current.neutral.text.colorText,
                    maxWidth = maxWidth,
                    onOverFlow = {
                        didOverflow = true
                    },
                    onAction = onAction,
                )
            }
            if (didOverflow) {
                Row(modifier =
                Modifier
                    .clickable {
                        onClicked(periodData)
                    }
                    .padding(top = 8.dp),
                    verticalAlignment = Alignment.CenterVertically) {
                    // Uses the literal text whenever the translation lookup returns an empty
                    // string.
                    Text(text = getTranslation("generic.readmore").ifEmpty { "Read more" },
                        color = LocalSolrinoColors.current.neutral.text.colorText,
                        style = LocalSolrinoTypography.current.link.copy(fontSize = 12.sp))
                    Spacer(Modifier.width(4.dp))
                    Icon(painter = painterResource(R.drawable.ic_chevron_right),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),tint = LocalSolrinoColors.current.neutral.text.colorText)
                }
            }
        }

        // Marker row: two stacked 24 dp circles form a ring, since the 3 dp padding shrinks the
        // inner one to an 18 dp circle in the text colour. The weighted Spacer pushes the 80 dp
        // round image to the row's end, whatever the date's width.
        Row(modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically) {
            Box {
                Box(
                    modifier =
                    Modifier
                        .size(24.dp)
                        .background(
                            color = LocalSolrinoColors.current.neutral.background.colorBgWeak,
                            shape = CircleShape,
                        ),
                )
                Box(
                    modifier =
                    Modifier
                        .size(24.dp)
                        .padding(3.dp)
                        .background(
                            color = LocalSolrinoColors.current.neutral.text.colorText,
                            shape = CircleShape,
                        ),
                )
            }
            Spacer(modifier = Modifier.width(13.5.dp))
            // onGloballyPositioned comes before background and padding, so the reported
            // coordinates cover the whole chip, padding included. The date string is passed along
            // with them on every position change.
            Text(
                text = periodData.date,
                modifier =
                Modifier
                    .onGloballyPositioned {
                        onGloballyPositioned(it, periodData.date)
                    }
                    .background(
                        color = LocalSolrinoColors.current.neutral.background.colorBgInverse,
                    )
                    .padding(horizontal = 16.dp, vertical = 4.dp),

                color = LocalSolrinoColors.current.neutral.text.colorTextInverse,
                style = LocalSolrinoTypography.current.bodyMedium,
            )
            Spacer(Modifier.weight(1f))
            AsyncImage(
                model = periodData.imageSmall,
                contentDescription = "",
                modifier =
                Modifier
                    .size(80.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop,
            )
        }
    }
}

/**
 * The LazyColumn order is fixed: index 0 is the header, index 1 the sticky tab bar, and index 2
 * onward the milestones. So list index equals milestone index + 2. The scroll collector subtracts
 * 2 and the tab click adds 2. The opt-in is needed for stickyHeader.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TimelineCustomScreen(
    component: PageContentViewData.TimelineCustomPageContent,
    onAction: (GlobalAction) -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    // Index into milestoneDisplayData, not into the tabs. It can point at a milestone title, which
    // has no tab.
    var tabIndex by remember { mutableIntStateOf(0) }
    // Height in pixels of the pinned column, including the top bar while that bar is shown. It is
    // 0 until the column is first laid out.
    var tabOffset by remember { mutableIntStateOf(0) }
    val listState = rememberLazyListState()
    // True once the header item at index 0 has scrolled fully out of view. It decides which of the
    // two top bars is shown.
    var headerMerged: Boolean by remember { mutableStateOf(false) }
    val actionBar = component.actionBar
    val headerHeight = 178.dp
    val headerImageSize = 160.dp
    // Worked numbers: 12 dp + (160 dp − 178 dp) = −6 dp, so the vertical padding clamps to 0 dp
    // and only the 16 dp horizontal padding applies.
    val headerButtonsContainerPaddings = PaddingValues(
        horizontal = 16.dp,
        vertical = (12.dp + (headerImageSize - headerHeight)).coerceAtLeast(0.dp),
    )

    // Keyed on the remembered list state, so the collector starts once and runs while the screen
    // is composed. Example: a first visible index of 5 gives milestone 3, and tabIndex becomes 3
    // if there are at least four milestones. Indices 0 and 1 give −2 and −1, which are outside the
    // range, so tabIndex keeps its last value.
    LaunchedEffect(listState) {
        snapshotFlow { listState.firstVisibleItemIndex }
            .collect { firstVisibleItemIndex ->
                headerMerged = firstVisibleItemIndex > 0
                // the header and the tabs row come before the milestones
                val milestoneIndex = firstVisibleItemIndex - 2
                if (milestoneIndex in component.content.timeline.milestoneDisplayData.indices) {
                    tabIndex = milestoneIndex
                }
            }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        LazyColumn(
            modifier =
            Modifier
                .background(
                    LocalSolrinoColors.current.neutral.background.colorBgWeak,
                )
                .fillMaxWidth(),
            state = listState,
        ) {

            // Header item: a 160 dp box that holds the transparent top bar for a DefaultActionBar
            // and is otherwise empty space.
            item {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(headerImageSize),
                ) {
                    if (actionBar is DefaultActionBar) {
                        Box(modifier = Modifier.padding(headerButtonsContainerPaddings)) {
                            TimelineTopBarView(onAction, actionBar)
                        }
                    }
                }
            }

            stickyHeader {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .onGloballyPositioned { tabOffset = it.size.height },
                ) {
                    // The top bar appears only while headerMerged is true, since the header item
                    // above carries its own bar until then. Any ActionBarViewData that is not a
                    // DefaultActionBar shows no bar, even when merged.
                    if (headerMerged && actionBar is DefaultActionBar) {
                        TimelineTopBarView(onAction, actionBar, isCollapsed = headerMerged)
                    }
                    // Example for the mapping below: with [title, period, period, title, period]
                    // and tabIndex 3, take(3) holds two periods, so selectedTab is 2. The
                    // indicator then sits under the tab of the period at index 4, while no Tab is
                    // marked selected because no tab has index 3.
                    val milestones = component.content.timeline.milestoneDisplayData
                    // The row is built only when there are periods, because only periods get a tab
                    // and the indicator looks up the position of the selected tab and needs at
                    // least one.
                    if (milestones.any { it is MilestonePeriodViewData }) {
                        // Milestone titles get no tab, so the index is mapped to the position
                        // among period tabs.
                        val selectedTab = milestones.take(tabIndex).count { it is MilestonePeriodViewData }
                        // Passing an empty divider lambda draws no divider.
                        MyScrollableTabRow(
                            selectedTabIndex = selectedTab,
                            modifier = Modifier.fillMaxWidth(),
                            containerColor = AppUiUtils.getNeutralBackgroundColor(LocalSolrinoColors.current),
                            contentColor = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                            edgePadding = 16.dp,
                            indicator = { tabPositions: List<TabPosition> ->
                                // The tab's position is clamped into the tab range.
                                Box(
                                    with(TabRowDefaults) {
                                        // Example: with three period tabs and tabIndex on a title
                                        // after the last period, the count gives 3. That value is
                                        // clamped to 2, the last tab.
                                        Modifier.tabIndicatorOffset(tabPositions[selectedTab.coerceIn(0, tabPositions.size - 1)])
                                    }
                                        .height(2.dp)
                                        .background(LocalSolrinoColors.current.neutral.text.colorText)
                                )
                            },
                            divider = {},
                        ) {
                            // Iterates all milestones so that index stays the position in
                            // milestoneDisplayData. Titles are skipped, which yields one tab per
                            // period, in list order.
                            milestones.forEachIndexed { index, milestone ->
                                if (milestone is MilestonePeriodViewData) {
                                    // selected compares milestone indices, so only the tab whose
                                    // index equals tabIndex is highlighted. No tab is highlighted
                                    // while tabIndex points at a title.
                                    Tab(
                                        modifier = Modifier
                                            .height(48.dp)
                                            .padding(horizontal = 16.dp),
                                        selected = index == tabIndex,
                                        onClick = {
                                            tabIndex = index
                                            coroutineScope.launch {
                                                // keeps the milestone below the pinned tabs
                                                listState.animateScrollToItem(index + 2, -tabOffset)
                                                // Set again after the animation because, during the
                                                // scroll, the collector rewrites tabIndex from each
                                                // first visible item it passes. This restores the
                                                // clicked milestone once scrolling ends.
                                                tabIndex = index
                                            }
                                        },
                                    ) {
                                        TimelineTabItemView(
                                            selected = index == tabIndex,
                                            title = milestone.date,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }

            val milestoneDisplayData = component.content.timeline.milestoneDisplayData
            // One entry per milestone title or period, starting at list index 2, which matches the
            // offset used for tab sync and tab clicks.
            itemsIndexed(milestoneDisplayData) { index, milestone ->
                TimelineItemsIndexedContent(index, milestone, onAction, component)
            }
        }
    }
}

/**
 * One list entry of the timeline: a milestone title, or a period beside the vertical timeline
 * line.
 */
@Composable
private fun TimelineItemsIndexedContent(
    index: Int,
    item: MilestoneDisplay,
    onAction: (action: GlobalAction) -> Unit,
    component: PageContentViewData.TimelineCustomPageContent,
) {

    // Adds an 8 dp gap only above the first milestone entry.
    if (index == 0) {
        Spacer(modifier = Modifier.height(8.dp))
    }

    Column(
        modifier = Modifier
            .padding(horizontal = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Titles get 32 dp of space above them, and periods are drawn over a vertical line. Any
        // other MilestoneDisplay type takes the empty branch and leaves only the padded Column.
        when(item) {
            is MilestoneDisplayViewData -> {
                Spacer(modifier = Modifier.height(32.dp))
                MilestoneTitleView(title = item.title)
            }

            is MilestonePeriodViewData -> {
                // IntrinsicSize.Max makes the Box as tall as the period. This lets the
                // fillMaxHeight line below span the period's full height.
                Box(
                    modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Max),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Vertical timeline line running alongside the period
                    Spacer(
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .clip(RoundedCornerShape(topStart = 1.dp, topEnd = 1.dp))
                            .width(2.dp)
                            .fillMaxHeight()
                            .background(LocalSolrinoColors.current.neutral.text.colorText)
                    )

                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Geometry: the 2 dp line starts 16 dp in, so its centre is at 17 dp. The
                        // 5.5 dp start padding plus half of the 24 dp dot places the dot's centre
                        // at 17.5 dp from the same edge.
                        Period(
                            modifier = Modifier
                                .padding(start = 5.5.dp, end = 24.dp),
                            onAction = onAction,
                            periodData = item,
                            onGloballyPositioned = TimelinePeriodFirstAction,
                            onClicked = TimelinePeriodSecondAction(
                                onAction = onAction,
                                component = component,
                            ),
                        )
                    }
                }
            }

            else -> {}
        }
    }
}

/**
 * Tab label: the selected tab uses the main text colour at weight W600, and the others use the
 * medium text colour at normal weight. Labels are always one line.
 */
@Composable
fun TimelineTabItemView(
    selected: Boolean,
    title: String,
) {
    val colors = LocalSolrinoColors.current
    val color =
        if (selected) {
            colors.neutral.text.colorText
        } else {
            colors.neutral.text.colorTextMedium
        }

    val textStyle =
        if (selected) {
            LocalSolrinoTypography.current.bodyMedium.copy(fontWeight = FontWeight.W600)
        } else {
            LocalSolrinoTypography.current.bodyMedium
        }

    Text(
        text = title,
        color = color,
        textAlign = TextAlign.Center,
        maxLines = 1,
        style = textStyle,
    )
}

/**
 * Builds the top bar, with a back button at the start and buttons at the end in the order of
 * actionBar.actions. Action types other than the three handled here add no button. With
 * isCollapsed false, as in the header, the background is transparent. The pinned bar passes
 * headerMerged, which is always true where that call is reached, so it gets colorBg.
 */
@Composable
private fun TimelineTopBarView(
    onAction: (GlobalAction) -> Unit,
    actionBar: DefaultActionBar,
    isCollapsed: Boolean = false,
) {
    // The start button always sends GoBackAction, whatever the action bar contains.
    val lhs: @Composable () -> Unit = {
        TopBarActionView(
            icon = painterResource(R.drawable.ic_arrow_back),
            onClick = {
                onAction(GoBackAction)
            },
        )
    }
    val rhs: @Composable (RowScope.() -> Unit) = {
        for (action in actionBar.actions) {
            when (action) {
                is AddToFavoriteAction -> {
                    // Add and remove favourite use outline and filled icons, and only the filled
                    // one takes the favourite colour. Each button's click sends its own action
                    // object back through onAction.
                    TopBarActionView(
                        painterResource(R.drawable.ic_favorite),
                        onClick = {
                            onAction(action)
                        },
                    )
                }

                is RemoveFromFavoriteAction -> {
                    TopBarActionView(
                        painterResource(R.drawable.ic_favorite_filled),
                        contentColor = LocalSolrinoColors.current.extendedPalette.favoriteIcon,
                        onClick = {
                            onAction(action)
                        },
                    )
                }

                is ShareUrlAction -> {
                    TopBarActionView(painterResource(R.drawable.ic_share),
                        onClick = {
                            onAction(action)
                        })
                }

                else -> Unit
            }
        }
    }

    TopBarView(
        navigation = lhs,
        actions = rhs,
        backgroundColor =
            if (!isCollapsed) {
                LocalSolrinoColors.current.extendedPalette.transparent
            } else {
                LocalSolrinoColors.current.neutral.background.colorBg
            },
    )
}

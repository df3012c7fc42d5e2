/*
 * Renders a full-screen info page as one lazy list: a header item (image with overlaid top bar,
 * overline, title, expandable description, map button), a sticky tab row, then one item per
 * section. Scrolling and tab selection are linked in both directions. A collector on the list's
 * first visible index marks the header as merged and derives the selected tab, and tapping a tab
 * scrolls the list to that section. The headerMerged and tabIndex state is created once in
 * InfoPageCustomScreen and shared with the sticky header. The list's item order (header at 0, tabs
 * at 1, sections from 2) must stay in step with the +2 and -2 offsets used by both paths. Every
 * user action leaves through onAction as a GlobalAction.
 */
package com.solrino.presentation.ui.designsystem.components.fullscreencustompages

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp

import app.compose.CommonHelpers
import app.compose.theme.AppUiUtils

import com.solrino.presentation.R
import com.solrino.presentation.model.action.AddToFavoriteAction
import com.solrino.presentation.model.action.AnalyticAction
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.GoBackAction
import com.solrino.presentation.model.action.RemoveFromFavoriteAction
import com.solrino.presentation.model.action.ShareUrlAction
import com.solrino.presentation.model.actionbar.ActionBarViewData
import com.solrino.presentation.model.actionbar.DefaultActionBar
import com.solrino.presentation.model.component.TextComponentViewData
import com.solrino.presentation.model.page.PageContentViewData
import com.solrino.presentation.model.page.fullscreen.InfoPageSectionViewData
import com.solrino.presentation.model.type.ButtonTypeViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.model.type.TextStyleTypeViewData
import com.solrino.presentation.ui.analytics.AnalyticEvent
import com.solrino.presentation.ui.designsystem.components.MyScrollableTabRow
import com.solrino.presentation.ui.designsystem.components.TabPosition
import com.solrino.presentation.ui.designsystem.components.TabRowDefaults
import com.solrino.presentation.ui.designsystem.components.text.ExpandableTextComponent
import com.solrino.presentation.ui.designsystem.components.text.TextComponent
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.page.PageContainerSpecs
import com.solrino.presentation.ui.designsystem.page.header.HeaderImageView
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.view.button.ButtonView
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarActionView
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The opt-in is needed for stickyHeader, which pins the tab row to the top of the list once the
 * header item has scrolled away.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun InfoPageCustomScreen(
    component: PageContentViewData.InfoPageCustomPageContent,
    onAction: (GlobalAction) -> Unit,
    containerSpecs: PageContainerSpecs,
) {
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    // The selected tab equals the section index; it starts at 0, the first section, before any
    // scrolling happens.
    val tabIndex = remember { mutableIntStateOf(0) }
    val listState = rememberLazyListState()
    val headerImageSize = 160.dp
    val buttonSize = 178.dp
    val buttonHorizontalPadding = 16.dp
    // With a 160.dp image and a 178.dp button this is -18.dp coerced to 0.dp, so the header
    // buttons get 12.dp of vertical padding; the offset only adds space when the image is taller
    // than the button.
    val verticalOffset = (headerImageSize - buttonSize).coerceAtLeast(0.dp)

    val actionBar = component.actionBar
    // Stays false while the header item is the first visible item, and turns true once it has
    // scrolled out or a tab is tapped; it drives the collapsed top bar in the sticky header.
    val headerMerged = remember { mutableStateOf(false) }

    // Keyed on listState, so the collector restarts only if a different list state is supplied,
    // not on every recomposition.
    LaunchedEffect(listState) {
        // Item 0 is the header, item 1 the tab bar; the sections follow from index 2.
        snapshotFlow { listState.firstVisibleItemIndex }
            .collect { firstVisibleIndex ->
                headerMerged.value = firstVisibleIndex > 0
                // Indices 0 and 1 would give a negative tab, so the tab index keeps its last value
                // there. For example, a first visible index of 4 selects tab 2, and scrolling back
                // to the header leaves the previous tab selected.
                if (firstVisibleIndex > 1) {
                    tabIndex.intValue = firstVisibleIndex - 2
                }
            }
    }
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        LazyColumn(
            state = listState,
            modifier = Modifier
                .background(LocalSolrinoColors.current.neutral.background.colorBg)
                .fillMaxWidth(),
        ) {
            item {
                // Receives 16.dp horizontal and 12.dp plus the offset vertical padding for the
                // header image's button container, and the same action bar that is shown collapsed
                // in the sticky header.
                InfoPageHeader(component, containerSpecs, onAction, PaddingValues(buttonHorizontalPadding, 12.dp + verticalOffset), headerImageSize, actionBar)
            }
            // Must stay the second item in the list, because the scroll collector and the tab
            // clicks both assume the tab row sits at index 1.
            stickyHeader {
                InfoPageTabs(
                    actionBar = actionBar,
                    headerMerged = headerMerged,
                    onAction = onAction,
                    tabIndex = tabIndex,
                    component = component,
                    coroutineScope = coroutineScope,
                    listState = listState,
                )
            }
            // The index is passed down so the first section gets extra top spacing and the last
            // one gets no divider.
            itemsIndexed(component.content.sections) { index, section ->
                InfoPageSectionContent(
                    index = index,
                    section = section,
                    onAction = onAction,
                    component = component,
                )
            }
        }
    }
}

/**
 * The image and the top bar share a Box, so the bar is drawn on top of the image rather than above
 * it. The text and the map button follow in a column.
 */
@Composable
private fun InfoPageHeader(
    component: PageContentViewData.InfoPageCustomPageContent,
    containerSpecs: PageContainerSpecs,
    onAction: (GlobalAction) -> Unit,
    headerButtonsContainerPaddings: PaddingValues,
    headerImageSize: Dp,
    actionBar: ActionBarViewData?,
) {
    Column(
      modifier = CommonHelpers.applyNeutralBackground(LocalSolrinoColors.current, modifier = Modifier.fillMaxWidth()),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
      ) {
        // With button set to null, the image view shows no button of its own; the page's actions
        // come from the top bar and the map button below.
        HeaderImageView(
          headerButtonsContainerPaddings = headerButtonsContainerPaddings,
          headerImageSize = headerImageSize,
          image = component.content.image.url,
          button = null,
          onAction = onAction
        )

        // When the action bar is null or of another type, no top bar is drawn over the image.
        if (actionBar is DefaultActionBar) {
          // Leaves isCollapsed at its default of false, which gives the bar a transparent
          // background over the image.
          InfoPageTopBarView(
            onAction = onAction,
            actionBar = actionBar
          )
        }
      }
      Spacer(modifier = Modifier.height(24.dp))
      Text(
        text = component.content.overline,
        modifier = Modifier.padding(horizontal = LocalPageContainerComponentSizes.current.sideMargins),
        color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = LocalSolrinoTypography.current.overline
      )
      Spacer(modifier = Modifier.height(4.dp))
      Text(
        text = component.content.title,
        modifier = Modifier.padding(horizontal = LocalPageContainerComponentSizes.current.sideMargins),
        color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = LocalSolrinoTypography.current.headline5
      )
      Spacer(modifier = Modifier.height(4.dp))
      // The description can expand in place; it receives the page container specs and forwards its
      // actions through the same onAction.
      ExpandableTextComponent(
        modifier = Modifier.padding(horizontal = LocalPageContainerComponentSizes.current.sideMargins),
        component = component.content.description,
        pageContainerSpecs = containerSpecs,
        onAction = onAction,
      )
      AppUiUtils.addVerticalSpacer(24f)
      Row(
        Modifier
          .fillMaxWidth()
          .padding(horizontal = LocalPageContainerComponentSizes.current.sideMargins),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
      ) {
        // Sends the page's own mapAction through onAction; the label comes from the translation
        // key, so it follows the current language.
        ButtonView(
          size = ComponentSizeTypeViewData.LARGE,
          type = ButtonTypeViewData.TERTIARY,
          text = getTranslation("tour.map.button"),
          onClick = { onAction(component.content.mapAction) },
          icon = com.solrino.presentation.ui.designsystem.theme.Icon.Map,
        )
      }
      Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * Sticky header of the info page: the action bar, shown once the header is merged,
 * followed by the scrollable row of section tabs.
 */
@Composable
private fun LazyItemScope.InfoPageTabs(
    actionBar: ActionBarViewData?,
    headerMerged: MutableState<Boolean>,
    onAction: (GlobalAction) -> Unit,
    tabIndex: MutableIntState,
    component: PageContentViewData.InfoPageCustomPageContent,
    coroutineScope: CoroutineScope,
    listState: LazyListState,
) {
        // Needs both conditions: the header must have scrolled away or a tab must have been
        // tapped, and the action bar must be a DefaultActionBar. Otherwise only the tab row shows.
        AnimatedVisibility(
            visible = headerMerged.value && actionBar is DefaultActionBar,
            modifier = Modifier.fillMaxWidth(),
        ) {
            // The cast relies on the visibility condition above. This content can only be shown
            // after actionBar has been checked as a DefaultActionBar.
            InfoPageTopBarView(
              onAction = onAction,
              actionBar = actionBar as DefaultActionBar,
              isCollapsed = true
            )
        }
        // Each tab stands for one section, so the selected tab is the same as the section index
        // held in tabIndex.
        MyScrollableTabRow(
            selectedTabIndex = tabIndex.intValue.coerceAtLeast(0),
            modifier = Modifier.fillMaxWidth(),
            containerColor = AppUiUtils.getNeutralBackgroundColor(LocalSolrinoColors.current),
            contentColor = CommonHelpers.getIconColor(LocalSolrinoColors.current),
            indicator = { tabPositions: List<TabPosition> ->
                Box(
                  with(TabRowDefaults) {
                    // Clamps the index to the positions actually measured. For example, with 3
                    // tabs a tabIndex of 5 places the indicator under tab 2.
                    Modifier.tabIndicatorOffset(tabPositions[tabIndex.intValue.coerceIn(0, tabPositions.size - 1)])
                  }
                    .height(2.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .padding(horizontal = 14.dp)
                    .background(CommonHelpers.getIconColor(LocalSolrinoColors.current), RoundedCornerShape(8.dp))
                )
            },
            edgePadding = 0.dp,
        ) {
            // Tabs are built in the same order as the section items in the list, which keeps tab i
            // and section i aligned.
            component.content.sections.forEachIndexed { index, data ->
                val selected = index == tabIndex.intValue
                Tab(
                    selected = selected,
                    onClick = {
                        coroutineScope.launch {
                            // Setting this before scrolling shows the collapsed top bar at once,
                            // rather than waiting for the collector to see the header leave the
                            // screen.
                            headerMerged.value = true
                            // Section i scrolls to list item i + 2, so tab 0 goes to item 2. The
                            // list holds the header and the tab bar ahead of the sections.
                            listState.animateScrollToItem(index + 2)
                            // animateScrollToItem suspends until the scroll ends, so this runs
                            // afterwards. It overrides any index the collector derived, for
                            // example when a short last section cannot be scrolled to the top. The
                            // analytics event below is sent at once, without waiting for the
                            // scroll.
                            tabIndex.intValue = index
                        }
                        onAction(
                            AnalyticAction(
                                analyticEvent = AnalyticEvent.ClickTimelineTab(
                                    data.analytics
                                )
                            )
                        )
                    },
                    modifier =
                        Modifier
                            .height(48.dp)
                            .padding(horizontal = 16.dp),
                    content = {
                        InfoPageTabItemView(selected, data)
                    },
                )
            }
        }
}

/**
 * Renders one section, preceded by extra spacing on the first one and followed by a divider
 * except at the end.
 */
@Composable
private fun InfoPageSectionContent(
    index: Int,
    section: InfoPageSectionViewData,
    onAction: (GlobalAction) -> Unit,
    component: PageContentViewData.InfoPageCustomPageContent,
) {
        // Extra top spacing before the first section only
        if (index == 0) {
            // 24.dp of space separates the tab row from the first section's title.
            Spacer(Modifier.height(24.dp))
        }
        Column(
            modifier = Modifier.padding(horizontal = LocalPageContainerComponentSizes.current.sideMargins)
        ) {
            Text(
                text = section.title,
                color = LocalSolrinoColors.current.neutral.text.colorText,
                style = LocalSolrinoTypography.current.headline6
            )
            Spacer(Modifier.height(16.dp))
            // Wraps the section's raw text in a BODY_MEDIUM text component and attaches the
            // section's analytics, so any actions inside the text reach onAction.
            TextComponent(
                onAction = onAction,
                component = TextComponentViewData(TextStyleTypeViewData.BODY_MEDIUM, section.text),
                analytics = section.analytics
            )
            // Divider between sections, not after the last one
            if (index < component.content.sections.size - 1) {
                // Adds the side margins again on top of the column's padding, plus 24.dp above and
                // below. With 3 sections, only indices 0 and 1 get a divider.
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = LocalPageContainerComponentSizes.current.sideMargins,
                            vertical = 24.dp
                        ),
                    thickness = 1.dp,
                    color = LocalSolrinoColors.current.neutral.border.colorBorder
                )
            }
        }
}

/**
 * Draws one tab's label. An optional icon is followed by the title on a single line. The selected
 * tab uses weight W600 and the main neutral text color, the others the medium text color.
 */
@Composable
fun InfoPageTabItemView(selected: Boolean, tab: InfoPageSectionViewData) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is drawn only when the section has one, with a null content description, and
        // takes 20.dp plus 4.dp of space before the title.
        tab.tabIcon?.let { tabIcon ->
            Icon(
                painter = painterResource(tabIcon.resourceId),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 4.dp)
                    .size(20.dp),
                tint = CommonHelpers.getIconColor(LocalSolrinoColors.current),
            )
        }
        Text(
            text = tab.tabTitle,
            style = if (selected) {
                LocalSolrinoTypography.current.bodyMedium.copy(
                    fontWeight = FontWeight.W600,
                )
            } else {
                LocalSolrinoTypography.current.bodyMedium
            },
            textAlign = TextAlign.Center,
            maxLines = 1,
            color = if (selected) {
                AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current)
            } else {
                AppUiUtils.getNeutralTextMediumColor(LocalSolrinoColors.current)
            },
        )
    }
}

/**
 * The back arrow always sends GoBackAction. Each known action in the bar gets its own icon button
 * that sends that same action object back through onAction. Actions of any other type are skipped
 * and draw nothing.
 */
@Composable
private fun InfoPageTopBarView(onAction: (GlobalAction) -> Unit, actionBar: DefaultActionBar, isCollapsed: Boolean = false) {
    TopBarView(
        navigation = {
            TopBarActionView(
                icon = painterResource(id = R.drawable.ic_arrow_back),
                onClick = { onAction(GoBackAction) },
            )
        },
        actions = {
            actionBar.actions.forEach { item ->
                when (item) {
                    is AddToFavoriteAction -> {
                        // An outline heart is shown while the page can still be added to
                        // favorites.
                        TopBarActionView(
                            painterResource(id = R.drawable.ic_favorite),
                            onClick = { onAction(item) },
                        )
                    }
                    is RemoveFromFavoriteAction -> {
                        // A filled heart in the favorite color is shown when the available action
                        // is removal, so the icon reflects the current favorite state.
                        TopBarActionView(
                            painterResource(id = R.drawable.ic_favorite_filled),
                            onClick = { onAction(item) },
                            contentColor = LocalSolrinoColors.current.extendedPalette.favoriteIcon
                        )
                    }
                    is ShareUrlAction -> {
                        TopBarActionView(
                            painterResource(id = R.drawable.ic_share),
                            onClick = { onAction(item) },
                        )
                    }
                    else -> Unit
                }
            }
        },
        backgroundColor = if (isCollapsed.not()) {
            // Transparent while drawn over the header image, so the image shows through. In the
            // sticky header the collapsed bar takes the page background color to hide the content
            // scrolling under it.
            LocalSolrinoColors.current.extendedPalette.transparent
        } else LocalSolrinoColors.current.neutral.background.colorBg,
    )
}

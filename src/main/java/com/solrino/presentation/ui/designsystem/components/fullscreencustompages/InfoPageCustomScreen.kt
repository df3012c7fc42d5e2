package com.solrino.presentation.ui.designsystem.components.fullscreencustompages

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp

import app.compose.CommonHelpers
import app.compose.theme.AppUiUtils

import com.solrino.presentation.R
import com.solrino.presentation.model.action.AddToFavoriteAction
import com.solrino.presentation.model.action.BackAction
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.RemoveFromFavoriteAction
import com.solrino.presentation.model.action.ShareUrlAction
import com.solrino.presentation.model.actionbar.DefaultActionBar
import com.solrino.presentation.model.page.PageContentViewData
import com.solrino.presentation.model.page.fullscreen.InfoPageSectionViewData
import com.solrino.presentation.ui.designsystem.page.PageContainerSpecs
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarActionView
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarView

import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun InfoPageCustomScreen(
    component: PageContentViewData.InfoPageCustomPageContent,
    onAction: (GlobalAction) -> Unit,
    containerSpecs: PageContainerSpecs,
) {
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    // Int state is shared with InfoPageTabs, so both the tab bar and the scroll collector can
    // change the selected tab.
    val tabIndex = remember { mutableIntStateOf(0) }
    val listState = rememberLazyListState()
    val headerImageSize = 160.dp
    val buttonSize = 178.dp
    val buttonHorizontalPadding = 16.dp
    // The header image is smaller than the button, so 160dp - 178dp = -18dp is clamped to 0dp, and
    // the header's vertical padding stays at 12dp.
    val verticalOffset = (headerImageSize - buttonSize).coerceAtLeast(0.dp)

    val actionBar = component.actionBar
    var headerMerged by remember { mutableStateOf(false) }

    // snapshotFlow emits only when the first visible index changes, so this does not run on every
    // scroll pixel. It restarts only if the list state instance changes.
    LaunchedEffect(listState) {
        // Item 0 is the header, item 1 the tab bar; the sections follow from index 2.
        snapshotFlow { listState.firstVisibleItemIndex }
            .collect { firstVisibleIndex ->
                headerMerged = firstVisibleIndex > 0
                // Tab selection only follows sections once the tab bar has scrolled past, so index
                // 2 selects tab 0. Scrolling back up to the header leaves the last tab selected.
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
                InfoPageHeader(component, containerSpecs, onAction, PaddingValues(buttonHorizontalPadding, 12.dp + verticalOffset), headerImageSize, actionBar)
            }
            // The tab bar stays pinned at the top while the sections scroll beneath it.
            // stickyHeader is the reason for the ExperimentalFoundationApi opt-in.
            stickyHeader {
                InfoPageTabs(
                    topBar = actionBar,
                    topBarCollapsed = headerMerged,
                    onAction = onAction,
                    tabIndex = tabIndex,
                    component = component,
                    coroutineScope = coroutineScope,
                    listState = listState,
                )
            }
            // Section order must match tab order, because the selected tab is the first visible
            // list index minus the two leading items.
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

@Composable
fun InfoPageTabItemView(selected: Boolean, tab: InfoPageSectionViewData) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The tab icon is optional, and without it the tab shows only its one-line title. The icon
        // has no content description because the title already labels the tab.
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

@Composable
private fun InfoPageTopBarView(onAction: (GlobalAction) -> Unit, actionBar: DefaultActionBar, isCollapsed: Boolean = false) {
    TopBarView(
        navigationIcon = {
            TopBarActionView(
                icon = painterResource(id = R.drawable.ic_arrow_back),
                onClick = { onAction(BackAction) },
            )
        },
        actions = {
            actionBar.actions.forEach { item ->
                when (item) {
                    is AddToFavoriteAction -> {
                        // Only these three action types draw a button, and any other action in the
                        // list is skipped.
                        TopBarActionView(
                            painterResource(id = R.drawable.ic_favorite),
                            onClick = { onAction(item) },
                        )
                    }
                    is RemoveFromFavoriteAction -> {
                        // A remove action shows the filled icon in the favorite tint, unlike the
                        // outline icon used for the add action.
                        TopBarActionView(
                            painterResource(id = R.drawable.ic_favorite_filled),
                            onClick = { onAction(item) },
                            iconColor = LocalSolrinoColors.current.extendedPalette.favoriteIcon
                        )
                    }
                    is ShareUrlAction -> {
                        TopBarActionView(
                            painterResource(id = R.drawable.ic_share),
                            onClick = { onAction(item) },
                        )
                    }
                }
            }
        },
        colorTopBar = if (isCollapsed.not()) {
            // The top bar is transparent while not collapsed and takes the page background colour
            // once collapsed.
            LocalSolrinoColors.current.extendedPalette.transparent
        } else LocalSolrinoColors.current.neutral.background.colorBg,
    )
}

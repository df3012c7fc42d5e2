package com.solrino.presentation.ui.designsystem.components.fullscreencustompages

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.actionbar.ActionBarViewData
import com.solrino.presentation.model.actionbar.DefaultActionBar
import com.solrino.presentation.model.page.PageContentViewData
import com.solrino.presentation.ui.designsystem.components.MyScrollableTabRow
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors

import kotlinx.coroutines.CoroutineScope

import contentcolors.ContentColors
import containercolors.ContainerColors

/**
 * Sticky header for the timeline: an optional top bar, then a scrollable row of milestone tabs
 * that share the tab state and list state.
 */
internal class TimelineStickyHeader(
    private val actionBar: ActionBarViewData,
    private val onAction: (GlobalAction) -> Unit,
    private val headerMerged: MutableState<Boolean>,
    private val tabIndex: MutableIntState,
    private val tabOffset: MutableIntState,
    private val component: PageContentViewData.TimelineCustomPageContent,
    private val coroutineScope: CoroutineScope,
    private val listState: LazyListState
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // The top bar appears only while headerMerged is true. Any ActionBarViewData that is not a
        // DefaultActionBar shows no bar, even when merged.
        if (headerMerged.value) {
            val actionBar = actionBar as? DefaultActionBar
            if (actionBar != null) {
                TimelineTopBarView(onAction, actionBar, showLeadingIcon = true)
            }
        }
        // The row and its indicator position by tabIndex alone, while each Tab checks tabIndex
        // plus tabOffset. A nonzero offset makes the two differ. Passing an empty divider lambda
        // draws no divider.
        MyScrollableTabRow(
            selectedTabIndex = tabIndex.intValue,
            modifier = Modifier.fillMaxWidth(),
            containerColor = ContainerColors.tabRowContainer(LocalSolrinoColors.current),
            contentColor = ContentColors.tabRowContent(LocalSolrinoColors.current),
            edgePadding = 16.dp,
            tabIndicator = TimelineTabRowIndicator(tabIndex),
            divider = {},
            tabSection = {
                TimelineTabsSection(
                    component = component,
                    tabIndex = tabIndex,
                    tabOffset = tabOffset,
                    coroutineScope = coroutineScope,
                    onAction = onAction,
                    listState = listState
                )()
            }
        )
    }
}

package com.solrino.presentation.ui.designsystem.components.fullscreencustompages

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.compose.CommonHelpers
import app.compose.theme.AppUiUtils

import com.solrino.presentation.model.action.AnalyticAction
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.actionbar.ActionBarViewData
import com.solrino.presentation.model.actionbar.DefaultActionBar
import com.solrino.presentation.model.page.PageContentViewData
import com.solrino.presentation.ui.analytics.AnalyticEvent
import com.solrino.presentation.ui.designsystem.components.MyScrollableTabRow
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Sticky header of the info page: the action bar, shown once the header is merged,
 * followed by the scrollable row of section tabs.
 */
internal class InfoPageStickyHeader(private val actionBar: ActionBarViewData,
                                    private val headerMerged: MutableState<Boolean>,
                                    private val onAction: (GlobalAction) -> Unit,
                                    private val dirty: Int,
                                    private val tabIndex: MutableIntState,
                                    private val component: PageContentViewData.InfoPageCustomPageContent,
                                    private val coroutineScope: CoroutineScope,
                                    private val listState: LazyListState) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // The bar only appears once the header is merged, and only for a DefaultActionBar. Other
        // action bar types never show here.
        AnimatedVisibility(
            visible = headerMerged.value && actionBar is DefaultActionBar,
            modifier = Modifier.fillMaxWidth(),
            content = InfoPageHeaderContent(onAction, actionBar, dirty),
        )
        // The row gets a negative tab index raised to 0. Each Tab below still compares against the
        // raw value, so with -1 no Tab is marked selected.
        MyScrollableTabRow(
            selectedTabIndex = tabIndex.intValue.coerceAtLeast(0),
            modifier = Modifier.fillMaxWidth(),
            containerColor = AppUiUtils.getNeutralBackgroundColor(LocalSolrinoColors.current),
            contentColor = CommonHelpers.getIconColor(LocalSolrinoColors.current),
            indicator = InfoPageTabIndicator(tabIndex),
            edgePadding = 0.dp,
        ) {
            // Tab order follows section order, so a tab's index is also its section index.
            component.content.sections.forEachIndexed { index, data ->
                val selected = index == tabIndex.intValue
                // The analytics event is sent right away. It does not wait for the launched scroll
                // to finish.
                Tab(
                    selected = selected,
                    onClick = {
                        coroutineScope.launch {
                            // This is set before the suspending scroll, so the action bar is shown
                            // while the scroll animates.
                            headerMerged.value = true
                            // Section i scrolls to list item i + 1, so tab 0 goes to item 1. The
                            // list holds one item ahead of the sections.
                            listState.animateScrollToItem(index + 1)
                        }
                        onAction(
                            AnalyticAction(
                                event = AnalyticEvent.ClickTimelineTab(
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
}

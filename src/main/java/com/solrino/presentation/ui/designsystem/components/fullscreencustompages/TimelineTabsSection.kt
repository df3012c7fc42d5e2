package com.solrino.presentation.ui.designsystem.components.fullscreencustompages

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.component.MilestonePeriodViewData
import com.solrino.presentation.model.page.PageContentViewData

import kotlinx.coroutines.CoroutineScope

internal class TimelineTabsSection(
    private val component: PageContentViewData.TimelineCustomPageContent,
    private val tabIndex: MutableIntState,
    private val tabOffset: MutableIntState,
    private val coroutineScope: CoroutineScope,
    private val onAction: (GlobalAction) -> Unit,
    private val listState: LazyListState
) {
    @Composable
    operator fun invoke() {
        component.content.timeline.milestoneDisplayData.forEachIndexed { index, tabItem ->
            val selectedIndex = tabIndex.intValue + tabOffset.intValue
            // Tabs are highlighted by tabIndex plus tabOffset. With tabIndex 2 and tabOffset 1,
            // the item at list index 3 is marked selected.
            val itemIsSelected = index == selectedIndex
            // Other MilestoneDisplay items emit no Tab but still advance index, so the index of a
            // Tab can be larger than its position in the row.
            if (tabItem is MilestonePeriodViewData) {
                // The click handler gets the raw list index, not the offset-adjusted
                // selectedIndex.
                Tab(
                    modifier = Modifier
                        .height(48.dp)
                        .padding(horizontal = 16.dp),
                    selected = itemIsSelected,
                    onClick = TimelineTabSelectHandler(
                        coroutineScope = coroutineScope,
                        onAction = onAction,
                        tabItem = tabItem,
                        listState = listState,
                        selectedIndex = index
                    ),
                    content = { with(TimelineTabContent(itemIsSelected, tabItem)) { this@Tab.invoke() } }
                )
            }
        }
    }
}

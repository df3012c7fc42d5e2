package com.solrino.presentation.ui.designsystem.components.fullscreencustompages

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.solrino.presentation.model.component.MilestoneDisplay
import com.solrino.presentation.model.component.MilestonePeriodViewData

// Tab content composable
internal class TimelineTabContent(
    private val isSelected: Boolean,
    private val tab: MilestoneDisplay
) {
    @Composable
    fun ColumnScope.invoke() {
        // Throws ClassCastException for any other MilestoneDisplay; TimelineTabsSection only
        // builds this content for MilestonePeriodViewData tabs.
        val periodData = tab as MilestonePeriodViewData
        TimelineTabItemView(
            isActive = isSelected,
            date = periodData.date
        )
    }
}

/*
 * Renders a full-width row of blocks built by HorizontalRowComponentFactory inside a
 * PageContainer, passing the container's layout specs down and forwarding block actions to
 * onAction.
 */
package com.solrino.presentation.ui.designsystem.components.carousel

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.component.HorizontalRowComponentViewData
import com.solrino.presentation.ui.designsystem.components.HorizontalRowComponentFactory
import com.solrino.presentation.ui.designsystem.page.PageContainer

@Composable
fun HorizontalRowComponent(
    component: HorizontalRowComponentViewData,
    modifier: Modifier = Modifier,
    onAction: (action: GlobalAction) -> Unit
) {
    // The page container supplies pageContainerSpecs to its content lambda, so the factory lays
    // out blocks using the container's measurements instead of its own.
    PageContainer(
        modifier = modifier.fillMaxWidth()
    ) { pageContainerSpecs ->
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Load-more requests are ignored here: the callback drops both arguments, so this row
            // shows only the blocks already in component.blocks.
            HorizontalRowComponentFactory(
                pageContainerSpecs,
                component.blocks,
                onAction,
                onRequestLoadMore = { _, _ -> }
            )
        }
    }
}

/*
 * Renders a ListItemComponentViewData as a vertical list of icon-and-text entries, each inset by
 * the page container's side margins. A 24dp gap sits above the first item and a 16dp gap follows
 * every item. For n items, the height is 24dp plus the text heights plus n times 16dp.
 */
package com.solrino.presentation.ui.designsystem.components.listitem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.solrino.presentation.model.component.ListItemComponentViewData
import com.solrino.presentation.model.component.TextComponentViewData
import com.solrino.presentation.model.type.TextStyleTypeViewData
import com.solrino.presentation.ui.designsystem.components.text.TextComponent
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes

/**
 * The caller's modifier is applied to each item's TextComponent, not to the outer Column.
 */
@Composable
fun ListItemComponent(
    modifier: Modifier = Modifier,
    component: ListItemComponentViewData
) {
    // The Column always fills the width and wraps its height, whatever modifier the caller passes.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // If listItems is empty, this spacer is the only content, leaving a 24dp tall block.
        Spacer(modifier = Modifier.height(24.dp))
        // Every item's icon size comes from the component's size field, while the text style is
        // fixed to body medium.
        component.listItems.forEach { listItem ->
            TextComponent(
                modifier = modifier
                    .padding(horizontal = LocalPageContainerComponentSizes.current.sideMargins),
                component = TextComponentViewData(
                    style = TextStyleTypeViewData.BODY_MEDIUM,
                    text = listItem.title,
                    "",
                    icon = listItem.icon,
                    iconSize = component.size
                )
            )
            // This spacer also follows the last item, so the list ends with 16dp of space below
            // it.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

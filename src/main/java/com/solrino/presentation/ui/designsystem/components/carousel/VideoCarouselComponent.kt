/*
 * Renders a horizontally scrolling row of video items, each drawn by VideoCarouselItemComponent
 * with the carousel's shared size and the caller's action callback. Side margins and gutters are
 * read from the LocalPageContainerComponentSizes composition local, so the row lines up with the
 * other content on the page.
 */
package com.solrino.presentation.ui.designsystem.components.carousel

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.component.VideoCarouselComponentViewData
import com.solrino.presentation.ui.designsystem.components.listitem.VideoCarouselItemComponent
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes

@Composable
fun VideoCarouselComponent(
    component: VideoCarouselComponentViewData,
    modifier: Modifier = Modifier,
    onAction: (action: GlobalAction) -> Unit
) {
    Column(modifier = modifier.fillMaxWidth()) {
        LazyRow(
            contentPadding = PaddingValues(
                horizontal = LocalPageContainerComponentSizes.current.sideMargins,
            )
        ) {
            // itemsIndexed supplies the index needed to skip the gutter after the final item; with
            // three items, spacers follow indexes 0 and 1 only.
            itemsIndexed(component.items) { index, item ->
                VideoCarouselItemComponent(item, component.size, onAction)
                // Gutter between items, none after the last one
                if (index < component.items.size - 1) {
                    Spacer(Modifier.width(LocalPageContainerComponentSizes.current.gutters))
                }
            }
        }
    }
}

/*
 * Shows a header above a horizontally scrolling row of artists, and turns a tap on any artist into
 * a page-opening action for the caller. The header's padding and the row's content padding both
 * use the page container's side margins. The header therefore lines up with the first artist,
 * while the row can still scroll its items out to the screen edge. Each tap builds a
 * select-component analytics event from that artist's analytics data and sends it, with the artist
 * id, through onAction.
 */
package com.solrino.presentation.ui.designsystem.components.carousel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.OpenGenericPageAction
import com.solrino.presentation.model.component.ArtistCarouselComponentViewData
import com.solrino.presentation.ui.analytics.toSelectComponentEvent
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.view.list.artist.ArtistComponent

@Composable
fun ArtistCarouselComponent(
    component: ArtistCarouselComponentViewData,
    modifier: Modifier = Modifier,
    onAction: (GlobalAction) -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = LocalPageContainerComponentSizes.current.sideMargins),
            text = component.header,
            style = LocalSolrinoTypography.current.headline7
        )
        // The gap between header and row is a fixed 24dp and does not follow the page container
        // sizes.
        Spacer(modifier = Modifier.height(24.dp))
        LazyRow(
            contentPadding = PaddingValues(horizontal = LocalPageContainerComponentSizes.current.sideMargins)
        ) {
            // A null key keeps Compose's default position-based keys, so item state follows the
            // index and not the artist.
            items(
                count = component.items.size,
                key = null
            ) { i ->
                val artist = component.items[i]
                ArtistComponent(artist, component.size, onClick = {
                    val id = artist.id
                    val event = artist.analytics.toSelectComponentEvent()
                    onAction(
                        OpenGenericPageAction(
                            analyticEvent = event,
                            id = id
                        )
                    )
                })
                // Gutter between items, but not after the last one
                if (i < component.items.size - 1) {
                    // With three artists, spacers follow indices 0 and 1 only, since the check is
                    // i < 2. Each spacer sits in the same slot as its artist.
                    Spacer(modifier = Modifier.width(LocalPageContainerComponentSizes.current.gutters))
                }
            }
        }
    }
}

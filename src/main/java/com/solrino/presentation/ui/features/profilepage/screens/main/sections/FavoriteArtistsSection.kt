/*
 * Shows a user's favorite artists as a fixed-column grid of small artist tiles, or as an
 * empty-state panel when the list is empty. The public section chooses between the two by list
 * emptiness; the private grid reads its margins and spacing from the page container sizes
 * composition local. Tapping a tile sends an open-page action with the artist's id and a selection
 * analytics event, and the empty-state button sends an artist-scoped explore action, both through
 * the caller's onAction.
 */
package com.solrino.presentation.ui.features.profilepage.screens.main.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.OpenExploreAction
import com.solrino.presentation.model.action.OpenGenericPageAction
import com.solrino.presentation.model.listitem.ArtistListItemViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.model.type.DataTypeViewData
import com.solrino.presentation.ui.analytics.toSelectComponentEvent
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes as localPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.Icon
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.view.list.artist.ArtistComponent
import com.solrino.presentation.ui.features.profilepage.composables.FavoriteEmptyState

/**
 * Defaults to four equal columns; the grid fills whatever space the modifier gives it.
 */
@Composable
private fun FavoriteArtistGridState(
    items: List<ArtistListItemViewData>,
    modifier: Modifier = Modifier,
    onAction: (GlobalAction) -> Unit,
    numberOfColumns: Int = 4
) {
    // The single-value PaddingValues puts sideMargins on all four edges, and the same gutter value
    // spaces both rows and columns.
    LazyVerticalGrid(
        columns = GridCells.Fixed(numberOfColumns),
        modifier = modifier
            .fillMaxSize(),
        contentPadding =
        PaddingValues(
            localPageContainerComponentSizes.current.sideMargins
        ),
        horizontalArrangement = Arrangement
            .spacedBy(
                localPageContainerComponentSizes.current.gutters
            ),
        verticalArrangement = Arrangement
            .spacedBy(
                localPageContainerComponentSizes.current.gutters
            )
    ) {
        // No key is passed, so grid items are tracked by position rather than by artist id.
        items(
            items = items
        ) { item ->
            ArtistComponent(
                size = ComponentSizeTypeViewData.EXTRASMALL,
                data = item,
                onClick = {
                    onAction(
                        OpenGenericPageAction(
                            item.analytics.toSelectComponentEvent(),
                            item.id
                        )
                    )
                }
            )
        }
    }
}

@Composable
fun FavoriteArtistsSection(
    artists: List<ArtistListItemViewData>,
    modifier: Modifier = Modifier,
    onAction: (GlobalAction) -> Unit
) {

    // Only a non-empty list shows the grid, so the grid never renders with zero tiles.
    if (artists.isNotEmpty()) {
        FavoriteArtistGridState(
            items = artists,
            modifier = modifier.fillMaxSize(),
            onAction = onAction
        )
    } else {
        // The empty state pairs the artist-specific title, subtitle and icon with a shared explore
        // button label.
        FavoriteEmptyState(
            title = getTranslation("profile.emptyArtists.title"),
            subtitle = getTranslation("profile.emptyArtists.subtitle"),
            buttonText = getTranslation("profile.emptyTab.button.explore"),
            icon = Icon.SearchFilterArtist.resourceId,
            modifier = modifier.fillMaxSize(),
            onButtonClicked = {
                onAction(OpenExploreAction(DataTypeViewData.ARTIST))
            }
        )
    }
}

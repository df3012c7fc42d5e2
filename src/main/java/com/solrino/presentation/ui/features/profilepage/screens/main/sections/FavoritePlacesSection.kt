/*
 * Renders the favorite places tab of a profile page. FavoritePlacesSection chooses between a grid
 * of small venue cards and an empty state, depending on whether the list has items. Neither part
 * navigates on its own. Every click is turned into a GlobalAction and passed up through the single
 * onAction callback. Grid margins and gutters are read from LocalPageContainerComponentSizes, so
 * spacing follows the surrounding page container.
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
import com.solrino.presentation.model.listitem.VenueListItemViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.model.type.DataTypeViewData
import com.solrino.presentation.ui.analytics.toSelectComponentEvent
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.Icon
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.view.list.venue.VenueComponent
import com.solrino.presentation.ui.features.profilepage.composables.FavoriteEmptyState

/**
 * Grid body for [FavoritePlacesSection] when there is at least one item.
 */
@Composable
private fun FavoritePlacesGridState(
    items: List<VenueListItemViewData>,
    modifier: Modifier = Modifier,
    onAction: (GlobalAction) -> Unit,
    numberOfColumns: Int = 2
) {
    // A single-value PaddingValues applies sideMargins to all four sides. The gutters value spaces
    // both columns and rows. With the default two columns, five venues fill three rows, and the
    // last row holds one card.
    LazyVerticalGrid(
        columns = GridCells.Fixed(numberOfColumns),
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(
            LocalPageContainerComponentSizes.current.sideMargins
        ),
        horizontalArrangement = Arrangement.spacedBy(
            LocalPageContainerComponentSizes.current.gutters
        ),
        verticalArrangement = Arrangement.spacedBy(
            LocalPageContainerComponentSizes.current.gutters
        )
    ) {
        // A card click emits OpenGenericPageAction with the venue id and a select-component event
        // built from that item's analytics. Navigation and tracking therefore travel together
        // through onAction.
        items(items) { item ->
            VenueComponent(
                data = item,
                size = ComponentSizeTypeViewData.SMALL,
                onClick = {
                    onAction(
                        OpenGenericPageAction(
                            analyticEvent = item.analytics.toSelectComponentEvent(),
                            id = item.id
                        )
                    )
                }
            )
        }
    }
}

/**
 * Favorite places (venues) tab body. Uses [FavoriteEmptyState] when there are no items.
 */
@Composable
fun FavoritePlacesSection(
    places: List<VenueListItemViewData>,
    modifier: Modifier = Modifier,
    onAction: (GlobalAction) -> Unit
) {
    // The grid is only reached with a non-empty list, so it never shows an empty lazy grid.
    if (places.isNotEmpty()) {
        FavoritePlacesGridState(
            items = places,
            modifier = modifier.fillMaxSize(),
            onAction = onAction,
        )
    } else {
        // The empty state's button emits OpenExploreAction with DataTypeViewData.HOST, and all of
        // its texts are looked up by translation key.
        FavoriteEmptyState(
            title = getTranslation("profile.emptyPlaces.title"),
            subtitle = getTranslation("profile.emptyPlaces.subtitle"),
            buttonText = getTranslation("profile.emptyTab.button.explore"),
            icon = Icon.SearchFilterHost.resourceId,
            modifier = modifier.fillMaxSize(),
            onButtonClicked = { onAction(OpenExploreAction(DataTypeViewData.HOST)) }
        )
    }
}

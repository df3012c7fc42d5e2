/*
 * Shows the profile page's favorite tours: a grid of small tour cards when the list has entries,
 * otherwise an empty state that points the user to exploring tours. FavoriteToursSection picks the
 * branch and FavoriteToursGridState lays out the grid. Neither keeps state, and every tap is
 * turned into a GlobalAction passed up through the caller's onAction.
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
import com.solrino.presentation.model.listitem.TourListItemViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.model.type.DataTypeViewData
import com.solrino.presentation.ui.analytics.toSelectComponentEvent
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.Icon
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.view.list.tour.TourComponent
import com.solrino.presentation.ui.features.profilepage.composables.FavoriteEmptyState

@Composable
fun FavoriteToursSection(
    tours: List<TourListItemViewData>,
    modifier: Modifier = Modifier,
    onAction: (GlobalAction) -> Unit,
) {
    // Only an empty list shows the empty state; any non-empty list, even a single tour, goes to
    // the grid, filled to the full available size.
    if (tours.isNotEmpty()) {
        FavoriteToursGridState(
            list = tours,
            modifier = modifier.fillMaxSize(),
            onAction = onAction,
        )
    } else {
        // Its button sends an OpenExploreAction scoped to DataTypeViewData.TOUR, and all three
        // texts are looked up by translation key.
        FavoriteEmptyState(
            title = getTranslation("profile.emptyTours.title"),
            subtitle = getTranslation("profile.emptyTours.subtitle"),
            buttonText = getTranslation("profile.emptyTab.button.explore"),
            icon = Icon.SearchFilterTour.resourceId,
            modifier = modifier.fillMaxSize(),
            onButtonClicked = {
                onAction(OpenExploreAction(DataTypeViewData.TOUR))
            },
        )
    }
}

@Composable
private fun FavoriteToursGridState(
    list: List<TourListItemViewData>,
    modifier: Modifier = Modifier,
    onAction: (GlobalAction) -> Unit,
    numberOfColumns: Int = 2,
) {
    // Spacing comes from LocalPageContainerComponentSizes: sideMargins pad all four sides of the
    // grid content, and gutters separate both rows and columns, so with the default two columns
    // each row holds two cards with one gutter between them.
    LazyVerticalGrid(
        columns = GridCells.Fixed(numberOfColumns),
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(LocalPageContainerComponentSizes.current.sideMargins),
        verticalArrangement = Arrangement.spacedBy(
            LocalPageContainerComponentSizes.current.gutters,
        ),
        horizontalArrangement = Arrangement.spacedBy(
            LocalPageContainerComponentSizes.current.gutters,
        ),
    ) {
        // Each tap sends an OpenGenericPageAction with the tour's id and its analytics converted
        // to a select-component event.
        items(list) { item ->
            TourComponent(
                data = item,
                size = ComponentSizeTypeViewData.SMALL,
                onClick = {
                    onAction(
                        OpenGenericPageAction(
                            analyticEvent = item.analytics.toSelectComponentEvent(),
                            id = item.id,
                        ),
                    )
                },
            )
        }
    }
}

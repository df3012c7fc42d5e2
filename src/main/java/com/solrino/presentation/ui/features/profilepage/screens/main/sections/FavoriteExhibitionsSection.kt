/*
 * Shows the profile's favorite exhibitions either as a two-column lazy grid or, when the list is
 * empty, as an empty-state prompt to go exploring. Both branches send user intents through the one
 * onAction callback as GlobalAction values. A tapped card opens that exhibition's page along with
 * an analytics event, and the empty-state button opens explore filtered to exhibitions. Margins
 * and gutters come from LocalPageContainerComponentSizes, which an ancestor in the composition
 * provides.
 */
package com.solrino.presentation.ui.features.profilepage.screens.main.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.OpenExploreAction
import com.solrino.presentation.model.action.OpenGenericPageAction
import com.solrino.presentation.model.listitem.ExhibitionListItemViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.model.type.DataTypeViewData
import com.solrino.presentation.ui.analytics.toSelectComponentEvent
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.Icon
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.view.list.exhibition.ExhibitionComponent
import com.solrino.presentation.ui.features.profilepage.composables.FavoriteEmptyState

/**
 * The branch is chosen again on every recomposition, and the caller's modifier gets fillMaxSize in
 * either branch.
 */
@Composable
fun FavoriteExhibitionsSection(
    exhibitions: List<ExhibitionListItemViewData>,
    modifier: Modifier = Modifier,
    onAction: (GlobalAction) -> Unit
) {
    if (exhibitions.isNotEmpty()) {
        FavoriteExhibitionsGridState(
            items = exhibitions,
            modifier = modifier.fillMaxSize(),
            onAction = onAction,
        )
    } else {
        // The click lambda is remembered with onAction as its key, so the same instance is reused
        // across recompositions until the callback changes.
        FavoriteEmptyState(
            title = getTranslation("profile.emptyExhibitions.title"),
            subtitle = getTranslation("profile.emptyExhibitions.subtitle"),
            buttonText = getTranslation("profile.emptyTab.button.explore"),
            icon = Icon.SearchFilterExhibition.resourceId,
            modifier = modifier.fillMaxSize(),
            onButtonClicked = remember(onAction) { { onAction(OpenExploreAction(DataTypeViewData.EXHIBITION)) } }
        )
    }
}

/**
 * numberOfColumns defaults to 2 and is the only input to GridCells.Fixed, since the caller above
 * never passes it.
 */
@Composable
private fun FavoriteExhibitionsGridState(
    items: List<ExhibitionListItemViewData>,
    modifier: Modifier = Modifier,
    onAction: (GlobalAction) -> Unit,
    numberOfColumns: Int = 2,
) {
    // The side margins pad all four edges of the grid content, and the gutter value sets both row
    // and column spacing.
    LazyVerticalGrid(
        columns = GridCells.Fixed(numberOfColumns),
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(LocalPageContainerComponentSizes.current.sideMargins),
        verticalArrangement = Arrangement.spacedBy(LocalPageContainerComponentSizes.current.gutters),
        horizontalArrangement = Arrangement.spacedBy(LocalPageContainerComponentSizes.current.gutters),
    ) {
        // Each cell is a small exhibition card whose click sends OpenGenericPageAction with the
        // item's id and a select event built from that item's analytics.
        items(items) { item ->
            ExhibitionComponent(
                data = item,
                size = ComponentSizeTypeViewData.SMALL,
                onClick = { onAction(OpenGenericPageAction(analyticEvent = item.analytics.toSelectComponentEvent(), id = item.id)) }
            )

        }
    }
}

/*
 * Shows the profile's favourite objects: a non-empty list becomes a fixed-column lazy grid of
 * small cards, and an empty list becomes an empty state with an explore button. Both paths report
 * user intent only through the single onAction callback as GlobalAction values, so the caller
 * handles navigation. Tapping a card emits OpenGenericPageAction with the item's id and an
 * analytics event built from it.
 */
package com.solrino.presentation.ui.features.profilepage.screens.main.sections

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.OpenExploreAction
import com.solrino.presentation.model.action.OpenGenericPageAction
import com.solrino.presentation.model.listitem.ObjectListItemViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.model.type.DataTypeViewData
import com.solrino.presentation.ui.analytics.toSelectComponentEvent
import com.solrino.presentation.ui.designsystem.theme.Icon
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.view.list.`object`.FavoriteObjectComponent
import com.solrino.presentation.ui.features.profilepage.composables.FavoriteEmptyState

/**
 * Grid body for the non-empty case; numberOfColumns defaults to 4, so ten items fill three rows
 * (4, 4, 2).
 */
@Composable
private fun FavoriteObjectGridState(
    items: List<ObjectListItemViewData>,
    modifier: Modifier = Modifier,
    onAction: (GlobalAction) -> Unit,
    numberOfColumns: Int = 4
) {
    // With key = null each cell is keyed by its list position, so per-item state follows the index
    // rather than the object when the list reorders; contentType returning null puts every cell in
    // one reuse pool.
    LazyVerticalGrid(
        columns = GridCells.Fixed(numberOfColumns),
        modifier = modifier.fillMaxSize(),
        content = {
            items(
                items = items,
                key = null,
                contentType = { null }
            ) { data ->
                FavoriteObjectComponent(
                    data = data,
                    size = ComponentSizeTypeViewData.SMALL,
                    onClick = {
                        onAction(
                            OpenGenericPageAction(
                                id = data.id,
                                analyticEvent = data.analytics.toSelectComponentEvent()
                            )
                        )
                    }
                )
            }
        }
    )
}

@Composable
fun FavoriteObjectsSection(
    objects: List<ObjectListItemViewData>,
    modifier: Modifier = Modifier,
    onAction: (GlobalAction) -> Unit
) {
    // Emptiness alone picks the layout, so an empty list never composes the grid.
    if (objects.isNotEmpty()) {
        FavoriteObjectGridState(items = objects, modifier = modifier.fillMaxSize(), onAction = onAction)
    } else {
        // The texts are looked up by translation key, and the button asks the caller to open
        // explore filtered to the OBJECT data type.
        FavoriteEmptyState(
            title = getTranslation("profile.emptyObjects.title"),
            subtitle = getTranslation("profile.emptyObjects.subtitle"),
            buttonText = getTranslation("profile.emptyTab.button.explore"),
            icon = Icon.SearchFilterObject.resourceId,
            modifier = modifier.fillMaxSize(),
            onButtonClicked = { onAction(OpenExploreAction(DataTypeViewData.OBJECT)) }
        )
    }
}

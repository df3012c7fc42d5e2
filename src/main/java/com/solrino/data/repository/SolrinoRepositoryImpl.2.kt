package com.solrino.data.repository

import com.solrino.domain.model.bar.ActionBarModel
import com.solrino.domain.model.component.ComponentModel
import com.solrino.domain.model.component.PaginatedGridComponentModel
import com.solrino.domain.model.component.TabModel
import com.solrino.domain.model.component.TabsComponentModel
import com.solrino.domain.model.page.GenericPageModel

// Applies transform to the paginated grid with the given id, also searching inside tabs.
fun List<ComponentModel>.findAndUpdate(
    gridId: String,
    transform: (PaginatedGridComponentModel) -> PaginatedGridComponentModel,
): List<ComponentModel> {
    // Recurses into each tab's components; every grid whose id matches is transformed, at any
    // depth, and other components are kept as they are.
    return map { component ->
        when (component) {
            is TabsComponentModel -> component.copy(
                tabs = component.tabs.map { tab ->
                    tab.copy(components = tab.components.findAndUpdate(gridId, transform))
                },
            )
            is PaginatedGridComponentModel -> if (component.id == gridId) {
                transform(component)
            } else {
                component
            }
            else -> component
        }
    }
}

/**
 * Leaves the page unchanged unless the action bar already carries a favorite value.
 */
fun GenericPageModel.updateFavoriteState(
    isFavorite: Boolean,
) = if (actionBar != null && actionBar?.favorite != null) {
    copy(actionBar = actionBar?.copy(favorite = isFavorite))
} else {
    this
}

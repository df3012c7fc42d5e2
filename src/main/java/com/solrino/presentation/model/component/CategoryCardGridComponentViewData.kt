/*
 * Maps a category card grid domain model to presentation data, converting each card with
 * CategoryCardListItemViewData.from and the size with ComponentSizeTypeViewData.from.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.CategoryCardGridComponentModel
import com.solrino.presentation.model.listitem.CategoryCardListItemViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData

/**
 * size is private, so callers see only header and items, yet two grids that differ only in size
 * are still unequal.
 */
data class CategoryCardGridComponentViewData(
   val header: String,
   val items: List<CategoryCardListItemViewData>,
   private val size: ComponentSizeTypeViewData
) : ComponentViewData() {

    companion object {
        fun from(
            model: CategoryCardGridComponentModel
        ): CategoryCardGridComponentViewData =
            CategoryCardGridComponentViewData(
                header = model.header,
                items = model.items.map { CategoryCardListItemViewData.from(it) },
                size = ComponentSizeTypeViewData.from(model.size),
            )
    }
}

/*
 * Maps an exhibition carousel model to view data: header copied, each item converted to
 * ExhibitionListItemViewData in order, size translated to the presentation size type.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.ExhibitionCarouselComponentModel
import com.solrino.presentation.model.listitem.ExhibitionListItemViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData

/**
 * Extends ComponentViewData, so ComponentViewData.from returns this for every
 * ExhibitionCarouselComponentModel.
 */
data class ExhibitionCarouselComponentViewData(
    val header: String,
    val items: List<ExhibitionListItemViewData>,
    val size: ComponentSizeTypeViewData,
) : ComponentViewData() {
    companion object {
        fun from(model: ExhibitionCarouselComponentModel) =
            ExhibitionCarouselComponentViewData(
                header = model.header,
                items = model.items.map { ExhibitionListItemViewData.from(it) },
                size = ComponentSizeTypeViewData.from(model.size),
            )
    }
}

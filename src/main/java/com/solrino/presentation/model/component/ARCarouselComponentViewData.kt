/*
 * Builds display data for an AR carousel from its domain model, converting the size type and each
 * card through their own from factories.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.ARCarouselComponentModel
import com.solrino.presentation.model.type.ComponentSizeTypeViewData

data class ARCarouselComponentViewData(
    val header: String,
    val size: ComponentSizeTypeViewData,
    val items: List<ARCardViewData>,
) : ComponentViewData() {

    companion object {
        fun from(model: ARCarouselComponentModel) = ARCarouselComponentViewData(
            header = model.header,
            size = ComponentSizeTypeViewData.from(model.size),
            items = model.items.map { ARCardViewData.from(it) },
        )
    }
}

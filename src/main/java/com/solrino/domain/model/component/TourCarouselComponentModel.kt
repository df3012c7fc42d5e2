/*
 * Component value for a headed, sized list of tour items, with an optional, nullable unhideId.
 */
package com.solrino.domain.model.component

import com.solrino.domain.model.component.type.ComponentSizeTypeModel

data class TourCarouselComponentModel(
    val header: String,
    val items: List<ListItemModel.Tour>,
    val size: ComponentSizeTypeModel,
    val unhideId: String?,
) : ComponentModel()

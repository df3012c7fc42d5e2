/*
 * Component value for a headed, sized collection of tour items, with no unhideId.
 */
package com.solrino.domain.model.component

import com.solrino.domain.model.component.type.ComponentSizeTypeModel

data class TourGridComponentModel(
    val header: String,
    val items: List<ListItemModel.Tour>,
    val size: ComponentSizeTypeModel,
) : ComponentModel()

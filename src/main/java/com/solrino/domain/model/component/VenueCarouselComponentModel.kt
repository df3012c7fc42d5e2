/*
 * Carousel component holding a header, its venue list items and a size type.
 */
package com.solrino.domain.model.component

import com.solrino.domain.model.component.type.ComponentSizeTypeModel

data class VenueCarouselComponentModel(
    val header: String,
    val items: List<ListItemModel.Venue>,
    val size: ComponentSizeTypeModel,
) : ComponentModel()

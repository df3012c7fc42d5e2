/*
 * ComponentModel variant whose items are limited to ListItemModel.Artist entries, with a header
 * string and a size.
 */
package com.solrino.domain.model.component

import com.solrino.domain.model.component.type.ComponentSizeTypeModel

data class ArtistCarouselComponentModel(
    val header: String,
    val items: List<ListItemModel.Artist>,
    val size: ComponentSizeTypeModel
) : ComponentModel()

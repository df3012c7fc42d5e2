/*
 * ComponentModel variant holding a headed, sized list of ARCardModel items, compared by value on
 * all three fields.
 */
package com.solrino.domain.model.component

import com.solrino.domain.model.component.type.ComponentSizeTypeModel

data class ARCarouselComponentModel(
    val header: String,
    val items: List<ARCardModel>,
    val size: ComponentSizeTypeModel
) : ComponentModel()

/*
 * Way-finding list component built from way-finding items and a size type.
 */
package com.solrino.domain.model.component

import com.solrino.domain.model.component.type.ComponentSizeTypeModel

data class WayFindingListItemComponentModel(
    val items: List<WayFindingItemComponentModel>,
    val size: ComponentSizeTypeModel
) : ComponentModel()

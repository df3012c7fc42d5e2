/*
 * Builds an offline copy of the button group: only the map action is re-mapped, and the first,
 * third, fourth and fifth constructor values pass through unchanged.
 */
package com.solrino.data.offline

import com.solrino.data.model.TakeoverContentResponse
import com.solrino.domain.model.component.TourButtonGroupComponentModel

fun TourButtonGroupComponentModel.offline(
    mappingContent: TakeoverContentResponse,
    keepOriginal: Boolean
): TourButtonGroupComponentModel {
    // The two trailing flags are always cleared for offline content.
    return copy(
        component1(),
        mapAction?.offline(mappingContent, keepOriginal),
        component3(),
        component4(),
        component5(),
        false,
        false
    )
}

/*
 * Always returns the component, with only its view-more blocks replaced by their offline mapping.
 */
package com.solrino.data.offline

import com.solrino.data.model.TakeoverContentResponse
import com.solrino.domain.model.component.ExpandableTextComponentModel

internal fun ExpandableTextComponentModel.offline(
    mappingContent: TakeoverContentResponse,
    useFallback: Boolean
): ExpandableTextComponentModel {
    return copy(viewMoreBlocks = viewMoreBlocks.offline(mappingContent, useFallback))
}

package com.solrino.data.offline

import com.solrino.data.model.TakeoverContentResponse
import com.solrino.domain.model.component.SearchableComponentModel

/**
 * Produces a new [SearchableComponentModel] with all images replaced with their cached version.
 */
fun SearchableComponentModel.offline(
    mappingContent: TakeoverContentResponse,
    canFallback: Boolean,
): SearchableComponentModel {
    // Unlike the sibling mappings, this never returns null. Components and filter buttons get the
    // same fallback flag.
    return copy(
        components = components.offline(mappingContent, canFallback),
        filterButtons = filterButtons.map { it.offline(mappingContent, canFallback) }
    )
}

/*
 * Builds a searchable component from filter buttons and nested content blocks, dropping any block
 * that converts to null.
 */
package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.domain.model.component.SearchableComponentModel

fun BlockContentResponse.toSearchableComponent(): SearchableComponentModel {
    return SearchableComponentModel(
        id = id.orEmpty(),
        filterButtons = filterButtons.orEmpty().map { it.toDomain() },
        components = contentBlocks.orEmpty().mapNotNull { it.toDomain() }
    )
}

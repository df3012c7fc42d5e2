/*
 * Wraps a block's nested blocks into a horizontal row, converting each one through the general
 * block conversion.
 */
package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.domain.model.component.ComponentModel
import com.solrino.domain.model.component.HorizontalRowComponentModel

internal fun BlockContentResponse.toHorizontalRowComponent() = HorizontalRowComponentModel(
    blocks = mapBlocks()
)

/**
 * Blocks whose conversion yields null are dropped, and the rest keep their order.
 */
private fun BlockContentResponse.mapBlocks(): List<ComponentModel> =
    blocks.orEmpty().map { it.toDomain() }.mapNotNull { it }

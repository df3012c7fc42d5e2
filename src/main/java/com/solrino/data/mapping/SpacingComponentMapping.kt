package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.domain.model.component.SpacingComponentModel

/**
 * Maps a [BlockContentResponse] item to a [SpacingComponentModel] domain model.
 *
 * Handles the pixel spacing configuration for layout purposes.
 */
internal fun BlockContentResponse.toSpacingComponent(): SpacingComponentModel =
    SpacingComponentModel(
        pixels = pixels ?: PIXELS_UNSPECIFIED
    )

/**
 * A missing pixel value maps to 0 instead of failing the block.
 */
private const val PIXELS_UNSPECIFIED = 0

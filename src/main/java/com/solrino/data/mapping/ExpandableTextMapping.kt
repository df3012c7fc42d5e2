/*
 * Converts a block response into an expandable text model. Translation and text-to-speech stay
 * null when absent, the style key is resolved through find, and nested view-more blocks go through
 * the general block conversion.
 */
package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.domain.model.component.ComponentModel
import com.solrino.domain.model.component.ExpandableTextComponentModel
import com.solrino.domain.model.component.type.TextStyleTypeModel

internal fun BlockContentResponse.toExpandableTextComponent() =
    ExpandableTextComponentModel(
        header = header.orEmpty(),
        text = text.orEmpty(),
        maxLines = maxLines ?: 0,
        translation = translationResponse?.toDomain(),
        style = TextStyleTypeModel.find(key = style),
        textToSpeech = textToSpeech?.toDomain(),
        viewMoreBlocks = mapViewMoreBlocks()
    )

/**
 * Null conversions are dropped, and the remaining blocks keep their order.
 */
private fun BlockContentResponse.mapViewMoreBlocks(): List<ComponentModel> =
    viewMoreBlocks.orEmpty().map { it.toDomain() }.mapNotNull { it }

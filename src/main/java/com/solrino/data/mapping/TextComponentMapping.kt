package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.domain.model.component.TextComponentModel
import com.solrino.domain.model.component.type.IconTypeModel
import com.solrino.domain.model.component.type.TextStyleTypeModel

/**
 * Maps a [BlockContentResponse] item to a [TextComponentModel] domain model.
 *
 * Handles the text component mapping from API response to domain model.
 * Uses style matching and default values for missing fields.
 */
internal fun BlockContentResponse.toTextComponent(): TextComponentModel =
    TextComponentModel(
        style = TextStyleTypeModel.find(this.style),
        text = this.text.orEmpty(),
        iconAltText = this.iconAltText.orEmpty(),
        icon = IconTypeModel.find(this.icon)
    )

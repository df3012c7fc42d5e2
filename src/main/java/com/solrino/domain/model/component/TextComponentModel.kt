/*
 * Text component with a style type, the text and an optional icon. iconAltText is a non-null
 * String even when icon is null.
 */
package com.solrino.domain.model.component

import com.solrino.domain.model.component.type.IconTypeModel
import com.solrino.domain.model.component.type.TextStyleTypeModel

data class TextComponentModel(
    val style: TextStyleTypeModel,
    val text: String,
    val iconAltText: String,
    val icon: IconTypeModel?
) : ComponentModel()

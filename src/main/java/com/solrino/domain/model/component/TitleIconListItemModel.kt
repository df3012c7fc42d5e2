/*
 * Plain immutable value pairing a title string with an icon type.
 */
package com.solrino.domain.model.component

import com.solrino.domain.model.component.type.IconTypeModel

data class TitleIconListItemModel(
    val title: String,
    val icon: IconTypeModel
)

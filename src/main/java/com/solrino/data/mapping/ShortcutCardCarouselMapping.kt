/*
 * Maps a block response to a shortcut card carousel; the carousel mapper delegates each list item
 * to the card mapper below, and a missing item list gives an empty carousel.
 */
package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.data.model.ListItemResponse
import com.solrino.domain.model.component.ShortcutCardCarouselComponentModel
import com.solrino.domain.model.component.ShortcutCardItemModel
import com.solrino.domain.model.component.type.ButtonTypeModel
import com.solrino.domain.model.component.type.ComponentSizeTypeModel

fun BlockContentResponse.toShortcutCardCarouselComponent(): ShortcutCardCarouselComponentModel {
    return ShortcutCardCarouselComponentModel(
        header = header.orEmpty(),
        items = items.orEmpty().map { it.toShortcutCardItem() },
        size = ComponentSizeTypeModel.find(size)
    )
}

/**
 * Button type comes from ButtonTypeModel.find on the raw value; text fields and analytics default
 * to empty and a missing action stays null.
 */
fun ListItemResponse.toShortcutCardItem(): ShortcutCardItemModel {
    return ShortcutCardItemModel(
        title = this.title.orEmpty(),
        image = imageUrl.orEmpty(),
        buttonText = this.buttonText.orEmpty(),
        buttonType = ButtonTypeModel.find(this.buttonType),
        action = this.action?.toDomain(),
        analytics = this.analytics.orEmpty()
    )
}

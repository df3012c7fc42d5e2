/*
 * Carousel component made of a header, a list of shortcut card items, and one size type that
 * applies to the whole list.
 */
package com.solrino.domain.model.component

import com.solrino.domain.model.component.type.ComponentSizeTypeModel

data class ShortcutCardCarouselComponentModel(
    val header: String,
    val items: List<ShortcutCardItemModel>,
    val size: ComponentSizeTypeModel
) : ComponentModel()

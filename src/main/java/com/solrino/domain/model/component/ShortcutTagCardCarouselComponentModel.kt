/*
 * Carousel of ShortcutTagCardItemModel entries under a header. Unlike the shortcut card carousel,
 * it has no size field.
 */
package com.solrino.domain.model.component

data class ShortcutTagCardCarouselComponentModel(
    val header: String,
    val items: List<ShortcutTagCardItemModel>
) : ComponentModel()

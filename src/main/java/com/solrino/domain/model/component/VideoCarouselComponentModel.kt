/*
 * Video carousel component holding a size type and its items; it has no header.
 */
package com.solrino.domain.model.component

import com.solrino.domain.model.component.type.ComponentSizeTypeModel

data class VideoCarouselComponentModel(
    val items: List<VideoCarouselItemComponentModel>,
    val size: ComponentSizeTypeModel
) : ComponentModel()

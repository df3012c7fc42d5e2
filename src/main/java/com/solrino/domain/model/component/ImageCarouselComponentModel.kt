/*
 * Carousel of image strings sharing one optional action and one analytics map.
 */
package com.solrino.domain.model.component

import com.solrino.domain.model.action.ActionModel

data class ImageCarouselComponentModel(
    val images: List<String>,
    val action: ActionModel?,
    val analytics: Map<String, String>
) : ComponentModel()

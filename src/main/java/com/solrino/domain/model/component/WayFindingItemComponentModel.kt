/*
 * One way-finding entry with a title and a high-res image URL; its icon and image may each be
 * null.
 */
package com.solrino.domain.model.component

import com.solrino.domain.model.component.type.IconTypeModel

data class WayFindingItemComponentModel(
    val title: String,
    val highResImageUrl: String,
    val icon: IconTypeModel?,
    val image: ImageContainerImageModel?
)

/*
 * Turns a wayfinding item model into view data. It resolves the icon through Icon.getIcon and
 * converts the image only when one is present.
 */
package com.solrino.presentation.model.listitem

import com.solrino.domain.model.component.WayFindingItemComponentModel
import com.solrino.presentation.model.component.ImageContainerImageViewData
import com.solrino.presentation.ui.designsystem.theme.Icon

data class WayFindingItemComponentViewData(
    val title: String,
    val icon: Icon?,
    val image: ImageContainerImageViewData?,
    val highResImageUrl: String
) {

    companion object {
        /**
         * title and highResImageUrl are copied unchanged, and the high-resolution URL is kept even
         * when image is null.
         */
        fun from(model: WayFindingItemComponentModel): WayFindingItemComponentViewData {
            return WayFindingItemComponentViewData(
                title = model.title,
                icon = Icon.getIcon(model.icon),
                image = model.image?.let { ImageContainerImageViewData.from(it) },
                highResImageUrl = model.highResImageUrl
            )
        }
    }
}

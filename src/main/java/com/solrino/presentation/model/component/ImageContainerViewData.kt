/*
 * Builds container view data from the domain model, passing analytics through and converting each
 * item via ImageContainerItemViewData.from.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.ImageContainerComponentModel

data class ImageContainerViewData(
    val analytics: Map<String, String>,
    val items: List<ImageContainerItemViewData>,
) : ComponentViewData() {
    companion object {
        /**
         * Item order and count match the model's list one to one.
         */
        fun from(model: ImageContainerComponentModel) =
            ImageContainerViewData(
                analytics = model.analytics,
                items = model.items.map { ImageContainerItemViewData.from(it) },
            )
    }
}

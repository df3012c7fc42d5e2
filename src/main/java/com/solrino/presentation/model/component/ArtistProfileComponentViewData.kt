/*
 * Builds view data for an artist profile from its domain model. Name, dates, image, description,
 * analytics and maxLines are copied as they are, while the size and the nested viewMore components
 * are converted to view data types.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.ArtistProfileComponentModel
import com.solrino.presentation.model.type.ComponentSizeTypeViewData

data class ArtistProfileComponentViewData(
    val name: String,
    val dates: String,
    val image: String,
    val description: String,
    val maxLines: Int?,
    val size: ComponentSizeTypeViewData,
    val analytics: Map<String, String>,
    val viewMore: List<ComponentViewData>
) : ComponentViewData() {

    companion object {
        /**
         * Each viewMore entry goes through the shared ComponentViewData.from, so nested components
         * become view data the same way as top-level ones. A null maxLines in the model stays null
         * here.
         */
        fun from(model: ArtistProfileComponentModel) = ArtistProfileComponentViewData(
            name = model.name,
            dates = model.dates,
            image = model.image,
            description = model.description,
            size = ComponentSizeTypeViewData.from(model.size),
            analytics = model.analytics,
            viewMore = model.viewMore.map { ComponentViewData.from(it) },
            maxLines = model.maxLines
        )
    }
}

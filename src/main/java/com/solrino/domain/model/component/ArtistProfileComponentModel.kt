/*
 * Holds an artist profile component as an immutable ComponentModel subtype: name, dates, image,
 * description, size and an analytics string map.
 */
package com.solrino.domain.model.component

import com.solrino.domain.model.component.type.ComponentSizeTypeModel

/**
 * maxLines may be null, and viewMore nests further ComponentModel values inside this one.
 */
data class ArtistProfileComponentModel (
    val name: String,
    val dates: String,
    val image: String,
    val description: String,
    val maxLines: Int?,
    val analytics: Map<String, String>,
    val size: ComponentSizeTypeModel,
    val viewMore: List<ComponentModel>
): ComponentModel()

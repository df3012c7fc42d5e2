/*
 * Describes an artist card component tied to an artist id, carrying a title, image, size and
 * analytics.
 */
package com.solrino.domain.model.component

import com.solrino.domain.model.component.type.ComponentSizeTypeModel

data class ObjectArtistCardComponentModel(
    val artistId: String,
    val title: String,
    val image: String,
    val size: ComponentSizeTypeModel,
    val analytics: Map<String, String>,
) : ComponentModel()

/*
 * Maps an artist profile's single image from mappingContent.images, and maps its viewMore with the
 * same arguments.
 */
package com.solrino.data.offline

import com.solrino.data.model.TakeoverContentResponse
import com.solrino.domain.model.component.ArtistProfileComponentModel

internal fun ArtistProfileComponentModel.offline(
    mappingContent: TakeoverContentResponse,
    keepUnmapped: Boolean
): ArtistProfileComponentModel? {
    val imageContents = mappingContent.images ?: return null

    val imageLocation = imageContents
        .find { content -> content.reference == image }
        ?.location ?: if (keepUnmapped) image else null

    // An unmatched image never drops the profile: when keepUnmapped is false, the image becomes an
    // empty string instead.
    return copy(
        image = imageLocation ?: "",
        viewMore = viewMore.offline(mappingContent, keepUnmapped)
    )
}

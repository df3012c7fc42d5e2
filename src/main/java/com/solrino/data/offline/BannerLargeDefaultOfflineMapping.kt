/*
 * Maps a large banner's imageUrl to its matching location and maps its action offline. It returns
 * null when images is null or has no entry for imageUrl, and keepUnmapped reaches only the action.
 */
package com.solrino.data.offline

import com.solrino.data.model.TakeoverContentResponse
import com.solrino.domain.model.component.BannerLargeDefaultComponentModel

internal fun BannerLargeDefaultComponentModel.offline(
    mappingContent: TakeoverContentResponse,
    keepUnmapped: Boolean
): BannerLargeDefaultComponentModel? =
    mappingContent
        .images
        ?.find { content -> content.reference == imageUrl }
        ?.location
        ?.let { imageLocation ->
            copy(
                imageUrl = imageLocation,
                action = action?.offline(mappingContent, keepUnmapped)
            )
        }

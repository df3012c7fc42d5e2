/*
 * Rewrites a small full-width banner's imageUrl from mappingContent.images and maps its action.
 * When keepUnmapped is true, an unmatched banner keeps its original URL.
 */
package com.solrino.data.offline

import com.solrino.data.model.TakeoverContentResponse
import com.solrino.domain.model.component.BannerSmallFullWidthComponentModel

internal fun BannerSmallFullWidthComponentModel.offline(
    mappingContent: TakeoverContentResponse,
    keepUnmapped: Boolean
): BannerSmallFullWidthComponentModel? {
    val imageContents = mappingContent.images ?: return null

    val imageLocation = imageContents
        .find { image -> image.reference == imageUrl }
        ?.location ?: if (keepUnmapped) {
            imageUrl
        } else {
            null
        }

    // Null here means there was no match and keepUnmapped is false, so the whole banner is
    // dropped.
    return when(imageLocation) {
        null -> null
        else -> copy(
            imageUrl = imageLocation,
            action = action?.offline(mappingContent, keepUnmapped)
        )
    }
}

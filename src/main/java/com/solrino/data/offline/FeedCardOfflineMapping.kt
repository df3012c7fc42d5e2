/*
 * Keeps only the banners whose image maps offline, and maps each kept banner's action with the
 * same content and flag. An empty banner list is still returned rather than null.
 */
package com.solrino.data.offline

import com.solrino.data.model.TakeoverContentResponse
import com.solrino.domain.model.component.FeedCardComponentModel

internal fun FeedCardComponentModel.offline(
    mappingContent: TakeoverContentResponse,
    useFallback: Boolean
): FeedCardComponentModel? {
    // The value is unused here; the check drops the whole card when the content carries no images.
    mappingContent.images ?: return null
    val newBanners = banners.mapNotNull { banner ->
        val newImage = banner.image.offline(mappingContent, useFallback)
        if (newImage != null) {
            banner.copy(
                action = banner.action?.offline(mappingContent, useFallback),
                image = newImage
            )
        }  else null
    }
    return copy(banners = newBanners)
}

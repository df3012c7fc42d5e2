/*
 * Points the sponsored card's logo URLs at stored image locations from the content, or returns
 * null when the content has no image list.
 */
package com.solrino.data.offline

import com.solrino.data.model.TakeoverContentResponse
import com.solrino.domain.model.component.SponsoredCardComponentModel

fun SponsoredCardComponentModel.offline(
    mappingContent: TakeoverContentResponse,
    keepOriginal: Boolean
): SponsoredCardComponentModel? {
    val offlineImageList = mappingContent.images ?: return null
    // Unmatched references survive only when keepOriginal is true; otherwise they drop out, so the
    // list can shrink.
    val offlineLightLogoUrls = lightLogoUrls.mapNotNull { reference ->
        offlineImageList.find { it.reference == reference }?.location
            ?: if (keepOriginal) reference else null
    }
    val offlineDarkLogoUrls = darkLogoUrls.mapNotNull { reference ->
        offlineImageList.find { it.reference == reference }?.location
            ?: if (keepOriginal) reference else null
    }
    return copy(lightLogoUrls = offlineLightLogoUrls, darkLogoUrls = offlineDarkLogoUrls)
}

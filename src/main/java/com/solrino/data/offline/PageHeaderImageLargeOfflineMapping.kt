/*
 * Points a large page header's image at its takeover location, or keeps its own URL when takeover
 * is set, and maps its button the same way.
 */
package com.solrino.data.offline

import com.solrino.data.model.TakeoverContentResponse
import com.solrino.domain.model.component.PageHeaderImageLargeComponentModel

fun PageHeaderImageLargeComponentModel.offline(
    mappingContent: TakeoverContentResponse,
    takeover: Boolean
): PageHeaderImageLargeComponentModel? {
    val images = mappingContent.images ?: return null
    val imageUrl = images.find { it.reference == this.imageUrl }
        ?.location.let { url ->
            url ?: this.imageUrl.takeIf { takeover }
        }

    // With no resolved URL, the whole header returns null.
    return imageUrl?.let { newImageUrl ->
        copy(
            imageUrl = newImageUrl,
            button = button?.offline(mappingContent, takeover)
        )
    }
}

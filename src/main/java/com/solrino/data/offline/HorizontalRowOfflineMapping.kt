/*
 * Always returns the row, with its blocks replaced by their offline mapping under the same content
 * and fallback flag.
 */
package com.solrino.data.offline

import com.solrino.data.model.TakeoverContentResponse
import com.solrino.domain.model.component.HorizontalRowComponentModel

internal fun HorizontalRowComponentModel.offline(
    mappingContent: TakeoverContentResponse,
    useFallback: Boolean
): HorizontalRowComponentModel {
    return copy(blocks = blocks.offline(mappingContent, useFallback))
}

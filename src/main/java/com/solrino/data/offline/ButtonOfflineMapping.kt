/*
 * Always keeps the button and maps only its action, which becomes null if the action is dropped
 * offline.
 */
package com.solrino.data.offline

import com.solrino.data.model.TakeoverContentResponse
import com.solrino.domain.model.component.ButtonComponentModel

internal fun ButtonComponentModel.offline(
    mappingContent: TakeoverContentResponse,
    keepUnmapped: Boolean
) = copy(
    action = action?.offline(mappingContent, keepUnmapped)
)

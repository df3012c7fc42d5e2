/*
 * Holds a decoded deeplink's optional action, its analytics key-value pairs and an optional
 * unhideId.
 */
package com.solrino.domain.model

import com.solrino.domain.model.action.ActionModel

data class DeeplinkDecodedModel(
    val action: ActionModel?,
    val analytics: Map<String, String>,
    val unhideId: String?
)

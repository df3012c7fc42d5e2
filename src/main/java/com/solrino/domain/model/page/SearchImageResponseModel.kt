/*
 * Result of an image search: an optional action plus two string analytics maps.
 */
package com.solrino.domain.model.page

import com.solrino.domain.model.action.ActionModel

data class SearchImageResponseModel(
    val action: ActionModel?,
    val analytics: Map<String, String>,
    val scanHitUnpublishedAnalytics: Map<String, String>
)

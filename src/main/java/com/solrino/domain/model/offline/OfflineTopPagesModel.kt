/*
 * Links a page id to the top destination string for that page.
 */
package com.solrino.domain.model.offline

data class OfflineTopPagesModel(
    val pageId: String,
    val topDestination: String
)

/*
 * Pairs a set of routes, so each appears at most once, with the list of top pages.
 */
package com.solrino.domain.model.offline

data class OfflineTopNavigationModel(
    val routes: Set<String>,
    val pages: List<OfflineTopPagesModel>
)

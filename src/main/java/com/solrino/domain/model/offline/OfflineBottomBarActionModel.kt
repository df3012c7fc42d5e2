/*
 * A closed set of bottom bar actions; only OpenPage carries data, the id of the page to open.
 */
package com.solrino.domain.model.offline

sealed class OfflineBottomBarActionModel {
    object OpenSearch : OfflineBottomBarActionModel()
    /**
     * Equality compares the id, unlike the three object cases, which are singletons.
     */
    data class OpenPage(val id: String) : OfflineBottomBarActionModel()
    object OpenScan : OfflineBottomBarActionModel()
    object OpenSettings : OfflineBottomBarActionModel()
}

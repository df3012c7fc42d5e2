/*
 * Closed set of top-level targets an offline bottom-bar item can open. Only OpenPage carries data:
 * the page id.
 */
package com.solrino.presentation.model.offline

sealed class SupportedOfflineTopLevelAction {
    object NoAction : SupportedOfflineTopLevelAction()
    data class OpenPage(val id: String) : SupportedOfflineTopLevelAction()
    object OpenSearch : SupportedOfflineTopLevelAction()
    object OpenSettings : SupportedOfflineTopLevelAction()
    object OpenScan : SupportedOfflineTopLevelAction()
}

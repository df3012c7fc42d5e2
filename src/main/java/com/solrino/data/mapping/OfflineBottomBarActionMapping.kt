/*
 * Translates a raw action type string into an offline bottom bar action by exact string match,
 * returning null for a missing or unrecognized type.
 */
package com.solrino.data.mapping

import com.solrino.data.model.ActionResponse
import com.solrino.domain.model.offline.OfflineBottomBarActionModel

internal fun ActionResponse.toOfflineBottomBarAction(): OfflineBottomBarActionModel? {
    return type?.let { type ->
        when (type) {
            "OpenSearch" -> OfflineBottomBarActionModel.OpenSearch
            "Scan" -> OfflineBottomBarActionModel.OpenScan
            "OpenSettings" -> OfflineBottomBarActionModel.OpenSettings
            "OpenPage" -> {
                // An OpenPage type with no content id also maps to null.
                val id = content?.id
                id?.let { OfflineBottomBarActionModel.OpenPage(id = id) }
            }
            else -> null
        }
    }
}

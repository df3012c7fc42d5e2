/*
 * Builds an offline bottom bar item from a tab response, translating its action.
 */
package com.solrino.data.mapping

import com.solrino.data.model.NavBarTabResponse
import com.solrino.domain.model.offline.OfflineBottomBarItemModel

fun NavBarTabResponse.toDomain(): OfflineBottomBarItemModel = OfflineBottomBarItemModel(id, label, action.toOfflineBottomBarAction())

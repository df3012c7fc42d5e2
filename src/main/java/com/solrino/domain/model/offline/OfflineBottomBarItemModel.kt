/*
 * One bottom bar entry with an id, a label and an action that may be null.
 */
package com.solrino.domain.model.offline

data class OfflineBottomBarItemModel(
    val id: String,
    val label: String,
    val actionModel: OfflineBottomBarActionModel?
)

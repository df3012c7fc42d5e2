/*
 * Copies a ContextMenuModel field for field into view data.
 */
package com.solrino.presentation.model.listitem

import com.solrino.domain.model.component.ContextMenuModel

/**
 * Only shareUrl is public, but the three private properties still count in equals, hashCode and
 * toString.
 */
data class ContextMenuViewData(
    private val sid: String,
    val shareUrl: String,
    private val isFavorite: Boolean,
    private val canDelete: Boolean,
) {
    companion object {
        fun from(model: ContextMenuModel) = ContextMenuViewData(
            sid = model.sid,
            shareUrl = model.shareUrl,
            isFavorite = model.isFavorite,
            canDelete = model.canDelete,
        )
    }
}

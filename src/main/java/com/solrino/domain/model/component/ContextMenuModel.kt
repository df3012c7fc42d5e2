/*
 * Identifiers and flags for a context menu; this is not a ComponentModel subclass.
 */
package com.solrino.domain.model.component

data class ContextMenuModel(
    val sid: String,
    val shareUrl: String,
    val isFavorite: Boolean,
    val canDelete: Boolean,
)

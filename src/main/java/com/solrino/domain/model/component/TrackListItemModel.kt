/*
 * Immutable value describing one track row, including its media type, lock flag, optional action
 * and tour name.
 */
package com.solrino.domain.model.component

import com.solrino.domain.model.action.ActionModel
import com.solrino.domain.model.component.type.MediaTypeModel

/**
 * length and language are plain strings, so any formatting happens before this value is built.
 */
data class TrackListItemModel (
    val id: String,
    val image: String,
    val title: String,
    val analytics: Map<String, String>,
    val type: MediaTypeModel,
    val locked: Boolean,
    val length: String,
    val language: String,
    val action: ActionModel?,
    val location: String,
    val tourName: String
)

package com.solrino.domain.model.bar

/**
 * All three fields are nullable, so any action may be absent.
 */
data class ActionBarModel(
    /**
     * Optional share event Url
     */
    val shareUrl: String?,
    /**
     * Optional favorite call to action
     */
    val favorite: Boolean?,
    /**
     * Optional search icon action
     */
    val searchBar: SearchBarModel?
)

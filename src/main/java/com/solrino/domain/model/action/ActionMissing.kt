package com.solrino.domain.model.action

/**
 * An action whose type the app does not know; type keeps the raw type string.
 */
data class ActionMissing(
    val type: String
) : ActionModel()

/*
 * Action subtype pairing an id with a topLevel string to open a top-level page.
 */
package com.solrino.domain.model.action

data class ActionOpenTopLevelPage(
    val id: String,
    val topLevel: String,
) : ActionModel()

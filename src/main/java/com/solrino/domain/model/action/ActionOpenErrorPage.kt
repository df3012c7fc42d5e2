/*
 * Action subtype holding the title and message text shown on an error page.
 */
package com.solrino.domain.model.action

data class ActionOpenErrorPage(
    val title: String,
    val message: String
) : ActionModel()

/*
 * An ActionModel holding a url string, kept as given with no check.
 */
package com.solrino.domain.model.action

data class ActionOpenUrl(
    val url: String
) : ActionModel()

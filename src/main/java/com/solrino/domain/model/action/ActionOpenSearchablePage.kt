/*
 * An ActionModel carrying one id string; two instances are equal when ids match.
 */
package com.solrino.domain.model.action

data class ActionOpenSearchablePage(
    val id: String
) : ActionModel()

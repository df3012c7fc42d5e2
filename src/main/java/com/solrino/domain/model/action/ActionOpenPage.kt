/*
 * An ActionModel holding one id string; equality compares only that id.
 */
package com.solrino.domain.model.action

data class ActionOpenPage(
    val id: String
) : ActionModel()

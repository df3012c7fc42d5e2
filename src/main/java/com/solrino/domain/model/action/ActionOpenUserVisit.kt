/*
 * Action subtype holding the id of the user visit to open.
 */
package com.solrino.domain.model.action

data class ActionOpenUserVisit(val id: String) : ActionModel()

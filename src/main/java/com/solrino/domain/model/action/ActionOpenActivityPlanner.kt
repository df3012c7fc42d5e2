/*
 * Action subtype holding the single id for opening the activity planner.
 */
package com.solrino.domain.model.action

data class ActionOpenActivityPlanner(val id: String) : ActionModel()

/*
 * Action subtype carrying the experience ID used to open the bespoke tour creator.
 */
package com.solrino.domain.model.action

data class ActionOpenBespokeTourCreator(val experienceID: String) : ActionModel()
